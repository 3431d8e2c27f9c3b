/*
 * Performs one network fetch for a RequestInfo, wrapped in a CacheFutureTask so CacheManager can
 * cancel it. start hands the future to ThreadManager. run checks connectivity, builds the final
 * url through Helpers.decodeUrl and downloads. It reports success to the manager only for an
 * existing non-empty file and failure otherwise, and the manager then notifies all waiting notes.
 */
package com.baidu.android.account.cache;

import android.content.Context;

import com.baidu.android.account.cache.exception.CacheException;
import com.baidu.android.account.util.LogUtil;
import com.baidu.android.account.util.NetworkUtil;

import java.io.File;

public class DownloadTask implements Runnable {
    final RequestInfo mTaskInfo;
    private final CacheManager mCacheManager;
    private final CacheFutureTask mTask;
    private final Context mContext;

    protected DownloadTask(Context context, CacheManager cacheManager, RequestInfo info) {

        if (context == null || cacheManager == null || info == null) {
            throw new IllegalArgumentException();
        }

        this.mContext = context;
        this.mCacheManager = cacheManager;
        this.mTaskInfo = info;

        mTask = new CacheFutureTask(this, null);
    }

    void cancel() {
        mTask.cancel(true);
    }

    RequestInfo getTaskInfo() {
        return mTaskInfo;
    }

    @Override
    public void run() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            String url = Helpers.decodeUrl(mContext, mCacheManager, mTaskInfo);

            Downloader downloader = new Downloader(mContext);
            File cachefile = downloader.downloadFile(mTaskInfo, url);
            if (cachefile != null && cachefile.exists() && cachefile.length() > 0) {
                mCacheManager.onDownloadSuccess(mTaskInfo, cachefile);
            } else {
                LogUtil.d("cachefile doesn't exists");
                mCacheManager.onDownloadFailed(mTaskInfo);
            }
        } else {
            CacheException ce = new CacheException(-8,
                    "network is not available", null);
            // A ready CacheException is sent instead of a null result, so listeners see the
            // network message rather than a parse error.
            mCacheManager.onDownloadFailed(mTaskInfo, ce);
        }
    }

    protected void start() {
        ThreadManager.exec(mTask);
    }
}
