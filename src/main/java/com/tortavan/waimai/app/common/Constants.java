/*
 * Gathers the app's fixed values: the service root and every endpoint URL built from it, client
 * identity strings, the location scan interval, HTTP method names, user-facing error and loading
 * text, and connection count and timeout settings. Each endpoint URL is a compile-time constant
 * expression, BASE_URL plus a path, so the compiler inlines it into the classes that use it. Only
 * LOADING_CONTENTS and isGzip are not final, so they can be reassigned at runtime and every reader
 * shares the change.
 */
package com.tortavan.waimai.app.common;

/**
 * Constants,Declare the common constant
 * 声明整个应用中使用的常量
 * 
 */
public class Constants {

	/**
	 * Root for every URL_ constant below; because they are constant expressions, a change here
	 * only reaches other classes once those are recompiled too.
	 */
	public static final String BASE_URL = "https://api.takeout.example/";

	/**
	 * Client identity strings; nothing in this file combines them with each other or with the
	 * URLs.
	 */
	public static final String CHANNEL = "ets";
	public static final String PLATFORM = "Android";
	public static final String VERSION_NAME = "外卖V";
	
	// 地理位置定位的时间间隔为30s
	public static final int LOCATION_SCAN_SPAN = 30000;

	// 声明请求时全局使用的Http Method
	public static final String HTTP_GET = "GET";
	/**
	 * Method names kept as uppercase strings, since HTTP method tokens are compared
	 * case-sensitively.
	 */
	public static final String HTTP_POST = "POST";
	// 请求等待框标题（空串即默认）
	public static final String REQUEST_PARAMS_TYPE_JSON = "";
	
	// 获取验证码
	public static final String URL_GET_SMS_AUTH_CODE = BASE_URL+"/Sms/SendAuthCodeType";
	//验证验证码
	public static final String URL_VERIFY_SMS_CODE = BASE_URL+"/Sms/VerifyAuthCode";
	//手机注册
	public static final String URL_ACCOUNT_REGISTER = BASE_URL+"/Account/Register";
	//手机登录
	public static final String URL_ACCOUNT_LOGIN = BASE_URL+"/Account/Login";
	//退出登录
	public static final String URL_ACCOUNT_LOGOUT = BASE_URL+"/Account/Logoff";
	
	//找回密码  
	public static final String URL_FIND_PASSWORD = BASE_URL+"/Account/SetPassword";
	// 修改密码
	public static final String URL_CHANGE_PASSWORD = BASE_URL+"/Account/ChangePassword";
	// 修改密码
	public static final String URL_SET_PASSWORD = BASE_URL+"/Account/UpdatePwd";
	// 修改原手机号码
	public static final String URL_CHANGE_MOBILE = BASE_URL+"/Account/UpdateUserPhone";
	// 修改昵称
	public static final String URL_CHANGE_NICK = BASE_URL+"/Account/UpdateUserNickName";
	// 获取版本信息
	public static final String URL_CHECK_NEW_VERSION = BASE_URL+"/Upgrade/GetNewVersions";
	
	/**
	 * Like every URL here, this is BASE_URL plus a fixed path with no query string, so request
	 * parameters are not part of the constant.
	 */
	public static final String URL_FEEDBACK = BASE_URL+"/Feedback/SaveFeedback";
	// 获取收货地址信息
	public static final String URL_ADDRESS_LIST = BASE_URL+"/Address/GetUserAddressLists";
	// 新增用户地址
	public static final String URL_ADD_ADDRESS = BASE_URL+"/Address/SaveUserAddress";
	/**
	 * Same path as URL_ADD_ADDRESS; adding and editing an address share one endpoint.
	 */
	public static final String URL_MODI_ADDRESS = BASE_URL+"/Address/SaveUserAddress";
	public static final String URL_DEL_SHIPING_ADDRESS = BASE_URL+"/Address/DeleteCustomerAddress";
	// 去收货地址每个城市所有地址数据集
	public static final String URL_ALL_CITY_LIST = BASE_URL+"/Address/GetCityListAll";
	// 获取所有城市 按字母分组
	public static final String URL_GET_CITY_GROUP_BY_CHARSET_LIST = BASE_URL+"/Address/GetCityList";
	public static final String URL_GET_AD_AND_MENU_LIST = BASE_URL+"/Home/CuisineAndAD";
	public static final String URL_GET_SHOP_LIST = BASE_URL+"/Supplier/SupplierLists";
	public static final String URL_GET_SHOP_DETAIL = BASE_URL+"/Supplier/SupplierDetail";
	public static final String URL_GET_SHOP_DISH_LIST = BASE_URL+"/Supplier/GetDishList";
	/**
	 * This and URL_GET_PAYMENT_LIST put a V305 segment before the controller name, while
	 * URL_SUBMIT_ORDER on the next line does not.
	 */
	public static final String URL_GET_SHOP_CAR_INFO = BASE_URL+"/V305/OrderWaiMai/GetOrderConfirmData";
	public static final String URL_SUBMIT_ORDER = BASE_URL+"/OrderWaiMai/SaveOrderConfirm";
	public static final String URL_GET_PAYMENT_LIST = BASE_URL+"/V305/Payment/GetPaymentMethodList";
	public static final String URL_GET_WEIXIN_PREPAYID = BASE_URL+"/PaymentThirdOrder/UnifiedOrder";
	public static final String URL_GET_ORDER_LIST = BASE_URL+"/orderwaimai/GetUserOrderList";
	public static final String URL_GET_SEARCH_SHOP_LIST = BASE_URL+"/Supplier/SupplierSearchLists";
	public static final String URL_GET_ORDER_DETAIL = BASE_URL+"/OrderWaiMai/GetDetail";
	public static final String URL_UPDATA_PAYMENT_TYPE = BASE_URL+"/Payment/UpdatePaymentMethod";
	public static final String URL_GET_COUPON_INFO = BASE_URL+"/OrderWaiMai/UseUserCouponCode";
	public static final String URL_IS_FAVOURITE_SHOP = BASE_URL+"/User/IsFollowerSupplier";
	public static final String URL_ADD_SHOP_FAVOURITE = BASE_URL+"/Favourite/Add";
	public static final String URL_DELETE_SHOP = BASE_URL+"/Favourite/Delete";
	public static final String URL_SHOP_FAVOURITE_LIST = BASE_URL+"/Favourite/GetList";
	public static final String URL_SHOP_COMMENT_LIST = BASE_URL+"/Supplier/GetSupplierCommentList";
	public static final String URL_ADD_SHOP_COMMENT = BASE_URL+"/User/AddComment";
	public static final String URL_INVOICE_LIST = BASE_URL+"/User/GetUserInvoiceList";
	public static final String URL_ADD_INVOICE = BASE_URL+"/User/AddUserInvoice";
	public static final String URL_MODI_INVOICE = BASE_URL+"/User/UpdateUserInvoice";
	public static final String URL_DEL_INVOICE = BASE_URL+"/User/DeleteUserInvoice";
	public static final String URL_SET_DEFAULT_INVOICE = BASE_URL+"/User/SetDefaultInvoice";
	
	
	// error message
	public static final String ERROR_MESSAGE = "小淘异常！请稍等！";
	public static final String ERROR_NO_NETWORK_MESSAGE = "网络异常，请检查网络连接是否正常";
	
	/** Additional information , loading */
	public static String LOADING_CONTENTS = "加载中，请稍候...";

	/**
	 * Not final: any code can change it at runtime, and every later read of the field sees the new
	 * value.
	 */
	public static boolean isGzip = true;//用来传输 Gzip

	// 网络请求超时与读取超时
	public static final int CONNECTION_COUNT = 3;
	/**
	 * 10 * 1000 = 10,000, which is ten seconds in milliseconds, the unit LOCATION_SCAN_SPAN uses;
	 * the read timeout below has the same value.
	 */
	public static final int CONNECTION_SHORT_TIMEOUT = 10 * 1000;
	public static final int READ_SHORT_TIMEOUT = 10 * 1000;

}
