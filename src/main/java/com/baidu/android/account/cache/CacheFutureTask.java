/*
 * Wraps a DownloadTask in a FutureTask that yields the given result, keeping the task for later
 * retrieval through getTask.
 */
package com.baidu.android.account.cache;

import java.util.concurrent.FutureTask;

public class CacheFutureTask extends FutureTask<Object> {

    private final DownloadTask mTask;
    CacheFutureTask(DownloadTask task, Object result) {
        super(task, result);
        mTask = task;
    }

    DownloadTask getTask() {
        return mTask;
    }
}
