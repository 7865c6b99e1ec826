/*
 * One object type serves four callback roles, and the meaning of its two object slots depends on
 * the role it is used in. The type code is read only by execute; the fan-out, completer and
 * native-ad callbacks ignore it. Whoever builds an instance must put objects of the types its role
 * expects into b and c, or the casts fail at callback time.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.view.ViewGroup;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import ads.i_2;

import com.google.android.gms.internal.ads.zn;

import g5.c;

import app.filter.f0_2;

import java.util.Map;
import java.util.Set;

import v0.d;

import x0.j_2;

import y0.k_2;

import z0.b_2;

public final class a_2 implements CallbackToFutureAdapter.Resolver, b_2, g5.a_2, q1.b_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    /**
     * Passes the same value to two targets, always b before c; an exception from the first stops
     * the second.
     */
    @Override
    public final void c(c value) {
        g5.a_2 firstTarget = (g5.a_2) this.b;
        g5.a_2 secondTarget = (g5.a_2) this.c;
        firstTarget.c(value);
        secondTarget.c(value);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Hands the completer to CoroutineAdapterKt.a together with both slots, and returns its
        // result as the future's tag.
        return CoroutineAdapterKt.a((f0_2) this.b, this.c, completer);
    }

    @Override
    public final Object execute() {
        int type = this.a;
        Object second = this.c;
        Object first = this.b;
        // Code 1 deletes rows by id; any other code records one value per map entry.
        switch (type) {
            case 1:
                j_2 owner = (j_2) first;
                Iterable iterable = (Iterable) second;
                k_2 eventStore = (k_2) owner.c;
                eventStore.getClass();
                // With no ids there would be nothing to delete, so the statement is skipped and
                // the database is never opened for it.
                if (iterable.iterator().hasNext()) {
                    StringBuilder sql = new StringBuilder("DELETE FROM events WHERE _id in ");
                    // The id list appended after "in" is the text that k_2.o builds from the
                    // iterable.
                    sql.append(k_2.o(iterable));
                    eventStore.b().compileStatement(sql.toString()).execute();
                }
                return null;
            default:
                j_2 countsOwner = (j_2) first;
                Map map = (Map) second;
                countsOwner.getClass();
                // Each entry's Integer value and String key are passed to the store's g with the
                // INVALID_PAYLOD constant, once per map entry.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    ((k_2) countsOwner.i).g(((Integer) entry.getValue()).intValue(), d.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final void r(zn nativeAd) {
        ViewGroup viewGroup = (ViewGroup) this.b;
        i_2 nativeAdView = (i_2) this.c;
        w5.a_2.o(viewGroup, "$bannerContainer");
        w5.a_2.o(nativeAdView, "$nativeAdView");
        // Emptying the container first leaves the native ad view as its only child.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdView);
        nativeAdView.setNativeAd(nativeAd);
    }
}
