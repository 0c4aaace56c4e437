/*
 * Checks the launch path under Robolectric. The first test covers the splash's colours and text,
 * the repeating reminder it schedules and its hand-off to MainActivity. The second covers the
 * notification the reminder receiver posts. The third checks that opening MainActivity, which
 * stores today's date in "myprefs", stops that day's notification.
 */
package com.QualaZo.DicionaryLeRebertFrancais;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.QualaZo.DicionaryLeRebertFrancais.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * buildActivity supplies the component for the launcher intent, and setup drives the activity
     * through create, start and resume until it is visible.
     */
    private Activity splash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    private static int background(Activity activity) {
        // The splash background must be a plain ColorDrawable, or this cast throws
        // ClassCastException.
        return ((ColorDrawable) activity.findViewById(R.id.splashLayout).getBackground()).getColor();
    }

    @Test
    public void splashPaintsThemeSchedulesReminderAndOpensMain() {
        Activity splash = splash();
        // With no "Color" preference stored, the splash paints this default colour with white book
        // text.
        assertEquals(Color.parseColor("#FC3347"), background(splash));
        TextView book = splash.findViewById(R.id.book_txt);
        assertEquals(app.getString(R.string.book_name), book.getText().toString());
        assertEquals(Color.WHITE, book.getCurrentTextColor());

        ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // Expects a repeating alarm every two days, first firing about two days from now, with up
        // to a minute allowed for time spent in setup.
        assertEquals(AlarmManager.INTERVAL_DAY * 2, alarm.getIntervalMs());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - System.currentTimeMillis() - AlarmManager.INTERVAL_DAY * 2) < 60000);
        // The alarm's PendingIntent must target the reminder receiver class.
        assertEquals(AlarmReceiverActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // After one second of looper time the splash must have started MainActivity and be
        // finishing itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Writing "Color" into the same "myprefs" file and building a new splash shows the colour
        // is read again on each create.
        app.getSharedPreferences("myprefs", 0).edit().putString("Color", "#2196F3").commit();
        assertEquals(Color.parseColor("#2196F3"), background(splash()));
    }

    @Test
    public void reminderPostsNotificationThatOpensSplash() {
        app.sendBroadcast(new Intent(app, AlarmReceiverActivity.class));
        // The broadcast is only delivered once the main looper runs.
        ShadowLooper.idleMainLooper();
        // The receiver must post under id 100 on channel "my_channel_01", titled with the app
        // name.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
        // The content intent can hold a stack of intents; the last one, the top of the stack, must
        // open the splash.
        assertEquals(SplashScreenActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
    }

    @Test
    public void reminderSkippedOnDayMainWasOpened() {
        // Creating MainActivity stores today's date, so the broadcast right after must post no
        // notification.
        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(app, AlarmReceiverActivity.class));
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
