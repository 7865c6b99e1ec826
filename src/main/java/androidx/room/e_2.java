/*
 * A Runnable whose three object slots are read in different ways depending on the type code. Codes
 * 0 and 1 forward to QueryInterceptorDatabase, 2 to Processor and 3 to WorkerUpdater. Code 4
 * stores activity transitions, code 5 chains a task to a completion source, and codes 6 and above
 * deliver a call's outcome to a callback. The creator must fill b, c and d with the types its
 * code's branch casts to.
 */
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.WorkRequest;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.futures.SettableFuture;

import com.solrevia.airquality.beans.TransitionBean;
import com.solrevia.airquality.receiver.TransitionBroadcastReceiver;

import airquality.dao.TransitionDao;

import db.TransitionDaoImpl;

import h8.k_2;
import h8.m_2;
import h8.s_2;
import h8.w0_2;

import app.filter.y0_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import q4.a0_2;
import q4.z_2;

import s2.i_2;

import tasks.TransitionEventsTask;

public final class e_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public e_2(Object first, Object second, Object third, int type) {
        this.a = type;
        this.b = first;
        this.c = second;
        this.d = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) this.b, (String) this.c, (Object[]) this.d);
                return;
            case 1:
                QueryInterceptorDatabase.j((QueryInterceptorDatabase) this.b, (String) this.c, (List) this.d);
                return;
            case 2:
                Processor.c((Processor) this.b, (e4.a_2) this.c, (WorkerWrapper) this.d);
                return;
            case 3:
                WorkerUpdater.b((SettableFuture) this.b, (WorkManagerImpl) this.c, (WorkRequest) this.d);
                return;
            case 4:
                TransitionBroadcastReceiver transitionBroadcastReceiver = (TransitionBroadcastReceiver) this.b;
                Context context = (Context) this.c;
                n2.e_2 result = (n2.e_2) this.d;
                int flags = TransitionBroadcastReceiver.defaultFlags;
                w5.a_2.o(transitionBroadcastReceiver, "this$0");
                w5.a_2.o(context, "$context");
                // The event list is checked with w5.a_2.n, then given to a TransitionEventsTask
                // that is started through w5.a_2.C before any row is written here.
                List list = result.a;
                w5.a_2.n(list, "getTransitionEvents(...)");
                w5.a_2.C(y0_2.a, null, 0, new TransitionEventsTask(transitionBroadcastReceiver, list, context, null), 3);
                List events = result.a;
                int size = events.size();
                for (int i = 0; i < size; i++) {
                    Log.i("tracker", "" + ((n2.c) events.get(i)).b);
                    TransitionDao transitionDao = transitionBroadcastReceiver.transitionDao;
                    // If w5.a_2.S returns, throw null raises a NullPointerException, so a missing
                    // DAO stops the whole loop.
                    if (transitionDao == null) {
                        w5.a_2.S("transitionDao");
                        throw null;
                    }
                    TransitionDaoImpl daoImpl = (TransitionDaoImpl) transitionDao;
                    // Reads only the most recently timed row. The cursor and query are released in
                    // the finally block even if a column is missing.
                    RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from TransitionBean order by time desc limit 1", 0);
                    ((RoomDatabase) daoImpl.database).assertNotSuspendingTransaction();
                    Cursor query = DBUtil.query((RoomDatabase) daoImpl.database, acquire, false, null);
                    TransitionBean transitionBean;
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int timeColumn = CursorUtil.getColumnIndexOrThrow(query, "time");
                        int activityColumn = CursorUtil.getColumnIndexOrThrow(query, "activity");
                        int transitionColumn = CursorUtil.getColumnIndexOrThrow(query, "transition");
                        transitionBean = query.moveToFirst() ? new TransitionBean(query.getLong(idColumn), query.getLong(timeColumn), query.getInt(activityColumn), query.getInt(transitionColumn)) : null;
                    } finally {
                        query.close();
                        acquire.release();
                    }
                    // A row is added only when the event differs from the latest stored row. If
                    // the latest is activity 7, transition 0, then an event (7, 0) is skipped and
                    // (7, 1) is stored; the new row becomes the latest, so a later repeat in the
                    // same list is skipped too.
                    if (transitionBean == null || transitionBean.getActivity() != ((n2.c) events.get(i)).a || transitionBean.getTransition() != ((n2.c) events.get(i)).b) {
                        TransitionBean newBean = new TransitionBean(0L, 0L, 0, 0, 15, null);
                        // The time stored is when this code runs, not a time carried by the event.
                        newBean.setTime(System.currentTimeMillis());
                        newBean.setActivity(((n2.c) events.get(i)).a);
                        newBean.setTransition(((n2.c) events.get(i)).b);
                        TransitionDao insertDao = transitionBroadcastReceiver.transitionDao;
                        if (insertDao == null) {
                            w5.a_2.S("transitionDao");
                            throw null;
                        }
                        TransitionBean[] newBeans = {newBean};
                        TransitionDaoImpl insertDaoImpl = (TransitionDaoImpl) insertDao;
                        ((RoomDatabase) insertDaoImpl.database).assertNotSuspendingTransaction();
                        ((RoomDatabase) insertDaoImpl.database).beginTransaction();
                        // endTransaction runs in finally; if insert throws,
                        // setTransactionSuccessful is never reached and the insert is rolled back.
                        try {
                            ((EntityInsertionAdapter) insertDaoImpl.insertionAdapter).insert(newBeans);
                            ((RoomDatabase) insertDaoImpl.database).setTransactionSuccessful();
                        } finally {
                            ((RoomDatabase) insertDaoImpl.database).endTransaction();
                        }
                    }
                }
                return;
            case 5:
                Callable callable = (Callable) this.b;
                Executor executor = (Executor) this.c;
                i_2 completionSource = (i_2) this.d;
                ExecutorService executorService = a0_2.a;
                // An exception from the callable, or from registering the continuation, fails the
                // completion source through a.i instead of propagating to the executor.
                try {
                    ((s2.h_2) callable.call()).c(executor, new z_2(1, completionSource));
                    return;
                } catch (Exception e) {
                    completionSource.a.i(e);
                    return;
                }
            case 6:
                m_2 callRunner = (m_2) this.b;
                k_2 callback = (k_2) this.c;
                w0_2 response = (w0_2) this.d;
                s_2 call = (s_2) callRunner.c;
                // A call cancelled after its response arrived is reported to a as an IOException
                // with the message "Canceled", and b never sees the response.
                if (call.b.isCanceled()) {
                    callback.a(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.b(call, response);
                    return;
                }
            // Codes 7 and above give the stored error to the callback's failure method with the
            // runner's call.
            default:
                m_2 failedRunner = (m_2) this.b;
                k_2 failedCallback = (k_2) this.c;
                Throwable error = (Throwable) this.d;
                failedCallback.a((s_2) failedRunner.c, error);
                return;
        }
    }
}
