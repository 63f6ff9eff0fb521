package com.zs.myqst.ymyqk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.hotapk.qysdk.QuYouSdk;
import cn.hotapk.qysdk.bean.UserBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (Robolectric) launches the app from its manifest, and this plays the game's
 * scripts, calling what they call on BleachActivity. Every log line goes to standard output.
 * Not in the default test run; run it with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent game = shadowOf(splash).getNextStartedActivity();
        BleachActivity activity = Robolectric.buildActivity(BleachActivity.class, game).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        QuYouSdk.getInstance().signIn(new UserBean("10086", "player", "token-5f2c"));
        activity.callLogin();
        activity.updateUserInfo("r1,Hero,s1,Server 1,10,1700000000,3,EnterGame,100,Guild,500,g1,m,pr1,Chief");
        activity.OpenGameService();
        activity.callPay("p1,Gems,60 gems,650,s1,Server 1,r1,Hero,100,ex1,10,100,3,order-1,g1,Guild,1700000000,none,1");
        activity.cllLogout();
        activity.exit();
    }
}
