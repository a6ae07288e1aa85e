/*
 * Connects the game's GameAPI layer to the DkPlatform SDK for init, login, payment, logout and
 * store updates. setup must run first: it stores the host activity and init listener, configures
 * the SDK from manifest meta-data and reports init. login and purchase save their listener in an
 * inherited field, then open an SDK activity on the UI thread. The SDK callback parses a JSON
 * reply and passes a result code and data to GameAPI.outputResponse. The callback reads the
 * listener field only when it fires, so a newer call's listener receives the result.
 */
package com.cyverex.androidduoku;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.IDKSDKCallBack;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidDuoKuService extends PlatformService {


	@Override
	public String getPlatformPrefix() {
		return "DK_";
	}

	/**
	 * Multiplies by 100 only when GameAPI.tuType is true, e.g. 6.0 becomes 600.0; otherwise the
	 * item total passes through unchanged. duokuSDKPay then truncates the result to int, so 6.5
	 * with tuType false is sent as 6.
	 */
	@Override
	public double getTotalPrice(StoreItem item) {
		if(GameAPI.tuType == true){
			 return item.getTotalPrice() * 100;
		}
		else{
			return item.getTotalPrice();
		}
	}

	@Override
	public void setup(Activity _parent, ActionListener listener) {
		parent = _parent;
		initListener = listener;
		initDuokuSDK();
	}

	/**
	 * The SDK screen opens asynchronously, so this returns super.login's value before the user
	 * acts; the real outcome reaches loginListener later from duokuSDKLogin's callback.
	 */
	@Override
	public String login(JSONObject data, ActionListener listener) {
		loginListener = listener;
		getCurrentActivity().runOnUiThread(new Runnable() {	
			@Override
			public void run() {
				duokuSDKLogin();
			}
		});

		return super.login(data, listener);
	}

	/**
	 * Returns "" at once. Success later reaches purchaseListener, while a -1 state goes to
	 * GameAPI.errorHandler instead.
	 */
	@Override
	public String purchase(final StoreItem item, ActionListener listener) {
		purchaseListener = listener;
		getCurrentActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				duokuSDKPay(item);
			}
		});
		return  "";
	}

	@Override
	public String logout(JSONObject data, ActionListener listener) {
		DkPlatform.dkLogout(getCurrentActivity());
		return "";
	}

	@Override
	public String onExit(JSONObject data, ActionListener listener) {
		return super.onExit(data, listener);
	}

	@Override
	public void destroy() {
		DkPlatform.destroy(getCurrentActivity());
	}
	
	// custom function

	private void initDuokuSDK(){
		DkPlatformSettings appInfo = new DkPlatformSettings();//DKSDK平台参数设置类。
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		ApplicationInfo application = null;
		try {
			application = parent.getPackageManager().getApplicationInfo(parent.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The appId meta-data is read with getInt, so the manifest value must be an integer;
		// Bundle.getInt gives 0 when the key is absent or of another type.
		appInfo.setAppid(String.valueOf(application.metaData.getInt("appId")));//从manifest的meta-data读取appid
		appInfo.setAppkey(application.metaData.getString("appKey"));//从manifest的meta-data读取appkey
		appInfo.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
		DkPlatform.init(getCurrentActivity(), appInfo, new IDKSDKCallBack() {
			
			@Override
			public void onResponse(String arg0) {
				
			}
		});
		// Sent right after DkPlatform.init is called, without waiting for the empty callback
		// above, so init is always reported as done with no data.
		GameAPI.outputResponse(APIDefine.ACTION_TYPE_INIT, null,initListener);

	}
	
	private void duokuSDKLogin(){

		DkPlatform.invokeActivity(getCurrentActivity(), getLoginIntent(),new IDKSDKCallBack() {
		
			@Override
			public void onResponse(String paramString) {
				// These defaults matter when parsing stops early. With no parseable state_code,
				// loginState stays 0 and the default branch reports code 1. If state_code is read
				// but a later field is missing, getString throws after loginState is set. A 1021
				// reply without user_name therefore still takes the success branch, with null
				// name, id and session.
				int loginState = 0;
				String userName = null;
				String userId = null;
				String userSessionId = null;
				try {
						JSONObject json = new JSONObject(paramString);
						loginState = json.getInt("state_code");
						userName = json.getString("user_name");
						userId  = json.getString("user_id");
						userSessionId	= json.getString("user_sessionid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
				// 1004, 1106 and any unlisted state all report code 1 with no data. Only 1021
				// reports code 0 with login data. 2005 sends no login result at all.
				switch(loginState){
				case 1004:{
					System.out.println("==============================DK_NEEDLOGIN====================================");
					JSONObject loginCancel = formatCppData(1,null);
					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, loginCancel,loginListener);
				}break;
				case 1021:
				{
					System.out.println("==============================DK_LOGIN_SUCCESS====================================");
					JSONObject outputData = formatDataLoginData(userSessionId, userId, userName,  String.valueOf(System.currentTimeMillis()), "", APIDefine.ACCOUNT_TYPE_PLATFORM, APIDefine.SEND_LOGININFO_TO_SERVER_YES, getPlatformPrefix(), "", "", "");
					JSONObject resultlogin = formatCppData(0,outputData);
					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, resultlogin,loginListener);
				}
					break;
				case 1106:
				{
					System.out.println("==============================DK_LOGIN_CANCELED====================================");
					JSONObject loginCancel = formatCppData(1,null);
					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, loginCancel ,loginListener);
				}
					break;
				case 2005:
				{
					System.out.println("==============================DK_CHANGE_USER====================================");
					 // A one-shot Timer fires once after 200 ms on its own thread and sends the
					 // switch-to-login-page action without a listener. Cancelling the timer inside
					 // its own task ends that background thread.
					 final Timer timer = new Timer();
					    timer.schedule(new TimerTask() {
					      public void run() {
					        GameAPI.outputResponse(APIDefine.ACTION_TYPE_SWITCH_TO_LOGIN_PAGE_FROM_SDK, null );
					        timer.cancel();
					      }
					    }, 200);
				}
					break;
					default:
					{
						System.out.println("==============================DK_default====================================");
						JSONObject loginCancel = formatCppData(1,null);
						GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, loginCancel,loginListener);
					}
						break;
				}
			}
		});

	}
	public void duokuSDKPay(final StoreItem item){
		String cpUserInfo = formatDataCustomInfo(item);
		// The truncation happens here, and the exchange ratio is fixed at 1. The item name becomes
		// the game-currency name, and the current time in milliseconds is used as the order id.
		int price = (int) getTotalPrice(item);
		//订单ID
		String strOrderId = String.valueOf(System.currentTimeMillis());
		Intent payIntent = getRechargeIntent(price, 1, item.getName(), strOrderId,cpUserInfo);
		DkPlatform.invokeActivity(getCurrentActivity(),payIntent, new IDKSDKCallBack() {
			
			@Override
			public void onResponse(String paramString) {
				try {
					JSONObject json = new JSONObject(paramString);
					// optInt yields 0 when state_code is absent, which counts as success.
					// getString("message") throws when message is missing, and the catch then
					// reports nothing. States other than 0 and -1 also produce no response.
					int statecode = json.optInt("state_code");
					String msg = json.getString("message");
					if (statecode == 0) {
						// 支付成功
						JSONObject resultPay = formatCppData(0,null);
						GameAPI.outputResponse(APIDefine.ACTION_TYPE_PURCHASE, resultPay,purchaseListener);
					} else if (statecode == -1) {
						// 支付失败
						GameAPI.errorHandler(6,"pay faild! Error code:"+msg+"-1");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	@Override
	public String forceUpdateApp(JSONObject data, ActionListener listener) {

		// optString returns "" for a missing key, so both an absent and an empty updateUrl fall
		// back to a market: URI built from this app's package name.
		String updateUrl = data.optString("updateUrl");
		if (updateUrl.equals("")) {
			updateUrl = "market://details?id=" + parent.getPackageName();
		}
		Uri uri = Uri.parse(updateUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		getCurrentActivity().startActivity(intent);

		return "";
	}
	
	/**
	 * Carries function_code 1001 to DKContainerActivity. The intent is handed to
	 * DkPlatform.invokeActivity, which delivers the reply to the login callback, rather than being
	 * started directly.
	 */
	public Intent getLoginIntent(){
		Bundle bundle = new Bundle();
		bundle.putInt("function_code", 1001);
		Intent intent = new Intent(getCurrentActivity(),
				DKContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	/**
	 * Amount and ratio are stored as strings while function_code stays an int, e.g. a price of 600
	 * with ratio 1 becomes "600" and "1" alongside 2001.
	 */
	private Intent getRechargeIntent(int amount,int exchangeRatio,String strGamebiName,String strOrderId,String strPayDesc){
		Bundle bundle = new Bundle();
		//充值金额
		bundle.putString("cp_amount",  String.valueOf(amount));
		//充值金额与游戏币的兑换比例
		bundle.putString("cp_exchange_ratio", String.valueOf(exchangeRatio));
		bundle.putInt("function_code", 2001);
		//订单ID
		bundle.putString("cp_order_id", strOrderId);
		//附加信息
		bundle.putString("cp_pay_desc", strPayDesc);
		//游戏币别名
		bundle.putString("cp_gamebi_name", strGamebiName);
		Intent intent = new Intent(getCurrentActivity(),
				DKPaycenterActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
}
