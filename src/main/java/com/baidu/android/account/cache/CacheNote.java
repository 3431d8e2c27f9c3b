/*
 * Records one listener's interest in one request: the request, the caller's notify id, the
 * listener and whether its callback should be posted to the handler. mResult carries the outcome
 * to the callback. Equality and hashing use those four final fields but not mResult, so equal
 * notes collapse into one entry in CacheManager's per-request sets.
 */
package com.baidu.android.account.cache;

import org.apache.http.util.LangUtils;

public final class CacheNote {
    final RequestInfo mInfo;
    final OnCacheListener mCacheListener;
    final boolean mInUIThread;
    final int mNotifyID;

    /**
     * Set by _makeCallBack just before the callback is sent.
     */
    Object mResult;

    CacheNote(RequestInfo info, int notifyId,
            OnCacheListener cacheHandler, boolean inUIThread) {
        this.mInfo = info;
        this.mNotifyID = notifyId;
        this.mCacheListener = cacheHandler;
        this.mInUIThread = inUIThread;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = false;
        if (this == object) {
            equal = true;
        } else {
            try {
                // A null or non-CacheNote argument makes the cast or the field read throw, and the
                // catch turns that into false.
                CacheNote cacheNote = (CacheNote) object;
                if (!LangUtils.equals(mInfo, cacheNote.mInfo)) {
                    return false;
                }
                if (mNotifyID != cacheNote.mNotifyID) {
                    return false;
                }
                if (mInUIThread != cacheNote.mInUIThread) {
                    return false;
                }
                equal = LangUtils.equals(mCacheListener, cacheNote.mCacheListener);
            } catch (Exception ex) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int hash = LangUtils.hashCode(LangUtils.HASH_SEED, mInfo);
        hash = LangUtils.hashCode(hash, mNotifyID);
        hash = LangUtils.hashCode(hash, mInUIThread);
        hash = LangUtils.hashCode(hash, mCacheListener);
        return hash;
    }
}
