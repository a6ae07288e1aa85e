package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for each platform. Subclasses must implement setup, purchase and destroy. The other hooks
 * do nothing by default and return "", which GameAPI passes to the game as an empty result.
 */
public abstract class PlatformService{
	protected Activity parent;
	protected Activity currentAct;
	
	
	public ActionListener initListener;
	public ActionListener loginListener;
	public ActionListener purchaseListener;
	public ActionListener checkPayListener;
	public ActionListener exitListener;
	
	
	public void updateUserInfo(JSONObject data) {
		
	}
	/**
	 * must implement the setup function
	 * @param parent
	 * @param listener
	 */
	public abstract void setup(Activity parent, ActionListener listener);
	/**
	 * must implement the purchase function
	 * @param item
	 * @return String, if platform uses listener, this String should return "";
	 */
	public abstract String purchase(StoreItem item, ActionListener listener);
	/**
	 * must implement the destroy function for exit
	 */
	public abstract void destroy();

	/**
	 * ----------------------------------below is the platform default function
	 * This items may need to be implement, if platform has this function.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	public String login(JSONObject data, ActionListener listener) {
		return "";
	}
	public String consumePurchase(JSONObject data) {
		return "";
	}
	public String onOperateToolbar(JSONObject data) {
		return "";
	}
	public String checkPay(String order) {
		return "";
	}
	public String enterPlatform(JSONObject data) {
		return "";
	}
	public String getPlatformPrefix(){
		return "";
	}
	
	public String checkPay(JSONObject data, ActionListener listener) {
		return "";
	}
	
	public String antiAddict(JSONObject data, ActionListener listener) {
		return "";
	}
	public String forceUpdateApp(JSONObject data, ActionListener listener) {
		return "";
	}
	
	public String purchaseCallback(int purchaseType, JSONObject data) {
		return "";
	}
	
	public String getUID() {
		return "";
	}
	
	public String getPaymentURL() {
		return "";
	}
	
	public String bindAccount(JSONObject data, ActionListener listener) {
		return "";
	}

	public String logout(JSONObject data, ActionListener listener) {
		return "";
	}

	public String contactGM(JSONObject data, ActionListener listener) {
		return "";
	}

	public String inviteFriend(JSONObject data, ActionListener listener) {
		return "";
	}

	public String onGameResume() {
		return "";
	}

	public String onGamePause() {
		return "";
	}

	public String onGameStart() {
		return "";
	}
	public String onGameStop() {
		return "";
	}
	public void setLanguage(JSONObject data, ActionListener listener) {
		
	}

	public String getChannelID() {
		return "";
	}
	
	public void inviteFriend(String zoneid, String gameid, String pid,
			String userLv) {
		
	}

	/**
	 * The default exit sends action 9998 with empty data through the native path, ignoring the
	 * listener. Unlike the other defaults, it returns null instead of "".
	 */
	public String onExit(JSONObject data,ActionListener listener){
		GameAPI.outputResponse(APIDefine.ACTION_TYPE_FX_EXIT_TO_GAME, null, null);
		return null;
	}
	
	/* ----------------------------------below is the public function */
	public JSONObject formatDataLoginData(String token,String pid ,String nickname,String loginTime,
											 String sign, String userType,int ifsendtoserver,
											 String pidPre,String ext1, String ext2, String ext3)
	{
		// putOpt drops null arguments, so absent fields are left out. Returns null if building the
		// object fails.
		JSONObject outputData = new JSONObject();
		try {
			outputData.putOpt("token", token);
			outputData.putOpt("pid", pid);
			outputData.putOpt("nickname", nickname);
			outputData.putOpt("loginTime", loginTime);
			outputData.putOpt("sign", sign);
			outputData.putOpt("userType", userType);
			outputData.putOpt("ifsendtoserver", ifsendtoserver);
			outputData.putOpt("pidPre", pidPre);
			outputData.putOpt("ext1", ext1);
			outputData.putOpt("ext2", ext2);
			outputData.putOpt("ext3", ext3);
		} catch (JSONException e) {
			e.printStackTrace();
			outputData = null;
		}
		return outputData;
		
	}
	
	//this function can be overridden by the platform service
	public double getTotalPrice(StoreItem item)
	{
		return item.getTotalPrice();
	}
	public String formatDataCustomInfo(StoreItem item)
	{
		String itemIndex = "";
		// When itemIndex() is empty, the last '_' segment of getID() is used, so "gem_pack_12"
		// gives "12". An ID with no '_' is used whole.
		if(item.itemIndex().isEmpty()){
			itemIndex = "";
		}else{
			itemIndex = item.itemIndex();
		}
		if(itemIndex == "")
		{
			String tmpArr[] = item.getID().split("_");
			itemIndex = tmpArr[tmpArr.length-1];
		}
		
		/*		
		 * user input						format:
		 * gameID							xxx
		 * getZoneID						xxx
		 * platform							"and"
		 * userLv							int 
		 * userVIPLv						int
		 * purchaseTimeStamp				1343888680(time stamp)
		 * platformUID						xxx
		 * itemID							1,2,3,4,5,6,7,8,9,10,11, xxxx, ...
		 * 									if the item id is xxx_cat_1, itemID=1, divide by '_'
		 * If a purchase expect send to Chinese game server, tuType=1,else 0
		 * tuType							0 or 1
		 * totalPrice						the item's total price
		 * channelID						xxx
		 * */
		//gameID _ zoneID _ platform _ userLv _userVIP_purchase timestamp _ platform UID _ itemID _ tuType _ totalPrice _ channelID
		//xxx_xx_and_11_22_1343888680_xxx_7_1_100.0_xxx
		StringBuilder appOrderId = new StringBuilder();
		// Fields are joined by '_' in a fixed order. A field value that contains '_' would shift
		// every later position for anyone who splits the id.
		appOrderId.append(item.getGameID()).append("_");
		appOrderId.append(item.getZoneID()).append("_");
		appOrderId.append("and").append("_");
		appOrderId.append(item.getUserLv()).append("_");
		appOrderId.append(item.getUserVIPLv()).append("_");
		appOrderId.append(item.getServerTimestamp()).append("_");
		appOrderId.append(item.getPlatformUID()).append("_");
		appOrderId.append(itemIndex).append("_");
		appOrderId.append(GameAPI.tuType?"1":"0").append("_");
		// This reads the item's price directly, so overriding getTotalPrice does not change this
		// field.
		appOrderId.append(item.getTotalPrice()).append("_");
		appOrderId.append(getChannelID());
		
		return appOrderId.toString();
	}	
	
	public String openURLWithBrowser(JSONObject data, ActionListener listener)
	{
		// A missing "url" gives "", so nothing opens. The browser is started from parent, not the
		// current activity, and the method always returns null.
		String url = data.optString("url");
		if(!url.isEmpty())
		{
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
			parent.startActivity(it);
		}
		return null;
	}
	
	public void setCurrentActivity(Activity act)
	{
		currentAct = act;
	}
	
	public Activity getCurrentActivity()
	{
		// Falls back to the activity given to setup until setCurrentActivity is called with a
		// non-null activity.
		if(currentAct!=null)
			return currentAct;
		return parent;
	}
	
	protected JSONObject formatCppData(int code, Object data)
	{
		JSONObject result = new JSONObject();	
		try {
			result.putOpt("code", code);
			// Same rule as GameAPI.formatCppData: null or "" data is left out.
			if (data != null && (!(data instanceof String) || !((String) data).isEmpty())) {
				result.putOpt("data", data);
			}
		} catch (JSONException e) {
			GameAPI.errorHandler(5, "Format json data error!");
		}
		return result;
	}
	
	public String getLocaleName()
	{
		
		// For example, "en_US". A default locale with no country gives "en_".
		return  Locale.getDefault().getLanguage() +"_"+Locale.getDefault().getCountry();
	}
	
	public String getLanguage()
	{
//		语言设置LanguageTag（语言值）
//		中文（简体）			zh-Hans
//		中文（繁體）			zh-Hant
//		英文				    en
//		印尼				    id（in_ID）
//		泰文				    th
		
		String result = "en";
		
		Locale locale;
		locale = Locale.getDefault();
		String localeStr = locale.toString();
		
		// zh_TW and zh_HK map to zh-Hant, and any other "zh_" locale such as zh_CN maps to
		// zh-Hans. Java reports Indonesian with the legacy code "in". Anything unmatched, such as
		// fr_FR or a bare "zh", stays "en".
		if (localeStr.startsWith("zh_")) { // if is Chinese

			if (localeStr.equals("zh_TW") || localeStr.equals("zh_HK")) {//if is Traditional Chinese
				result = "zh-Hant";
			}else {
				result = "zh-Hans"; //simplified chinese.
			}
		}
		else if (localeStr.equals("in_ID")) { //if is Indonesia
			result = "id";
		}
		else if (localeStr.startsWith("th_")) {//if is Thai
			result = "th";
		}
		else if (localeStr.startsWith("en_")) {//if is English
			result = "en";
		}
		
		return result;
		
	}
	
}
