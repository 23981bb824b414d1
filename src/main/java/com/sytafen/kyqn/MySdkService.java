/*
 * Maps the game's SdkServiceBase hooks onto QuickSDK calls. The game layer calls the onRequest
 * methods; each builds the QuickSDK entity it needs and calls User, Payment or Sdk with the
 * activity stored in onCreate, so onCreate must come before any request. Exceptions thrown during
 * a request are logged; for login and pay they are also reported to the controller as failures.
 * Results that arrive later come through the listeners that MyAppActivity installs.
 */
package com.sytafen.kyqn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sytafen.kyqnwar.sdkctrl.GameLogger;
import com.sytafen.kyqnwar.sdkctrl.GameOrder;
import com.sytafen.kyqnwar.sdkctrl.GameRole;
import com.sytafen.kyqnwar.sdkctrl.GameSDKService;
import com.sytafen.kyqnwar.sdkctrl.SdkServiceBase;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class MySdkService extends SdkServiceBase {
    /**
     * Product code and key that MyAppActivity passes to Sdk.init.
     */
    public static final String ProductCode = "YOUR_QUICKSDK_PRODUCT_CODE";
    public static final String ProductKey = "YOUR_QUICKSDK_PRODUCT_KEY";
    GameLogger _logger = GameLogger.getInstance();

    /**
     * Set in onCreate; every SDK call here passes it, so a call made before onCreate passes null.
     */
    private Activity _activity = null;
    
    /**
     * Copies GameRole into GameRoleInfo and turns numbers into strings by joining them with "".
     * The party role id and name reuse the role's own id and name, gender is empty and the friend
     * list is fixed text. Used by both pay and role reporting.
     */
    private GameRoleInfo getRoleInfo(GameRole role) {
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID("" + role.getServerId());// 游戏区服ID
        info.setServerName(role.getAreaName());// 游戏区服名称
        info.setGameRoleName(role.getRoleName());// 游戏角色名
        info.setGameRoleID("" + role.getRoleId());// 游戏角色ID
        info.setGameUserLevel("" + role.getRoleLevel());// 游戏角色等级
        info.setVipLevel("" + role.getRoleVipLevel());// VIP等级
        info.setGameBalance("" + role.getBalance());// 角色游戏币余额
        // The creation time is converted to epoch seconds by getTimeStamp.
        info.setRoleCreateTime(getTimeStamp(role.getRoleCreateTime()));// 角色创建时间
        info.setPartyId("" + role.getClubId());// 帮派id
        info.setPartyName("" + role.getClubName());// 帮派名称
        info.setGameRoleGender("");// 角色性别
        info.setGameRolePower("" + role.getRolePower());// 角色战力
        info.setPartyRoleId("" + role.getRoleId());// 角色在帮派中的ID
        info.setPartyRoleName(role.getRoleName());// 角色在帮派中的名称
        info.setProfessionId("" + role.getNationKind());// 角色职业id
        info.setProfession("" + role.getNationName());// 角色职业名称
        info.setFriendlist("无");// 角色的好友关系
        return info;
    }
    
    /**
     * Converts a yyyyMMddHHmmss digit string to Unix seconds. Fewer than 10 characters are
     * returned unchanged with a warning. Ten to 13 characters are cut to the first 10. Fourteen or
     * more are parsed. A null input throws at length().
     */
    private String getTimeStamp(String sTimeStamp) {
        if (sTimeStamp.length() < 10)
            _logger.warn("transfer time stamp less 10:" + sTimeStamp);
        else if (sTimeStamp.length() < 14)
        {
            _logger.warn("transfer time stamp less 14:" + sTimeStamp);
            sTimeStamp = sTimeStamp.substring(0, 10);
        }
        else {
            // Fallback value: if parsing fails, the first ten characters are returned.
            String sStamp = sTimeStamp.substring(0, 10);
            try
            {
                // These fields only feed the log line; any non-digit throws NumberFormatException,
                // and the method then falls back to sStamp.
                int nYear = Integer.parseInt(sTimeStamp.substring(0, 4));
                int nMonth = Integer.parseInt(sTimeStamp.substring(4,6));
                int nDay = Integer.parseInt(sTimeStamp.substring(6,8));
                int nHour = Integer.parseInt(sTimeStamp.substring(8,10));
                int nMinute = Integer.parseInt(sTimeStamp.substring(10,12));
                int nSecond = Integer.parseInt(sTimeStamp.substring(12,14));

                // Parsed in the device's default time zone, so the result depends on that zone.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = df.parse(sTimeStamp);

                // Milliseconds divided by 1000, truncated to whole seconds.
                sStamp = "" + date.getTime() / 1000;
                _logger.info("transfer time stamp:" + sTimeStamp + " to " + sStamp + "(" + nYear + "/" + nMonth + "/" + nDay + " " + nHour + ":" + nMinute + ":" + nSecond + ")");
            }
            catch (Exception e)
            {
                _logger.warn("transfer time stamp exception:" + e.getMessage() + ":" + sTimeStamp + " to " + sStamp);
            }
            return sStamp;
        }
        return sTimeStamp;
    }

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);
		_activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each lifecycle hook calls the base first, then forwards to Sdk with the stored activity.
		Sdk.getInstance().onStart(_activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(_activity);
	}

	@Override
	public void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(_activity);
	}

	@Override
	public void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(_activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(_activity);
	}

    

    @Override
    public void onRequestLogin() {
    	try {
    		// The login result arrives later through the LoginNotifier; only an exception thrown
    		// here is reported as a failure.
    		User.getInstance().login(_activity);
    	} catch (Exception e) {
    		_logger.warn("onRequestLogin exception: " + e.getMessage());
    		GameSDKService.getGameCtrl().notifyLoginFailed();
    	}
    }

    @Override
    public void onRequestLogout() {
    	try {
    		// Logout exceptions are only logged; the game is not told.
    		User.getInstance().logout(_activity);
    	} catch (Exception e) {
    		_logger.warn("onRequestLogout exception: " + e.getMessage());
    	}
    }

    @Override
    public void onRequestPay(GameOrder order, GameRole role) {
    	 OrderInfo oi = new OrderInfo();

         String orderId = order.getCpOrderID();
         // A missing CP order id is replaced by a random UUID with its dashes removed, which gives
         // 32 hex characters.
         if (orderId == null) {
        	 orderId = UUID.randomUUID().toString().replace("-", "");
         }
         
         oi.setCpOrderID(orderId);
         oi.setGoodsName(order.getGoodsName());
         // The count is always one, so both price and amount take the order's amount.
         oi.setCount(1);
         oi.setAmount(order.getAmount());
         oi.setPrice(order.getAmount());
         oi.setCpOrderID(orderId);
         oi.setGoodsID(order.getGoodsID());
         oi.setGoodsDesc(order.getGoodsName());
         oi.setExtrasParams(order.getExtrasParams());
    	// getRoleInfo sits inside the try, so any exception it throws is also reported as a pay
    	// failure.
    	try {
            GameRoleInfo roleInfo = getRoleInfo(role);
            Payment.getInstance().pay(_activity, oi, roleInfo);
        } catch (Exception e) {
        	_logger.warn("onRequestPay exception: " + e.toString());
        	GameSDKService.getGameCtrl().notifyPayFailed();
        }
    }

    @Override
    public boolean onRequestExit() {
        // If the channel shows its own exit dialog, exit is requested directly. Otherwise a local
        // confirm dialog appears, and only its positive button calls exit. The activity is
        // finished later by the ExitNotifier.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(_activity);
        } else {
            new AlertDialog.Builder(_activity).setTitle("退出").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	Sdk.getInstance().exit(_activity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
        return true;
    }

    @Override
    public void onNotifyRoleInfo(GameRole role) {
    	// Here getRoleInfo sits outside the try, so its exceptions reach the caller.
    	GameRoleInfo roleInfo = getRoleInfo(role);
        try {
        	// A level of 1 or lower is passed as the role-creation flag.
        	boolean roleCreate = role.getRoleLevel() <= 1;
        	User.getInstance().setGameRoleInfo(_activity, roleInfo,
        			roleCreate);
		} catch (Exception e) {
			_logger.warn("setGameRoleInfo exception:" + e.getMessage());
		}
    }
}
