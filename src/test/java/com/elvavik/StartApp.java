package com.elvavik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Example: the host's part of starting the app as a phone would, under Robolectric. The app is
 * created from the manifest, the launcher screen starts, 3 s pass, and what showed is printed.
 * The README says how to run it with the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("splash shows: " + ((TextView) splash.findViewById(R.id.mi_splash_version)).getText());
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("next screen: " + (next == null ? "none" : next.getComponent().getClassName()));
    }
}
