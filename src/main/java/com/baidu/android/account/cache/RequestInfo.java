/*
 * Describes one request: its resource type, path, method, auth level, signing, compression, cache
 * use and parameters. The setters all return this, so they can be chained. The constructor fills
 * in defaults, including a lifetime chosen by type. hashCode mixes type, method, path, auth level,
 * lifetime and params, so two requests that differ in any of these usually hash differently, while
 * sign, compress and cache flags are ignored.
 */
package com.baidu.android.account.cache;

import java.io.Serializable;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.util.LangUtils;

/**
 * 
 * 请求信息。
 * 
 * @hide
 */
public class RequestInfo implements Serializable {

    private static final long serialVersionUID = 5233751164130877603L;

    public static final int AUTHLEVEL_PUBLIC = 0; // 公用,无需登录的
    public static final int AUTHLEVEL_CLIENT = 1; // client方式
    public static final int AUTHLEVEL_USER = 2; // 用户方式

    /**
     * 使用默认策略
     */
    public static final int EXPIRES_DEFAULT = -1;
    /**
     * 不限期
     */
    public static final int EXPIRES_NO_LIMIT = -2;

    /**
     * 不缓存
     */
    public static final int EXPIRES_NO_CACHE = -3;

    public boolean mUseCache; // wap请求是否需要cache

    public ResType mType; // 资源的来源

    public String mUri; // path 固定的，参数是另外一个列表拼接而成的
    public long mExpires; // 过期时间
    public ResMethod mResMethod; // 访问方式
    public int mAuthLevel; // 登录级别
    public boolean mSign; // 是否签名
    public boolean mCompress; //是否采用压缩，默认true

    /**
     * Get参数 或 post参数。 注意：使用RequestInfo前，要通过setParams设置值，构造函数里未设默认值。
     */
    public List<NameValuePair> mParams;

    public List<NameValuePair> mRequestParams;

    public String mbduss;

    /**
     * mType must be assigned before setExpires runs, because the default lifetime depends on it.
     * mParams and mRequestParams are left null.
     */
    public RequestInfo(ResType mType, String mUri) {
        this.mType = mType;
        this.mUri = mUri;
        setExpires(EXPIRES_DEFAULT);
        mCompress = true;
        mResMethod = ResMethod.get;
        mAuthLevel = AUTHLEVEL_CLIENT;
        mSign = false;
        mUseCache = false;
    }

    /**
     * 
     * 由type、resmethod、uri、authlevel、expires和param计算，其中任意项不同都做为不同的物件。
     * 
     */
    @Override
    public int hashCode() {
        /**
         * mSign、mUseCache、mCompress不参与计算，所以调用此方法的class需要自己通过uri和param再判断一次是否是相同的
         */
        int hash = LangUtils.HASH_SEED;
        hash = LangUtils.hashCode(hash, mType);
        hash = LangUtils.hashCode(hash, mResMethod);
        hash = LangUtils.hashCode(hash, mUri);
        hash = LangUtils.hashCode(hash, mAuthLevel);
        // The list's hashCode depends on element order, so the same params in a different order
        // hash differently. A null list contributes 0.
        hash = LangUtils.hashCode(hash, Long.valueOf(mExpires));
        hash = LangUtils.hashCode(hash, mParams);
        return hash;
    }

    public RequestInfo setAuthLevel(int mAuthLevel) {
        this.mAuthLevel = mAuthLevel;
        return this;
    }

    public RequestInfo setCompress(boolean mCompress) {
        this.mCompress = mCompress;
        return this;
    }

    /**
     * Maps the sentinel values. EXPIRES_DEFAULT picks a lifetime by type, and EXPIRES_NO_CACHE
     * stores 0. Every other value is stored unchanged, including EXPIRES_NO_LIMIT (-2).
     */
    public RequestInfo setExpires(int expires) {
        if (expires == EXPIRES_DEFAULT) { // 默认策略
            if (mType == ResType.api) {
                // 3 × 24 × 3600 × 1000 = 259200000 ms. The fallback 10800000 ms is 3 × 3600 ×
                // 1000, three hours.
                mExpires = 259200000L; // 3天
            } else if (mType == ResType.image) {
                mExpires = 259200000L; // 3天
            } else {
                mExpires = 10800000L; // 3小时
            }
        } else if (expires == EXPIRES_NO_CACHE) {
            mExpires = 0;
        } else {
            mExpires = expires;
        }
        return this;
    }

    public RequestInfo setMethod(ResMethod mResMethod) {
        this.mResMethod = mResMethod;
        return this;
    }

    public RequestInfo setParams(List<NameValuePair> mParams) {
        this.mParams = mParams;
        return this;
    }

    public RequestInfo setSign(boolean mSign) {
        this.mSign = mSign;
        return this;
    }

    public Object mObject;

    public RequestInfo setUseCache(boolean mUseCache) {
        this.mUseCache = mUseCache;
        return this;
    }

}
