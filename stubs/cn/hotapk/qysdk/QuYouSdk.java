package cn.hotapk.qysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.hotapk.qysdk.bean.UserBean;
import cn.hotapk.qysdk.listener.ExitListener;
import cn.hotapk.qysdk.listener.GameRoleListener;
import cn.hotapk.qysdk.listener.InitListener;
import cn.hotapk.qysdk.listener.LoginListener;
import cn.hotapk.qysdk.listener.LogoutListener;
import cn.hotapk.qysdk.listener.PayListener;
import cn.hotapk.qysdk.listener.SwitchAccountListener;

/**
 * Stand-in for the QuYou channel SDK (a sign-in and billing service, not rebuilt). Init answers
 * on the main thread after {@link #INIT_MS}, as a network call would. Login answers with the
 * account that a test or the start example signed in through {@link #signIn}, and fails when
 * there is none. Payment is unpaid: it fails unless a test's own {@link #answerNextPay} call makes
 * the next one pay or cancel. Every call is logged under {@link #TAG}.
 */
public class QuYouSdk {
    public static final String TAG = "QuYouSdk";
    public static final long INIT_MS = 500;
    public static final String PAID = "paid";
    public static final String CANCEL = "cancel";
    private static final QuYouSdk instance = new QuYouSdk();
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private PayListener payListener;
    private ExitListener exitListener;
    private GameRoleListener gameRoleListener;
    private Activity activity;
    private UserBean account;
    private String nextPayAnswer;
    private int orders;

    public static QuYouSdk getInstance() {
        return instance;
    }

    public QuYouSdk setInitListener(InitListener listener) {
        initListener = listener;
        return this;
    }

    public QuYouSdk setLoginListener(LoginListener listener) {
        loginListener = listener;
        return this;
    }

    public QuYouSdk setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
        return this;
    }

    public QuYouSdk setSwitchAccountListener(SwitchAccountListener listener) {
        switchAccountListener = listener;
        return this;
    }

    public QuYouSdk setPayListener(PayListener listener) {
        payListener = listener;
        return this;
    }

    public QuYouSdk setExitListener(ExitListener listener) {
        exitListener = listener;
        return this;
    }

    public QuYouSdk setGameRoleListener(GameRoleListener listener) {
        gameRoleListener = listener;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The account that the next login answers with (null: none signed in). */
    public void signIn(UserBean account) {
        this.account = account;
    }

    /** The float ball's account switch: the player signs in with another account. */
    public void switchAccount(UserBean account) {
        this.account = account;
        Log.i(TAG, "switchAccount " + account.getuID());
        switchAccountListener.onSuccess(account);
    }

    /** Set by a test's own call only: PAID or CANCEL for the next payment, which is unpaid otherwise. */
    public void answerNextPay(String answer) {
        nextPayAnswer = answer;
    }

    public void onCreate(Activity activity, boolean screenOrientation) {
        this.activity = activity;
        Log.i(TAG, "onCreate screenOrientation=" + screenOrientation);
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i(TAG, "init");
        new Handler(Looper.getMainLooper()).postDelayed(() -> initListener.onSuccess(), INIT_MS);
    }

    public void login(Activity activity) {
        Log.i(TAG, "login");
        if (account == null) {
            loginListener.onFailed("no account signed in");
        } else {
            loginListener.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        account = null;
        logoutListener.onSuccess();
    }

    public void pay(Activity activity, String cpOrderId, String goodsName, int amount, int count,
                    int price, String roleId, String extras) {
        Log.i(TAG, "pay cpOrderId=" + cpOrderId + " goodsName=" + goodsName + " amount=" + amount
                + " count=" + count + " price=" + price + " roleId=" + roleId + " extras=" + extras);
        String sdkOrderId = "qy" + (++orders);
        String answer = nextPayAnswer;
        nextPayAnswer = null;
        if (PAID.equals(answer)) {
            payListener.onSuccess(sdkOrderId, cpOrderId, extras);
        } else if (CANCEL.equals(answer)) {
            payListener.onCancel("cancelled");
        } else {
            payListener.onFailed(sdkOrderId, cpOrderId);
        }
    }

    public void setGameRoleInfo(Activity activity, String roleId, String roleName, String serverName,
                                String level, boolean isCreate) {
        Log.i(TAG, "setGameRoleInfo roleId=" + roleId + " roleName=" + roleName + " serverName="
                + serverName + " level=" + level + " isCreate=" + isCreate);
        gameRoleListener.onSuccess();
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        exitListener.onSuccess();
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
