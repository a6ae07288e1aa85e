/*
 * Adapts the Efun platform SDK to the game's PlatformService interface, covering login, Google
 * Play purchase, the platform's official-site page, a GM web page, Facebook share and invite, the
 * floating view's lifecycle and forced updates. setup must run first, because it creates the share
 * object and the message handler that the Facebook methods use. A successful login stores uid,
 * which purchase, enterPlatform and contactGM then pass on. postFeed and inviteFriend only queue
 * messages; the handler later unpacks them and calls postFeedExec or inviteFriendExec.
 */
package com.cyverex.efun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.efun.tc.entrance.EfunPlatform;
import com.efun.tc.fbshare.EfunFacebookShare;
import com.efun.tc.fbshare.bean.EfunClientShareBean;
import com.efun.tc.fbshare.impl.EfunFBShareCompleteCallback;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.module.RWebView;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunTWService extends PlatformService {
	/**
	 * Static, so the share-complete callback reads whatever value the latest postFeedExec stored,
	 * not the value it had when that share began.
	 */
	private static int				feedCallbackHandler	= -1;
	public static final int			FB_HANDLER_MESSAGE_TYPE_POST_FEED		= 1;
	public static final int			FB_HANDLER_MESSAGE_TYPE_INVITE_FRIEND	= 2;
	private EfunFacebookShare		fs;
	private String					uid;
	private RWebView				webview;
	private String					gmURL;
	private Handler					handler;
	private Bundle					feedBundle;
	/**
	 * Passed to efunLogin; it stays true until the first login that returns code "1000" or "1006",
	 * and is false for every later login.
	 */
	private boolean					isShowAnnouncement	= true;

	@Override
	public void setup(Activity _parent, ActionListener listener) {
		parent = _parent;
		EfunPlatform.getInstance().efunAds(parent);
		fs = new EfunFacebookShare(parent);

		// The no-argument Handler binds to the looper of the thread calling setup, so queued share
		// and invite requests run on that thread.
		initHandler();
	}

	@Override
	public String getPlatformPrefix() {
		return "EF_";
	}

	@Override
	public String login(JSONObject data, ActionListener listener) {
		this.loginListener = listener;
		EfunPlatform.getInstance().efunLogin(getCurrentActivity(), isShowAnnouncement, new OnEfunLoginListener() {
			@Override
			public void onFinishLoginProcess(LoginParameters params) {
				// Codes "1000" and "1006" produce a login response, and "1101" produces
				// formatCppData(1, null). Any other code sends nothing to loginListener.
				if ("1000".equals(params.getCode()) || "1006".equals(params.getCode())) {
					isShowAnnouncement = false;
					// uid is reused by purchase, enterPlatform and contactGM, so those calls pass
					// null until a login has reached this line.
					uid = params.getUserId().toString();
					String fbid = params.getFbId();
					EfunPlatform.getInstance().efunCreateFloatView(getCurrentActivity(), uid);

					String userid = "";
					String timestamp = String.valueOf(params.getTimestamp());
					JSONObject outputData = formatDataLoginData("", uid, userid, timestamp, params.getSign(), APIDefine.ACCOUNT_TYPE_SDK, APIDefine.SEND_LOGININFO_TO_SERVER_NO,
							getPlatformPrefix(), fbid, "", "");
					// A null result means the login JSON could not be built; the error is reported
					// and the listener gets no login response.
					if (outputData == null) { //json Error
						GameAPI.errorHandler(7,
								"formatDataLoginData Login Result Json Error!");
					}
					else {
						JSONObject cppData = formatCppData(0, outputData);

						GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cppData, loginListener);
					}
				}
				else if ("1101".equals(params.getCode())) {
					JSONObject cppData = formatCppData(1, null);
					GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, cppData, loginListener);
				}
			}
		});

		return "";
	}

	@Override
	public String purchase(final StoreItem item, ActionListener listener) {
		// Game-specific order data goes to the SDK as one formatted string, built from the item
		// before the purchase call.
		String buyCustomerInfo = formatDataCustomInfo(item);

		// The purchase result is not returned here, and the method returns null.
		EfunPlatform.getInstance().efunGooglePlay(getCurrentActivity(), uid, buyCustomerInfo, item.getZoneID(),
				item.getID(), item.getName(), String.valueOf(item.getTotalPrice()), item.getUserLv(),
				item.getUserName(), item.getPayUrl());
		return null;
	}

	@Override
	public String enterPlatform(JSONObject data) {
		String userName = data.optString("username");
		String userLv = data.optString("userlv");
		String zoneID = data.optString("zoneid");
		String gameID = data.optString("gameid");
		// The last argument is always an empty string.
		EfunPlatform.getInstance().efunGuanWang(getCurrentActivity(), uid, gameID, zoneID, userLv, userName, "");
		return null;
	}

	@Override
	public String contactGM(JSONObject data, ActionListener listener) {
		try {
			String gameType = GameAPI.getConfigData("gameCode");
			String gsid = data.getString("zoneid");
			String playerid = data.getString("gameid");
			String playername = URLEncoder.encode(data.getString("username"));
			String servername = URLEncoder.encode(data.getString("zonename"));
			String vipLv = data.getString("viplv");
			// The device-information API result is URL-encoded, like the player and server names,
			// because all of them go into the query string.
			String deviceInfo = URLEncoder.encode(GameAPI.apiCall(APIDefine.ACTION_TYPE_GET_TEST_MOBILE_INFO, "", null));
			String url = data.getString("url");

			url += "?gameType=" + gameType + "&gsid=" + gsid + "&uid=" + uid + "&playerid=" + playerid + "&playername="
					+ playername + "&servername=" + servername + "&viplvl=" + vipLv + "&deviceinfo=android__"
					+ deviceInfo;

			// Stored in a field so that the Runnable, which runs later on the UI thread, can read
			// the finished URL.
			gmURL = url;

			// The RWebView is created inside runOnUiThread, because Android views must be created
			// on the UI thread.
			getCurrentActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webview = new RWebView(getCurrentActivity(), null);
					webview.setCloseBtnVisible(true);
					webview.loadUrl(gmURL);
				}
			});
		}
		catch (JSONException e) {
			// getString throws if any of the required keys is missing; the error is reported and
			// no web view opens.
			GameAPI.errorHandler(5, "Missing data!" + e.getMessage());
		}
		return "";
	}

	@Override
	public void inviteFriend(String zoneid, String gameid, String pid, String userlv) {
		// The invite is only queued; inviteFriendExec runs when the handler's looper delivers the
		// message.
		Message msg = new Message();
		msg.what = FB_HANDLER_MESSAGE_TYPE_INVITE_FRIEND;

		Bundle params = new Bundle();
		params.putString("zoneid", zoneid);
		params.putString("gameid", gameid);
		params.putString("pid", pid);
		params.putString("userlv", userlv);
		msg.setData(params);

		handler.sendMessage(msg);
	}

	public void inviteFriendExec(String zoneid, String gameid, String pid, String userlv) {
		EfunPlatform.getInstance().startFBCommunity(parent, zoneid, gameid, pid, userlv);
	}

	/**
	 * Packs the share fields and the caller's callback id into a Bundle, so the share runs later
	 * on the handler's thread.
	 */
	public void postFeed(String name, String caption, String description,
			String link, String picture, int callbackHandler) {
		Message msg = new Message();
		msg.what = FB_HANDLER_MESSAGE_TYPE_POST_FEED;

		Bundle params = new Bundle();
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);
		params.putInt("callbackHandler", callbackHandler);
		msg.setData(params);

		handler.sendMessage(msg);
	}

	private void postFeedExec(String name, String caption, String description,
			String link, String picture, int callbackHandler) {
		EfunClientShareBean bean = new EfunClientShareBean();
		bean.setName(name);
		bean.setLink(link);
		bean.setCaption(caption);
		bean.setDescription(description);
		bean.setPicture(picture);

		// Replaces any earlier id, so if a second share starts before the first completes, the
		// first callback reports the newer id.
		EfunTWService.feedCallbackHandler = callbackHandler;

		fs.setmBean(bean);
		fs.setEfunFBShareCompleteCallback(new EfunFBShareCompleteCallback() {
			@Override
			public void onComplete(boolean isShared) {
				// Only a completed share sends a response to the game; a cancelled or failed share
				// sends nothing.
				if (isShared) {
					GameAPI.apiResponse(APIDefine.ACTION_TYPE_FB_POST_FEED, "{\"success\":1,\"callbackHandler\":"
							+ EfunTWService.feedCallbackHandler + "}");
				}
			}
		});
		fs.doFacebookShare();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each activity result is forwarded to the Facebook share object, which can only finish
		// its login and share steps after receiving it.
		super.onActivityResult(requestCode, resultCode, data);
		if (fs != null) {
			fs.efunFacebookActivityResult(parent, requestCode, resultCode, data);
		}
	}

	@Override
	public void destroy() {
		if (fs != null) {
			fs.efunFacebookDestroy();
		}
		// The floating view is removed even when fs was never created.
		EfunPlatform.getInstance().efunDestroyFloatView();
	}

	// Facebook share and invite requests are dispatched through this handler
	private void initHandler() {
		// The message's what value picks the handler; each case rebuilds the arguments from the
		// Bundle keys that postFeed or inviteFriend stored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case FB_HANDLER_MESSAGE_TYPE_POST_FEED:
						Bundle param = msg.getData();
						String name = param.getString("name");
						String caption = param.getString("caption");
						String description = param.getString("description");
						String link = param.getString("link");
						String picture = param.getString("picture");
						int callbackHandler = param.getInt("callbackHandler");
						postFeedExec(name, caption, description, link, picture, callbackHandler);
						break;
					case FB_HANDLER_MESSAGE_TYPE_INVITE_FRIEND:
						param = msg.getData();
						String zoneid = param.getString("zoneid");
						String gameid = param.getString("gameid");
						String pid = param.getString("pid");
						String userlv = param.getString("userlv");
						inviteFriendExec(zoneid, gameid, pid, userlv);
						break;
					default:
						break;
				}
			}
		};
	}

	@Override
	public String onGamePause() {
		// Pause and stop both call efunPauseAndStopFloatView, and onGameResume brings the view
		// back.
		EfunPlatform.getInstance().efunPauseAndStopFloatView();
		return "";
	}

	@Override
	public String onGameStop() {
		EfunPlatform.getInstance().efunPauseAndStopFloatView();
		return "";
	}

	@Override
	public String onGameResume() {
		EfunPlatform.getInstance().efunResumeFloatView(getCurrentActivity());
		return "";
	}

	@Override
	public String forceUpdateApp(JSONObject data, ActionListener listener) {
		String updateUrl = data.optString("updateUrl");
		if (updateUrl.equals("")) {
			String packageName = parent.getPackageName();
			updateUrl = "market://details?id=" + packageName;
		}
		Uri uri = Uri.parse(updateUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		getCurrentActivity().startActivity(intent);
		return "";
	}

}
