/*
 * Connects a Cocos2d-x native game to one of several per-platform Java services. `setup` reads an
 * XML config from the app assets and picks a `PlatformService` from its "platform" value. It then
 * hands that service to `PaymentManager`, and it must run before the other calls, because most of
 * them use `platformAPI` or `config`. The game calls `apiCall` synchronously with an action code
 * and JSON text, which is parsed and dispatched to the platform service, `FBHelper` or a Kakao
 * service, and a string result is returned. Asynchronous results go back through `outputResponse`,
 * either to an `ActionListener` or queued onto the GL thread for the native `apiResponseToGame`.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;

import com.cyverex.adapter.cocos2dx.RCocos2dxActivity;
import com.cyverex.android3kwan.Android3kWanService;
import com.cyverex.android91.Android91Service;
import com.cyverex.androidanzhi.AndroidAnzhiService;
import com.cyverex.androidbaidunyun.AndroidBaiduyunService;
import com.cyverex.androidduoku.AndroidDuoKuService;
import com.cyverex.androidlenovo.AndroidLenovoService;
import com.cyverex.androidmi.AndroidXiaoMiService;
import com.cyverex.androidmumayi.AndroidMumayiService;
import com.cyverex.androidsevenga.AndroidSevengaService;
import com.cyverex.androiduc.AndroidUCService;
import com.cyverex.androidwandoujia.AndroidWDJService;
import com.cyverex.efun.EfunTWService;
import com.cyverex.facebook.FBHelper;
import com.cyverex.feiliu.FeiliuService;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.RayMetaUtil;
import com.cyverex.gameapi.util.StoreItem;
import com.cyverex.googleplay.GoogleService;
import com.cyverex.kakao.KakaoService;
import com.cyverex.memoriki.MemorikiService;
import com.cyverex.ndcom.NDComService;
import com.cyverex.qihoo.QiHooService;
import com.cyverex.test.TestService;
import com.cyverex.yidong.YiDongService;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GameAPI {		
	/**
	 * Shared service instance, set by either `setup` overload. It stays null when the configured
	 * platform name matches none of the names in `getPlatformService`.
	 */
	public static PlatformService platformAPI;
	
	/**
	 * Gates `onExit`: while false, an exit request returns "" without asking `PaymentManager` or
	 * the platform. Only `ACTION_TYPE_CAN_CLICK_RETURN` sets it, and always to true.
	 */
	public static boolean checkIfCanClickRet = true;

	/**
	 * Read by `PlatformService.formatDataCustomInfo`, which writes it into the order id as "1" or
	 * "0".
	 */
	public static boolean tuType = false;
	
	/**
	 * Carries one response (action code plus JSON text) into the GL thread's event queue.
	 */
	public static class RRunnable implements Runnable
	{
		public int _actionType;
		public String _dataJSON;
		public RRunnable(int actionType, String dataJSON)
		{
			_actionType=  actionType;
			_dataJSON = dataJSON;
		}
		@Override
		public void run() {
			try{
				// Only `Error` is caught, so a failing native call such as an unlinked method is
				// printed instead of ending the GL thread. Exceptions still propagate.
				apiResponseToGame(_actionType, _dataJSON);
			}catch(Error e)
			{
				System.out.println("~~~~~~~~~~~~~~" + e.getMessage());
			}
		}
		
	}
	public static void apiResponse(int actionType, String dataJSON)
	{
		// deliver on the GL thread
		RRunnable r = new RRunnable(actionType, dataJSON);
		// `queueEvent` runs the runnable on the renderer thread, so the native callback never
		// executes on the SDK or UI thread that produced the result.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}
	
    /**
     * Implemented in the game's native library. The first one is only invoked from `RRunnable` on
     * the GL thread.
     */
    static public native void apiResponseToGame(int actionType, String dataJSON);
    static public native String apiSendRequestToGame(int actionType, String url, String dataJSON);
	
	static private Activity parent;
	static private Document config;
	
	static public void setup(Activity _parent, ActionListener listener)
	{
		// Order matters: `parent` must be set before `initConfig` reads its assets, and `config`
		// must be loaded before `getPlatformService` reads the platform name from it.
		parent = _parent;
		initConfig();
		// A null name makes `getPlatformService` take the name from the config's "platform"
		// element.
		platformAPI = getPlatformService(null);
		if(platformAPI != null)
		{			
			platformAPI.setup(_parent, listener);
			// `PaymentManager` uses this same instance when `purchase` is dispatched.
			PaymentManager.instance().platform = platformAPI;
		}
	}
	static public void setup(Activity _parent, PlatformService _platformAPI, ActionListener listener)
	{
		parent = _parent;
		// The config is still loaded with a prebuilt service, because `getConfigData` and
		// `checkIfHasFacebookFunction` read it on every call.
		initConfig();
		platformAPI = _platformAPI;
		if(platformAPI != null)
		{
			platformAPI.setup(_parent, listener);
			PaymentManager.instance().platform = platformAPI;
		}
	}
	static public void onGameResume()
	{
		// The lifecycle forwarders below call `platformAPI` directly, so they need `setup` to have
		// produced a service.
		platformAPI.onGameResume();
	}
	static public void onGamePause()
	{
		platformAPI.onGamePause();
	}
	static public void onGameStart()
	{
		platformAPI.onGameStart();
	}
	static public void onGameStop()
	{
		platformAPI.onGameStop();
	}
	static public void setCurrentAcitivity(Activity curActivity)
	{
		platformAPI.setCurrentActivity(curActivity);
	}
	/*
	 * apiCall is the synchronized-way for cocos2dx calls java native
	 * */
	static public String apiCall(int actionType, String dataJSON, Object listener) {
		// Read from the config on each call, so routing follows the file and not the runtime type
		// of `platformAPI`.
		String platformName = getPlatformName();
		
		// `data` is null when `dataJSON` is null, empty or unparsable. Actions that read fields
		// from `data` expect a non-empty JSON object.
		JSONObject data = getObjectFromJSON(dataJSON);
		String result = "";
		ActionListener callback = null;
		// The `instanceof` test is also false for null. Any other listener type is ignored, and
		// the handlers then report through the engine path of `outputResponse`.
		if(listener != null && (listener instanceof ActionListener))
		{
			callback = (ActionListener)listener;
		}
		switch(actionType)
		{
		//Payment
			case APIDefine.ACTION_TYPE_PURCHASE:
				result = purchase(data, callback);
				break;
			case APIDefine.ACTION_TYPE_CONSUMEPURCHASE:
				result = consumePurchase(data);
				break;
			case APIDefine.ACTION_TYPE_LOGIN:
				result = login(data, callback);
				break;
			case APIDefine.ACTION_TYPE_EXIT:
				result = onExit(data,callback);
				break;
			case APIDefine.ACTION_TYPE_TOOLBAR:
				result = onToolbar(data);
				break;
			case APIDefine.ACTION_TYPE_CHECKPAY:
				result = checkPay(data, callback);
				break;
				
			case APIDefine.ACTION_TYPE_ENTER_PLATFORM:
				result = enterPlatform(data);
				break;
			case APIDefine.ACTION_TYPE_FB_LOGIN:
				// Facebook actions do nothing and return "" unless the platform is in the list in
				// `checkIfHasFacebookFunction`.
				if(checkIfHasFacebookFunction())
				{
					FBHelper.getInstance().loginUser();
				}
				break;
			case APIDefine.ACTION_TYPE_FB_LOGOUT:
				if(checkIfHasFacebookFunction())
				{
					FBHelper.getInstance().logout();
				}
				break;
			case APIDefine.ACTION_TYPE_FB_BIND_ACCOUNT:
				if(checkIfHasFacebookFunction())
				{
					// Memoriki routes binding through its own service. Other platforms pass the
					// JSON "callbackHandler" number through to `FBHelper`.
					if(platformName.equals("memoriki"))
					{
						result = platformAPI.bindAccount(data, callback);
					}else{
						FBHelper.getInstance().bindUser(data.optInt("callbackHandler"));	
					}
				}
				break;
			case APIDefine.ACTION_TYPE_FB_POST_FEED:
				if(checkIfHasFacebookFunction())
				{
					// Memoriki and efunandroidtw post feeds through their own services (the casts
					// depend on the matching service type). All other Facebook platforms use
					// `FBHelper`.
					if(platformName.equals("memoriki"))
					{
						((MemorikiService)platformAPI).postFeed(data);
					}
					else if(platformName.equals("efunandroidtw"))
					{
						((EfunTWService)platformAPI).postFeed(data.optString("name"),
								 data.optString("caption"),
								 data.optString("description"), 
								 data.optString("link"),
								 data.optString("picture"),
								 data.optInt("callbackHandler"));
					}
					else{
						FBHelper.getInstance().postFeed(data.optString("name"),
								 data.optString("caption"),
								 data.optString("description"), 
								 data.optString("link"),
								 data.optString("picture"),
								 data.optInt("callbackHandler"));
					}
				}
				break;
			case APIDefine.ACTION_TYPE_UPDATE_USER_INFO:
				platformAPI.updateUserInfo(data);
				break;
			case APIDefine.ACTION_TYPE_ANTI_ADDICT:
				result = platformAPI.antiAddict(data, callback);
				break;
			case APIDefine.ACTION_TYPE_FB_GET_FRIEND:
				if(checkIfHasFacebookFunction())
				{
					FBHelper.getInstance().getFriend(data);
				}
				break;
			case APIDefine.ACTION_TYPE_LOGOUT:
				platformAPI.logout(data, callback);
				break;
			case APIDefine.ACTION_TYPE_GM:
				result = platformAPI.contactGM(data, callback);
				break;
			case APIDefine.ACTION_TYPE_FB_GET_MYINFO:
				if(checkIfHasFacebookFunction())
				{
					FBHelper.getInstance().getMyInfo(data);
				}
				break;
			case APIDefine.ACTION_TYPE_FB_INVITE_FRIEND:
				if(checkIfHasFacebookFunction())
				{
					if(platformName.equals("memoriki"))
					{
						((MemorikiService)platformAPI).inviteFriend(data);
					}
					else if(platformName.equals("efunandroidtw") || platformName.equals("efunandroiddny"))
					{
						// The efun platforms use the four-string `inviteFriend` overload of
						// `PlatformService`, whose base version does nothing.
						platformAPI.inviteFriend(data.optString("zoneid"),
								 data.optString("gameid"),
								 data.optString("pid"), 
								 data.optString("userlv"));
					}
					else{
						FBHelper.getInstance().inviteFriend();
					}
				}
				break;
			case APIDefine.ACTION_TYPE_KAKAO_GET_FRIEND:
				// The type check makes the Kakao actions return "" on any other platform.
				if(platformAPI instanceof KakaoService)
				{
					result = ((KakaoService)platformAPI).getFriends(data, callback);
				}
				break;
			case APIDefine.ACTION_TYPE_KAKAO_SEND_MESSAGE:
				if(platformAPI instanceof KakaoService)
				{
					result = ((KakaoService)platformAPI).sendMessage(data, callback);
				}
				break;
			case APIDefine.ACTION_TYPE_KAKAO_SEND_LINK_MESSAGE:
				if(platformAPI instanceof KakaoService)
				{
					result = ((KakaoService)platformAPI).sendLinkMessage(data, callback);
				}
				break;
			case APIDefine.ACTION_TYPE_GET_PLATFORM:
				// Returns the raw config value with surrounding quotes stripped, e.g. "kakao".
				result = getConfigData("platform");
				break;
			case APIDefine.ACTION_TYPE_GET_LOCAL:
				result = platformAPI.getLocaleName();
				break;
			case APIDefine.ACTION_TYPE_CAN_CLICK_RETURN:
				// Re-enables exit handling after `checkIfCanClickRet` has been cleared.
				checkIfCanClickRet = true;
				break;
			case APIDefine.ACTION_TYPE_GET_MOBILE_INFO:
				result = getUserMobileInfo();
				break;
			case APIDefine.ACTION_TYPE_GET_TEST_MOBILE_INFO:
				result = getTestUserMobileInfo();
				break;
			case APIDefine.ACTION_TYPE_OPEN_URL:
				result = platformAPI.openURLWithBrowser(data, callback);
				break;
			case APIDefine.ACTION_TYPE_FX_GET_META_PARMS:
				String metaKey = data.optString("key");
				String valueType = data.optString("valuetype");
				result = RayMetaUtil.getMetaValue(parent, metaKey, valueType);
				break;
			case APIDefine.ACTION_TYPE_FX_SET_LANGUAGE:
				platformAPI.setLanguage(data, callback);
				break;
			case APIDefine.ACTION_TYPE_FX_GET_LANGUAGE:
				result = platformAPI.getLanguage();
				break;
			case APIDefine.ACTION_TYPE_FX_FORCE_UPDATE_APP:
				platformAPI.forceUpdateApp(data, callback);
				break;
			case APIDefine.ACTION_TYPE_FX_EXIT_GAME_CONFIRM:
				if(GameAPI.platformAPI != null)
				{
					// The service is destroyed before the activity is finished, and the process is
					// killed afterwards, so this call does not return to the game.
					GameAPI.platformAPI.destroy();
				}
				parent.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;
			default:
				break;
			
		}
		return result;
	}
	static public void initCustomFunctions(Bundle savedInstanceState, Activity activity)
	{
		if(checkIfHasFacebookFunction())
		{
			// Memoriki is excluded from `FBHelper` initialisation because Facebook calls on that
			// platform are routed through its own service. The cast requires the activity to be an
			// `RCocos2dxActivity`.
			if(!(platformAPI instanceof MemorikiService))
			{
				FBHelper.getInstance().init(savedInstanceState, (RCocos2dxActivity)activity);
			}
		}	
	}

	
	static public void onActivityResult(int requestCode, int responseCode, Intent data)
	{		
		if(platformAPI != null)
		{
			platformAPI.onActivityResult(requestCode, responseCode, data);
		}
	}
	
	/*
	 * apiResponse is the asynchronized-way for java returns data to cocos2dx game engine
	 * */
	//output response data to game(cpp)
	static public void outputResponse(int actionType, JSONObject data, ActionListener listener)
	{
		if(listener != null)
		{
			listener.callback(actionType, data);
		}else{
			if(data != null)
			{
				apiResponse(actionType, data.toString());
			}
			else{
				apiResponse(actionType, "");
			}
		}
	}
	
	
	/**
	 * This overload always goes to the engine, sending null as "".
	 */
	static public void outputResponse(int actionType, String data)
	{
		if(data != null)
		{
			apiResponse(actionType, data);
		}
		else{
			apiResponse(actionType, "");
		}
	}
	
	/**
	 * A blocking request made through native code. A null parameter string is sent as "".
	 */
	static public String sendSynRequestToServer(int requestType, String url, String requestParmStr)
	{
		return apiSendRequestToGame(requestType, url, (requestParmStr == null) ? "" : requestParmStr);
	}
	static public void errorHandler(int errorCode, String msg)
	{
		// The result has the form {"code":2,"message":"config.xml not found!"}. `putOpt` skips
		// null values, so a null `msg` leaves out "message".
		JSONObject error = new JSONObject();	
		try {
			error.putOpt("code", errorCode);
			error.putOpt("message", msg);
		} catch (JSONException e) {
		}
		outputResponse(APIDefine.ACTION_TYPE_ERROR, error, null);
		
		
	}
	
	/**
	 * "data" is left out when it is null or an empty string: `formatCppData(0, "")` gives
	 * {"code":0}, while `formatCppData(0, "ok")` gives {"code":0,"data":"ok"}.
	 */
	static public JSONObject formatCppData(int code, Object data)
	{
		JSONObject result = new JSONObject();	
		try {
			result.putOpt("code", code);
			if (data != null && (!(data instanceof String) || !((String) data).isEmpty())) {
				result.putOpt("data", data);
			}
		} catch (JSONException e) {
			errorHandler(5, "Format json data error!");
		}
		return result;
	}
	
	static public String getConfigData(String key)
	{
		// Only the first element with this tag is used, and its first child node supplies the
		// text. This needs `config` to be loaded and the element to have content.
		NodeList list = config.getElementsByTagName(key);
		String result;
		if(list.getLength() > 0)
		{
			result = list.item(0).getFirstChild().getNodeValue();
			// strip surrounding quotes
			if(result.indexOf("\"") == 0)
			{
				result = result.substring(1, result.length());   
			}
			if(result.indexOf("\"") == result.length() - 1)
			{
				result = result.substring(0, result.length() - 1);   
			}
			System.out.println(result);
		}else{
			result = "";
		}		
		return result;
	}
	/**
	 * The public no-argument accessor returns the current service. The private overload below
	 * builds a new one.
	 */
	static public PlatformService getPlatformService()
	{
		return platformAPI;
	}
	/*******************************************
	 * below functions are implemented by each platform
	 */
	
	static private String purchase(JSONObject data, ActionListener listener) {
		// A `StoreItem` is built from the request JSON. `PaymentManager` completes the purchase
		// with the platform assigned during `setup`.
		StoreItem item = new StoreItem(data);
		
		return PaymentManager.instance().purchase(item, listener);
	}
	
	static private String login(JSONObject data,ActionListener listener) {
		return platformAPI.login(data,listener);
	}
	static private String consumePurchase(JSONObject data) {
		return platformAPI.consumePurchase(data);
	}
	static private String onExit(JSONObject data, ActionListener callback) {
		String result;
		if(!checkIfCanClickRet)
		{
			result = "";
		}
		else
		{
			// True means `PaymentManager` took over the exit, so the platform is not asked. The
			// callback, if any, gets {"code":`EVENT_ID_CLOSE_CHILD`}, and a null callback gets
			// nothing.
			if(PaymentManager.instance().onExit())
			{
				/* the payment manager handled the exit, report success directly */
				if(callback != null)
				{
					JSONObject exitTip = new JSONObject();
					try {
						exitTip.put("code", APIDefine.EVENT_ID_CLOSE_CHILD);
					} catch (JSONException e) {}
					callback.callback(APIDefine.ACTION_TYPE_EXIT, exitTip);
				}
				result = "";
				
			}else{
				// The base `PlatformService.onExit` sends `ACTION_TYPE_FX_EXIT_TO_GAME` to the
				// engine and returns null.
				result = platformAPI.onExit(data, callback);
			}
		}
		return result;
	}
	
	static private String onToolbar(JSONObject data) {
		return platformAPI.onOperateToolbar(data);
	}
	
	static private String checkPay(JSONObject data, ActionListener listener) {
		return platformAPI.checkPay(data, listener);
	}
	
	static private String enterPlatform(JSONObject data) {
		return platformAPI.enterPlatform(data);
	}
	
	static private JSONObject getObjectFromJSON(String jsonStr)
	{
		JSONObject object = null;
		// Null or empty input returns null without an error. A parse failure reports error code 5
		// with an empty message and also returns null.
		if(jsonStr != null && !jsonStr.equals(""))
		{
			try {
				object = new JSONObject(jsonStr);
			} catch (JSONException e) {
				errorHandler(5, "");
			}
		}
		return object;
	}
	
	//read config data from config.xml
	static private void initConfig()
	{

		InputStream inputStream;
		
		AssetManager am = parent.getAssets();
		try {
			// "rjoyconfig.xml" takes precedence, and "config.xml" is tried only when it cannot be
			// opened.
			inputStream = am.open("rjoyconfig.xml");		
		} catch (IOException e) { //fall back to config.xml
			try {
				inputStream = am.open("config.xml");
			} catch (IOException e1) {
				errorHandler(2, "config.xml not found!");
				// Returning here leaves `config` unchanged (null on the first `setup`), after
				// reporting error code 2.
				return;
			}
		}
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();           
			DocumentBuilder builder = factory.newDocumentBuilder();
			// On any parse failure `config` keeps its previous value and error code 2 is reported
			// with a matching message.
			config = builder.parse(inputStream);
		} catch (IOException e) {
			errorHandler(2, "config.xml not found!");
		} catch (SAXException e) {
			errorHandler(2, "config.xml is not a correct xml!");
		} catch (ParserConfigurationException e) {
			errorHandler(2, "config.xml error!");
		} finally {
			try {
				// The stream is closed whether or not parsing succeeded.
				inputStream.close();
			} catch (IOException e) {
			}
		}
		
	}
	
	static private PlatformService getPlatformService(String paramName)
	{
		//get the service name
		PlatformService result = null;
		String platformName;
		// A null or empty argument falls back to the config's "platform" value.
		if(paramName == null || paramName.isEmpty())
		{
			platformName = getConfigData("platform");
		}else{
			platformName = paramName;
		}
		
		// Names must match exactly and case-sensitively. An unlisted name reports error code 1 and
		// returns null.
		if(platformName.equals("googleplay"))
		{
			result = new GoogleService();
		}else if(platformName.equals("ndcom")){
			result = new NDComService();
		}else if(platformName.equals("feiliu")){
			result = new FeiliuService();
		}else if(platformName.equals("qihoo")){
			result = new QiHooService();
		}else if(platformName.equals("yidong"))
		{
			result = new YiDongService();
		}
		else if(platformName.equals("memoriki"))
		{
			result = new MemorikiService();
		}
		else if(platformName.equals("efunandroidtw"))
		{
			result = new EfunTWService();
		}
		else if(platformName.equals("kakao"))
		{
			result = new KakaoService();
		}
		else if(platformName.equals("androiduc"))
		{
			result = new AndroidUCService();
		}
		else if(platformName.equals("androidsevenga"))
		{
			result = new AndroidSevengaService();
		}
		else if(platformName.equals("testServer"))
		{
			result = new TestService();
		}
		else if(platformName.equals("androidduoku"))
		{
			result = new AndroidDuoKuService();
		}
		else if(platformName.equals("androidxiaomi"))
		{
			result = new AndroidXiaoMiService();
		}
		else if(platformName.equals("androidwandoujia"))
		{
			result = new AndroidWDJService();
		}
		else if(platformName.equals("android91"))
		{
			result = new Android91Service();
		}
		else if (platformName.equals("android3kwan")) {
			result = new Android3kWanService();
		}
		else if (platformName.equals("androidlenovo")) {
			result = new AndroidLenovoService();
		} 
		else if (platformName.equals("androidmumayi")) 
		{
			result = new AndroidMumayiService();
		}
		else if (platformName.equals("androidanzhi")) 
		{
			result = new AndroidAnzhiService();
		}
		else if (platformName.equals("androidbaiduyun")) 
		{
			result = new AndroidBaiduyunService();
		}
		else{
			errorHandler(1, "Platform not defined!");			
		}
		return result;
	}
	
	static private String getUserMobileInfo()
	{
		String result = "Unknown";
		try{
			String newBrand = Build.BRAND;
			String newMobile = Build.MODEL;
			String newOSVersion = Build.VERSION.RELEASE;

			// Fields are joined with ";!;". For brand "abc", model "X 1" and release "4.4.2" the
			// result is "abc;!;X 1;!;4.4.2". "Unknown" is returned if reading fails.
			result = newBrand +";!;" + newMobile + ";!;"+ newOSVersion;
		}
		catch(Exception e)
		{
			
		}
		catch(Error err)
		{
			
		}
		return result;
	}
	static private String getTestUserMobileInfo()
	{
		String result = "Unknown";
		try{
			String newBrand = Build.BRAND;
			String newMobile = Build.MODEL;
			String newOSVersion = Build.VERSION.RELEASE;
			String newVersionName="";
			// Splitting on a literal dot keeps only major.minor: "4.4.2" gives "4.4", and a
			// release without a dot such as "5" is used whole.
			String [] tmp = newOSVersion.split("\\.");
			if(tmp!=null)
			{
				if(tmp.length>1)
				{
					newVersionName = tmp[0] + "." + tmp[1];
				}
				else{
					newVersionName = newOSVersion;
				}
			}
			
			// Fields are joined with "__" and all spaces are removed, so brand "abc", model "X 1"
			// and release "4.4.2" give "abc__X1__4.4".
			result = (newBrand +"__" +newMobile+ "__"+newVersionName).replace(" ", "");
		}
		catch(Exception e)
		{
			
		}
		catch(Error err)
		{
			
		}
		return result;
	}

	public static boolean checkIfHasFacebookFunction()
	{
		// The platform is read from the config on each call. These five names are the only ones
		// that enable the Facebook actions and `FBHelper` initialisation.
		String platformName = GameAPI.getConfigData("platform");
		return platformName.equals("googleplay") ||
				platformName.equals("memoriki") ||
				platformName.equals("efunandroidtw") ||
				platformName.equals("efunandroiddny") ||
				platformName.equals("androidsevenga");
	}
	
	public static String getPlatformName()
    {
        return GameAPI.getConfigData("platform");
    }
	
}
