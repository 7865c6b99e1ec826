/*
 * Drives a runtime permission request for an activity or fragment and reports the outcome through
 * onResult. The constructor registers two result launchers, one that starts an activity and one
 * that asks for several permissions, so it must run before the host is started. requestPermission
 * reports true at once if any permission is already granted, and otherwise shows a dialog or
 * launches the system request. PermissionResultCallback and RequesterAction carry the later steps.
 */
package app.permission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solrevia.airquality.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public class PermissionRequester extends DialogHelper {

    /**
     * Resolved on first use by RequesterAction code 0; every permission check and dialog casts it
     * to ComponentActivity.
     */
    public final Lazy activity;
    public final ActivityResultCaller activityResultCaller;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher startLauncher;
    public final String[] permissions;
    public final Function1<? super Boolean, Unit> onResult;
    /**
     * When true, the dialog is shown even when the system offers no rationale, instead of the
     * system request.
     */
    public final boolean directRequest;
    public final int messageRes;
    public final int negativeRes;
    public final int positiveRes;

    public PermissionRequester(
            ActivityResultCaller activityResultCaller,
            Function1<? super Boolean, Unit> onResult,
            int messageRes,
            int negativeRes,
            int positiveRes,
            boolean directRequest,
            String[] permissions,
            int defaults) {
        Intrinsics.checkNotNullParameter(activityResultCaller, "activityResultCaller");
        // Bit 8 applies the default negative label. Bit 16 applies the default positive label.
        // Bit 32 forces directRequest off.
        int finalNegativeRes = (defaults & 8) != 0 ? R.string.dialog_cancel : negativeRes;
        int finalPositiveRes = (defaults & 16) != 0 ? R.string.dialog_ok : positiveRes;
        // The short constructors pass 8|16|32 = 56, which sets all three bits: default cancel and
        // OK labels, and directRequest false whatever was passed.
        boolean finalDirectRequest = (defaults & 32) != 0 ? false : directRequest;

        this.activityResultCaller = activityResultCaller;
        this.onResult = onResult;
        this.messageRes = messageRes;
        this.negativeRes = finalNegativeRes;
        this.positiveRes = finalPositiveRes;
        this.directRequest = finalDirectRequest;
        this.permissions = permissions;
        this.activity = LazyKt.lazy(new RequesterAction(this, 0));

        // Its callback, type 0, re-checks the permissions when the started activity returns and
        // reports that result.
        ActivityResultLauncher startLauncher = activityResultCaller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this,0));
        Intrinsics.checkNotNullExpressionValue(startLauncher, "registerForActivityResult(...)");
        this.startLauncher = startLauncher;

        // Only an activity or a fragment is accepted; anything else throws IllegalAccessException,
        // a checked exception, through rethrow, so the constructor need not declare it.
        if (!(activityResultCaller instanceof ComponentActivity)
                && !(activityResultCaller instanceof Fragment)) {
            throw rethrow(new IllegalAccessException("activityResultCaller is nighter activity or fragment "));
        }

        ActivityResultLauncher permissionLauncher = activityResultCaller.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this,1));
        Intrinsics.checkNotNull(permissionLauncher);
        this.permissionLauncher = permissionLauncher;
    }

    /** The Kotlin form (caller, callback, message): default labels, no direct request, no permission. */
    public PermissionRequester(ActivityResultCaller caller, Function1<? super Boolean, Unit> onResult, int messageRes) {
        this(caller, onResult, messageRes, new String[0]);
    }

    /** The Kotlin form (caller, callback, message, permissions) with the default labels. */
    public PermissionRequester(ActivityResultCaller caller, Function1<? super Boolean, Unit> onResult, int messageRes, String[] permissions) {
        this(caller, onResult, messageRes, 0, 0, false, permissions, 8 | 16 | 32);
    }

    /**
     * The order matters: a grant is reported with no UI, the rationale dialog comes before a
     * direct request, and the system request is launched only when neither dialog applies.
     */
    public final void requestPermission() {
        if (hasAnyPermission()) {
            onResult.invoke(Boolean.TRUE);
            return;
        }

        if (shouldShowRationale()) {
            // show rationale dialog
            ComponentActivity activity = (ComponentActivity) this.activity.getValue();
            RequesterAction cancelClick = new RequesterAction(this, 3);
            RequesterAction okClick = new RequesterAction(this, 4);
            DialogHelper.showPermissionDialog(activity, messageRes, cancelClick, okClick, negativeRes, positiveRes);
            return;
        }

        // Shows the same dialog with the same actions 3 and 4 as the rationale branch; only the
        // condition that reaches it differs.
        if (directRequest) {
            ComponentActivity activity = (ComponentActivity) this.activity.getValue();
            RequesterAction cancelClick = new RequesterAction(this, 3);
            RequesterAction okClick = new RequesterAction(this, 4);
            DialogHelper.showPermissionDialog(activity, messageRes, cancelClick, okClick, negativeRes, positiveRes);
            return;
        }

        // With an empty permissions array both checks are false, so with directRequest off the
        // launcher is called with no permissions.
        permissionLauncher.launch(permissions);
    }

    /**
     * True as soon as one permission returns 0 (PERMISSION_GRANTED); with one of two permissions
     * granted it is true, and with an empty array it is false.
     */
    public final boolean hasAnyPermission() {
        ArrayList result = new ArrayList(permissions.length);
        for (String permission : permissions) {
            int grantResult = ContextCompat.checkSelfPermission((ComponentActivity) activity.getValue(), permission);
            result.add(grantResult == 0);
        }
        return result.contains(true);
    }

    /**
     * True if the system would show a rationale for at least one permission, which happens after
     * an earlier denial that was not final.
     */
    public final boolean shouldShowRationale() {
        ArrayList result = new ArrayList(permissions.length);
        for (String permission : permissions) {
            boolean show = ActivityCompat.shouldShowRequestPermissionRationale((ComponentActivity) activity.getValue(), permission);
            result.add(show);
        }
        return result.contains(true);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
