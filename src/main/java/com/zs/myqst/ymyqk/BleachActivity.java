/*
 * Hosts the Unity player and connects it to the SDK. Public methods such as callLogin, callPay,
 * updateUserInfo, exit and OpenGameService take requests. Results go back as UnitySendMessage
 * calls to the SDKInterface object, sent from the notifiers registered in initQkNotifiers.
 * onCreate registers those notifiers before it starts SDK init, and each lifecycle callback is
 * passed on to the SDK after the superclass call. A login requested before init succeeds is held
 * in the login flag and replayed by the init success notifier; both paths lock on the activity.
 * Login and account-switch results reach Unity as one comma-joined string.
 */
package com.zs.myqst.ymyqk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.GridLayout;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class BleachActivity extends UnityPlayerActivity {

    /**
     * Passed with AppKey to Sdk init in onCreate and again after a granted permission, and used as
     * the first field of every login or account-switch string sent to Unity.
     */
    private static String AppId = "YOUR_APP_ID";

    private static String AppKey = "YOUR_APP_KEY";

    private static String Md5_Key = "YOUR_MD5_KEY";

	/**
	 * Second field of the login and account-switch strings, and the value GetChannelID returns.
	 */
	private static String channelId = "69402";
	
	private static String channelName = "zsflzkml2";

    private Activity context;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the last Runnable handed to runOnUiThread; callLogin and verifyRealName each overwrite
     * it with their own.
     */
    private Runnable myRunnable;
    /**
     * Set to true only by the init success notifier while holding the activity lock. callLogin
     * reads it under the same lock to decide whether to log in now or defer.
     */
    private boolean initSuccess = false;
    /**
     * Passed to the SDK in onCreate as the landscape setting and never changed here, so false is
     * always passed.
     */
    boolean isLandscape = false;
	private int columnCount;
    private int screenWidth;
    private GridLayout mGridLayout;
    /**
     * Together with the next three fields, cached by updateUserInfo from the latest role report
     * and passed to extension plugin 109 by OpenGameService. They keep these defaults until the
     * first report.
     */
    private String _userID = "";
    private String _userName = "";
    private String _serverName = "";
    private String _vip = "0";
    // false while a login request is waiting for SDK initialization to finish
    private boolean login = true;

    @Override
    protected void onCreate(Bundle bundle) {
        // On API 26, a translucent or floating activity that requests a fixed orientation can fail
        // to start. The orientation is therefore cleared by reflection before super.onCreate reads
        // the activity info.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(bundle);
		// An extra instance launched into an existing task closes at once, so notifier
		// registration and SDK init happen only in the task root.
		if (!isTaskRoot()) {
			finish();
			return;
		}
        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "SDK初始化");
        context = this;
        QuickSDK.getInstance().setIsLandScape(isLandscape);

        // Notifiers are set before init is started, so the init result reaches the handlers
        // registered there.
        initQkNotifiers();
        //1.SDK初始化
        Sdk.getInstance().init(context, AppId,AppKey);
        // Passes onCreate to the SDK after init has been started, like the lifecycle forwards
        // further down.
        Sdk.getInstance().onCreate(context);
	}

    private void initQkNotifiers() {
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Locks the same monitor as the synchronized callLogin, so a login request
                        // cannot fall between setting initSuccess and checking the deferred flag.
                        synchronized (BleachActivity.this) {
                            initSuccess = true;
                            // login is false only when callLogin ran before init finished. Calling
                            // it again replays that request, and callLogin sets the flag back to
                            // true.
                            if (!login) {
                                callLogin();
                            }
                        }
                        Log.e("Unity", "SDK初始化成功.........");
                        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "SDK初始化成功");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.e("Unity", "SDK初始化失败.........");
                        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "获取隐私协议失败,message=" + message + "trace=" + trace);
                        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "SDK初始化失败");
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    /**登录成功*/
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null user is ignored, so Unity gets no success message and no
                        // real-name check runs.
                        if (userInfo != null) {
                            Log.e("Unity",
                                    "登陆成功..UserID:  "
                                            + userInfo.getUID()
                                            + "UserName:  "
                                            + userInfo.getUserName()
                                            + "Token:  "
                                            + userInfo.getToken());

                            UnityPlayer.UnitySendMessage("SDKInterface","LuaLogError", "SDK登录成功");

                            // Unity is told of the login first, and only then is the real-name
                            // query started.
                            onLoginFinished(userInfo);
                            verifyRealName();
                        }
                    }

                    /**登录取消*/
                    @Override
                    public void onCancel() {
                        Log.e("Unity", "登陆取消");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        UnityPlayer.UnitySendMessage("SDKInterface","LuaLogError", "SDK登录失败" + message + " trace=" + trace);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "登出成功");
                        UnityPlayer.UnitySendMessage("SDKInterface","onLogout", "");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "登出状态监听失败,message=" + message + "trace=" + trace);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            Log.e("Unity",
                                    "切换账号成功..UserID:  "
                                            + userInfo.getUID()
                                            + "UserName:  "
                                            + userInfo.getUserName()
                                            + "Token:  "
                                            + userInfo.getToken());
                            String uid = userInfo.getUID();
                            String token = userInfo.getToken();

                            // Uses the same seven-field layout as onLoginFinished but goes to
                            // onSwitchAccount. For example, uid 42 and token abc give the app id
                            // followed by ,69402,42,abc,,, with the last three fields empty.
                            String loginResult = AppId + "," + channelId + "," + uid + "," + token + "," + "" + "," + "" + "," + "";
                            UnityPlayer.UnitySendMessage("SDKInterface","onSwitchAccount", loginResult);
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        UnityPlayer.UnitySendMessage("SDKInterface","LogError", "切换账号失败,message=" + message + "trace=" + trace);
                    }

                    @Override
                    public void onCancel() {
                        Log.e("Unity", "取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    // Payment outcomes are only logged; no message goes to Unity for success,
                    // cancel or failure.
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {

                        Log.e("Unity",
                                "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:"
                                        + cpOrderID);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        Log.e("Unity", "支付取消，cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message,
                                         String trace) {
                        Log.e("Unity", "支付失败:pay failed,cpOrderID:"
                                + cpOrderID + ",message:" + message);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // Unity receives onExitGame only after the SDK's own exit flow succeeds;
                        // exit() covers the path without an SDK dialog.
                        UnityPlayer.UnitySendMessage("SDKInterface","onExitGame", "");
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        Log.e("Unity", "退出失败："+ message);
                    }
                })
        ;
    }

    // 实名认证（扩展功能 105）
    private void verifyRealName() {
        if (myRunnable != null) {
            uiHandler.removeCallbacks(myRunnable);
        }
        this.runOnUiThread(myRunnable = new Runnable() {
            @Override
            public void run() {
                // Extension function 105 is called only when the channel reports support for it;
                // otherwise nothing happens and no callback fires.
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance()
                            .callFunctionWithParamsCallBack(
                                    BleachActivity.this,
                                    105,
                                    new BaseCallBack() {
                                        @Override
                                        public void onSuccess(Object... args) {
                                            // The first argument is cast to a JSONObject and read
                                            // for uid, age, realName, resumeGame and other. A
                                            // missing key or wrong type throws JSONException,
                                            // which skips the remaining reads.
                                            if (args != null && args.length > 0) {
                                                JSONObject jsonObj = (JSONObject) args[0];
                                                Log.e("json", "==========" + jsonObj.toString());
                                                try {
                                                    String uid = jsonObj.getString("uid");
                                                    int age = jsonObj.getInt("age");
                                                    boolean realName = jsonObj.getBoolean("realName");
                                                    boolean resumeGame = jsonObj.getBoolean("resumeGame");
                                                    String other = jsonObj.getString("other");
                                                } catch (JSONException e) {
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailed(Object... args) {
                                        }
                                    });
                }
            }
        });

    }

    /**
     * Returns the fixed channel id that is also embedded in the login result strings.
     */
    public String GetChannelID() {
        return channelId;
    }
	
	    public String GetChannelName() {
        return channelName;
    }


    public void exit() {
        // When the SDK shows its own exit dialog, exit is left to it and Unity hears of it through
        // the exit notifier. Otherwise Unity is sent callExitGame.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(context);
        }else{
            UnityPlayer.UnitySendMessage("SDKInterface","callExitGame", "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("", "onKeyDown: keyCode -- " + keyCode);
        switch (keyCode) {
            // Back is handled here: exit() runs and false is returned, so the key never reaches
            // the superclass handler.
            case KeyEvent.KEYCODE_BACK:
                Log.i("LOG_TAG", "KeyEvent.KEYCODE_BACK");
                exit();
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
	
	/**
	 * Sends uid and token to Unity twice: first as a log line, then as the comma-joined login
	 * result on onLoginSuccess.
	 */
	public void onLoginFinished(UserInfo info){
			UnityPlayer.UnitySendMessage("SDKInterface","LuaLogError", "Uid ==" + info.getUID() + "token==" + info.getToken());
			String uid = info.getUID();
            String token = info.getToken();
			
            // Field order is app id, channel id, uid, token, then three empty fields. For example,
            // uid u1 and token t1 give the app id followed by ,69402,u1,t1,,,
            StringBuffer buffer = new StringBuffer();
            buffer.append(AppId).append(",").append(channelId).append(",");
            buffer.append(uid).append(",").append(token).append(",");
            buffer.append("").append(",").append("").append(",").append("");
			
            String loginResult = buffer.toString();
			
            UnityPlayer.UnitySendMessage("SDKInterface","LuaLogError", "SDK登陆成功");
			UnityPlayer.UnitySendMessage("SDKInterface","onLoginSuccess", loginResult);
	}
		
    /**
     * 解决8.0,透明主题activity设置了screenOrientation 异常问题
     */
    private static void fixOrientation(Activity activity) {
        try {
            // mActivityInfo is a hidden Activity field. Reading it by reflection lets the
            // orientation be set to unspecified, and any reflection failure is swallowed, so
            // startup goes on with the declared orientation.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {

        }
    }

    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            // Uses the hidden Window styleable array and the hidden
            // ActivityInfo.isTranslucentOrFloating to test the current theme. Any reflection error
            // leaves the result false, so fixOrientation is then skipped.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
        }
        return isTranslucentOrFloating;
    }
	
	public void cllLogout(){
		 // The result arrives through the logout notifier, which sends onLogout to Unity on
		 // success.
		 User.getInstance().logout(context);
	}
	
    public synchronized void callLogin() {
        // Before init succeeds, the request is only recorded by clearing login, and the init
        // notifier replays it. Repeated early calls set the same flag, so one deferred login runs.
        if (!initSuccess) {
            login = false;
            return;
        } else {
            login = true;
        }
        UnityPlayer.UnitySendMessage("SDKInterface","LuaLogError", "SDK登录");
        myRunnable = new Runnable() {
            @Override
            public void run() {
                //调用登录接口
                User.getInstance().login(context);

            }
        };
        // The SDK login is started on the main thread, whatever thread called this method.
        context.runOnUiThread(myRunnable);
    }

	public void CallAccountCenter(){
		
	}
	
	/**
	 * Expects at least 19 comma-separated fields in the order read below, with index 18 parsed as
	 * a number. Fewer fields throw ArrayIndexOutOfBoundsException before any payment starts. split
	 * drops trailing empty fields, so an empty last field also counts as missing.
	 */
	public void callPay(String params) {
        String[] paramsArr = params.split(",");
        String mProductId = paramsArr[0];
        String productname = paramsArr[1];
        String productdesc = paramsArr[2];
        String price = paramsArr[3];
        String serverID = paramsArr[4];
        String serverName = paramsArr[5];
        String roleID = paramsArr[6];
        String roleName = paramsArr[7];
        String balance = paramsArr[8];
        String extras = paramsArr[9];
        String level = paramsArr[10];
        String gold = paramsArr[11];
        String VIPlevel = paramsArr[12];
        String mOrderid = paramsArr[13];
		String partyId = paramsArr[14];
		String partyName = paramsArr[15];
		String rolectime = paramsArr[16];
		String friendlist = paramsArr[17];
        int currentAmount;
        // The parser uses the default locale. It reads the longest numeric prefix, and intValue
        // truncates any fraction. Text with no leading number throws ParseException, and the
        // amount becomes 0.
        NumberFormat format = NumberFormat.getInstance();
        try {
            currentAmount = format.parse(price).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
            currentAmount = 0;
        }
        try {
            format.parse(paramsArr[18]).intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GameRoleInfo gameRoleInfo = new GameRoleInfo();// 获取游戏角色信息
        //请如实传递，游戏角色信息
        gameRoleInfo.setServerID(serverID);
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setGameRoleName(roleName);// 角色名称
        gameRoleInfo.setGameRoleID(roleID);// 角色id
        gameRoleInfo.setGameUserLevel(level);// 游戏等级
        gameRoleInfo.setVipLevel(VIPlevel);// vip等级
        gameRoleInfo.setGameBalance(gold);// 角色游戏币余额
        gameRoleInfo.setPartyName(partyName);// 工会名称
        gameRoleInfo.setRoleCreateTime(rolectime);// 角色创建时间
		
        //请谨慎填充，影响最终支付金额
        int amount = currentAmount/100;   // 支付金额，关系到最终用户支付多少钱，请谨慎传递  ）
		
        // Worked example: price 600 gives currentAmount 600, amount 6 and count 60. Integer
        // division truncates, so 650 also gives amount 6, and any price below 100 gives amount 0.
        int count = amount*10;
		
        OrderInfo mOrderInfo = new OrderInfo();
        mOrderInfo.setCpOrderID(mOrderid);// 订单号
        mOrderInfo.setGoodsName(productname);// 商品名称
        mOrderInfo.setCount(count);// 游戏币数量
        mOrderInfo.setAmount(amount);// 商品金额，关系到最终用户支付多少钱，请谨慎传递
        mOrderInfo.setGoodsID(mProductId);// 商品id
        mOrderInfo.setGoodsDesc(productdesc);// 商品描述
		mOrderInfo.setExtrasParams(extras);
		// Price gets the unscaled parsed value, while Amount gets that value divided by 100.
		mOrderInfo.setPrice(currentAmount);
		
        //开始支付
        Payment.getInstance().pay(context, mOrderInfo,gameRoleInfo);
    }

    /**
     * Returns a constant; nothing in this class sets or checks it, and the same holds for the
     * three getters below.
     */
    public String GetBuildVersionString() {
        return "wmqad7nwjwxtljaelffx0yhwowvdkg1j";
    }

    public String GetVersionString() {
        return "jhq7lcgon31wtxdu6dqkdlunwopugh7v";
    }
    public String GetPakString() {
        return "eakcb1owauqamruylnay8vpg6wlnvwbc";
    }
    public boolean GetPakMode() {
        return true;
    }
    public String GetAppInfo() {
        return "AppInfo.txt";
    }

    public void OpenGameService(){

        // Passes the role id, role name, server name and VIP level cached by the latest
        // updateUserInfo, or empty strings and "0" before any report.
        Extend.getInstance().callPlugin(context, 109, _userID, _userName, _serverName, _vip);

    }

    /**
     * Expects at least 15 comma-separated fields in the order read below. Fewer, including
     * trailing empty fields that split drops, throw ArrayIndexOutOfBoundsException before anything
     * is cached.
     */
    public void updateUserInfo(String param)
    {
        Log.e("Unity","上传信息"+param);

        String roleId;
        String roleName;
        String roleType;
        String gameBalance;
        String serverName;
        String serverId;
        String gameUserLevel;
        String vipLevel;
        String partyName;
        String roleCreateTime;
        String partyId;
        String gameRoleGender;
        String gameRolePower;
        String partyRoleId;
        String partyRoleName;

        String[] paramsArr = param.split(",");
        roleId = paramsArr[0];
        roleName = paramsArr[1];
        serverId = paramsArr[2];
        serverName = paramsArr[3];
        gameUserLevel = paramsArr[4];
        roleCreateTime = paramsArr[5];
        vipLevel = paramsArr[6];
        // This field selects the report type handled at the end of the method.
        roleType = paramsArr[7];
        gameBalance = paramsArr[8];
        partyName = paramsArr[9];
        gameRolePower = paramsArr[10];
        partyId = paramsArr[11];
        gameRoleGender = paramsArr[12];
        partyRoleId = paramsArr[13];
        partyRoleName = paramsArr[14];

        // Cached before the type check, so every report type, including Pay, ExitGame and unknown
        // ones, updates what OpenGameService sends.
        _userID = roleId;
        _userName = roleName;
        _serverName = serverName;
        _vip = vipLevel;



        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId);
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setGameRoleName(roleName);
        gameRoleInfo.setGameRoleID(roleId);
        gameRoleInfo.setGameBalance(gameBalance);
        gameRoleInfo.setVipLevel(vipLevel);
        gameRoleInfo.setGameUserLevel(gameUserLevel);
        gameRoleInfo.setPartyName(partyName);
        gameRoleInfo.setRoleCreateTime(roleCreateTime);
        gameRoleInfo.setPartyId(partyId);
        gameRoleInfo.setGameRoleGender(gameRoleGender);
        gameRoleInfo.setGameRolePower(gameRolePower);
        gameRoleInfo.setPartyRoleId(partyRoleId);
        gameRoleInfo.setPartyRoleName(partyRoleName);
        gameRoleInfo.setProfessionId("0");
        gameRoleInfo.setProfession("无");
        gameRoleInfo.setFriendlist("无");

        // Only CreateRole passes true to setGameRoleInfo, while LevelUp and EnterGame pass false.
        // Pay, ExitGame and any other value submit nothing to the SDK.
        if (roleType.equals("CreateRole")){
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, true);
        }else if (roleType.equals("Pay")){

        }else if (roleType.equals("ExitGame")){

        }else if (roleType.equals("LevelUp")){
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
        }else if (roleType.equals("EnterGame")){
            User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
        }

    }

	@Override
    protected void onStart() {
        // Each lifecycle callback calls the superclass first and then forwards the same event to
        // the SDK with this activity.
        super.onStart();
        Sdk.getInstance().onStart(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(context);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(context);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the SDK, whatever the request code.
        Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("Unity","onRequestPermissionsResult: ============================================================================================");
        // Only the first result is checked: a denial goes through exit(), and a grant runs SDK
        // init again. An interrupted request delivers no results and changes nothing.
        if (grantResults.length == 0) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            exit();
        } else {
           Sdk.getInstance().init(context, AppId,AppKey);
        }
    }
}
