package app.alerts;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solrevia.airquality.R;
import com.solrevia.airquality.ui.ImpotentNoisyActivity;
import com.solrevia.airquality.ui.MainActivity;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationHelper {
    public static void showNotification(Context context, String str, String str2, boolean z5) {
        int i5;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str2, "content");
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        // FLAG_IMMUTABLE above API 23, always combined with FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT > 23) {
            i5 = 67108864;
        } else {
            i5 = 0;
        }
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, i5 | 134217728);
        // Both PendingIntents use request code 0, but their intents name different activities, so
        // they stay distinct instead of replacing each other.
        Intent intent2 = new Intent(context, (Class<?>) ImpotentNoisyActivity.class);
        if (Build.VERSION.SDK_INT > 23) {
            i5 = 67108864;
        }
        PendingIntent activity2 = PendingIntent.getActivity(context, 0, intent2, i5 | 134217728);
        // Priority 2 is the maximum and visibility 1 is public. The notification clears itself
        // after two hours, and re-posting updates it without alerting again.
        NotificationCompat.Builder onlyAlertOnce = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id)).setSmallIcon(R.drawable.ic_launch_foreground).setContentTitle(str).setContentText(str2).setStyle(new NotificationCompat.BigTextStyle().bigText(str2)).setPriority(2).setAutoCancel(true).setVisibility(1).setContentIntent(activity).setTimeoutAfter(TimeUnit.HOURS.toMillis(2L)).setOnlyAlertOnce(true);
        Intrinsics.checkNotNullExpressionValue(onlyAlertOnce, "setOnlyAlertOnce(...)");
        if (z5) {
            // The full-screen intent is attached only when z5 is set; otherwise tapping opens
            // MainActivity.
            onlyAlertOnce.setFullScreenIntent(activity2, true);
        }
        NotificationManagerCompat from = NotificationManagerCompat.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        // The fixed id 0 means each call replaces the previous notification.
        from.notify(0, onlyAlertOnce.build());
    }
}
