/*
 * Keeps one process-wide entry point to the `operation.db` Room database. The constructor
 * registers a builder with `DBController` under that name. Every later call looks the database up
 * again by the same name and goes through its DAO. `insertAsync` moves the insert onto a
 * background scheduler and only logs success or failure. `getOperations` and `deleteByIds` run on
 * the caller's thread and report exceptions instead of throwing. `AppContextHolder.application`
 * must be set before the first `getInstance` call.
 */
package com.bytedance.ee.bear.operation.database;

import android.app.Application;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.covode.number.Covode;
import com.bytedance.ee.bear.thread.ThreadScheduler;
import com.bytedance.ee.log.Logger;
import com.bytedance.ee.util.app.AppContextHolder;
import com.bytedance.ee.util.common.ExceptionReporter;
import com.bytedance.ee.util.db.DBController;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class OperationDataManager {
    public static ChangeQuickRedirect redirect;
    /**
     * `volatile` so the double-checked locking in `getInstance` never publishes a partly built
     * instance to another thread.
     */
    private static volatile OperationDataManager instance;
    /**
     * Holds the subscriptions of inserts still in flight; each one is removed when its stream
     * ends.
     */
    private final CompositeDisposable disposables;

    static {
        Covode.recordClassIndex(25746);
    }

    public static OperationDataManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, redirect, true, 54751);
        if (result.isSupported) {
            return (OperationDataManager) result.result;
        }
        // The first check avoids taking the lock once the instance exists; the second check inside
        // the lock stops two threads from both constructing it.
        if (instance == null) {
            synchronized (OperationDataManager.class) {
                if (instance == null) {
                    instance = new OperationDataManager(AppContextHolder.application);
                }
            }
        }
        return instance;
    }

    private OperationDataManager(Application application) {
        this.disposables = new CompositeDisposable();
        // The callback only logs create and open events; table creation itself is done by
        // `OperationDatabase_Impl`.
        DBController.Builder builder = new DBController.Builder(application)
                .name("operation.db")
                .databaseClass(OperationDatabase.class)
                .addCallback(new RoomDatabase.Callback() {
                    public static ChangeQuickRedirect redirect;

                    static {
                        Covode.recordClassIndex(25747);
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        if (PatchProxy.proxy(new Object[]{db}, this, redirect, false, 54750).isSupported) {
                            return;
                        }
                        super.onCreate(db);
                        Logger.debug("OperationDataManager", "onCreate()... ");
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        if (PatchProxy.proxy(new Object[]{db}, this, redirect, false, 54749).isSupported) {
                            return;
                        }
                        super.onOpen(db);
                        Logger.debug("OperationDataManager", "onOpen()... ");
                    }
                });
        // Only registers the builder; `getDatabase` later fetches by the same `"operation.db"`
        // key, so the two names must stay equal.
        DBController.getInstance().register("operation.db", builder);
    }

    /**
     * Logs only; a failed insert is not retried, and that record is lost.
     */
    private static void onInsertError(Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{th}, null, redirect, true, 54757).isSupported) {
            return;
        }
        Logger.error("OperationDataManager", "insertOperationData() error:" + th);
    }

    private void insertInternal(OperationData operationData) throws Exception {
        if (PatchProxy.proxy(new Object[]{operationData}, this, redirect, false, 54755).isSupported) {
            return;
        }
        // Logs the row id returned by the DAO's insert.
        Logger.info("OperationDataManager", "insertOperationData() success:" + getDao().insert(operationData));
    }

    private synchronized OperationDatabase getDatabase() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 54758);
        if (result.isSupported) {
            return (OperationDatabase) result.result;
        }
        return (OperationDatabase) DBController.getInstance().getDatabase("operation.db");
    }

    /**
     * On any exception, it reports the error and returns a new empty list, so callers cannot tell
     * a failure from an empty table.
     */
    public List<OperationData> getOperations(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, redirect, false, 54754);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            return getDatabase().operationDao().queryOperations(i);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            return new ArrayList();
        }
    }

    public void insertAsync(OperationData operationData) {
        if (PatchProxy.proxy(new Object[]{operationData}, this, redirect, false, 54752).isSupported) {
            return;
        }
        // The reference is filled only after `subscribe` returns. `doFinally` can run on the
        // background thread before then and see null, which is why the check after `add` exists.
        AtomicReference<Disposable> ref = new AtomicReference<>();
        Disposable disposable = Flowable.just(operationData).observeOn(ThreadScheduler.backgroundScheduler())
                .doFinally(() -> {
                    Disposable d = ref.get();
                    if (d != null) {
                        this.disposables.delete(d);
                    }
                })
                .subscribe(data -> insertInternal(data), th -> onInsertError(th));
        ref.set(disposable);
        this.disposables.add(disposable);
        // Covers a stream that finished before `add`: its `doFinally` found no reference to
        // remove, and the finished subscriber reports disposed, so it is removed here instead of
        // staying in the set.
        if (disposable.isDisposed()) {
            this.disposables.delete(disposable);
        }
    }

    /**
     * Runs on the calling thread; exceptions are reported and swallowed, and the DAO's deleted-row
     * count is discarded.
     */
    public void deleteByIds(List<Integer> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, redirect, false, 54756).isSupported) {
            return;
        }
        try {
            getDatabase().operationDao().deleteByIds(list);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Resolves the database through `DBController` on every call rather than caching the DAO.
     */
    public OperationDao getDao() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 54759);
        if (result.isSupported) {
            return (OperationDao) result.result;
        }
        return getDatabase().operationDao();
    }
}
