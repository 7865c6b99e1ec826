/*
 * Lifecycle observer holding one PermissionRequest whose state carries a stopped flag, a launcher
 * and an onGranted callback. An ON_STOP event sets the flag. Only an ON_START that follows it
 * re-tests the first requested permission, then either relaunches the request for all its
 * permissions or invokes onGranted.
 */
package com.solrevia.airquality.utils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.air.quality.permission.PermissionRequest;
import app.air.quality.permission.PermissionRequestState;

public final class PermissionUtil$onRequestPermissionsResult$4$1 implements LifecycleEventObserver {
    public final PermissionRequest request;

    // After the screen was stopped, re-checks the permission on the next start and either asks again or reports success.
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        PermissionRequest request = this.request;
        PermissionRequestState state = request.state;
        // An ON_START with the flag clear, such as the first start, falls through both branches
        // and does nothing.
        if (state.stopped && event == Lifecycle.Event.ON_START) {
            // Cleared first, so a later start needs another stop before the check repeats.
            state.stopped = false;
            request.fragment.R.b_3.s(this);
            // Any result other than 0, which is PackageManager.PERMISSION_GRANTED, means not
            // granted; only permissions[0] is tested, though launch below passes the whole array.
            if (ContextCompat.checkSelfPermission(this.request.fragment.requireContext(), this.request.permissions[0]) != 0) {
                PermissionRequest current = this.request;
                current.state.launcher.launch(current.permissions);
            } else {
                this.request.state.onGranted.invoke();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            state.stopped = true;
        }
    }

    public PermissionUtil$onRequestPermissionsResult$4$1(PermissionRequest request) {
        this.request = request;
    }
}
