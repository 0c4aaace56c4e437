/*
 * start runs its steps in a fixed order: it builds the splash, advances the clock, then builds and
 * prints the activity the splash started. print walks the content view depth first. It prints each
 * visible TextView's text, or its hint in brackets when the text is empty, and skips hidden
 * branches entirely.
 */
package com.QualaZo.DicionaryLeRebertFrancais;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: plays the launcher's part in Robolectric, the app's host here. It starts
 * the splash as the launcher would, lets its second pass, opens the activity that the splash
 * started and prints what the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
        // One second of simulated main-looper time lets the splash's delayed work run, so its
        // started intent is recorded before it is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the started intent's component, so whichever activity the splash
        // chose is the one that gets built.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        // A further 100 ms lets fragment transactions and other posted work finish before the
        // screen is printed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        System.out.println("\nActivity: " + type.getSimpleName());
        System.out.println("Title: " + activity.getActionBar().getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so a hidden view is skipped along with all its
        // children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, so blank inputs still show up in
            // the output.
            System.out.println(text.length() > 0 ? "  " + text.getText() : "  [" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            // Children are visited in layout order, so output lines follow the view tree depth
            // first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
