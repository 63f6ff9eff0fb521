/*
 * Launches the app as the manifest defines it. It checks that the custom Application ran channel
 * init before any activity, and that the launcher is the splash screen with a white background.
 * Once the main looper has advanced by SPLASH_MS, the splash has started BleachActivity and is
 * finishing.
 */
package com.zs.myqst.ymyqk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.youqia.ActivityAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationInitsTheChannelAndSplashOpensTheGame() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertEquals("channel.youqia", ActivityAdapter.tag);
        // Application creation runs before any test code, so onApplicationInit is the first line
        // logged under the channel tag.
        assertEquals("onApplicationInit", ShadowLog.getLogsForTag("channel.youqia").get(0).msg);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // 0xFFFFFFFF is opaque white in ARGB, and it is read from the first child of the content
        // frame.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // The game activity is started through a delayed post, so the main looper's clock has to
        // move forward by SPLASH_MS before that start is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuickSdkSplashActivity.SPLASH_MS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BleachActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
