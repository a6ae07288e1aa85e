/*
 * Adapts the GameAPI platform service to the WebGameConnect SDK. setup reads fromID and gameID
 * from the application meta-data, and those two ids go into every SDK call: login window, payment,
 * float window and exit. fromId also serves as the channel id and is part of the update download
 * URL. Login opens the SDK window and reports the asynchronous result to the game through
 * GameAPI.outputResponse. A stored uid then gates the floating window that is shown on resume and
 * hidden on pause.
 */
package com.cyverex.android3kwan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kkk.webgame.callback.LoginCallback;
import com.kkk.webgame.external.WebGameConnect;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.net.URLEncoder;

import org.json.JSONObject;

public class Android3kWanService extends PlatformService {
	/**
	 * Stays 0 if the meta-data lookup throws NameNotFoundException; Bundle.getInt also returns 0
	 * for a missing key.
	 */
	private int fromId;
	private int gameId;

	/**
	 * Set only by a successful login callback; while it is null the float window is neither shown
	 * nor hidden.
	 */
	private String uid;
	
	private static final String LOGIN_SUCCESS = "0";//"0" 成功
	
	@Override
	public double getTotalPrice(StoreItem si) {
		// With GameAPI.tuType true the price is scaled by 100, so 6.0 becomes 600.0. purchase
		// later truncates the result to int.
		return GameAPI.tuType?si.getTotalPrice()*100:si.getTotalPrice();
	}

	@Override
	public String getPlatformPrefix() {
		return "3KW_";
	}
	
	@Override
	public String getChannelID(){
		return String.valueOf(fromId);
	}
	
	@Override
	public void setup(Activity parent, ActionListener listener){
    	this.parent = parent;
    	this.initListener = listener;
    	
    	try {
			ApplicationInfo appInfo = this.parent.getPackageManager().getApplicationInfo(this.parent.getPackageName(), PackageManager.GET_META_DATA);
			fromId = appInfo.metaData.getInt("fromID");
			gameId = appInfo.metaData.getInt("gameID");
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}  
    	
    	// Initialization is reported to the game right away, whether or not the meta-data read
    	// succeeded.
    	GameAPI.outputResponse(APIDefine.ACTION_TYPE_INIT,null,this.initListener);
	}

	@Override
	public String login(JSONObject userData, ActionListener loginListener) {
		this.loginListener = loginListener;
		// This only opens the login window, and the result arrives later in the callback. The
		// superclass's return value is handed back immediately.
		kkkwanlogin();
		return super.login(userData, loginListener);
	}
	
	private void kkkwanlogin(){
		WebGameConnect.getInstance().showLoginWindow(getCurrentActivity(),true, fromId, gameId, new LoginCallback() {

			@Override
			public void callback(String resultCode, String uid,
					String timestamp, String flag) {
				if (LOGIN_SUCCESS.equals(resultCode)) {//成功
					Android3kWanService.this.uid = uid;
					JSONObject userData = formatDataLoginData("", uid, "", timestamp, flag, APIDefine.ACCOUNT_TYPE_PLATFORM, APIDefine.SEND_LOGININFO_TO_SERVER_YES,getPlatformPrefix(), "", "", "");
					// Status 0 marks success here and 1 marks failure in the else branch; both go
					// to the same loginListener.
					JSONObject cppData = formatCppData(0, userData);
					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cppData, loginListener) ;
					
					// Now that uid is set, this shows the float window.
					onGameResume();
				}else{//失败
					JSONObject cppData = formatCppData(1, null);
					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cppData, loginListener) ;
				}
			}
		});
	}
	
	
	@Override
	public String purchase(StoreItem si, ActionListener purchaseListener) {
		try{
			String notifyUrl = si.getPayUrl();
			String payText = formatDataCustomInfo(si);
			String playerName = si.getUserName();
			String roleId = si.getPlatformUID();
			String serverId = si.getZoneID();
			String serverTimeStamp = si.getServerTimestamp(); //服务器时间戳  
			// The sign is computed by the game server from these fields
			StringBuilder sb = new StringBuilder();
			// serverId is appended twice, matching the two server arguments later passed to
			// quotaPay.
			sb.append(roleId).append(serverId).append(serverId).append(playerName).append(payText)
			.append(notifyUrl).append(serverTimeStamp);
			// The whole concatenation is URL-encoded into a single signString form parameter.
			String signParamString = "signString="+URLEncoder.encode(sb.toString());
			// This is a blocking request; the returned flag becomes the flag argument of quotaPay.
			String flag = GameAPI.sendSynRequestToServer(APIDefine.REQUEST_TYPE_FX_CREATE_ORDER, null,signParamString);
			WebGameConnect.getInstance().quotaPay(getCurrentActivity(),true, fromId, gameId, roleId, (int)getTotalPrice(si), serverId, serverId, playerName, payText, notifyUrl, serverTimeStamp, flag,true);
		}catch(Exception e){
		}
		// Returns null whether or not payment started, and exceptions above are caught without
		// reporting.
		return null;
	}
	
	
	@Override
	public String logout(JSONObject userData, ActionListener logoutListener) {
		WebGameConnect.getInstance().cancleFloatWindow(getCurrentActivity(),true);
		return super.logout(userData, logoutListener);
	}
	
	@Override
	public String onGameResume(){
		if(this.uid!=null){
			WebGameConnect.getInstance().showFloatWindow(getCurrentActivity(),true, fromId, gameId);
		}
		return super.onGameResume();
	}
	
    @Override
    public String onGamePause(){
		if(this.uid!=null){
			WebGameConnect.getInstance().cancleFloatWindow(getCurrentActivity(),true);
		}
		return super.onGamePause();
	}
	
	@Override
	public void destroy(){
		WebGameConnect.getInstance().exit(getCurrentActivity(),true, fromId, gameId);
	}
	
	@Override
	public String forceUpdateApp(JSONObject app, ActionListener apiListener){
		// Example: an updateUrl of "base" with fromId 12 gives "base.12.apk?t=<current millis>".
		// The timestamp makes each request URL distinct.
		String url = app.optString("updateUrl");
		url = url + "." + fromId + ".apk";
		url += "?t="+System.currentTimeMillis();

		Uri uri = Uri.parse(url);
		// ACTION_VIEW hands the URL to whatever app handles it, and the method returns "" without
		// waiting.
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		getCurrentActivity().startActivity(it);
		return "";
	}
}
