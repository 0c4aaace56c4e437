/*
 * Posts a reminder notification each time the alarm broadcast arrives, unless the date stored
 * under current_date_key in SharedPreferencesManager equals today's date. SplashScreenActivity
 * schedules the broadcast with a repeating alarm. Tapping the notification opens
 * SplashScreenActivity through a TaskStackBuilder back stack. Android O and later need a
 * notification channel, so onReceive builds the notification in one of two branches; they differ
 * mainly in creating and assigning that channel.
 */
package com.QualaZo.DicionaryLeRebertFrancais;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;

import com.QualaZo.DicionaryLeRebertFrancais.controllers.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;

public class AlarmReceiverActivity extends BroadcastReceiver {
    ArrayList<HashMap<String, String>> semiChaptersList;
    private MediaPlayer mMediaPlayer;
    String dayName;
    Context ctx;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in ctx, which the builder calls below use to read resources; it is the same object
        // as the context parameter.
        ctx = context;
        Time now = new Time();
        now.setToNow();


        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance(context);

        // Reads the last saved date and falls back to "-1" when the key is absent. That fallback
        // can never equal a formatted date, so a missing key always leads to a notification.
        String saved_date = sharedPreferencesManager.GetStringPreferences(SharedPreferencesManager.current_date_key,"-1");

        // format3339(true) renders the date without a time part. A matching saved value therefore
        // suppresses the reminder for the rest of that calendar day, whatever the hour.
        if(!saved_date.equals(now.format3339(true))) {

            // Notification channels exist only from API 26. On those versions a notification
            // posted to a channel that was never created is not shown, hence the split into two
            // branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "my_channel_01";
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);


                mBuilder.setSmallIcon(R.drawable.ic_notif);
                mBuilder.setColor(ContextCompat.getColor(context, R.color.theme_primary));

                mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.art_notification));
                mBuilder.setContentTitle(ctx.getResources().getString(R.string.app_name));

                mBuilder.setContentText("Build up your vocabulary !  ");
                mBuilder.setChannelId(CHANNEL_ID).build();

                // Auto-cancel removes the notification from the shade once the user taps it.
                mBuilder.setAutoCancel(true);

                // creates an intent for the Activity
                Intent resultIntent = new Intent(context, SplashScreenActivity.class);

                // Creates the PendingIntent
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

                // Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(SplashScreenActivity.class);

                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(resultIntent);

                // Request code 0 with FLAG_UPDATE_CURRENT means every alarm reuses the same
                // PendingIntent and updates it in place instead of creating another one.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(resultPendingIntent);

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // mId allows you to update the notification later on.
                if (mNotificationManager != null) {
                    // Creating a channel that already exists changes at most its name and
                    // description, so this can run on every alarm. It has to come before notify
                    // for the notification to appear.
                    mNotificationManager.createNotificationChannel(channel);
                    mNotificationManager.notify(100, mBuilder.build());
                }

            } else {
                // Before Android O the builder takes no channel ID; apart from that, this branch
                // sets the same icon, color, texts, auto-cancel and tap target as the branch
                // above.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

                mBuilder.setSmallIcon(R.drawable.ic_notif);
                mBuilder.setColor(ContextCompat.getColor(context, R.color.theme_primary));

                mBuilder.setContentTitle(ctx.getResources().getString(R.string.app_name));
                mBuilder.setContentText("Build up your vocabulary !");
                mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.art_notification));
                mBuilder.setAutoCancel(true);

                // creates an intent for the Activity
                Intent resultIntent = new Intent(context, SplashScreenActivity.class);

                // Creates the PendingIntent
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

                // Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(SplashScreenActivity.class);

                // Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(resultIntent);

                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(resultPendingIntent);

                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // mId allows you to update the notification later on.
                if (mNotificationManager != null) {
                    // Both branches post with ID 100, so a new reminder replaces any earlier one
                    // still showing instead of stacking up.
                    mNotificationManager.notify(100, mBuilder.build());
                }
            }
        }
    }
}
