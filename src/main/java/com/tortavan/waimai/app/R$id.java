package com.tortavan.waimai.app;

public final class R$id {
    /**
     * Id names form one namespace across all layouts. A name used in several layouts maps to this
     * single int, so a lookup finds whichever matching view comes first under the parent it is
     * called on. Call it on the intended parent, not on a wider root.
     */
    public static final int account = 0x7f07012b;
    /**
     * Field names are case sensitive and must match the declared android:id exactly. This field
     * and account_Password_et keep the uppercase P, so a lookup written with a lowercase p does
     * not compile. Its value 0x7f070225 is 2131165733 in decimal, which is the form it takes in
     * logs and stack traces.
     */
    public static final int account_Password_clear_btn = 0x7f070225;
    public static final int account_Password_et = 0x7f070224;
    public static final int account_area = 0x7f07011f;
    public static final int account_forgot_password_tv = 0x7f070227;
    public static final int account_layout = 0x7f07017c;
    public static final int account_line = 0x7f070122;
    public static final int account_login_btn = 0x7f070228;
    public static final int account_name = 0x7f07017d;
    public static final int account_name_clear_btn = 0x7f070223;
    public static final int account_name_et = 0x7f070222;
    public static final int account_qq_login_btn = 0x7f07022a;
    public static final int account_register_tv = 0x7f070226;
    public static final int account_sina_login_btn = 0x7f07022b;
    public static final int account_wx_login_btn = 0x7f07022c;
    /**
     * This name must stay exactly as spelled, because it is the identifier the layout declares.
     * Renaming the field without renaming the layout id leaves the two unconnected.
     */
    public static final int accout_del = 0x7f07012c;
    public static final int add_coupon_et = 0x7f07001e;
    public static final int add_coupon_submit_btn = 0x7f07001f;
    public static final int add_new_address_city_atv = 0x7f07002a;
    public static final int add_new_address_city_ll = 0x7f070029;
    public static final int add_new_address_district_atv = 0x7f07002c;
    public static final int add_new_address_district_ll = 0x7f07002b;
    public static final int add_new_address_gender_female_rb = 0x7f070026;
    public static final int add_new_address_gender_female_tv = 0x7f070023;
    public static final int add_new_address_gender_male_rb = 0x7f070025;
    public static final int add_new_address_gender_male_tv = 0x7f070022;
    public static final int add_new_address_gender_rg = 0x7f070024;
    public static final int add_new_address_info_atv = 0x7f07002d;
    public static final int add_new_address_phone_et = 0x7f070027;
    public static final int add_new_address_rl = 0x7f0700f7;
    public static final int add_new_address_show_contants_btn = 0x7f070028;
    public static final int add_new_address_show_infos_btn = 0x7f07002e;
    public static final int add_new_address_submit_btn = 0x7f07002f;
    public static final int add_new_address_user_name_et = 0x7f070020;
    public static final int add_new_card = 0x7f0701aa;
    public static final int add_new_fapiao_rl = 0x7f07003e;
    public static final int add_new_market_rl = 0x7f0700ff;
    public static final int add_remark_et = 0x7f070030;
    public static final int add_remark_ll = 0x7f070031;
    public static final int address_city_atv = 0x7f070089;
    public static final int address_city_ll = 0x7f070088;
    public static final int address_detail_rl = 0x7f0700f1;
    public static final int address_district_atv = 0x7f07008b;
    public static final int address_district_ll = 0x7f07008a;
    public static final int address_edit_poi_address_ll = 0x7f070090;
    public static final int address_edit_poi_address_lv = 0x7f070091;
    public static final int address_gender_female_rb = 0x7f070085;
    public static final int address_gender_male_rb = 0x7f070084;
    /**
     * This value, 0x7f070021, sits among the add_new_address entries (0x7f070020 to 0x7f07002f).
     * The radio buttons address_gender_male_rb and address_gender_female_rb are at 0x7f070084 and
     * 0x7f070085. Numeric closeness does not show which layout a view belongs to, so code must not
     * group or filter ids by value range.
     */
    public static final int address_gender_rg = 0x7f070021;
    public static final int address_info_atv = 0x7f07008c;
    public static final int address_ipo_progress = 0x7f07008d;
    public static final int address_phone_et = 0x7f070086;
    public static final int address_remove_btn = 0x7f07008f;
    public static final int address_show_contants_btn = 0x7f070087;
    public static final int address_show_infos_btn = 0x7f07008e;
    public static final int address_user_name_et = 0x7f070083;
    public static final int arrow = 0x7f07012d;
    public static final int assist_tv = 0x7f070179;
    public static final int bank_bg_layout = 0x7f0701de;
    public static final int banner_ponit = 0x7f070244;
    public static final int banner_vp = 0x7f070243;
    public static final int bdactionbar = 0x7f07015e;
    /**
     * The entries from bold to monospace (0x7f07000e to 0x7f070013) are plain ints of the same
     * type as the view ids. Nothing in the type tells them apart, so passing one where a view id
     * is expected compiles and then simply finds no view.
     */
    public static final int bold = 0x7f07000f;
    /**
     * The four direction names (0x7f070014 to 0x7f070017) and visible/invisible (0x7f070018 and
     * 0x7f070019) share this int space with view ids. A switch over view ids may list them without
     * a duplicate-label error only because every value in this class differs.
     */
    public static final int bottomToTop = 0x7f070015;
    public static final int btn_Login_or_reg = 0x7f070145;
    public static final int btn_close = 0x7f0701dc;
    public static final int btn_collect = 0x7f07005a;
    public static final int btn_go_main = 0x7f070242;
    public static final int btn_pay = 0x7f070071;
    public static final int btn_pay_area = 0x7f0701e5;
    public static final int cancel = 0x7f07011d;
    public static final int card_area = 0x7f070184;
    public static final int card_area_line = 0x7f070183;
    public static final int card_clear = 0x7f070186;
    public static final int card_img = 0x7f0701d5;
    public static final int card_layout = 0x7f0701e9;
    public static final int card_name = 0x7f070182;
    public static final int card_name_area = 0x7f070181;
    public static final int cards_area = 0x7f070180;
    public static final int category_item_iv = 0x7f070269;
    public static final int category_item_tv = 0x7f07026a;
    public static final int change_account = 0x7f07017e;
    public static final int city_search_current_tv = 0x7f070038;
    public static final int contact_area = 0x7f07019d;
    public static final int container = 0x7f07010f;
    public static final int content_layout = 0x7f070177;
    public static final int content_with_list_layout = 0x7f07017b;
    public static final int content_with_scroll = 0x7f070176;
    public static final int corner_my_order_state = 0x7f070232;
    public static final int coupon_et = 0x7f070042;
    public static final int coupon_rl = 0x7f070104;
    public static final int coupon_submit_btn = 0x7f070040;
    public static final int coupon_tv = 0x7f070106;
    public static final int cust_webview = 0x7f070142;
    public static final int custom_layout_body = 0x7f07001b;
    public static final int custom_layout_title = 0x7f07001a;
    public static final int cvv2_area = 0x7f070191;
    public static final int cvv2_area_line = 0x7f070190;
    public static final int cvv_tip_img = 0x7f070193;
    public static final int data_area_line = 0x7f07018b;
    public static final int date_tip_img = 0x7f07018f;
    public static final int del = 0x7f070129;
    public static final int del_area = 0x7f070128;
    public static final int dialog_baidu_service_phone = 0x7f0701b8;
    public static final int dialog_bank_service_phone = 0x7f0701b7;
    public static final int dialog_btns = 0x7f0701b2;
    public static final int dialog_content = 0x7f0701b6;
    public static final int dialog_content_layout = 0x7f0701b1;
    public static final int dialog_desc_tv = 0x7f07015d;
    public static final int dialog_image = 0x7f0701b9;
    public static final int dialog_image_tip = 0x7f0701ba;
    public static final int dialog_msg = 0x7f07013f;
    public static final int dialog_tip = 0x7f0701b5;
    public static final int dialog_title = 0x7f0701af;
    public static final int dialog_title_close = 0x7f0701b0;
    public static final int dish_detail_ll = 0x7f070107;
    public static final int dish_pay_method_ll = 0x7f070103;
    public static final int ebpay_baizhuanfen_tip = 0x7f0701c5;
    public static final int ebpay_bank_area = 0x7f070188;
    public static final int ebpay_bank_area_line = 0x7f070187;
    public static final int ebpay_bank_name = 0x7f07018a;
    public static final int ebpay_bank_name_id = 0x7f070002;
    public static final int ebpay_bank_tip = 0x7f070189;
    public static final int ebpay_bond_card_list_id = 0x7f07000d;
    /**
     * This is the lowest value in the class, entry 0x0000 = 0x7f070000. It is still a nonzero int
     * (2131165184), so a check such as id != 0 does not mistake it for an unset id.
     */
    public static final int ebpay_card_no_id = 0x7f070000;
    public static final int ebpay_card_no_tip = 0x7f070185;
    public static final int ebpay_confirm_pay_pwd_id = 0x7f07000a;
    public static final int ebpay_coupon_check = 0x7f0701ab;
    public static final int ebpay_coupon_date = 0x7f0701ad;
    public static final int ebpay_coupon_discount = 0x7f0701ae;
    public static final int ebpay_coupon_info = 0x7f0701ac;
    public static final int ebpay_cvv2_id = 0x7f070001;
    public static final int ebpay_cvv2_tip = 0x7f070192;
    public static final int ebpay_dialog_content = 0x7f0701be;
    public static final int ebpay_dialog_content_layout = 0x7f0701bd;
    public static final int ebpay_dialog_spare1 = 0x7f0701bf;
    public static final int ebpay_dialog_title = 0x7f0701bb;
    public static final int ebpay_dialog_title_close = 0x7f0701bc;
    public static final int ebpay_discount = 0x7f0701c1;
    public static final int ebpay_discount_info = 0x7f0701c0;
    public static final int ebpay_discount_layout = 0x7f070167;
    public static final int ebpay_discount_tip = 0x7f07016a;
    public static final int ebpay_final_price_tip = 0x7f070168;
    public static final int ebpay_get_vcode_id = 0x7f070171;
    public static final int ebpay_goods_name = 0x7f070161;
    public static final int ebpay_id_card_tip = 0x7f07019a;
    public static final int ebpay_identity_code_id = 0x7f070005;
    public static final int ebpay_identity_type_id = 0x7f070004;
    public static final int ebpay_message_vcode_id = 0x7f070170;
    public static final int ebpay_mobile_phone_id = 0x7f070006;
    public static final int ebpay_need_bind_card_id = 0x7f070007;
    public static final int ebpay_nopass_lable = 0x7f0701e6;
    public static final int ebpay_nopass_tip = 0x7f0701c7;
    public static final int ebpay_order_no = 0x7f070166;
    public static final int ebpay_order_no_tip = 0x7f070165;
    public static final int ebpay_origin_order_layout = 0x7f070160;
    public static final int ebpay_origin_price = 0x7f070162;
    public static final int ebpay_other_tip = 0x7f0701c4;
    public static final int ebpay_pay_pwd_id = 0x7f070009;
    public static final int ebpay_phone_tip = 0x7f07019f;
    public static final int ebpay_protocol = 0x7f0701a4;
    public static final int ebpay_protocol_text = 0x7f0701a5;
    public static final int ebpay_repair_ture_name_id = 0x7f070008;
    public static final int ebpay_result_icon = 0x7f0701c2;
    public static final int ebpay_result_tip = 0x7f0701c3;
    public static final int ebpay_score_tip = 0x7f0701a7;
    public static final int ebpay_sp_name = 0x7f070164;
    public static final int ebpay_sp_name_tip = 0x7f070163;
    public static final int ebpay_title_text = 0x7f0701db;
    public static final int ebpay_to_pay = 0x7f070169;
    public static final int ebpay_true_name_id = 0x7f070003;
    public static final int ebpay_true_name_tip = 0x7f070196;
    public static final int ebpay_type_id = 0x7f07000c;
    public static final int ebpay_valid_data_tip = 0x7f07018d;
    public static final int ebpay_vcode_tip = 0x7f07016f;
    public static final int ebpay_who_id = 0x7f07000b;
    public static final int ebpay_withdraw_other_tip = 0x7f0701d3;
    public static final int ebpay_withdraw_result_icon = 0x7f0701d1;
    public static final int ebpay_withdraw_result_tip = 0x7f0701d2;
    public static final int email_dt_receive_verify_code_tv = 0x7f07021e;
    public static final int email_name_et = 0x7f07021d;
    public static final int email_send_btn = 0x7f070220;
    public static final int email_send_desc_tv = 0x7f07021f;
    public static final int error_area = 0x7f0701cc;
    public static final int error_tip = 0x7f0701a2;
    public static final int fapiao_information_line = 0x7f0700fe;
    public static final int fapiao_information_rl = 0x7f0700fb;
    public static final int fapiao_information_tv = 0x7f0700fd;
    public static final int fb_reply_item_view_line = 0x7f070287;
    public static final int fb_reply_item_view_tag = 0x7f070286;
    public static final int feedback_contact_et = 0x7f070095;
    public static final int feedback_content_et = 0x7f070094;
    public static final int feedback_submit_btn = 0x7f070096;
    public static final int food_add_iv = 0x7f070159;
    public static final int food_amount_title_tv = 0x7f0700dc;
    public static final int food_amount_tv = 0x7f0700dd;
    public static final int food_category_listview = 0x7f0700d2;
    public static final int food_category_title_layout = 0x7f0700d1;
    public static final int food_close_iv = 0x7f070154;
    public static final int food_desc_line_iv = 0x7f07015a;
    public static final int food_desc_title_tv = 0x7f07015b;
    public static final int food_desc_tv = 0x7f07015c;
    public static final int food_foot_iv = 0x7f0700d3;
    public static final int food_icon_iv = 0x7f070155;
    public static final int food_listview = 0x7f0700d4;
    public static final int food_minus_iv = 0x7f070157;
    public static final int food_name_tv = 0x7f070153;
    public static final int food_number_tv = 0x7f070158;
    public static final int food_price_tv = 0x7f070156;
    public static final int food_shop_car_bg_layout = 0x7f0700d5;
    public static final int food_shop_car_clear_btn = 0x7f0700d9;
    public static final int food_shop_car_is_empty_tv = 0x7f0700df;
    public static final int food_shop_car_iv = 0x7f0700da;
    public static final int food_shop_car_layout = 0x7f0700d6;
    public static final int food_shop_car_listview = 0x7f0700d8;
    public static final int food_shop_car_number_tv = 0x7f0700db;
    public static final int food_shop_car_total_tv = 0x7f0700d7;
    public static final int food_submit_btn = 0x7f0700de;
    public static final int food_tip_icon_iv = 0x7f0700cd;
    public static final int food_tip_line = 0x7f0700d0;
    public static final int food_tip_show_more = 0x7f0700ce;
    public static final int food_tip_tv = 0x7f0700cc;
    public static final int foot_bar = 0x7f07004b;
    public static final int footer_arrow = 0x7f0701fc;
    public static final int footer_hint_text = 0x7f0701fb;
    public static final int footer_progressbar = 0x7f0701fa;
    public static final int forget_pwd = 0x7f0701cd;
    public static final int forgot_password_body_vp = 0x7f070110;
    public static final int framelayout_content = 0x7f07010e;
    public static final int getPW = 0x7f070130;
    public static final int get_vercode = 0x7f070125;
    public static final int get_verify_code = 0x7f070134;
    public static final int goods_name = 0x7f0701e3;
    public static final int gridview = 0x7f070210;
    public static final int header_arrow = 0x7f070202;
    public static final int header_content = 0x7f0701fd;
    public static final int header_hint_text = 0x7f0701ff;
    public static final int header_hint_time = 0x7f070200;
    public static final int header_progressbar = 0x7f070201;
    public static final int header_text_layout = 0x7f0701fe;
    /**
     * This name must stay exactly as spelled, since it is the identifier the layout declares.
     * Lookups by name through Resources.getIdentifier need the same spelling.
     */
    public static final int histroy_user = 0x7f07013a;
    public static final int id_card = 0x7f07019b;
    public static final int id_card_area = 0x7f070199;
    public static final int id_card_clear = 0x7f07019c;
    public static final int id_card_line = 0x7f070198;
    public static final int img_forgetpwd_back = 0x7f07013c;
    public static final int img_my_order_restrant = 0x7f070059;
    public static final int img_my_order_state = 0x7f070055;
    public static final int img_my_order_telephone = 0x7f07005d;
    public static final int img_order_state = 0x7f07024c;
    public static final int img_order_state_corner = 0x7f07024e;
    public static final int inner_id = 0x7f07012a;
    public static final int inner_view = 0x7f0701dd;
    public static final int invisible = 0x7f070019;
    public static final int invoice_name_clear_btn = 0x7f070098;
    public static final int invoice_name_et = 0x7f070097;
    public static final int invoice_remove_btn = 0x7f070099;
    public static final int italic = 0x7f070010;
    public static final int item_Favorite_split_tv = 0x7f07025d;
    public static final int item_Favorite_start_sent_price_tv = 0x7f07025e;
    public static final int item_Foot_content_tv = 0x7f070259;
    public static final int item_address_edit_btn = 0x7f070257;
    public static final int item_address_info_tv = 0x7f070258;
    public static final int item_address_phone_tv = 0x7f070256;
    public static final int item_address_user_name_tv = 0x7f070255;
    public static final int item_catetory_line = 0x7f070238;
    public static final int item_comment_content_tv = 0x7f070267;
    public static final int item_comment_date_tv = 0x7f070268;
    public static final int item_comment_user_name_tv = 0x7f070266;
    public static final int item_contact_group_tv = 0x7f070233;
    public static final int item_contact_name_tv = 0x7f070234;
    public static final int item_content_tv = 0x7f0702ae;
    public static final int item_favorite_free = 0x7f070261;
    public static final int item_favorite_icon_iv = 0x7f0700b7;
    public static final int item_favorite_image_layout = 0x7f0700b6;
    public static final int item_favorite_min = 0x7f070260;
    public static final int item_favorite_name_tv = 0x7f07025b;
    public static final int item_favorite_piao = 0x7f070262;
    public static final int item_favorite_sent_price_tv = 0x7f07025c;
    public static final int item_favorite_time_tv = 0x7f07025f;
    public static final int item_food_add_iv = 0x7f07023f;
    public static final int item_food_category_name_tv = 0x7f070236;
    public static final int item_food_category_number_tv = 0x7f070237;
    public static final int item_food_header_name_tv = 0x7f070239;
    public static final int item_food_icon_iv = 0x7f07023a;
    public static final int item_food_left_icon_iv = 0x7f070240;
    public static final int item_food_minus_iv = 0x7f07023d;
    public static final int item_food_name_tv = 0x7f07023b;
    public static final int item_food_number_tv = 0x7f07023e;
    public static final int item_food_price_tv = 0x7f07023c;
    public static final int item_image = 0x7f070245;
    public static final int item_invoice_edit_btn = 0x7f070265;
    public static final int item_invoice_name_tv = 0x7f070264;
    public static final int item_lid_iv = 0x7f070263;
    public static final int item_line = 0x7f070235;
    public static final int item_location_content_tv = 0x7f070246;
    public static final int item_location_icon_iv = 0x7f070247;
    public static final int item_resurce_email_tv = 0x7f070253;
    /**
     * The names in this group, including item_resurce_tel_tv_two, must match the layout ids
     * exactly as written. Changing the spelling here alone breaks the link to the view.
     */
    public static final int item_resurce_tel_tv = 0x7f070251;
    public static final int item_resurce_tel_tv_two = 0x7f070252;
    public static final int item_resurce_title_tv = 0x7f070250;
    public static final int item_sort_content_tv = 0x7f07026b;
    public static final int item_title_tv = 0x7f07025a;
    public static final int item_welfare_content_tv = 0x7f07026d;
    public static final int item_welfare_icon_tv = 0x7f07026c;
    public static final int iv_splash_logo = 0x7f070241;
    public static final int keyboardview = 0x7f07017a;
    public static final int layout_ebpay_ll = 0x7f0701da;
    public static final int layout_root = 0x7f07014b;
    public static final int leftToRight = 0x7f070016;
    public static final int line = 0x7f07020e;
    public static final int line_my_order_state = 0x7f07024d;
    public static final int list_bladeview = 0x7f07003a;
    public static final int list_null_icon_iv = 0x7f07026e;
    public static final int list_null_reload_btn = 0x7f070270;
    public static final int list_null_text_tv = 0x7f07026f;
    public static final int listview = 0x7f070039;
    public static final int listview_load_content_tv = 0x7f07029a;
    public static final int listview_load_pb = 0x7f070299;
    public static final int ll_city_setting = 0x7f0702b4;
    public static final int ll_content = 0x7f070052;
    public static final int ll_first_enter_shop = 0x7f0700e8;
    public static final int ll_hour_setting = 0x7f0702b6;
    public static final int ll_minute_setting = 0x7f0702b8;
    public static final int ll_order_btn = 0x7f070070;
    public static final int ll_state = 0x7f070231;
    public static final int loading = 0x7f070051;
    public static final int loading_bg = 0x7f07029b;
    public static final int loading_bg_iv = 0x7f070214;
    public static final int loading_center = 0x7f07029c;
    public static final int loading_center_iv = 0x7f070215;
    public static final int loading_del_textview = 0x7f07014a;
    public static final int loading_icon_iv = 0x7f070273;
    /**
     * The three loading_img ids are consecutive here (0x7f070292, 0x7f070293, 0x7f070294). Code
     * that steps through them should list the three constants rather than add 1 to the first. The
     * values come from the resource table, and the names do not fix their spacing.
     */
    public static final int loading_img1 = 0x7f070292;
    public static final int loading_img2 = 0x7f070293;
    public static final int loading_img3 = 0x7f070294;
    public static final int loading_layout = 0x7f070271;
    public static final int loading_msg = 0x7f070143;
    public static final int loading_progress_bar = 0x7f07013e;
    public static final int loading_text = 0x7f070149;
    public static final int loading_text_tv = 0x7f07014c;
    public static final int location_icon_layout = 0x7f070212;
    public static final int location_poi_listview = 0x7f07004a;
    public static final int location_poi_ll = 0x7f070049;
    public static final int location_reload2_btn = 0x7f070217;
    public static final int location_reload_btn = 0x7f070218;
    public static final int location_search_act = 0x7f070045;
    public static final int location_search_back_btn = 0x7f070044;
    public static final int location_search_clear_btn = 0x7f070046;
    public static final int location_search_current_tv = 0x7f070047;
    public static final int location_search_empty_layout = 0x7f070048;
    public static final int location_text_tv = 0x7f070213;
    public static final int location_top_layout = 0x7f070043;
    public static final int login = 0x7f070138;
    public static final int login_area = 0x7f070119;
    public static final int login_body_vp = 0x7f070112;
    public static final int login_bt_area = 0x7f070136;
    public static final int login_tabbar = 0x7f070111;
    public static final int lv_bond_card_list = 0x7f0701a9;
    public static final int menu_list_ll = 0x7f07020f;
    public static final int menu_ll = 0x7f070207;
    public static final int message_vcode_area = 0x7f07016e;
    public static final int mobile_phone_area = 0x7f07019e;
    public static final int monospace = 0x7f070013;
    public static final int my_order_coupon_tv = 0x7f070062;
    public static final int my_order_dish_detail_ll = 0x7f07005f;
    public static final int my_order_lv = 0x7f070050;
    public static final int my_order_money_tv = 0x7f07024a;
    public static final int my_order_package_money_tv = 0x7f070061;
    public static final int my_order_restrant_name = 0x7f070248;
    public static final int my_order_restrant_rl = 0x7f070058;
    public static final int my_order_send_money_tv = 0x7f070060;
    public static final int my_order_state_btn = 0x7f07024b;
    public static final int my_order_state_comment = 0x7f07024f;
    public static final int my_order_state_decription_tv = 0x7f070057;
    public static final int my_order_state_lv = 0x7f070072;
    public static final int my_order_state_rl = 0x7f070054;
    public static final int my_order_state_tv = 0x7f070056;
    public static final int my_order_telephone_rl = 0x7f07005c;
    public static final int my_order_telephone_tv = 0x7f07005e;
    public static final int my_order_time_tv = 0x7f070249;
    public static final int name_clear = 0x7f070197;
    public static final int navigation_bar = 0x7f070037;
    public static final int navigation_left_btn = 0x7f0702a1;
    public static final int navigation_location_tv = 0x7f07029f;
    public static final int navigation_right_btn = 0x7f0702a2;
    public static final int navigation_search_btn = 0x7f0702a0;
    public static final int navigation_title_layout = 0x7f07029d;
    public static final int navigation_title_tv = 0x7f07029e;
    public static final int negative_btn = 0x7f0701b3;
    public static final int network_icon_iv = 0x7f07021a;
    public static final int network_reload_btn = 0x7f07021c;
    public static final int network_text_tv = 0x7f07021b;
    public static final int next_btn = 0x7f070172;
    public static final int no_fapiao_iv = 0x7f07003c;
    public static final int no_fapiao_rl = 0x7f07003b;
    public static final int no_favorite_pull_refresh_view = 0x7f070093;
    public static final int no_network_icon_iv = 0x7f0700e1;
    public static final int no_network_layout = 0x7f0700e0;
    public static final int no_network_reload_btn = 0x7f0700e3;
    public static final int no_network_text_tv = 0x7f0700e2;
    public static final int nopass_ckbox = 0x7f0701cf;
    public static final int nopass_ckbox_lable = 0x7f0701d0;
    public static final int normal = 0x7f07000e;
    public static final int not_location_ll = 0x7f070211;
    public static final int not_network_ll = 0x7f070219;
    public static final int order_detail_address = 0x7f070065;
    public static final int order_detail_address_ll = 0x7f070064;
    public static final int order_detail_address_tv = 0x7f070066;
    public static final int order_detail_fapiao = 0x7f07006b;
    public static final int order_detail_fapiao_tv = 0x7f07006c;
    public static final int order_detail_pay_method = 0x7f070069;
    public static final int order_detail_pay_method_tv = 0x7f07006a;
    public static final int order_detail_remark = 0x7f07006d;
    public static final int order_detail_remark_tv = 0x7f07006e;
    public static final int order_detail_telephone = 0x7f070067;
    public static final int order_detail_telephone_tv = 0x7f070068;
    public static final int order_icon_arrow = 0x7f07003f;
    public static final int order_icon_arrow_address = 0x7f0700f8;
    public static final int order_icon_arrow_address_detail = 0x7f0700f6;
    public static final int order_icon_arrow_coupon = 0x7f070105;
    public static final int order_icon_arrow_fapiao = 0x7f0700fc;
    public static final int order_icon_arrow_meal_time = 0x7f0700fa;
    public static final int order_icon_arrow_remark = 0x7f070101;
    public static final int order_remark = 0x7f070102;
    public static final int order_send_meal_time_tv = 0x7f070077;
    public static final int order_total_money_tv = 0x7f070063;
    public static final int package_money_tv = 0x7f070109;
    public static final int pass = 0x7f07012e;
    public static final int pass_area = 0x7f070123;
    public static final int pass_del = 0x7f07012f;
    public static final int password_cfm_et = 0x7f0700aa;
    public static final int password_new_et = 0x7f0700a9;
    public static final int password_old_et = 0x7f0700a8;
    public static final int password_submit_btn = 0x7f0700ab;
    public static final int pay_amount = 0x7f0701e2;
    public static final int pay_amount_layout = 0x7f0701e1;
    public static final int pay_amount_tip = 0x7f0701e4;
    public static final int pay_balance_amount_tip = 0x7f0701e0;
    public static final int pay_cancel = 0x7f0701c9;
    public static final int pay_card_area = 0x7f07011e;
    public static final int pay_money_baidu_iv = 0x7f070076;
    public static final int pay_money_phone_iv = 0x7f070079;
    public static final int pay_money_wap = 0x7f07007b;
    public static final int pay_order_baidu = 0x7f070075;
    public static final int pay_order_phone = 0x7f070078;
    public static final int pay_order_wap = 0x7f07007a;
    public static final int pay_submit_btn = 0x7f07007c;
    public static final int pay_success_bt = 0x7f0701c6;
    public static final int payment_type = 0x7f07001c;
    public static final int paymethod_Ll = 0x7f070074;
    public static final int ph_verifycode = 0x7f070133;
    public static final int phoneRegister = 0x7f070126;
    public static final int phoneRegister_tips = 0x7f070139;
    public static final int phone_del = 0x7f070121;
    public static final int phone_dt_receive_verify_code_tv = 0x7f070035;
    public static final int phone_get_verify_code_btn = 0x7f0700ae;
    public static final int phone_login_btn = 0x7f070229;
    public static final int phone_next_btn = 0x7f070221;
    public static final int phone_number_et = 0x7f0700ac;
    public static final int phone_register_success_tv = 0x7f070113;
    public static final int phone_submit_btn = 0x7f0700af;
    public static final int phone_tip_img = 0x7f0701a0;
    public static final int phone_verify_code_et = 0x7f0700ad;
    public static final int phone_verifycode_layout = 0x7f070131;
    public static final int phone_verifycodeImg = 0x7f070135;
    public static final int positive_btn = 0x7f0701b4;
    public static final int pro_h_loading = 0x7f070147;
    public static final int protocol_area = 0x7f0701a3;
    public static final int pull_refresh_view = 0x7f07004f;
    public static final int pull_to_load_image = 0x7f0702ab;
    public static final int pull_to_load_progress = 0x7f0702aa;
    public static final int pull_to_load_text = 0x7f0702ac;
    public static final int pull_to_refresh_header = 0x7f070298;
    public static final int pull_to_refresh_updated_at = 0x7f0702ad;
    public static final int pwdInputBox = 0x7f0701cb;
    public static final int pwd_bg = 0x7f0701df;
    public static final int pwd_done = 0x7f0701ce;
    public static final int pwd_input = 0x7f0701f8;
    /**
     * Names that look consecutive are not consecutive values here. pwd_iv_1 is 0x7f0701ed and
     * pwd_iv_2 is 0x7f0701ef, with pwd_warp2 at 0x7f0701ee between them. Indexing the six digit
     * views therefore needs an explicit array of these constants in order 1 to 6, not arithmetic
     * on the first value.
     */
    public static final int pwd_iv_1 = 0x7f0701ed;
    public static final int pwd_iv_2 = 0x7f0701ef;
    public static final int pwd_iv_3 = 0x7f0701f1;
    public static final int pwd_iv_4 = 0x7f0701f3;
    public static final int pwd_iv_5 = 0x7f0701f5;
    public static final int pwd_iv_6 = 0x7f0701f7;
    public static final int pwd_tip = 0x7f0701ca;
    /**
     * The wrapper ids interleave with the pwd_iv ids: pwd_warp1 = 0x7f0701ec, then pwd_iv_1 =
     * 0x7f0701ed, then pwd_warp2 = 0x7f0701ee, and so on. Adding an offset to pwd_warp1 reaches a
     * pwd_iv view as easily as the next wrapper.
     */
    public static final int pwd_warp1 = 0x7f0701ec;
    public static final int pwd_warp2 = 0x7f0701ee;
    public static final int pwd_warp3 = 0x7f0701f0;
    public static final int pwd_warp4 = 0x7f0701f2;
    public static final int pwd_warp5 = 0x7f0701f4;
    public static final int pwd_warp6 = 0x7f0701f6;
    /**
     * The numeric order of these three differs from their name order: rd_waimai is 0x7f07022e,
     * rd_books is 0x7f07022f and rd_wode is 0x7f070230. Code that maps a checked radio id to a tab
     * position must compare against each named constant. Sorting or ranging on the values does not
     * give the names' order.
     */
    public static final int rd_books = 0x7f07022f;
    public static final int rd_waimai = 0x7f07022e;
    public static final int rd_wode = 0x7f070230;
    public static final int reg_area = 0x7f070137;
    public static final int register_get_verify_code_btn = 0x7f070034;
    public static final int register_login_btn = 0x7f070036;
    public static final int register_phone_et = 0x7f070032;
    public static final int register_verify_code_et = 0x7f070033;
    public static final int remark_flag = 0x7f07001d;
    public static final int remark_label = 0x7f070100;
    public static final int reset_confim_password_et = 0x7f070115;
    public static final int reset_password_et = 0x7f070114;
    public static final int reset_password_submit_btn = 0x7f070116;
    public static final int resurce_contact_list = 0x7f07009a;
    public static final int rg_tab_bottom = 0x7f07022d;
    public static final int rightToLeft = 0x7f070014;
    public static final int rl_waimai_shoplist_actionbar_title_container = 0x7f070205;
    public static final int root_view = 0x7f070174;
    public static final int sans = 0x7f070011;
    public static final int sapi_dialog_progressing_text = 0x7f070140;
    public static final int sapi_dynamic_login_et_phone = 0x7f070120;
    public static final int sapi_dynamic_login_et_smscode = 0x7f070124;
    public static final int sapi_forgetpwd_wv_page = 0x7f07013d;
    public static final int save_money_tv = 0x7f07010a;
    public static final int scrollView1 = 0x7f07016d;
    public static final int scroll_view = 0x7f0700b3;
    public static final int select_other_paytype = 0x7f0701e7;
    public static final int select_pay_card = 0x7f0701a8;
    public static final int select_paytype_bt = 0x7f0701c8;
    public static final int send_meal_time_rl = 0x7f0700f9;
    public static final int send_money_tv = 0x7f070108;
    public static final int serif = 0x7f070012;
    /**
     * Mixed case sorts this name (and setting_Feedback_tv) ahead of setting_address_mgr_tv. The
     * uppercase letter is part of the identifier and must appear in the layout exactly the same
     * way.
     */
    public static final int setting_Favorite_mgr_tv = 0x7f07007f;
    public static final int setting_Feedback_tv = 0x7f070080;
    public static final int setting_address_mgr_tv = 0x7f07007d;
    public static final int setting_appr_tv = 0x7f07009f;
    public static final int setting_attract_tv = 0x7f070081;
    public static final int setting_cache_layout = 0x7f07009d;
    public static final int setting_cache_size_tv = 0x7f07009e;
    public static final int setting_current_version_tv = 0x7f07009c;
    public static final int setting_invoice_mgr_tv = 0x7f07007e;
    public static final int setting_logout_tv = 0x7f0700a0;
    public static final int setting_service_ll = 0x7f070082;
    public static final int setting_version_layout = 0x7f07009b;
    public static final int shop_avg_price_tv = 0x7f0700b9;
    public static final int shop_business_hours_tv = 0x7f0700be;
    public static final int shop_call_tel_iv = 0x7f0700bd;
    public static final int shop_category_title_tv = 0x7f0700ba;
    public static final int shop_category_tv = 0x7f0700bb;
    public static final int shop_comment_content_et = 0x7f0700ca;
    public static final int shop_comment_load_more_container = 0x7f0700c6;
    public static final int shop_comment_load_more_progress = 0x7f0700c7;
    public static final int shop_comment_load_more_tv = 0x7f0700c8;
    public static final int shop_comment_lv = 0x7f0700c5;
    public static final int shop_comment_submit_btn = 0x7f0700cb;
    public static final int shop_comment_title_tv = 0x7f0700c4;
    public static final int shop_container = 0x7f0700b4;
    public static final int shop_delivery_price_tv = 0x7f0700c2;
    public static final int shop_food_search_result_tip_layout = 0x7f0700ec;
    public static final int shop_location_tv = 0x7f0700bc;
    public static final int shop_map_address_tv = 0x7f0702b3;
    public static final int shop_map_view = 0x7f0700ee;
    public static final int shop_name_tv = 0x7f0700b5;
    public static final int shop_rating_rb = 0x7f0700b8;
    public static final int shop_sale_lv = 0x7f0700c3;
    public static final int shop_search_act = 0x7f0700ea;
    public static final int shop_search_back_btn = 0x7f0700e9;
    public static final int shop_search_clear_btn = 0x7f0700eb;
    public static final int shop_search_empty_layout = 0x7f0700ed;
    public static final int shop_search_result_tip_layout = 0x7f0700ef;
    public static final int shop_send_price_tip_tv = 0x7f0700c1;
    public static final int shop_send_price_tv = 0x7f0700c0;
    public static final int shop_show_all_comment_tv = 0x7f0700c9;
    public static final int shop_show_food_btn = 0x7f0700bf;
    public static final int sms_code_line = 0x7f0701a1;
    public static final int sub_title = 0x7f07017f;
    public static final int submit_btn = 0x7f070178;
    public static final int submit_order = 0x7f07010d;
    public static final int submit_order_total = 0x7f07010b;
    public static final int submit_order_total_tv = 0x7f07010c;
    public static final int sv = 0x7f0700f0;
    public static final int sv_detail = 0x7f070053;
    /**
     * tabBtn1 to tabBtn3 are consecutive now (0x7f07004c, 0x7f07004d, 0x7f07004e). Code that works
     * out a tab index as id minus tabBtn1 depends on that spacing, which the names do not promise.
     * Comparing against each constant does not.
     */
    public static final int tabBtn1 = 0x7f07004c;
    public static final int tabBtn2 = 0x7f07004d;
    public static final int tabBtn3 = 0x7f07004e;
    public static final int takeout_menu_type_layout = 0x7f070208;
    public static final int takeout_menu_type_tv = 0x7f070209;
    public static final int takeout_reload_layout = 0x7f070216;
    public static final int takeout_sort_type_layout = 0x7f07020a;
    public static final int takeout_sort_type_tv = 0x7f07020b;
    public static final int takeout_welfare_type_layout = 0x7f07020c;
    public static final int takeout_welfare_type_tv = 0x7f07020d;
    /**
     * Generic names such as textView1 and scrollView1 resolve to the same int in every layout that
     * declares them. A lookup on the wrong parent can silently return a view from another screen's
     * layout if both are inflated under one root.
     */
    public static final int textView1 = 0x7f07011c;
    public static final int tip_bottom_right = 0x7f070173;
    public static final int tip_center_left = 0x7f0701a6;
    public static final int tip_content = 0x7f0701eb;
    public static final int tip_list_layout = 0x7f0701e8;
    public static final int tip_top_left = 0x7f07016c;
    public static final int tip_type = 0x7f0701ea;
    public static final int title_area = 0x7f07011a;
    public static final int title_back = 0x7f07011b;
    public static final int title_bar = 0x7f070141;
    public static final int title_bar_logo = 0x7f070144;
    public static final int title_bar_right_img = 0x7f0701f9;
    public static final int titlebar = 0x7f070272;
    public static final int topToBottom = 0x7f070017;
    public static final int total_money = 0x7f070073;
    public static final int true_name_area = 0x7f070195;
    public static final int tv_bank_name = 0x7f0701d7;
    public static final int tv_card_name = 0x7f0701d6;
    public static final int tv_card_no = 0x7f0701d8;
    public static final int tv_my_order_restrant = 0x7f07005b;
    public static final int tv_selected = 0x7f0701d9;
    public static final int tv_showtip_network = 0x7f070274;
    public static final int umeng_fb_action_collapse = 0x7f07027b;
    public static final int umeng_fb_audio_dialog_count_down_tag_tv = 0x7f070279;
    public static final int umeng_fb_audio_dialog_count_down_tv = 0x7f070277;
    public static final int umeng_fb_audio_dialog_count_tv = 0x7f070278;
    public static final int umeng_fb_audio_dialog_layout = 0x7f070276;
    public static final int umeng_fb_contact_spinner = 0x7f070282;
    public static final int umeng_fb_contact_title = 0x7f07027a;
    public static final int umeng_fb_container = 0x7f070275;
    public static final int umeng_fb_keyboard_tag_btn = 0x7f070288;
    public static final int umeng_fb_record_btn = 0x7f070289;
    public static final int umeng_fb_record_tag_btn = 0x7f070285;
    public static final int umeng_fb_reply_audio_duration = 0x7f07028d;
    public static final int umeng_fb_reply_audio_layout = 0x7f07028b;
    public static final int umeng_fb_reply_audio_play_anim = 0x7f07028c;
    public static final int umeng_fb_reply_content = 0x7f070290;
    public static final int umeng_fb_reply_content_layout = 0x7f07028a;
    public static final int umeng_fb_reply_date = 0x7f07028e;
    public static final int umeng_fb_reply_item_view_line = 0x7f070281;
    public static final int umeng_fb_reply_item_view_tag = 0x7f070280;
    public static final int umeng_fb_reply_list = 0x7f07027f;
    public static final int umeng_fb_resend = 0x7f07028f;
    public static final int umeng_fb_send_btn = 0x7f070283;
    public static final int umeng_fb_send_content = 0x7f070284;
    public static final int umeng_fb_send_layout = 0x7f07027d;
    public static final int umeng_fb_spinnerTarget = 0x7f07027c;
    public static final int umeng_fb_swipe_container = 0x7f07027e;
    public static final int umeng_fb_welcome_info = 0x7f070291;
    public static final int user = 0x7f070127;
    public static final int user_address_detail_tv = 0x7f0700f5;
    public static final int user_address_ll = 0x7f07003d;
    public static final int user_address_tv = 0x7f0700f4;
    public static final int user_area = 0x7f070194;
    public static final int user_name = 0x7f0700f2;
    public static final int user_name_clear_btn = 0x7f0700b1;
    public static final int user_telephone = 0x7f0700f3;
    public static final int userinfo_edit_password_tv = 0x7f0700a7;
    public static final int userinfo_email_layout = 0x7f0700a5;
    public static final int userinfo_email_tv = 0x7f0700a6;
    public static final int userinfo_name_layout = 0x7f0700a1;
    public static final int userinfo_name_tv = 0x7f0700a2;
    public static final int userinfo_phone_layout = 0x7f0700a3;
    public static final int userinfo_phone_tv = 0x7f0700a4;
    public static final int username_et = 0x7f0700b0;
    public static final int username_submit_btn = 0x7f0700b2;
    public static final int v_forgetpwd_area = 0x7f07013b;
    public static final int v_title_bar = 0x7f070146;
    public static final int valid_data = 0x7f07018e;
    public static final int valid_date_area = 0x7f07018c;
    public static final int view_comment_tortavan_wv = 0x7f070092;
    /**
     * This name must stay exactly as spelled, since it is the identifier the layout declares. The
     * same holds for the view_personal_conter_ entries below.
     */
    public static final int view_dialog_app_update_cancal_btn = 0x7f070151;
    public static final int view_dialog_app_update_desc = 0x7f070150;
    public static final int view_dialog_app_update_icon = 0x7f07014d;
    public static final int view_dialog_app_update_progress_bar = 0x7f07014e;
    public static final int view_dialog_app_update_update_btn = 0x7f070152;
    public static final int view_dialog_app_update_version = 0x7f07014f;
    public static final int view_dialog_soft_update_desc = 0x7f070297;
    public static final int view_dialog_soft_update_icon = 0x7f070295;
    public static final int view_dialog_soft_update_time = 0x7f070296;
    public static final int view_line = 0x7f07006f;
    public static final int view_list_item_poi_address_info = 0x7f070254;
    public static final int view_notify_update_name = 0x7f0702a3;
    public static final int view_notify_update_progress_bar = 0x7f0702a4;
    /**
     * The view_personal_conter_ ids are consecutive from 0x7f0702a5 to 0x7f0702a9. Their name
     * order (login_tv, setting, user_avatar_iv, user_container_ll, user_name_tv) is not their
     * value order. setting is the highest at 0x7f0702a9, and user_container_ll is 0x7f0702a6.
     */
    public static final int view_personal_conter_login_tv = 0x7f0702a5;
    public static final int view_personal_conter_setting = 0x7f0702a9;
    public static final int view_personal_conter_user_avatar_iv = 0x7f0702a7;
    public static final int view_personal_conter_user_container_ll = 0x7f0702a6;
    public static final int view_personal_conter_user_name_tv = 0x7f0702a8;
    public static final int view_shop_food_notice_content = 0x7f0700e6;
    public static final int view_shop_food_notice_drawer = 0x7f0700e5;
    public static final int view_shop_food_notice_handle = 0x7f0700e7;
    public static final int view_shop_food_notice_handle_tv = 0x7f0702b0;
    public static final int view_shop_food_notice_ll = 0x7f0702af;
    public static final int view_shop_food_notice_shade_layer = 0x7f0700e4;
    public static final int view_shop_food_notice_tv = 0x7f0700cf;
    public static final int view_shop_food_search_tip_icon = 0x7f0702b1;
    public static final int view_shop_food_search_tip_text = 0x7f0702b2;
    public static final int viewpager_guide = 0x7f070041;
    public static final int visible = 0x7f070018;
    public static final int waimai_shoplist_actionbar_search = 0x7f070204;
    public static final int waimai_shoplist_actionbar_search_icon = 0x7f070203;
    public static final int waimai_shoplist_actionbar_title = 0x7f070206;
    public static final int wallet_btn_layout = 0x7f07015f;
    public static final int warp_code = 0x7f070132;
    public static final int web_pg = 0x7f070118;
    public static final int webview = 0x7f070117;
    public static final int welcome_page = 0x7f07016b;
    public static final int withdraw_success_bt = 0x7f0701d4;
    public static final int wrap = 0x7f070175;
    public static final int wv_city_setting = 0x7f0702b5;
    public static final int wv_hour_setting = 0x7f0702b7;
    /**
     * This is the highest value in the class, 0x7f0702b9, which is entry 0x02b9 = 697. All entries
     * fit well within the 16-bit entry field, whose maximum is 0xffff.
     */
    public static final int wv_minute_setting = 0x7f0702b9;
}
