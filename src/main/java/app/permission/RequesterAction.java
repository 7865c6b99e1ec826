/*
 * One Function0 class stands in for several of PermissionRequester's lambdas and switches on kind
 * each time it is invoked. It reads the requester's public fields directly, so the launchers,
 * permissions and onResult must be set before an action runs.
 */
package app.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * PermissionRequester's actions, picked by kind: 0 gives the hosting activity, 1 and 3 report a
 * denial, 2 opens the app's system settings, 4 launches the permission request.
 */
public final class RequesterAction implements Function0<Object> {

    public final PermissionRequester owner;
    public final int kind;

    public RequesterAction(PermissionRequester owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Object caller = owner.activityResultCaller;
                // A Fragment caller must be attached, since requireActivity throws otherwise. A
                // caller that is neither a ComponentActivity nor a Fragment fails the cast.
                return caller instanceof ComponentActivity ? caller : ((Fragment) caller).requireActivity();
            case 2:
                ComponentActivity activity = (ComponentActivity) owner.activity.getValue();
                // On return, PermissionResultCallback type 0 checks the grant again.
                owner.startLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return Unit.INSTANCE;
            case 4:
                owner.permissionLauncher.launch(owner.permissions);
                return Unit.INSTANCE;
            // Kinds 1 and 3, and any kind not listed, report false through onResult.
            default:
                owner.onResult.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
