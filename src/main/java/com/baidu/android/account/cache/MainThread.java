/*
 * A single worker drains CacheManager.mTaskQueue forever at background priority, checking every
 * 100 ms while it is empty. A download request is answered from the cache file when mUseCache is
 * set and the file exists, and otherwise goes to makeDownloadTask. An unregister request goes to
 * the per-request or the listener-wide _unregister depending on whether it carries a RequestInfo.
 */
package com.baidu.android.account.cache;

import android.net.Uri;
import android.os.Process;

import java.io.File;

/**
 * Background thread for processing requests in a CacheManager instance.
 */
class MainThread extends Thread {
    final CacheManager cacheManager;

    MainThread(CacheManager cacheManager) {
        super();
        this.cacheManager = cacheManager;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            synchronized (cacheManager) {
                // Throwing ends this thread, so a second MainThread cannot keep consuming tasks
                // alongside the registered one.
                if (cacheManager.mMainThread != this) {
                    throw new IllegalStateException("multiple MainThreads in CacheManager");
                }
            }

            // Polling with sleep instead of a blocking take means a new task can wait up to 100
            // ms.
            if (cacheManager.mTaskQueue.isEmpty()) {
                try {
                    sleep(100);
                } catch (InterruptedException e1) {
                    // poll again on the next loop
                }
                continue;
            } else {
                // Only this thread removes from the queue, so poll after the non-empty check
                // returns a task.
                final Task task = cacheManager.mTaskQueue.poll();
                if (task.addDownloadTask) {
                    RequestInfo info = task.note.mInfo;
                    if (info.mUseCache) {
                        final File cachefile = CacheFiles.getCacheFile(cacheManager.mContext,
                                cacheManager, info);
                        if (cachefile == null || !cachefile.exists()) {
                            cacheManager.makeDownloadTask(task.note);
                        } else {
                            cacheManager.makeCallBack(task.note, Uri.fromFile(cachefile));
                        }
                    } else {
                        cacheManager.makeDownloadTask(task.note);
                    }
                } else {
                    if (task.taskInfo == null) {
                        cacheManager._unregister(task.notifyID, task.cacheHandler, task.interupt);
                    } else {
                        cacheManager._unregister(
                                task.notifyID,
                                task.taskInfo,
                                task.cacheHandler, task.interupt);
                    }

                }
            }

        }
    }
}
