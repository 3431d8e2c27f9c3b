/*
 * Runs posted cache callbacks on the Looper thread that created it by passing each message to
 * CacheManager.handleCallBackMsg.
 */
package com.baidu.android.account.cache;

import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
    final CacheManager cacheManager;

    CallbackHandler(CacheManager cacheManager) {
        super();
        this.cacheManager = cacheManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        cacheManager.handleCallBackMsg(msg);
    }
}
