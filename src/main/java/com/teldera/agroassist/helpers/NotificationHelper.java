/*
 * Builds Android notification channels with lights, a badge and the default notification sound.
 * Callers choose the ID, name, importance and lock-screen visibility. The constants give two
 * channel IDs with their Hungarian display names and two foreground notification IDs.
 */
package com.teldera.agroassist.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

public class NotificationHelper {
    public static final String CHANNEL_ID_NOTIFICATION = "teldera_agroassist_notifications";
    public static final String CHANNEL_ID_PUSH = "teldera_agroassist_push";
    public static final String NOTIFICATION_NAME = "Emlékeztetők";
    public static final Integer NOTI_FOREGROUND_ID = 100;
    public static final Integer PUSH_FOREGROUND_ID = 110;
    public static final String PUSH_NAME = "Értesítések";

    /**
     * Both Integer arguments are unboxed, so passing null for importance or visibility throws
     * NullPointerException. NotificationChannel requires API 26 or later.
     */
    public static void createChannel(Context ctx, String CHANNEL_ID, String CHANNEL_NAME, Integer importance, Integer lockScreenVisibilityId) {
        NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance.intValue());
        channel.setDescription("");
        channel.enableLights(true);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(lockScreenVisibilityId.intValue());
        AudioAttributes.Builder aab = new AudioAttributes.Builder();
        aab.setUsage(AudioAttributes.USAGE_NOTIFICATION);
        AudioAttributes audioAttributes = aab.build();
        // The sound is the device's default notification tone. It is tagged with notification
        // usage so it plays on the notification audio stream.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        channel.setSound(defaultSoundUri, audioAttributes);
        // Calling this again with an existing ID does not change that channel's sound, lights or
        // importance. The system keeps the settings from the first time the channel was created.
        notificationManager.createNotificationChannel(channel);
    }
}
