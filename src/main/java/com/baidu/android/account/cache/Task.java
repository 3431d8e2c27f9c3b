/*
 * An entry on the queue: either a register request carrying a note (addDownloadTask true) or an
 * unregister request with its id, listener, optional info and interupt flag.
 */
package com.baidu.android.account.cache;

class Task {

    final boolean addDownloadTask;
    final CacheManager cacheManager;
    CacheNote note;
    int notifyID;
    RequestInfo taskInfo;
    OnCacheListener cacheHandler;
    boolean interupt;

    Task(CacheManager cacheManager, boolean addDownloadTask) {
        this.cacheManager = cacheManager;
        this.addDownloadTask = addDownloadTask;
    }

}
