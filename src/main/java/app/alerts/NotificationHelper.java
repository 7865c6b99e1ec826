/*
 * Posts one high-priority notification that opens MainActivity when tapped and, when asked, also
 * carries a full-screen intent to ImpotentNoisyActivity. Both PendingIntents are built first, then
 * the builder. The notification is posted under id 0, so each call replaces the one shown before.
 * The channel named by notification_channel_id must already exist on platform versions that
 * require channels.
 */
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
    public static void showNotification(Context context, String title, String content, boolean fullScreen) {
        int immutableFlag;
        Intrinsics.checkNotNullParameter(context, "context");
        // Only context and content are null-checked; title is passed to the builder as given.
        Intrinsics.checkNotNullParameter(content, "content");
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE above API 23, always combined with FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            immutableFlag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            immutableFlag = 0;
        }
        // Both PendingIntents use request code 0. They stay distinct because their intents target
        // different activities, and FLAG_UPDATE_CURRENT refreshes an existing match in place.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
        Intent fullScreenActivityIntent = new Intent(context, ImpotentNoisyActivity.class);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            immutableFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent fullScreenIntent = PendingIntent.getActivity(context, 0, fullScreenActivityIntent, immutableFlag | PendingIntent.FLAG_UPDATE_CURRENT);
        // Maximum priority and public visibility. The notification clears itself
        // after two hours, and re-posting updates it without alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id)).setSmallIcon(R.drawable.ic_launch_foreground).setContentTitle(title).setContentText(content).setStyle(new NotificationCompat.BigTextStyle().bigText(content)).setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true).setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setContentIntent(contentIntent).setTimeoutAfter(TimeUnit.HOURS.toMillis(2L)).setOnlyAlertOnce(true);
        Intrinsics.checkNotNullExpressionValue(builder, "setOnlyAlertOnce(...)");
        if (fullScreen) {
            // The full-screen intent is attached only when fullScreen is set; otherwise tapping opens
            // MainActivity.
            builder.setFullScreenIntent(fullScreenIntent, true);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Intrinsics.checkNotNullExpressionValue(notificationManager, "from(...)");
        notificationManager.notify(0, builder.build());
    }
}
