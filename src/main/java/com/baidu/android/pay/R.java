package com.baidu.android.pay;

/**
 * The pay part's string ids and styleable attribute arrays, as the nested classes string and
 * styleable.
 */
public final class R {

	/**
	 * Each field maps a string name to an int resource ID, read through Resources.getString or
	 * Context.getString. A value must equal the ID of the same name in the packaged resource table. If
	 * a number is edited by hand, the lookup returns a different string or throws
	 * Resources.NotFoundException. Code should refer to these fields by name and never by literal
	 * value.
	 */
	public static final class string {
		 public static final int aipay_get_sms_code = 2131230932;
		 public static final int aipay_input_sms_code = 2131230933;
		 public static final int aipay_login_lable = 2131230931;
		 public static final int aipay_logining = 2131230929;
		 /**
		  * The fields are not in value order: this ID is the highest in the class but sits among the
		  * aipay entries. Code must not assume that declaration order matches ID order, or that
		  * neighbouring fields hold consecutive IDs.
		  */
		 public static final int aipay_no_network = 2131230999;
		 public static final int aipay_phone_number = 2131230937;
		 public static final int aipay_resend = 2131230934;
		 public static final int aipay_send_fail = 2131230935;
		 public static final int aipay_sms_code_null = 2131230936;
		 public static final int aipay_switch_account = 2131230930;
		 /**
		  * This ID, 2131230879, falls between ebpay_withdraw_success_tips (2131230878) and
		  * ebpay_pay_fail (2131230880), far from where this field is declared.
		  */
		 public static final int ebpay_balance_charge_success = 2131230879;
		 public static final int ebpay_bd_my_wallet = 2131230721;
		 public static final int ebpay_bd_wallet = 2131230720;
		 public static final int ebpay_add_card = 2131230725;
		 public static final int ebpay_use_new_bankcard = 2131230726;
		 public static final int ebpay_cancel = 2131230728;
		 public static final int ebpay_confirm = 2131230727;
		 public static final int ebpay_exit = 2131230730;
		 public static final int ebpay_img = 2131230735;
		 public static final int ebpay_logout = 2131230732;
		 public static final int ebpay_no_network = 2131230733;
		 public static final int ebpay_not_exit = 2131230731;
		 public static final int ebpay_pay_mode_credit = 2131230723;
		 public static final int ebpay_pay_mode_debit = 2131230724;
		 public static final int ebpay_resolve_error = 2131230734;
		 public static final int ebpay_retry = 2131230729;
		 public static final int ebpay_select_pay_card = 2131230722;
		 public static final int ebpay_digits = 2131230736;
		 public static final int ebpay_req_fail = 2131230737;
		 public static final int ebpay_tip = 2131230738;
		 public static final int ebpay_confirm_exit = 2131230739;
		 public static final int ebpay_confirm_logout = 2131230740;
		 public static final int ebpay_paying = 2131230741;
		 public static final int ebpay_setting = 2131230742;
		 public static final int ebpay_get_userinfo_error = 2131230743;
		 public static final int ebpay_last_nums = 2131230744;
		 public static final int ebpay_not_login = 2131230745;
		 /**
		  * ebpay_get_sms_code and aipay_get_sms_code hold different IDs, 2131230746 and 2131230932.
		  * Picking the other prefix loads a different string entry even though the names match.
		  */
		 public static final int ebpay_get_sms_code = 2131230746;
		 public static final int ebpay_input_sms_code = 2131230747;
		 public static final int ebpay_resend = 2131230748;
		 public static final int ebpay_resend_lable = 2131230749;
		 public static final int ebpay_sms_sent = 2131230750;
		 public static final int ebpay_send_fail = 2131230751;
		 public static final int ebpay_format_date = 2131230753;
		 public static final int ebpay_error_cvv = 2131230754;
		 public static final int ebpay_error_name = 2131230755;
		 public static final int ebpay_error_id = 2131230756;
		 public static final int ebpay_error_phone = 2131230757;
		 public static final int ebpay_error_cer = 2131230758;
		 /**
		  * ebpay_error_date (2131230752) is one below ebpay_format_date (2131230753), although it is
		  * declared later.
		  */
		 public static final int ebpay_error_date = 2131230752;
		 /**
		  * The trailing underscore is part of the name, so ebpay_error_cer_ and ebpay_error_cer are
		  * separate entries with IDs 2131230759 and 2131230758.
		  */
		 public static final int ebpay_error_cer_ = 2131230759;
		 /**
		  * The field name must match the resource name exactly as it is spelled here. Renaming only
		  * the field breaks the link to the resource.
		  */
		 public static final int ebpya_password_wrong = 2131230760;
		 public static final int ebpay_payresult_huifei = 2131230761;
		 public static final int ebpay_payresult_withdraw = 2131230762;
		 public static final int ebpay_payresult_transfer = 2131230763;
		 public static final int ebpay_payresult_baizhuanfen = 2131230764;
		 public static final int ebpay_choose_credit_type = 2131230765;
		 public static final int ebpay_choose_debit_type = 2131230766;
		 public static final int ebpay_choose_credit_tip = 2131230767;
		 public static final int ebpay_choose_credit_tip2 = 2131230768;
		 public static final int ebpay_account_safe = 2131230769;
		 public static final int ebpay_tip_zhuanzhuang = 2131230770;
		 public static final int ebpay_tip_balance_charge = 2131230771;
		 public static final int ebpay_tip_compl = 2131230772;
		 public static final int ebpay_tip_find_pwd = 2131230773;
		 public static final int ebpay_bank_belong = 2131230774;
		 public static final int ebpay_card_tip = 2131230775;
		 public static final int ebpay_valid_date = 2131230776;
		 public static final int ebpay_year_month = 2131230777;
		 public static final int ebpay_card_end_dim = 2131230778;
		 public static final int ebpay_true_name = 2131230779;
		 public static final int ebpay_name = 2131230780;
		 public static final int ebpay_id_card = 2131230781;
		 public static final int ebpay_id_cardholder_id_cardnum = 2131230782;
		 public static final int ebpay_bank_bind_phone = 2131230783;
		 public static final int ebpay_bank_phone = 2131230784;
		 public static final int ebpay_bank_cvv2 = 2131230785;
		 public static final int ebpay_phone_no_verification = 2131230786;
		 public static final int ebpay_argree = 2131230787;
		 public static final int ebpay_protocol = 2131230788;
		 public static final int ebpay_submit_pay = 2131230789;
		 public static final int ebpay_pay_next = 2131230790;
		 public static final int ebpay_select_other = 2131230791;
		 public static final int ebpay_get_sms_error = 2131230792;
		 public static final int ebpay_safe_encrypt = 2131230793;
		 public static final int ebpay_check_phone = 2131230794;
		 public static final int ebpay_safe_handle = 2131230795;
		 public static final int ebpay_use_new_card = 2131230796;
		 public static final int ebpay_accept = 2131230797;
		 public static final int ebpay_write_name = 2131230798;
		 public static final int ebpay_unbindCard = 2131230799;
		 public static final int ebpay_inter_error = 2131230800;
		 public static final int ebpay_card_no = 2131230801;
		 public static final int ebpay_whole_price_yuan = 2131230802;
		 public static final int ebpay_whole_price_jiao = 2131230803;
		 public static final int ebpay_whole_price_fen = 2131230804;
		 public static final int ebpay_invalid_face_value = 2131230805;
		 public static final int ebpay_card_empty = 2131230806;
		 public static final int ebpay_pass_empty = 2131230807;
		 public static final int ebpay_card_error = 2131230808;
		 public static final int ebpay_pass_error = 2131230809;
		 public static final int ebpay_money_not_enough = 2131230810;
		 public static final int ebpay_not_support = 2131230811;
		 public static final int ebpay_query_order_fail = 2131230812;
		 public static final int ebpay_query_pwd_fail = 2131230813;
		 public static final int ebpay_querying_bank_list = 2131230814;
		 public static final int ebpay_bank_or_mobile_no_null = 2131230815;
		 public static final int ebpay_passport_loading = 2131230816;
		 public static final int ebpay_passport_logining = 2131230817;
		 public static final int ebpay_passport_reging = 2131230818;
		 public static final int ebpay_paytype_no_support = 2131230819;
		 public static final int ebpay_no_card_pay_tip1 = 2131230820;
		 public static final int ebpay_no_card_pay_tip2 = 2131230821;
		 public static final int ebpay_no_card_pay_tip3 = 2131230822;
		 public static final int ebpay_support_banks = 2131230823;
		 public static final int ebpay_supported_credits = 2131230824;
		 public static final int ebpay_supported_credits_detail = 2131230825;
		 public static final int ebpay_reget_debits = 2131230826;
		 public static final int ebpay_back_cp = 2131230827;
		 public static final int ebpay_know = 2131230828;
		 public static final int ebpay_reg = 2131230829;
		 public static final int ebpay_login = 2131230830;
		 /**
		  * These three IDs run in reverse of their declaration order: 2131230833, 2131230832,
		  * 2131230831.
		  */
		 public static final int ebpay_use_balance_pay = 2131230833;
		 public static final int ebpay_wallet_continue_pay = 2131230832;
		 public static final int ebpay_wallet_banlance = 2131230831;
		 public static final int ebpay_wallet_banlance_tip = 2131230834;
		 public static final int ebpay_title_find_pwd = 2131230835;
		 public static final int ebpay_title_complete_info = 2131230836;
		 public static final int ebpay_title_set_pwd = 2131230837;
		 public static final int ebpay_sub_title_find_pwd = 2131230838;
		 public static final int ebpay_sub_title_my_card = 2131230839;
		 public static final int ebpay_hint_last4num = 2131230840;
		 public static final int ebpay_pay_error = 2131230841;
		 public static final int ebpay_pay_error_huafei = 2131230842;
		 public static final int ebpay_pay_error_zhuanzhuang = 2131230843;
		 public static final int ebpay_pwd_set_tip = 2131230844;
		 public static final int ebpay_pwd_check_tip = 2131230845;
		 public static final int ebpay_pwd_check_tip2 = 2131230846;
		 public static final int ebpay_pwd_confim_tip = 2131230847;
		 public static final int ebpay_pwd_done = 2131230848;
		 public static final int ebpay_pwd_old_error = 2131230849;
		 public static final int ebpay_pwd_changed = 2131230850;
		 public static final int ebpay_pwd_forget = 2131230851;
		 public static final int ebpay_pwd_forget_success = 2131230852;
		 public static final int ebpay_help_phone_no = 2131230853;
		 public static final int ebpay_valid_code_sent = 2131230854;
		 public static final int ebpay_only_complete_top_left_tip = 2131230855;
		 public static final int ebpay_valid_mobile = 2131230856;
		 public static final int ebpay_sms_code_sent = 2131230857;
		 public static final int ebpay_confirm_protocol = 2131230858;
		 public static final int ebpay_not_receive_sms = 2131230859;
		 public static final int ebpay_cvv2_tip_title = 2131230860;
		 public static final int ebpay_date_tip_title = 2131230861;
		 public static final int ebpay_cvv2_tip = 2131230862;
		 public static final int ebpay_mobile_tip = 2131230863;
		 public static final int ebpay_date_tip = 2131230864;
		 public static final int ebpay_exit_pay = 2131230865;
		 public static final int ebpay_tip_complete = 2131230866;
		 public static final int ebpay_complete_tip = 2131230867;
		 public static final int ebpay_no_pwd_complete_tip = 2131230868;
		 public static final int ebpay_fill_info = 2131230869;
		 public static final int ebpay_modify_success = 2131230870;
		 public static final int ebpay_operation_tip = 2131230871;
		 public static final int ebpay_operation_tip_bank_service_phonenum = 2131230872;
		 public static final int ebpay_operation_tip_baidu_service_phonenum = 2131230873;
		 public static final int ebpay_tobe_active_set_pwd_tips = 2131230874;
		 public static final int ebpay_tobe_active_set_pwd_tips2 = 2131230875;
		 public static final int ebpay_pay_success = 2131230876;
		 public static final int ebpay_withdraw_success = 2131230877;
		 public static final int ebpay_withdraw_success_tips = 2131230878;
		 public static final int ebpay_pay_fail = 2131230880;
		 public static final int ebpay_withdraw_failed = 2131230881;
		 public static final int ebpay_finish_pay = 2131230882;
		 public static final int ebpay_add_bankcard = 2131230883;
		 public static final int ebpay_set_phone_paycode = 2131230884;
		 public static final int ebpay_sms_verify = 2131230885;
		 public static final int ebpay_input_mobile_pwd = 2131230886;
		 public static final int ebpay_input_sms_vcode = 2131230887;
		 public static final int ebpay_call_kefu = 2131230888;
		 public static final int ebpay_pass_locked_tip = 2131230889;
		 public static final int ebpay_bankcard_info = 2131230890;
		 public static final int ebpay_abandon_pay = 2131230891;
		 public static final int ebpay_confirm_abandon_pay = 2131230892;
		 public static final int ebpay_bind_card = 2131230893;
		 public static final int ebpay_zhuanzhuang = 2131230894;
		 public static final int ebpay_add_debit_tip = 2131230895;
		 public static final int ebpay_add_debit = 2131230896;
		 public static final int ebpay_paying_2 = 2131230897;
		 public static final int ebpay_check_pwd = 2131230898;
		 public static final int ebpay_modified_pwd = 2131230899;
		 public static final int ebpay_set_pwd_success = 2131230900;
		 public static final int ebpay_supported_cards = 2131230901;
		 public static final int ebpay_cancel_pay = 2131230902;
		 /**
		  * Each abandon/confirm pair is declared in the opposite order to its IDs. The confirm string
		  * has the lower value in both pairs, 2131230903 here and 2131230906 below.
		  */
		 public static final int ebpay_abandon_withdraw = 2131230904;
		 public static final int ebpay_confirm_abandon_withdraw = 2131230903;
		 public static final int ebpay_withdraw_beyond_amount = 2131230905;
		 public static final int ebpay_abandon_balance_charge = 2131230907;
		 public static final int ebpay_confirm_abandon_balance_charge = 2131230906;
		 public static final int ebpay_still_to_pay = 2131230908;
		 public static final int ebpay_loading = 2131230909;
		 public static final int ebpay_complete_pass = 2131230910;
		 public static final int ebpay_verify_pass = 2131230911;
		 public static final int ebpay_order_confirm = 2131230912;
		 public static final int ebpay_sp_name = 2131230913;
		 public static final int ebpay_order_no = 2131230914;
		 public static final int ebpay_yuan = 2131230915;
		 public static final int ebpay_discount_yuan = 2131230916;
		 public static final int ebpay_final_price = 2131230917;
		 public static final int ebpay_to_pay = 2131230918;
		 public static final int ebpay_overdue_tip = 2131230919;
		 public static final int ebpay_coupon = 2131230920;
		 public static final int ebpay_to_logout = 2131230921;
		 public static final int ebpay_checkbox_lable = 2131230922;
		 public static final int ebpay_select_otherpaytype = 2131230923;
		 public static final int ebpay_nopass_desc = 2131230924;
		 public static final int ebpay_setnopass_tip = 2131230925;
		 public static final int ebpay_nopass_title = 2131230926;
		 /**
		  * Unlike every other field in this class, these two names carry no aipay, ebpay or sapi
		  * prefix.
		  */
		 public static final int switch_on = 2131230927;
		 public static final int switch_off = 2131230928;
		 /**
		  * The sapi IDs span 2131230938 to 2131230998 and are declared by name rather than by value.
		  */
		 public static final int sapi_FastLogin_sms_reg_error = 2131230943;
		 public static final int sapi_FastReg_sms_ask_frequently = 2131230948;
		 public static final int sapi_FastReg_sms_format_error = 2131230944;
		 public static final int sapi_FastReg_sms_frequently = 2131230947;
		 public static final int sapi_FastReg_sms_mobile_exist_error = 2131230946;
		 public static final int sapi_FastReg_sms_not_exist_error = 2131230945;
		 public static final int sapi_FastReg_sms_reg_error = 2131230942;
		 public static final int sapi_Fastreg_SIM_absent = 2131230938;
		 public static final int sapi_Fastreg_SIM_locked = 2131230940;
		 public static final int sapi_Fastreg_SIM_unknown = 2131230939;
		 public static final int sapi_Fastreg_permission_deny = 2131230941;
		 public static final int sapi_account_not_activate = 2131230972;
		 public static final int sapi_cannot_login = 2131230975;
		 public static final int sapi_change_verify_code = 2131230959;
		 public static final int sapi_cheat = 2131230989;
		 public static final int sapi_duoku_title = 2131230955;
		 public static final int sapi_dynamic_phone_empty_error = 2131230997;
		 public static final int sapi_dynamic_pwd_expired_error = 2131230994;
		 public static final int sapi_dynamic_pwd_phone_empty_error = 2131230995;
		 public static final int sapi_dynamic_pwd_sms_ask_frequently = 2131230993;
		 public static final int sapi_dynamic_pwd_sms_send_success = 2131230996;
		 public static final int sapi_get_passwd = 2131230965;
		 public static final int sapi_get_pw = 2131230980;
		 public static final int sapi_login = 2131230962;
		 public static final int sapi_login_account_hint = 2131230950;
		 public static final int sapi_login_password_hint = 2131230951;
		 public static final int sapi_login_title = 2131230953;
		 public static final int sapi_login_title1 = 2131230954;
		 public static final int sapi_loging_account = 2131230956;
		 public static final int sapi_logining = 2131230981;
		 public static final int sapi_network_fail = 2131230978;
		 public static final int sapi_pass_null = 2131230985;
		 public static final int sapi_password_format_error = 2131230967;
		 public static final int sapi_password_weak = 2131230971;
		 public static final int sapi_password_wrong = 2131230966;
		 public static final int sapi_phone_format_error = 2131230976;
		 public static final int sapi_phone_not_exists = 2131230977;
		 public static final int sapi_phone_null = 2131230983;
		 public static final int sapi_phone_re = 2131230960;
		 public static final int sapi_phone_re1 = 2131230961;
		 public static final int sapi_phone_re_fast = 2131230987;
		 public static final int sapi_phone_reg_tips = 2131230992;
		 public static final int sapi_pw = 2131230957;
		 public static final int sapi_re_tip = 2131230963;
		 public static final int sapi_re_tip_land = 2131230964;
		 public static final int sapi_regist_success = 2131230991;
		 public static final int sapi_register_title = 2131230952;
		 public static final int sapi_reing = 2131230982;
		 public static final int sapi_unknown_error = 2131230949;
		 public static final int sapi_user_null = 2131230984;
		 public static final int sapi_username_exist = 2131230990;
		 public static final int sapi_username_format_error = 2131230969;
		 public static final int sapi_username_not_exists = 2131230968;
		 public static final int sapi_username_not_use = 2131230970;
		 public static final int sapi_username_or_phone = 2131230998;
		 public static final int sapi_verify = 2131230958;
		 public static final int sapi_verify_null = 2131230986;
		 public static final int sapi_verifycode_hint = 2131230979;
		 public static final int sapi_verifycode_input_error = 2131230973;
		 public static final int sapi_verifycode_input_error2 = 2131230974;
		 public static final int sapi_weak_password = 2131230988;
	}

	/**
	 * Each int[] lists the attribute IDs of one styleable, in ascending order. Each int constant is an
	 * index into its array and is used to read from the TypedArray returned by obtainStyledAttributes.
	 * The indices only stay valid while their array keeps the same order.
	 */
	public static final class styleable {
	 /**
	  * This is an index into Switch_Style, whose only element is 2130771968.
	  */
	 public static final int Switch_Style_switchStyle = 0;
	 /**
	  * The Switch_* constants below index this array. For example, Switch_switchPadding = 7 selects
	  * 2130771976 and Switch_thumb = 0 selects 2130771969. Inserting or reordering an element shifts
	  * every index.
	  */
	 public static final int[] Switch = new int[] { 2130771969, 2130771970, 2130771971, 
	         2130771972, 2130771973, 2130771974, 
	         2130771975, 2130771976 };
	 public static final int[] Switch_Style = new int[] { 2130771968 };
	 public static final int Switch_switchMinWidth = 6;
	 public static final int Switch_switchPadding = 7;
	 public static final int Switch_switchTextAppearance = 5;
	 public static final int Switch_textOff = 3;
	 public static final int Switch_textOn = 2;
	 public static final int Switch_thumb = 0;
	 public static final int Switch_thumbTextPadding = 4;
	 public static final int Switch_track = 1;
	 /**
	  * The TextAppearance_* constants index the TextAppearance array declared below them. For example,
	  * textAllCaps = 7 selects 2130771984.
	  */
	 public static final int TextAppearance_textAllCaps = 7;
	 public static final int TextAppearance_textColor = 0;
	 public static final int TextAppearance_textColorHighlight = 4;
	 public static final int TextAppearance_textColorHint = 5;
	 public static final int TextAppearance_textColorLink = 6;
	 public static final int TextAppearance_textSize = 1;
	 public static final int TextAppearance_textStyle = 2;
	 public static final int[] TextAppearance = new int[] { 2130771977, 2130771978, 2130771979, 
	         2130771980, 2130771981, 2130771982, 
	         2130771983, 2130771984 };
	 /**
	  * typeface = 3 selects 2130771980.
	  */
	 public static final int TextAppearance_typeface = 3;
	}
}
