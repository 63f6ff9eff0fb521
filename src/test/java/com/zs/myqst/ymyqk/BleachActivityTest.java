/*
 * Drives BleachActivity through the calls the game makes and checks the lines it sends to Unity,
 * the channel calls logged under QuYouSdk.TAG and the QuickSDK plugin calls. QuYouSdk is a single
 * static instance, so setUp signs in account u1 again before each activity is built. Channel init
 * answers only after the main looper has been advanced by INIT_MS, which is why tests that need a
 * finished init call idleInit first.
 */
package com.zs.myqst.ymyqk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import cn.hotapk.qysdk.QuYouSdk;
import cn.hotapk.qysdk.bean.UserBean;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.youqia.SdkAdapter;
import com.quicksdk.apiadapter.youqia.UserAdapter;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BleachActivityTest {
    /**
     * Nineteen comma-separated fields, with the fourth one, the price, filled in by each test, and
     * the fourteenth, o1, used as cpOrderID.
     */
    private static final String PAY = "p1,Gems,60 gems,%s,s1,Server 1,r1,Hero,0,ex1,10,100,2,o1,0,,0,,1";
    /**
     * Fifteen fields, with the eighth one, the report type, filled in by each test.
     */
    private static final String ROLE = "r1,Hero,s1,Server 1,10,0,3,%s,100,Guild,500,g1,m,pr1,Chief";

    private ActivityController<BleachActivity> controller;
    private BleachActivity activity;

    @Before
    public void setUp() {
        // The exit dialog flag is global QuickSDK state, so it is set again here because one test
        // turns it off.
        QuickSDK.getInstance().setShowExitDialog(true);
        QuYouSdk.getInstance().signIn(new UserBean("u1", "Ann", "t1"));
        controller = Robolectric.buildActivity(BleachActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Collects the messages logged under one tag, in the order they were logged.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> unity() {
        return logs(UnityPlayer.TAG);
    }

    private static void idleInit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QuYouSdk.INIT_MS));
    }

    @Test
    public void initTellsUnityWhenTheChannelAnswers() {
        // Before the looper moves, Unity has received only the line for the start of init, since
        // the channel's answer is still pending.
        assertEquals(List.of("SDKInterface.LogError: SDK初始化"), unity());
        idleInit();
        assertTrue(unity().contains("SDKInterface.LogError: SDK初始化成功"));

        // Calling initFailed directly sends two lines: one with the message and an empty trace,
        // then the general init failure line.
        SdkAdapter.getInstance().initFailed("x");
        assertTrue(unity().contains("SDKInterface.LogError: 获取隐私协议失败,message=xtrace="));
        assertTrue(unity().contains("SDKInterface.LogError: SDK初始化失败"));
    }

    @Test
    public void loginSendsTheSignedInAccountAndChecksTheRealName() {
        idleInit();
        activity.callLogin();
        assertTrue(unity().contains("SDKInterface.onLoginSuccess: YOUR_APP_ID,69402,u1,t1,,,"));
        assertTrue(logs("json").get(0).contains("\"uid\":\"u1\""));

        // A second sign-in leads to a login reporting u2, so the activity does not reuse the
        // earlier account.
        QuYouSdk.getInstance().signIn(new UserBean("u2", "Bob", "t2"));
        activity.callLogin();
        assertTrue(unity().contains("SDKInterface.onLoginSuccess: YOUR_APP_ID,69402,u2,t2,,,"));
    }

    @Test
    public void loginAskedBeforeInitRunsWhenInitEnds() {
        // A login requested before init has answered sends nothing at first, and it runs once
        // idleInit lets init finish.
        activity.callLogin();
        assertFalse(String.join("\n", unity()).contains("onLoginSuccess"));
        idleInit();
        assertTrue(unity().contains("SDKInterface.onLoginSuccess: YOUR_APP_ID,69402,u1,t1,,,"));
    }

    @Test
    public void loginWithoutAccountFailsAndCancelIsOnlyLogged() {
        // A null account makes the channel's login fail, and the test checks that the failure
        // reaches Unity with an empty trace.
        QuYouSdk.getInstance().signIn(null);
        idleInit();
        activity.callLogin();
        assertTrue(unity().contains("SDKInterface.LuaLogError: SDK登录失败no account signed in trace="));

        // A cancel must add no Unity line, so the count taken before it must stay the same after
        // it.
        int sent = unity().size();
        UserAdapter.getInstance().loginCanceled();
        assertEquals(sent, unity().size());
        assertTrue(logs("Unity").contains("登陆取消"));
    }

    @Test
    public void logoutAndFloatBallSwitchSendOnLogout() {
        activity.cllLogout();
        assertTrue(unity().contains("SDKInterface.onLogout: "));

        // Clearing the logs ensures the second onLogout check sees only the line caused by the
        // account switch.
        ShadowLog.reset();
        QuYouSdk.getInstance().switchAccount(new UserBean("u2", "Bob", "t2"));
        assertTrue(unity().contains("SDKInterface.onLogout: "));

        UserAdapter.getInstance().logoutFailed("x");
        assertTrue(unity().contains("SDKInterface.LogError: 登出状态监听失败,message=xtrace="));
    }

    @Test
    public void payHandsTheOrderToTheChannelAndLogsItsResult() {
        // No answer is set for this payment, so it fails, and the failure is logged with cpOrderID
        // o1.
        activity.callPay(String.format(PAY, "650"));
        assertTrue(logs(QuYouSdk.TAG).contains("pay cpOrderId=o1 goodsName=Gems amount=6 count=60 price=650"
                + " roleId=r1 extras=ex1"));
        assertTrue(logs("Unity").contains("支付失败:pay failed,cpOrderID:o1,message:支付失败"));

        QuYouSdk.getInstance().answerNextPay(QuYouSdk.PAID);
        // A price of abc that is not a number sends amount, count and price as 0, and the answer
        // set just before makes this payment succeed.
        activity.callPay(String.format(PAY, "abc"));
        assertTrue(logs(QuYouSdk.TAG).contains("pay cpOrderId=o1 goodsName=Gems amount=0 count=0 price=0"
                + " roleId=r1 extras=ex1"));
        assertTrue(logs("Unity").stream().anyMatch(m -> m.startsWith("支付成功") && m.endsWith(",cpOrderID:o1")));

        QuYouSdk.getInstance().answerNextPay(QuYouSdk.CANCEL);
        activity.callPay(String.format(PAY, "650"));
        assertTrue(logs("Unity").contains("支付取消，cpOrderID:o1"));
    }

    @Test
    public void roleReportsByTypeAndCustomerServiceSendsTheCache() {
        // Before any role report, customer service receives empty strings and 0 for the cached
        // role.
        activity.OpenGameService();
        assertTrue(logs(QuickSDK.TAG).contains("callPlugin 109 [, , , 0]"));

        // Six report types are sent, but only three channel reports are logged, and only the first
        // of them has isCreate=true.
        for (String type : new String[] {"CreateRole", "LevelUp", "EnterGame", "Pay", "ExitGame", "Other"}) {
            activity.updateUserInfo(String.format(ROLE, type));
        }
        List<String> reports = new ArrayList<>();
        for (String line : logs(QuYouSdk.TAG)) {
            if (line.startsWith("setGameRoleInfo")) {
                reports.add(line.substring(line.lastIndexOf(' ') + 1));
            }
        }
        assertEquals(List.of("isCreate=true", "isCreate=false", "isCreate=false"), reports);

        // The Pay report adds no channel report but still replaces the cache, so customer service
        // then receives r2, Kai, Server 2 and the seventh field, 5.
        activity.updateUserInfo("r2,Kai,s2,Server 2,1,0,5,Pay,0,Guild,0,g1,f,pr1,Chief");
        activity.OpenGameService();
        assertTrue(logs(QuickSDK.TAG).contains("callPlugin 109 [r2, Kai, Server 2, 5]"));
    }

    @Test
    public void exitUsesTheChannelDialogWhenItHasOne() {
        // With the exit dialog on, the back key is not consumed and Unity receives onExitGame.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(unity().contains("SDKInterface.onExitGame: "));

        // With the dialog off, exit sends callExitGame to Unity instead.
        QuickSDK.getInstance().setShowExitDialog(false);
        activity.exit();
        assertTrue(unity().contains("SDKInterface.callExitGame: "));

        SdkAdapter.getInstance().exitFailed("x");
        assertTrue(logs("Unity").contains("退出失败：x"));
    }

    @Test
    public void permissionDeniedExitsAndGrantedInitsAgain() {
        // An empty result array must not count as a denial, so no exit follows.
        activity.onRequestPermissionsResult(1, new String[] {"p"}, new int[0]);
        assertFalse(unity().contains("SDKInterface.onExitGame: "));

        activity.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(unity().contains("SDKInterface.onExitGame: "));

        activity.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {PackageManager.PERMISSION_GRANTED});
        // Init is logged once by setUp and once more by the grant.
        assertEquals(List.of("init YOUR_APP_ID", "init YOUR_APP_ID"), logs(QuickSDK.TAG));
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // Each lifecycle step must reach the channel in order, and activity results pass on their
        // request and result codes.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(activity).callOnActivityResult(7, 0, null);
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate screenOrientation=false", "init", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onNewIntent", "onActivityResult 7 0",
                "onPause", "onStop", "onDestroy"), logs(QuYouSdk.TAG));
    }

    @Test
    public void secondActivityInTheTaskFinishesWithoutTheSdk() {
        ShadowLog.reset();
        ActivityController<BleachActivity> second = Robolectric.buildActivity(BleachActivity.class);
        // Marking the activity as not the task root makes onCreate finish it before any channel or
        // Unity call.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertTrue(second.get().isFinishing());
        assertEquals(List.of(), unity());
        assertEquals(List.of(), logs(QuYouSdk.TAG));
    }

    @Test
    public void valuesForTheGame() {
        // These fixed values reach the game exactly as shown.
        assertEquals("69402", activity.GetChannelID());
        assertEquals("zsflzkml2", activity.GetChannelName());
        assertEquals("wmqad7nwjwxtljaelffx0yhwowvdkg1j", activity.GetBuildVersionString());
        assertEquals("jhq7lcgon31wtxdu6dqkdlunwopugh7v", activity.GetVersionString());
        assertEquals("eakcb1owauqamruylnay8vpg6wlnvwbc", activity.GetPakString());
        assertTrue(activity.GetPakMode());
        assertEquals("AppInfo.txt", activity.GetAppInfo());
    }
}
