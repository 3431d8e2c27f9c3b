/*
 * Orders tasks by the sTypeMap priority of their request's type, lowest first. An unregister task
 * without a RequestInfo counts as 0.
 */
package com.baidu.android.account.cache;

import java.util.Comparator;

class TaskComparator implements Comparator<Task> {
    @Override
    public int compare(Task lhs, Task rhs) {

        RequestInfo lInfo = lhs.addDownloadTask ? lhs.note.mInfo: lhs.taskInfo;
        RequestInfo rInfo = rhs.addDownloadTask ? rhs.note.mInfo:rhs.taskInfo;

        int left = lInfo == null ? 0 : CacheManager.sTypeMap
                .get(lInfo.mType);
        int right = rInfo == null ? 0 : CacheManager.sTypeMap
                .get(rInfo.mType);
        return left - right;
    }

}
