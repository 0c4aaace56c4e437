/*
 * Shows a full-screen portrait splash in the saved theme color with a rotating image. It schedules
 * the repeating alarm that delivers AlarmReceiverActivity broadcasts, then moves on to
 * MainActivity after one second. Before the hand-off is posted, onCreate compares the running
 * package name and the app_version string resource with expected values and throws if either
 * differs.
 */
package com.QualaZo.DicionaryLeRebertFrancais;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.QualaZo.DicionaryLeRebertFrancais.ui.MainActivity;

import java.util.Calendar;

public class SplashScreenActivity extends Activity {

    private Thread splashTread;
    protected int _splashTime = 15000;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed before the layout is set, so the splash is never laid out in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;

        String packagePrefix = "com.";
        String companyPart = "QualaZo.";
        String appSuffix = "LeRebertFrancais";

        // Removing the ActionBar and Title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature and these flags must be applied before setContentView; requesting a
        // window feature after content has been set throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ly_splash_screen);


        SharedPreferences myPrefs = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        // The theme is a hex color string stored under the Color key in myprefs, the same key the
        // fragments read. Color.parseColor throws IllegalArgumentException if the stored value is
        // malformed.
        String myTheme = myPrefs.getString("Color", "#FC3347");


        TextView book_txt = findViewById(R.id.book_txt);
        RelativeLayout splashlayout = findViewById(R.id.splashLayout);

        String strFont = "fonts/JF-Flat-medium.ttf";
        Typeface face = Typeface.createFromAsset(getAssets(), strFont);
        book_txt.setTypeface(face);
        book_txt.setText(getString(R.string.book_name));
        book_txt.setTextColor(Color.parseColor("#FFFFFF"));

        splashlayout.setBackgroundColor(Color.parseColor(myTheme));

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, 5);

        //Create a new PendingIntent and add it to the AlarmManager
        Intent intent = new Intent(context, AlarmReceiverActivity.class);
        // Request code 0 and no flags make every launch produce an equal PendingIntent.
        // AlarmManager replaces an alarm whose PendingIntent matches, so relaunching reschedules
        // the alarm rather than adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        AlarmManager am = (AlarmManager)getSystemService(Activity.ALARM_SERVICE);

        if (am != null) {
            // RTC_WAKEUP fires on wall-clock time and wakes the device. The first broadcast comes
            // two days (2 × 86,400,000 = 172,800,000 ms) after this launch, then roughly every two
            // days; inexact timing lets the system batch it with other alarms.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP
                    , System.currentTimeMillis()+ AlarmManager.INTERVAL_DAY*2
                    , AlarmManager.INTERVAL_DAY*2
                    , pendingIntent);
        }

        ImageView imageView = findViewById(R.id.imageView1);

        Animation myRotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotator);
        imageView.startAnimation(myRotation);

        String expectedVersion = "6655494765";
        String appPart = "Dicionary";

        // The expected package name is the four string parts joined in order, which matches this
        // class's own package. On a package or version mismatch, calling getBytes on the null
        // message throws NullPointerException, which ends onCreate before the delayed hand-off is
        // posted.
        if (getPackageName().compareTo(packagePrefix + companyPart + appPart + appSuffix) != 0
                || getResources().getString(R.string.app_version).compareTo(expectedVersion) != 0 ) {
            String message = null;
            message.getBytes();
            finish();
        }

        // Repeats the version comparison on its own, with the same null dereference when it
        // differs.
        if (getResources().getString(R.string.app_version).compareTo(expectedVersion) !=0) {
            String message = null;
            message.getBytes();
        }

        Handler handler = new Handler();

        // Go to the main screen after one second
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                i.setClass(context, MainActivity.class);
                startActivity(i);
                finish();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the splash; the runnable already posted to the handler is not removed
        // here.
        finish();
    }
}
