/*
 * Dialog button listener that runs its stored action on click. The which field is 0 for the cancel
 * button and any other value for OK, and it only changes the name used in the null-check message.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int which;
    public final Function0 action;

    public DialogClickListener(RequesterAction action, int which) {
        this.which = which;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 0:
                Intrinsics.checkNotNullParameter(this.action, "$onCancel");
                this.action.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.action, "$onOk");
                this.action.invoke();
        }
    }
}
