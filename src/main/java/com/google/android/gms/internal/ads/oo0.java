/*
 * Queues events for a set of listeners and delivers them on one looper thread. c snapshots the
 * current listeners into a batch on a pending queue. b moves pending batches to the run queue,
 * posts message 0 at the front of the handler queue if none is waiting, and runs the batches in
 * order. d releases every listener. Calls must come from the looper thread when enforcement is on;
 * the lock covers only adding listeners and setting the release flag.
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class oo0 {
    public final ei0 a;
    public final boolean i;
    public final nv0 b;
    public final Object g;
    public final un0 c;
    public final CopyOnWriteArraySet d;
    public final ArrayDeque e;
    public final ArrayDeque f;
    public boolean h;

    public oo0(Looper looper, ei0 listenerFactory, un0 listenerSink) {
        this(new CopyOnWriteArraySet(), looper, listenerFactory, listenerSink, true);
    }

    public final void a(Object obj) {
        synchronized (this.g) {
            // After release, new listeners are ignored.
            if (this.h) {
                return;
            }
            this.d.add(new eo0(obj));
        }
    }

    public final void b() {
        e();
        if (this.f.isEmpty()) {
            return;
        }
        nv0 handlerHolder = this.b;
        // Checks for a pending message 0 so that repeated calls post at most one.
        if (!handlerHolder.a.hasMessages(0)) {
            ev0 obtainMessageHolder = nv0.d();
            Handler handler = handlerHolder.a;
            Message obtainMessage = handler.obtainMessage(0);
            obtainMessageHolder.a = obtainMessage;
            handler.sendMessageAtFrontOfQueue(obtainMessage);
            obtainMessageHolder.b();
        }
        ArrayDeque arrayDeque = this.e;
        boolean isEmpty = arrayDeque.isEmpty();
        arrayDeque.addAll(this.f);
        this.f.clear();
        // Only the outermost call drains the queue; nested calls just append to it.
        if (isEmpty) {
            while (!arrayDeque.isEmpty()) {
                ((Runnable) arrayDeque.peekFirst()).run();
                arrayDeque.removeFirst();
            }
        }
    }

    public final void c(int i, ln0 eventCallback) {
        e();
        // Copies the listener set so that listeners added or released later do not change this
        // batch.
        dn0 eventBatch = new dn0(new CopyOnWriteArraySet(this.d), i, eventCallback);
        this.f.add(eventBatch);
    }

    public final void d() {
        e();
        synchronized (this.g) {
            this.h = true;
        }
        Iterator it = this.d.iterator();
        while (it.hasNext()) {
            eo0 listenerEntry = (eo0) it.next();
            un0 listenerSink = this.c;
            // Marks each entry released; an entry with flag c set passes b.e() to the sink once,
            // with the flag cleared first.
            listenerEntry.d = true;
            if (listenerEntry.c) {
                listenerEntry.c = false;
                x2_2 event = listenerEntry.b.e();
                listenerSink.m(listenerEntry.a, event);
            }
        }
        this.d.clear();
    }

    public final void e() {
        if (this.i) {
            Thread currentThread = Thread.currentThread();
            yr0.D1(currentThread == this.b.a.getLooper().getThread());
        }
    }

    public oo0(CopyOnWriteArraySet listeners, Looper looper, ei0 listenerFactory, un0 listenerSink, boolean enforceThread) {
        this.a = listenerFactory;
        this.d = listeners;
        this.c = listenerSink;
        this.g = new Object();
        this.e = new ArrayDeque();
        this.f = new ArrayDeque();
        this.b = ((b0_2) listenerFactory).o(looper, new zm0(this));
        this.i = enforceThread;
    }
}
