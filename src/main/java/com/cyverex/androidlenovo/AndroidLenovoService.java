/*
 * Connects GameAPI to LenovoGameSdk for login and logout and to SDKApi for payment. setup reads
 * appId and appKey from manifest meta-data, initialises SDKApi, registers a logout-finish listener
 * and reports init. login runs quickLogin on the UI thread, reports the result and, on success,
 * pre-fetches payment data. purchase builds a PayRequest signed with appKey and opens the pay
 * screen. Both logout paths report code 1 as a login action, but the SDK's listener sends it to
 * initListener while logout() sends it to loginListener.
 */
package com.cyverex.androidlenovo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.lenovo.lsf.open.LenovoGameSdk;
import com.lenovo.mpay.ifmgr.IPayResultCallback;
import com.lenovo.mpay.ifmgr.SDKApi;
import com.lenovo.mpay.tools.PayRequest;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import org.json.JSONObject;

public class AndroidLenovoService extends PlatformService {
	
	private String appId;
	private String appKey;

	/**
	 * Both branches return the total times 100, so tuType makes no difference here: 6.0 becomes
	 * 600.0, truncated to 600 in payLenovoSDK.
	 */
	@Override
	public double getTotalPrice(StoreItem item) {
	if(GameAPI.tuType == true){
			 return item.getTotalPrice() * 100;
		}
		else{
			return item.getTotalPrice()*100;
		}
	}

	@Override
	public String getPlatformPrefix() {
		return "AL_";
	}

	@Override
	public void setup(Activity _parent, ActionListener listener) {
		parent = _parent;
		initListener = listener;
		
		//get appId & appKey
		ApplicationInfo appInfo = null;
		try {
			appInfo = parent.getPackageManager().getApplicationInfo(parent.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String stringAppId  = appInfo.metaData.getString("appId");
		// Keeps everything after the first character of the meta-data string, e.g. "x123" gives
		// "123". This trimmed value is the appId used for init, pay requests and pre-fetching.
		appId = stringAppId.substring(1);
		appKey = appInfo.metaData.getString("appKey");
		
		//init sdk
		SDKApi.init(parent, 1, appId);
		
		// When the SDK finishes a logout, getStData is called with true and its callback reports
		// code 1 with no data to initListener, whatever the callback's arguments.
		LenovoGameSdk.setLogoutFinishListener(new LenovoGameSdk.OnLogoutFinishListener() {
			@Override
			public void onLogoutFinish() {
				LenovoGameSdk.getStData(getCurrentActivity(), new LenovoGameSdk.OnAuthenListener() {
		              @Override
		              public void onFinished(boolean arg0, String arg1) {
		            	  JSONObject cancelLogin = formatCppData(1,null);
		  				  GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cancelLogin,initListener);				
		              }
		          }, true);
			}
		});
	GameAPI.outputResponse(APIDefine.ACTION_TYPE_INIT, null,initListener);
	}

	@Override
	public String login(JSONObject data, ActionListener listener) {
		loginListener = listener;
		loginLenovoSDK();
		return "";
	}

	@Override
	public String purchase(final StoreItem item, ActionListener listener) {
		this.purchaseListener = listener;
		payLenovoSDK(item);
		return  "";
	}

	@Override
	public String logout(JSONObject data, ActionListener listener) {
      // The callback ignores its arguments and always reports code 1 as a login action to
      // loginListener, after which this method has already returned "".
      LenovoGameSdk.getStData(getCurrentActivity(), new LenovoGameSdk.OnAuthenListener() {
            @Override
		public void onFinished(boolean arg0, String arg1) {
                JSONObject cancelLogin = formatCppData(1,null);
  				GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cancelLogin,loginListener);
            }
        }, true); //注销
		return "";
	}

	// custom function
	public void loginLenovoSDK(){
		getCurrentActivity().runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				//初始化游戏登陆
				  Bundle loginOption = new Bundle();
		          loginOption.putBoolean("isShowWelcome", true);

				  LenovoGameSdk.quickLogin(getCurrentActivity(), new LenovoGameSdk.OnAuthenListener() {
					        @Override
					        public void onFinished(boolean  ret, String data) {
					        	// On success the returned data string fills the first login field,
					        	// with id and name left empty. On failure, only the exact string
					        	// "cancel" reports code 1; other failures send nothing.
					        	if(ret){
									JSONObject outputData = formatDataLoginData(data, "", "",  String.valueOf(System.currentTimeMillis()), "", APIDefine.ACCOUNT_TYPE_PLATFORM, APIDefine.SEND_LOGININFO_TO_SERVER_YES, getPlatformPrefix(), "", "", "");
									JSONObject resultlogin = formatCppData(0,outputData);
				  					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, resultlogin,loginListener);	
				  					
				  					//预拉取lenovo pay
				  					prePayLenovoSDK();
					        	}else{
					        		if(data.equals("cancel")){
										JSONObject cancelLogin = formatCppData(1,null);
					  					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cancelLogin,loginListener);	
					            	}
					        	}
					        	
					        }
				       }, loginOption);
			}
		});

	}
	public void payLenovoSDK(StoreItem item){
		      PayRequest payRequest = new PayRequest();
		      // The current time in milliseconds serves as the external order number. The price
		      // goes in as an int of the value from getTotalPrice, and the whole parameter set is
		      // signed with appKey before startPay.
		      String orderId = String.valueOf(System.currentTimeMillis());
		      payRequest.addParam("notifyurl", item.getPayUrl());
		      payRequest.addParam("appid", appId);
		      payRequest.addParam("waresid", item.itemIndex());
		      payRequest.addParam("exorderno", orderId);
		      payRequest.addParam("price", (int)getTotalPrice(item));
		      String customInfo = formatDataCustomInfo(item);
		      payRequest.addParam("cpprivateinfo", customInfo);
		      String paramUrl = payRequest.genSignedUrlParamString(appKey);
		      SDKApi.startPay(getCurrentActivity(), paramUrl, new IPayResultCallback() {

		          @Override
		          public void onPayResult(int result_code, String signValue, String resultInfo) {
		              // Result code 1001 leads to PayRequest.isLegalSign with the returned sign
		              // value and appKey; every other code falls through with no action.
		              switch (result_code) {
		                  case 1001:
		                      PayRequest.isLegalSign(signValue, appKey);
		                      break;
		                  default:
		                      break;
		              }

		          }
		      });
	}
	
	private void prePayLenovoSDK(){
		SDKApi.preGettingData(getCurrentActivity(), appId);
	}
	
	@Override
	public void destroy() {
		
	}

	@Override
	public String forceUpdateApp(JSONObject data, ActionListener listener) {

		String updateUrl = data.optString("updateUrl");
		// optString returns "" for a missing key, so an absent or empty updateUrl opens the
		// market: page for this app's own package.
		if (updateUrl.equals("")) {
			updateUrl = "market://details?id=" + parent.getPackageName();
		}
		Uri uri = Uri.parse(updateUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		getCurrentActivity().startActivity(intent);

		return "";
	}

}
