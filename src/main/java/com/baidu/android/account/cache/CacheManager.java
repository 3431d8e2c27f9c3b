/*
 * Fetches resources described by RequestInfo and reports each result, or a CacheException, to the
 * registered OnCacheListener objects. The public register and unregister calls put Task objects on
 * a priority queue, and a single MainThread started on first use drains it. That thread either
 * answers from a cached file or calls makeDownloadTask, which groups listeners per RequestInfo and
 * runs one DownloadTask per info. When a download ends, makeCallBacks translates the file, checks
 * api responses, keeps or deletes the file and notifies every waiting note. Non-network schemes
 * are answered at once, and registerSync does all the work on the caller's thread.
 */
package com.baidu.android.account.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.account.cache.exception.CacheException;
import com.baidu.android.account.util.IOUtils;
import com.baidu.android.account.util.NetworkUtil;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

public class CacheManager {
    /**
     * Sentinel notify id that the listener-wide _unregister treats as matching any note id, so
     * unregister(listener) removes every note of that listener whatever id it was registered with.
     */
    private static final int        REQUEST_ID_IMPOSSIBLE      = -55536;

    /**
     * Orders queued tasks by the priority that sTypeMap gives their resource type;
     * PriorityBlockingQueue hands out the lowest value first.
     */
    private static final Comparator<Task>   sComparator = new TaskComparator();

    /**
     * Pending register and unregister requests, added from any thread and removed by MainThread.
     */
    final PriorityBlockingQueue<Task>            mTaskQueue;

    /**
     * At most one in-flight download per RequestInfo (by its equals), so concurrent requests for
     * an equal info share a single fetch.
     */
    private final ConcurrentHashMap<RequestInfo, DownloadTask> mTasks;
    /**
     * Notes waiting on each RequestInfo; each inner HashSet is read and changed under this
     * manager's lock.
     */
    private final ConcurrentHashMap<RequestInfo, HashSet<CacheNote>>      mCacheNotes;
    final Context               mContext;

    private IDataTranslator     mDataTranslator;
    private IUrlTranslator      mUrlTranslator;

    /**
     * Process-wide instance; the Context from the first getInstance call is kept, and later
     * contexts are ignored.
     */
    private static CacheManager INSTANCE                   = null;

    private static final int    MSG_CACHE_FAILED           = 1;
    private static final int     MSG_CACHE_FETCHED          = 2;
    /**
     * Created by the first register call made on a thread with a Looper and bound to that Looper;
     * being static, all later posted callbacks go to that one thread.
     */
    private static CallbackHandler   sCallbackHandler           = null;
    /**
     * Schemes, compared in lowercase, that need a download; a Uri with any other scheme, such as
     * file or content, goes straight to the data translator.
     */
    private static final HashSet<String> sNetworkScheme = new HashSet<String>();
    /**
     * Priority per ResType, shared with ThreadManager and read by TaskComparator.
     */
    static HashMap<ResType, Integer> sTypeMap;
    /**
     * Started once by doHandleTask; MainThread checks on each loop that it is still the thread
     * stored here.
     */
    Thread      mMainThread;

    static {
        sNetworkScheme.add("http");
        sNetworkScheme.add("ftp");
        sNetworkScheme.add("https");
        sTypeMap = ThreadManager.sTypeMap;
    }

    private CacheManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(
                    "Context is null,to get the CacheManager,Context is necessary");
        }
        mContext = context;

        // The capacity of 10 is only an initial size; the queue grows as needed.
        mTaskQueue = new PriorityBlockingQueue<Task>(10, sComparator);
        mTasks = new ConcurrentHashMap<RequestInfo, DownloadTask>();
        mCacheNotes = new ConcurrentHashMap<RequestInfo, HashSet<CacheNote>>();

    }

    /**
     * Drops the note set for info. The download is cancelled and removed only when interupt is
     * true, so with false a running download keeps its mTasks entry until its result comes in.
     */
    private void _cleanTask(RequestInfo info, boolean interupt) {
        DownloadTask task = mTasks.get(info);
        if (task != null && interupt) {
            task.cancel();
            mTasks.remove(info);
        }
        mCacheNotes.remove(info);
    }

    /**
     * Turns obj into the note's result: null becomes an "unable parse response" CacheException, a
     * CacheException is reported as failure, and anything else as success. A note without a
     * listener gets nothing.
     */
    private void _makeCallBack(CacheNote taskEntity, Object obj) {
        if (taskEntity.mCacheListener != null) {
            int what = 0;
            if (null == obj) {
                taskEntity.mResult = new CacheException(
                        -5, "unable parse response", null);
                what = MSG_CACHE_FAILED;
            } else if (obj instanceof CacheException) {
                taskEntity.mResult = obj;
                what = MSG_CACHE_FAILED;
            } else {
                taskEntity.mResult = obj;
                what = MSG_CACHE_FETCHED;
            }
            Message msg = Message.obtain(sCallbackHandler, what, taskEntity);
            // Posted to the shared handler only if the note came from a Looper thread and the
            // handler exists. Otherwise the listener runs right here, on MainThread, a download
            // thread or the registerSync caller, and the message is recycled at once.
            if (taskEntity.mInUIThread && sCallbackHandler != null) {
                msg.sendToTarget();
            } else {
                handleCallBackMsg(msg);
                msg.recycle();
            }
        }
    }

    /**
     * With a note given (the registerSync path), only that note is told. With null, the info's
     * note set and its mTasks entry are removed before every waiting note is told, so a later
     * register for the same info starts a fresh DownloadTask. Listeners called inline run while
     * this lock is held.
     */
    private void _makeCallBacks(RequestInfo info, CacheNote taskEntity,
            Object obj) {
        synchronized (this) {
            if (taskEntity != null) {
                _makeCallBack(taskEntity, obj);
            } else {
                HashSet<CacheNote> taskList = mCacheNotes.get(info);
                if (taskList != null) {
                    // interupt is false because the download that produced this result must not be
                    // cancelled.
                    _unregister(info, false);
                    mTasks.remove(info);

                    Iterator<CacheNote> it = taskList.iterator();
                    while (it.hasNext()) {
                        CacheNote next = it.next();
                        _makeCallBack(next, obj);
                    }
                } else {
                    _unregister(info, false);
                    mTasks.remove(info);
                }
            }
        }
    }

    /**
     * Removes the notes that match the listener and the id, or any id for the sentinel, across all
     * requests.
     */
    final void _unregister(int nId, OnCacheListener cacheHandler, boolean interupt) {
        if (cacheHandler == null) {
            throw new IllegalArgumentException();
        }
        synchronized (this) {

            Set<Map.Entry<RequestInfo, HashSet<CacheNote>>> sets = mCacheNotes
                    .entrySet();
            // Entries can be removed from mCacheNotes inside this loop because ConcurrentHashMap
            // iterators are weakly consistent and do not throw on concurrent change.
            for (Map.Entry<RequestInfo, HashSet<CacheNote>> entry : sets) {
                RequestInfo info = entry.getKey();
                HashSet<CacheNote> list = mCacheNotes.get(info);
                if (list != null && list.size() > 0) {
                    Iterator<CacheNote> it = list.iterator();
                    while (it.hasNext()) {
                        CacheNote next = it.next();
                        if ((REQUEST_ID_IMPOSSIBLE == nId || next.mNotifyID == nId)
                                && next.mCacheListener.equals(cacheHandler)) {
                            it.remove();
                            // Once no note waits on info, drops its note set and cancels its
                            // download when interupt is set.
                            if (list.isEmpty()) {
                                _cleanTask(info, interupt);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the listener's notes for info. Once no note waits on info, clears its download (when
     * interupt is set) and its note set.
     */
    final void _unregister(int nId, RequestInfo info,
                           OnCacheListener cacheHandler, boolean interupt) {
        if (info == null || cacheHandler == null) {
            throw new IllegalArgumentException();
        }
        synchronized (this) {
            HashSet<CacheNote> list = mCacheNotes.get(info);
            if (list != null && list.size() > 0) {
                Iterator<CacheNote> it = list.iterator();
                while (it.hasNext()) {
                    CacheNote next = it.next();
                    if (next.mNotifyID == nId
                            && next.mCacheListener.equals(cacheHandler)) {
                        it.remove();
                    }
                }
            }
            // Also runs when info has no note set at all, so unregistering an unknown info still
            // cancels a matching download when interupt is set.
            if (list == null || list.isEmpty()) {
                _cleanTask(info, interupt);
            }
        }
    }

    /**
     * Same effect as _cleanTask; its one caller, _makeCallBacks, passes false so the download that
     * just finished is left alone.
     */
    private void _unregister(RequestInfo info, boolean interupt) {
        if (interupt) {

            DownloadTask task = mTasks.get(info);
            if (task != null) {
                task.cancel();
                mTasks.remove(info);
            }
        }
        mCacheNotes.remove(info);
    }

    /**
     * Queues a download request and makes sure the worker thread is running; the note is handled
     * later on MainThread.
     */
    private void addRegisterTask(CacheNote taskEntity) {
        Task task = new Task(this, true);
        task.note = taskEntity;
        mTaskQueue.add(task);
        doHandleTask();
    }

    /**
     * MainThread loops forever and this field is not reset, so the first thread started here
     * serves the manager for its lifetime.
     */
    private void doHandleTask() {
        synchronized (this) {
            if (mMainThread == null) {
                mMainThread = new MainThread(this);
                mMainThread.start();
            }
        }
    }

    public static CacheManager getInstance(Context context) {
        synchronized (CacheManager.class) {
            if (INSTANCE == null) {
                INSTANCE = new CacheManager(context);
            }
        }
        return INSTANCE;
    }

    /**
     * Sends the result by message type to onCacheFailed, with the result cast to CacheException,
     * or to onCacheSuccess. It runs on the handler's Looper thread or inline.
     */
    final void handleCallBackMsg(Message msg) {
        final CacheNote taskEntity = (CacheNote) msg.obj;
        switch (msg.what) {
            case MSG_CACHE_FAILED: {
                taskEntity.mCacheListener.onCacheFailed(taskEntity.mNotifyID,
                        taskEntity.mInfo, (CacheException)taskEntity.mResult);
                break;
            }
            case MSG_CACHE_FETCHED: {
                taskEntity.mCacheListener.onCacheSuccess(taskEntity.mNotifyID,
                        taskEntity.mInfo, taskEntity.mResult);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Joins the string forms of the elements with no separator, e.g. [a, b] gives "ab"; null gives
     * an empty string.
     */
    private String joinParam(Iterable it) {
        if (it == null) {
            return "";
        }
        return TextUtils.join("", it);
    }

    /**
     * Used for non-network schemes and cache hits. Without a data translator or a Uri the result
     * stays null, which _makeCallBack reports as a parse failure.
     */
    final void makeCallBack(CacheNote taskEntity, Uri uri) {
        Object obj = null;
        if (mDataTranslator != null && uri != null) {
            obj = mDataTranslator.translator(mContext,
                    taskEntity.mInfo, uri);
        }

        _makeCallBack(taskEntity, obj);
    }

    /**
     * Runs after a download. With a file, the translated result is checked for api types; a file
     * that passes is handed to insertCache when mUseCache is set and deleted otherwise. A null
     * file or a null translation skips all this and ends as a failure.
     */
    private void makeCallBacks(RequestInfo info, File cachefile,
            CacheNote entity) {
        if (info != null) {
            Object obj = null;
            if (cachefile != null) {
                obj = mDataTranslator.translator(
                        mContext, info, Uri.fromFile(cachefile));
            }
            if (obj != null) {
                // Example: an api body whose JSON ret is nonzero fails checkResponse, so listeners
                // get that CacheException and the file is never passed to insertCache.
                if (info.mType == ResType.api) {
                    try {
                        // For api resources the translator must return a String; any other type
                        // throws ClassCastException here.
                        Helpers.checkResponse(mContext, (String) obj);
                        if (info.mUseCache) {
                            CacheFiles.insertCache(mContext, info, cachefile);
                        } else {
                            cachefile.delete();
                        }
                    } catch (CacheException e) {
                        obj = e;
                        if (!info.mUseCache) {
                            cachefile.delete();
                        }
                    }
                } else {
                    if (info.mUseCache) {
                        CacheFiles.insertCache(mContext, info, cachefile);
                    } else {
                        cachefile.delete();
                    }
                }
            }
            _makeCallBacks(info, entity, obj);
        }
    }

    /**
     * Removes the indexed entries that match the selection, then clears the picture and temp
     * directories, the app cache directory and the default download directory whatever the
     * selection is.
     */
    public void cleanCache(String selection, String[] selectionArgs) {
        CacheFiles.removeCache(mContext, selection, selectionArgs);
        IOUtils.clearPictureDir();
        IOUtils.clearTempDir();

        IOUtils.deleteFile(mContext.getCacheDir());
        IOUtils.deleteFile(new File(CacheConstants.DEFAULT_DL_SUBDIR));

    }

    void cleanExpiredCache() {
        CacheFiles.removeExpiredEntries(mContext);
    }

    IUrlTranslator getUrlTranslator() {
        return mUrlTranslator;
    }

    /**
     * Adds the note to the request's listener set and reuses an in-flight DownloadTask for the
     * same info. Called from MainThread; holds the same lock as the callbacks and unregisters
     * that read and change the set.
     */
    void makeDownloadTask(CacheNote entity) {
        RequestInfo info = entity.mInfo;

        synchronized (this) {
            HashSet<CacheNote> taskEntityList = mCacheNotes.get(info);
            if (null == taskEntityList) {
                taskEntityList = new HashSet<CacheNote>();
                mCacheNotes.put(info, taskEntityList);
            }

            // CacheNote equality covers the info, id, thread flag and listener, so registering the
            // same combination twice leaves one note and the listener is called once.
            taskEntityList.add(entity);

            DownloadTask task = mTasks.get(info);
            if (task == null) {
                task = new DownloadTask(mContext, this, info);
                mTasks.put(info, task);
            }

            task.start();

        }
    }

    /**
     * With no file, the result is null, so every waiting note gets the "unable parse response"
     * failure.
     */
    void onDownloadFailed(RequestInfo info) {
        makeCallBacks(info, null, null);
    }

    /**
     * A ready exception goes unchanged to every note waiting on info.
     */
    void onDownloadFailed(RequestInfo info, CacheException e) {
        _makeCallBacks(info, null, e);
    }

    void onDownloadSuccess(RequestInfo info, File cachefile) {
        makeCallBacks(info, cachefile, null);
    }

    /**
     * Rejects an empty url or scheme with IllegalArgumentException, then notes whether the caller
     * has a Looper, which later decides whether its callback is posted or run inline.
     */
    public void register(final int notifyId, RequestInfo info,
                         OnCacheListener handler) {
        if (TextUtils.isEmpty(info.mUri)) {
            throw new IllegalArgumentException("The download url is empty.");
        }

        Uri uri = Uri.parse(info.mUri);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            throw new IllegalArgumentException(
                    "The download url scheme is empty.");
        }

        boolean hasLooper = Looper.myLooper() != null;
        if (sCallbackHandler == null && hasLooper) {
            sCallbackHandler = new CallbackHandler(this);
        }
        CacheNote taskEntity = new CacheNote(info, notifyId, handler,
                hasLooper);
        if (!sNetworkScheme.contains(scheme.toLowerCase())) {
            this.makeCallBack(taskEntity, uri);
        } else {
            this.addRegisterTask(taskEntity);
        }
    }

    /**
     * Blocking variant. Notes are built with inUIThread false, so the listener is called inline.
     * It uses the existing cache file or downloads on this thread, and it bypasses the queue,
     * mTasks and mCacheNotes, so it shares no download with register.
     */
    public void registerSync(int notifyID, RequestInfo info, OnCacheListener cacheHandler) {
        //check the thread in which the method is invoked
        if ((Looper.myLooper() != null) && (Looper.myLooper() == Looper.getMainLooper())) {
            throw new RuntimeException("Can not be invoked registerSync in the Main Thread.");
        }

        if (TextUtils.isEmpty(info.mUri)) {
            throw new IllegalArgumentException("The download url is empty.");
        }

        Uri uri = Uri.parse(info.mUri);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            throw new IllegalArgumentException("The download url scheme is empty.");
        }

        CacheNote note = new CacheNote(info, notifyID, cacheHandler, false);
        if (!sNetworkScheme.contains(scheme.toLowerCase())) {
            this.makeCallBack(note, uri);
        } else {
            File cachefile = CacheFiles.getCacheFile(mContext, this, info);
            File destFile = null;
            if (cachefile == null || !cachefile.exists()) {
                if (NetworkUtil.isNetworkAvailable(mContext)) {
                    String url = Helpers.decodeUrl(mContext, this, info);
                    Downloader downloader = new Downloader(mContext);
                    destFile = downloader.downloadFile(info, url);
                    // A missing or empty file counts as a failure and reaches the listener as the
                    // null-result parse error.
                    if (null != destFile && destFile.exists() && destFile.length() > 0) {
                        makeCallBacks(info, destFile, note);
                    } else {
                        makeCallBacks(info, null, note);
                    }
                } else {
                    CacheException ce = new CacheException(
                            -8, "network is not available", null);
                    _makeCallBacks(info, note, ce);
                }
            } else {
                makeCallBacks(info, cachefile, note);
            }
        }
    }

    /**
     * Must be set before any network result arrives, since makeCallBacks calls the translator
     * without a null check.
     */
    public void setDataTranslator(IDataTranslator translator) {
        mDataTranslator = translator;
    }

    /**
     * Must be set before any download, since Helpers.decodeUrl calls it without a null check.
     */
    public void setUrlTranslator(IUrlTranslator urlTranslator) {
        this.mUrlTranslator = urlTranslator;
    }

    /**
     * Removal happens later on MainThread, so a callback can still arrive after this returns.
     */
    public void unregister(int notifyId, OnCacheListener handler,
                           boolean interupt) {
        final Task task = new Task(this, false);

        task.notifyID = notifyId;
        task.cacheHandler = handler;
        task.interupt = interupt;
        mTaskQueue.add(task);
        doHandleTask();
    }

    public void unregister(int notifyId, RequestInfo taskInfo,
            OnCacheListener cacheHandler, boolean interupt) {
        final Task taskEntity = new Task(this, false);
        taskEntity.notifyID = notifyId;
        taskEntity.taskInfo = taskInfo;
        taskEntity.cacheHandler = cacheHandler;
        taskEntity.interupt = interupt;
        mTaskQueue.add(taskEntity);
        doHandleTask();
    }

    /**
     * Removes all notes of the listener, whatever their id or request, without cancelling
     * downloads.
     */
    public void unregister(OnCacheListener cacheHandler) {
        unregister(REQUEST_ID_IMPOSSIBLE, cacheHandler, false);
    }
}
