/*
 * Receives the results of the two launchers that PermissionRequester registers and turns them into
 * a Boolean for its onResult. Type 0 follows a started activity and re-checks the permissions
 * instead of reading the returned result. Any other type reads the map of granted flags from the
 * permission request.
 */
package app.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solrevia.airquality.R;

import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultCallback implements ActivityResultCallback {

    public final int type;
    public final PermissionRequester owner;

    public PermissionResultCallback(PermissionRequester owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object raw) {
        switch (type) {
            case 0:
                ActivityResult result = (ActivityResult) raw;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onResult.invoke(owner.hasAnyPermission());
                return;
            default:
                Map permissions = (Map) raw;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Any single granted entry counts as success; an empty map gives false.
                boolean granted = permissions.containsValue(true);
                Function1<? super Boolean, Unit> onResult = owner.onResult;
                if (granted) {
                    onResult.invoke(Boolean.TRUE);
                    return;
                } else if (owner.shouldShowRationale()) {
                    // permission denied with rationale available
                    onResult.invoke(Boolean.FALSE);
                    return;
                } else {
                    // permission denied and no rationale to show
                    ComponentActivity activity = (ComponentActivity) owner.activity.getValue();
                    RequesterAction onCancel = new RequesterAction(owner, 1);
                    RequesterAction onOk = new RequesterAction(owner, 2);
                    DialogHelper.showPermissionDialog(activity, R.string.permission_denied_forever, onCancel, onOk, R.string.dialog_cancel, R.string.dialog_ok);
                }
        }
    }
}
