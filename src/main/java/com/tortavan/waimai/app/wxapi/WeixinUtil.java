/*
 * Starts a WeChat sign-in and hands the resulting token to a LoginCallback. login sends a SendAuth
 * request with a fixed scope and state. The token, expiry and user name are held in fields that
 * are set from outside, and AuthSuccessed packs the current token into an OAuthInfoVO for the
 * listener. A single instance is shared through getInstance.
 */
package com.tortavan.waimai.app.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tortavan.waimai.app.ui.LoginCallback;
import com.tortavan.waimai.app.vo.OAuthInfoVO;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinUtil {

	private Context context;
	private static WeixinUtil mWeixinUtil;
	private String scope = "snsapi_userinfo";
    private String state = "tortavan";
    private IWXAPI api;
    
    private LoginCallback mListener;
    
    private String token,expires,userName;
	
	/**
	 * Creates the API client and registers the app id right away, so the instance is ready for
	 * sendReq.
	 */
	private WeixinUtil(Context context){
		this.context = context;
		api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID",false);
		api.registerApp("YOUR_WEIXIN_APP_ID");
	}
	
    public static synchronized WeixinUtil getInstance(Context context){
    	// Only the Context from the first call is kept; later calls return the same instance and
    	// ignore their argument.
    	if(mWeixinUtil == null){
    		mWeixinUtil = new WeixinUtil(context);
    	}
    	return mWeixinUtil;
    }
    
	private static boolean isWXAppInstalledAndSupported(Context context,IWXAPI api) {
		// Both checks must pass: the app is installed and its API is supported. Otherwise login
		// only shows a toast.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}
	
	public void login(){
		 if (!isWXAppInstalledAndSupported(context,api)) {
	            Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT).show();
	        } else {
	            final SendAuth.Req req = new SendAuth.Req();
	            req.scope = scope;
	            req.state = state;
	            api.sendReq(req);
	        }
	 }
	 
	 //要有set方法，不然无法对token数据进行赋值
	 public void setToken(String token){
		 this.token = token;
	 }
	 
	 public String getToken(){
		 return this.token;
	 }
	 
	 public String getExpires() {
        return expires;
    }
    
    public void setExpires(String expires) {
        this.expires = expires;
    }
    
    public void AuthSuccessed(){
    	// With no listener set, the call does nothing. The VO carries only the token and the
    	// "weixin" media type, not the expiry or user name.
    	if(mListener != null){
    		OAuthInfoVO vo = new OAuthInfoVO();
    		vo.setToken(token);
    		vo.setLogin_mediatype("weixin");
    		mListener.onAuthorized(vo);
    	}
    }
    

    public LoginCallback getOnOauthListener() {
        return mListener;
    }
    public void setOnOauthListener(LoginCallback mListener) {
        this.mListener = mListener;
    }

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
