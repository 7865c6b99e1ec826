/*
 * Runs a pending task shared through an atomic reference at most once; getAndSet(null) lets only
 * one caller take it, and the others find null.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public final class o00 implements Runnable {
    public final AtomicReference a;

    @Override
    public final void run() {
        Runnable andSet = (Runnable) this.a.getAndSet(null);
        if (andSet != null) {
            andSet.run();
        }
    }

    public o00(AtomicReference pending) {
        this.a = pending;
    }
}
