/*
 * Connects the host activity's lifecycle to the QuYouSdk singleton and passes that SDK's results
 * on to SdkAdapter, UserAdapter and PayAdapter. onApplicationInit is expected to run first: it
 * stores the context and reads the log tag and the orientation flag from AppConfig, and onCreate
 * then hands that flag to the SDK. onCreate registers the listeners before it calls init, so the
 * init outcome reaches SdkAdapter. The other lifecycle hooks log and forward to the SDK method of
 * the same name, and getInstance returns one shared instance.
 */
package com.quicksdk.apiadapter.youqia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import cn.hotapk.qysdk.QuYouSdk;
import cn.hotapk.qysdk.bean.UserBean;
import cn.hotapk.qysdk.listener.ExitListener;
import cn.hotapk.qysdk.listener.GameRoleListener;
import cn.hotapk.qysdk.listener.InitListener;
import cn.hotapk.qysdk.listener.LoginListener;
import cn.hotapk.qysdk.listener.LogoutListener;
import cn.hotapk.qysdk.listener.PayListener;
import cn.hotapk.qysdk.listener.SwitchAccountListener;
import cn.hotapk.qysdk.utils.FLogUtils;
import cn.hotapk.qysdk.utils.LwToastUtils;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {
    /**
     * Empty until onApplicationInit sets it to "channel." plus the configured channel name.
     */
    public static String tag = "";
    /**
     * onApplicationInit replaces this with the parsed "screenOrientation" config value.
     * Boolean.parseBoolean gives false for anything other than "true" in any case, including a
     * missing (null) value.
     */
    boolean screenOrientation=true;
    private Activity mActivity;
    /**
     * This is static so that getResId can use it. getResId needs it non-null, so it works only
     * after onApplicationInit or onCreate and before onDestroy clears it.
     */
    private static Context mContext;

    /**
     * Looks up a resource id by name and type, such as "layout", in the app's own package.
     * getIdentifier returns 0 when no such resource exists.
     */
    public static int getResId(String name, String defType) {
        return mContext.getResources().getIdentifier(name, defType, mContext.getPackageName());
    }


    @Override
    public void onApplicationInit(Context context) {
        mContext=context;
        tag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
        screenOrientation=Boolean.parseBoolean(AppConfig.getInstance().getConfigValue("screenOrientation"));
        Log.i(tag, "onApplicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        Log.i(tag, "onCreate");
        mActivity = activity;
        // Keeps the application context, which outlives this activity, in place of the activity
        // itself.
        mContext = activity.getApplicationContext();
        QuYouSdk.getInstance().onCreate(mActivity,screenOrientation);
        // The listeners must be in place before init below, or the init result would have no
        // receiver.
        initQuYouListeners();
        //游戏初始化
       QuYouSdk.getInstance().init(mActivity);

    }
    private void initQuYouListeners() {
        // Each setter returns the SDK, so all the listeners are registered in one chained call.
        QuYouSdk.getInstance().setInitListener(new InitListener() {
            @Override
            public void onSuccess() {
                SdkAdapter.getInstance().initSuccessed();
            }

            @Override
            public void onFailed(String msg) {
                // The SDK's message is dropped, and a fixed failure text is reported instead.
                SdkAdapter.getInstance().initFailed("初始化失败");
            }

        }).setLoginListener(new LoginListener() {
            @Override
            public void onSuccess(UserBean userBean) {
                // A null user bean reports nothing at all, so the login is then neither completed
                // nor failed.
                if (userBean != null) {
                    Log.d(tag, "登陆成功\n\rUserID:  " + userBean.getuID());

                    String id = userBean.getuID();// userBean 用户uid
                    String token = userBean.getToken();// userBean 用户token
                    String username = userBean.getUserName();
                    Log.d(tag, "uid=" + id + ",username=" + username);

                    UserAdapter.getInstance().loginSuccessed(mActivity, id, username, token);
                }

            }

            @Override
            public void onCancel() {
                UserAdapter.getInstance().loginCanceled();
                //登陆取消回调
            }

            @Override
            public void onFailed(String msg) {
                //登陆失败回调
                UserAdapter.getInstance().loginFailed(msg);
            }

        }).setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
                UserAdapter.getInstance().logoutSuccessed();
                //注销账号回调
            }

            @Override
            public void onFailed(String msg) {
                //注销账号回调 失败原因
                UserAdapter.getInstance().logoutFailed(msg);
            }

        }).setSwitchAccountListener(new SwitchAccountListener() {
            // A switch made from the floating ball is reported only as a logout. The new user bean
            // is not passed on.
            @Override
            public void onSuccess(UserBean userBean) {
                Log.d(tag, "悬浮球切换账号");
                 UserAdapter.getInstance().logoutSuccessed();
            }

            // A cancelled switch is reported as a failed logout with an empty message.
            @Override
            public void onCancel() {
                //切换账号取消回调
                UserAdapter.getInstance().logoutFailed("");

            }

            @Override
            public void onFailed(String msg) {
                UserAdapter.getInstance().logoutFailed(msg);
                //切换账号失败回调 失败原因
            }

        }).setPayListener(new PayListener() {
            @Override
            public void onSuccess(String sdkOrderId, String cpOrderId, String other) {
                PayAdapter.getInstance().paySuccessed();
                Log.d(tag, "支付成功，sdkOrderID:"+sdkOrderId+",cpOrderID:"+cpOrderId);
            }

            @Override
            public void onCancel(String msg) {
                PayAdapter.getInstance().payCanceled();
                //取消了支付
            }

            // Only the game's own order id is handed to payFailed; the SDK order id is not used.
            @Override
            public void onFailed(String sdkOrderId, String cpOrderId) {
                PayAdapter.getInstance().payFailed(cpOrderId);
            }

        }).setExitListener(new ExitListener() {
            @Override
            public void onSuccess() {
                SdkAdapter.getInstance().exitSuccessed();

            }

            @Override
            public void onFailed(String msg) {
                SdkAdapter.getInstance().exitFailed(msg);
            }

        }).setGameRoleListener(new GameRoleListener() {
            // Role reports have no effect here, whether they succeed or fail.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(String msg) {
            }

        });
    }



    @Override
    public void onStart(Activity activity) {
        Log.i(tag, "onStart");
        QuYouSdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.i(tag, "onResume");
        QuYouSdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.i(tag, "onPause");
        QuYouSdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.i(tag, "onStop");
        QuYouSdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i(tag, "onRestart");
        QuYouSdk.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(tag, "onDestroy");
        QuYouSdk.getInstance().onDestroy(activity);
        // Clearing the static context drops the reference, and after this getResId cannot be used.
        mContext=null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent");

        QuYouSdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Android delivers an empty result array when the permission request is interrupted, so
        // nothing happens then.
        if(grantResults.length == 0) {
            return;
        }
        // Only the first permission's result is checked. When it is granted, SDK init runs again
        // now that access exists.
        if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //已允许给予权限,执行之后的代码
            QuYouSdk.getInstance().init(this.mActivity);

        }else{
            //没有获取到权限的提示
            FLogUtils.getInstance().e("无权限,无法运行!");
            LwToastUtils.init().showLong("无权限,无法运行!\n请手动设置文件存储权限!");
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(tag, "onActivityResult");
        QuYouSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }



    /**
     * The holder class is loaded only on the first call, and JVM class initialization creates the
     * adapter exactly once.
     */
    public static ActivityAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ActivityAdapter adapter = new ActivityAdapter();
    }



    // 目前用不到的方法和回调，可以不用理会
    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * Returns null; this adapter supplies no class loader of its own.
     */
    @Override
    public ClassLoader getClassLoader() {
        return null;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public void startActivity(Intent intent) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
    }


}
