/*
 * Posts one notification under a fixed id, building it with NotificationCompat. The constructor
 * must run first: it fetches the NotificationManager and creates the builder, and on Android 8.0
 * and later it registers a high-importance channel and binds the builder to it. show fills the
 * shared builder with the tap intent, icon, texts and chosen sound, vibration and light defaults,
 * then builds and posts it. Because the id and builder stay with the instance, repeated show calls
 * on one helper replace the earlier notification.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

    private Notification notification;
    private NotificationManager notificationManager;
    private Context context;
    private NotificationCompat.Builder builder;
    private int notificationId;
    /**
     * Used both as the channel's id and as its user-visible name.
     */
    public static String channelId = "dana_peluang_channel";
    public static String channelDescription = "DanaPeluangChannelDescription";

    public NotificationHelper(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // On API 26 and later a notification must name a channel to be shown, so this channel-less
        // builder is replaced there.
        builder = new NotificationCompat.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final int importance = NotificationManager.IMPORTANCE_HIGH;
            // Re-creating a channel with an existing id does not add a second channel, so
            // constructing many helpers is harmless.
            final NotificationChannel nc = new NotificationChannel(NotificationHelper.channelId, NotificationHelper.channelId, importance);
            nc.setDescription(channelDescription);
            nc.enableLights(true);
            nc.setLightColor(Color.WHITE);
            notificationManager.createNotificationChannel(nc);

            builder = new NotificationCompat.Builder(context, NotificationHelper.channelId);
        }
    }

    private void configureBuilder(PendingIntent pendingIntent, int icon, String ticker, String contentTitle, String contentText, boolean isSound, boolean isVibrate, boolean isLight) {
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(icon);
        builder.setTicker(ticker);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setWhen(System.currentTimeMillis());
        // Tapping the notification fires the pending intent and dismisses it.
        builder.setAutoCancel(true);
        // Priority only matters before Android 8.0; on later versions the channel's importance
        // decides.
        builder.setPriority(Notification.PRIORITY_MAX);

        // Flags are OR-ed in. For example, sound and lights without vibration give DEFAULT_SOUND |
        // DEFAULT_LIGHTS (1 | 4 = 5), and all false leaves 0, so no default sound, vibration or
        // lights are used.
        int defaults = 0;

        if (isSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }

        if (isVibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }

        if (isLight) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    private void buildAndNotify() {
        // Building after each configuration picks up the latest settings, and notifying with the
        // same id updates the existing notification.
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

    public void show(PendingIntent pendingIntent, int icon, String ticker, String contentTitle, String contentText, boolean isSound, boolean isVibrate, boolean isLight) {
        configureBuilder(pendingIntent, icon, ticker, contentTitle, contentText, isSound, isVibrate, isLight);
        buildAndNotify();
    }

}
