/*
 * Connects an Android activity to QuickSDK and passes the SDK's results on to the game's
 * controller. onCreate first registers MySdkService and then checks the phone-state and storage
 * permissions. Once both are granted, either at once or later in onRequestPermissionsResult,
 * initQkNotifiers installs the listeners and Sdk.init starts the SDK. Both paths install the
 * listeners before init. Each listener reports its outcome through GameSDKService.getGameCtrl()
 * and logs it. The lifecycle overrides call super and then forward the event to the Sdk singleton.
 */
package com.sytafen.kyqn;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.sytafen.kyqnwar.activity.GameAppActivity;
import com.sytafen.kyqnwar.sdkctrl.GameLogger;
import com.sytafen.kyqnwar.sdkctrl.GameSDKService;
import com.sytafen.kyqnwar.sdkctrl.LoginInfo;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class MyAppActivity extends GameAppActivity{

    /**
     * Logger that the callbacks below use to record each SDK outcome in Chinese text.
     */
    GameLogger _logger = GameLogger.getInstance();
 
    /**
     * Chains one listener for each SDK event kind (init, login, logout, account switch, pay and
     * exit). Both callers run it just before Sdk.init, so the listeners are in place when init
     * reports back.
     */
    private void initQkNotifiers(){
      	QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
		@Override
		public void onSuccess() {
			// The channel type is read when the callback fires and is passed as a decimal string,
			// so 12 becomes "12".
			int channelId = Extend.getInstance().getChannelType();
            GameSDKService.getGameCtrl().notifyInitialized(true, "" + channelId);
			_logger.info("初始化成功:channelId:" + channelId);
		}

		@Override
		public void onFailed(String code, String msg) {
			int channelId = Extend.getInstance().getChannelType();
            // Reports false with the same channel string; the SDK's code is only logged and msg is
            // dropped.
            GameSDKService.getGameCtrl().notifyInitialized(false, "" + channelId);
            _logger.info("初始化失败" + code);
		}
      	}).setLoginNotifier(new LoginNotifier() {
      	    @Override
      	    public void onSuccess(UserInfo info) {
      	        // A null UserInfo is ignored: the controller gets neither login info nor a failure
      	        // notice.
      	        if (info != null) {
      	            int channelId = Extend.getInstance().getChannelType();
      	            _logger.info("登录成功(" + channelId + ")，UserId:" + info.getUID() + ",UserName:" + info.getUserName());

                    // Builds the session record from channel, uid, name and token. Login passes
                    // true as the second argument to setLoginInfo, whereas the account-switch
                    // callback passes false.
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setChannelId("" + channelId);
      	            loginInfo.setUid(info.getUID());
      	            loginInfo.setUserName(info.getUserName());
      	            loginInfo.setToken(info.getToken());
      	            GameSDKService.getGameCtrl().setLoginInfo(loginInfo, true);
      	        }
      	    }

      	    @Override
      	    public void onFailed(String code, String msg) {
      	        GameSDKService.getGameCtrl().notifyLoginFailed();
                _logger.info("登陆失败:" + code);
      	    }

      	    @Override
      	    public void onCancel() {
      	        GameSDKService.getGameCtrl().notifyLoginCancel();
                _logger.info("取消登陆");
      	    }
      	}).setLogoutNotifier(new LogoutNotifier() {
	    @Override
	    public void onSuccess() {
	    	// A successful logout is forwarded; a failed one is only logged, so the game is not
	    	// told about it.
	    	GameSDKService.getGameCtrl().notifyLogout();
                _logger.info("注销成功");
	    }

	    @Override
	    public void onFailed(String code, String msg) {
                _logger.info("注销失败:" + code);
	    }
      	}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
      	    @Override
      	    public void onSuccess(UserInfo info) {
      	        if (info != null) {
      	            int channelId = Extend.getInstance().getChannelType();
                    _logger.info("切换账号成功(" + channelId + ")，UserId:" + info.getUID() + ",UserName:" + info.getUserName());

                    // Same fields as the login record except the channel, and it is handed over
                    // with false.
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.setUid(info.getUID());
                    loginInfo.setUserName(info.getUserName());
                    loginInfo.setToken(info.getToken());
                    GameSDKService.getGameCtrl().setLoginInfo(loginInfo, false);
      	        }
      	    }

      	    @Override
      	    public void onFailed(String code, String msg) {
                // A failed switch reaches the game as a login failure; a cancelled switch is only
                // logged.
                GameSDKService.getGameCtrl().notifyLoginFailed();
      	        _logger.info("切换账号失败:" + code);
      	    }

      	    @Override
      	    public void onCancel() {
                _logger.info("取消切换账号");
      	    }
      	}).setPayNotifier(new PayNotifier() {
      	    @Override
      	    public void onSuccess(String sdkOrderID, String cpOrderID,
      	            String extrasParams) {
                // Only the outcome reaches the controller; the SDK and CP order ids appear only in
                // the log.
                GameSDKService.getGameCtrl().notifyPaySuc();
      	        _logger.info("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
      	    }

      	    @Override
      	    public void onFailed(String cpOrderID, String msg, String queryOnly) {
                GameSDKService.getGameCtrl().notifyPayFailed();
      	        _logger.info("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + msg);
      	    }

      	    @Override
      	    public void onCancel(String cpOrderId) {
                GameSDKService.getGameCtrl().notifyPayCancel();
      	        _logger.info("支付取消，cpOrderID:" + cpOrderId);
      	    }
      	}).setExitNotifier(new ExitNotifier() {
      	    @Override
      	    public void onSuccess() {
      	        // Closes the activity once the SDK confirms exit; MySdkService.onRequestExit
      	        // starts this flow by calling Sdk.exit.
      	        finish();
      	    }

      	    @Override
      	    public void onFailed(String code, String msg) {
                _logger.info("退出失败：" + code);
      	    }
      	});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the SDK after the base class has handled it.
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers a new MySdkService as the game's SDK handler, under the given string key,
		// before the permission checks.
		GameSDKService.initialize(this, new MySdkService(), "bt1V3Android");

        // Landscape mode is set before any path reaches Sdk.init.
        QuickSDK.getInstance().setIsLandScape(true);
		try {
			// If phone-state is missing, both permissions are requested together with request code
			// 1. If only storage is missing, the same pair is requested. In both cases init waits
			// for onRequestPermissionsResult.
			int permissionCheck = ContextCompat.checkSelfPermission(
					MyAppActivity.this, "android.permission.READ_PHONE_STATE");
		   	if (permissionCheck != PackageManager.PERMISSION_GRANTED) { 
				ActivityCompat.requestPermissions(
		                MyAppActivity.this,
		                new String[]{"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"},
		                1);
			}
		   	else {
		   		int permissionCheckStorage = ContextCompat.checkSelfPermission(
		   				MyAppActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
		   		if (permissionCheckStorage != PackageManager.PERMISSION_GRANTED) {
		   			ActivityCompat.requestPermissions(
		                MyAppActivity.this,
		                new String[]{"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"},
		                1);
		   		}
		   		else {
		   			// Both permissions are already granted, so the listeners are installed and the
		   			// SDK starts right away.
		   			initQkNotifiers();
		   			Sdk.getInstance().init(MyAppActivity.this, MySdkService.ProductCode, MySdkService.ProductKey);
		   		}
		   	}
		   	
		} catch  (Exception e) {
			// If a permission check throws, both permissions are requested anyway, so init can
			// still happen through the result callback.
			ActivityCompat.requestPermissions(
	                MyAppActivity.this,
	                new String[]{"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"},
	                1);
		}

        // Runs on every path, including while a permission dialog is still open, so the SDK's
        // onCreate can come before its init.
        Sdk.getInstance().onCreate(this);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted permission request delivers empty results
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        	// Only the first result is checked, which is READ_PHONE_STATE in the requested array;
        	// init goes ahead even if storage was denied. The request code is not checked.
        	initQkNotifiers();
            Sdk.getInstance().init(MyAppActivity.this, MySdkService.ProductCode, MySdkService.ProductKey);
        } else {
        	// A phone-state denial or an empty result ends the whole process.
        	System.exit(0);
        	finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents are passed to the SDK after the base class handles them.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the SDK with this activity.
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }
}
