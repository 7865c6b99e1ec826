package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * The stored code picks the branch, and the button index passed to onClick is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int which;
    public final Function0 action;

    public DialogClickListener(RequesterAction action, int which) {
        this.which = which;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int which1 = this.which;
        Function0 onCancel = this.action;
        // Both branches run the same action; only the label in the null check differs.
        switch (which1) {
            case 0:
                Intrinsics.checkNotNullParameter(onCancel, "$onCancel");
                onCancel.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(onCancel, "$onOk");
                onCancel.invoke();
        }
    }
}
