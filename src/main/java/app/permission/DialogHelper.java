/*
 * Shows a permission alert with a message and with cancel and OK buttons, each wired to a
 * RequesterAction. The dialog is not cancelable, so back or an outside tap does not dismiss it.
 */
package app.permission;

import android.graphics.Color;
import android.widget.Button;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.solrevia.airquality.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogHelper {

    public static void showPermissionDialog(
            ComponentActivity context,
            int stringRes,
            RequesterAction onCancel,
            RequesterAction onOk,
            int btnCancel,
            int btnOk) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(stringRes)
                .setNegativeButton(btnCancel, new DialogClickListener(onCancel, 0))
                .setPositiveButton(btnOk, new DialogClickListener(onOk, 1))
                .setCancelable(false)
                .show();
        // getButton returns the buttons only after show() has built the dialog, so recoloring must
        // come after it; OK takes the app color resource and cancel turns gray.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.dialog_positive_text));
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(Color.GRAY);
    }
}
