/*
 * Robolectric tests of GameAPI's dispatch to each platform service. Before each test GameHarness
 * gives a fresh process and a running RedFire activity, and the game output is cleared. Each test
 * then calls GameAPI.setup and GameAPI.apiCall with action numbers and JSON, and checks three
 * things: what the ActionListener heard, kept in order in heard; what lastReply and gameOutput
 * show was sent to the game; and what the platform SDK classes recorded. Lifecycle steps through
 * the controller check that float windows follow pause and resume.
 */
package com.garlanix.redfire;

import static com.garlanix.redfire.GameHarness.clearGameOutput;
import static com.garlanix.redfire.GameHarness.gameOutput;
import static com.garlanix.redfire.GameHarness.idleMain;
import static com.garlanix.redfire.GameHarness.lastReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.cyverex.android3kwan.Android3kWanService;
import com.cyverex.androidduoku.AndroidDuoKuService;
import com.cyverex.androidlenovo.AndroidLenovoService;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.module.RWebView;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.googleplay.GoogleService;
import com.cyverex.kakao.KakaoService;
import com.cyverex.qihoo.QiHooService;
import com.duoku.platform.DkPlatform;
import com.efun.tc.entrance.EfunPlatform;
import com.kkk.webgame.external.WebGameConnect;
import com.lenovo.lsf.open.LenovoGameSdk;
import com.lenovo.mpay.ifmgr.SDKApi;
import com.lenovo.mpay.tools.PayRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlatformServicesTest {
	/**
	 * The item JSON is left unclosed: tests end it with "}" or append fields such as tu or
	 * itemindex first. Its price is 6; the 3kWan payment records "600" when tu is "1" and "6"
	 * without it, and the Lenovo params carry price=600.
	 */
	private static final String ITEM = "{\"id\":\"gem_pack_5\",\"name\":\"Gems\",\"zoneid\":\"z1\",\"gameid\":\"g1\",\"userlv\":\"3\","
			+ "\"username\":\"Ann\",\"platformUserID\":\"u9\",\"payurl\":\"http://notify\",\"price\":6";
	private ActivityController<RedFire> controller;
	private RedFire game;
	/**
	 * Every listener reply in arrival order as {actionType, data}; heard(int, int) reads the last
	 * one and actions() lists only the types.
	 */
	private final List<Object[]> heard = new ArrayList<Object[]>();
	private final ActionListener listener = new ActionListener() {
		@Override
		public void callback(int actionType, JSONObject data) {
			heard.add(new Object[] { actionType, data });
		}
	};

	@Before
	public void startGame() {
		GameHarness.newProcess();
		controller = GameHarness.startGame();
		game = controller.get();
		clearGameOutput();
	}

	/** The data of the last reply to the listener, checked to be for actionType with code. */
	private JSONObject heard(int actionType, int code) {
		// Throws an index error if nothing has been heard yet.
		Object[] last = heard.get(heard.size() - 1);
		assertEquals(actionType, last[0]);
		JSONObject reply = (JSONObject) last[1];
		// The reply text is the failure message; a null reply is compared as -1, so it fails here
		// before the next line could dereference it.
		assertEquals(String.valueOf(reply), code, reply == null ? -1 : reply.optInt("code"));
		// optJSONObject gives null when the reply has no data object.
		return reply.optJSONObject("data");
	}

	@Test
	public void android3kWanSignsInAndDrivesTheFloatWindow() {
		// Clears any signed-in user first, so action 13 answers code 1 until signIn("u77").
		WebGameConnect.getInstance().signIn(null);
		Android3kWanService service = new Android3kWanService();
		GameAPI.setup(game, service, listener);
		// Setup answers the listener at once with action 19, before any apiCall; the channel id
		// "1001" reappears in the update file name below.
		assertEquals(19, heard.get(0)[0]);
		assertEquals("1001", service.getChannelID());

		GameAPI.apiCall(13, "{}", listener);
		heard(13, 1);
		WebGameConnect.getInstance().signIn("u77");
		GameAPI.apiCall(13, "{}", listener);
		// The signed-in reply carries the user id as pid and 3KW_ as pidPre, and signing in also
		// shows the float window.
		JSONObject login = heard(13, 0);
		assertEquals("u77", login.optString("pid"));
		assertEquals("3KW_", login.optString("pidPre"));
		assertTrue(WebGameConnect.getInstance().isFloatWindowShown());
		// Pausing hides the float window, resuming shows it again, and action 27 hides it too.
		controller.pause();
		assertFalse(WebGameConnect.getInstance().isFloatWindowShown());
		controller.resume();
		assertTrue(WebGameConnect.getInstance().isFloatWindowShown());
		GameAPI.apiCall(27, "{}", listener);
		assertFalse(WebGameConnect.getInstance().isFloatWindowShown());
	}

	@Test
	public void android3kWanPaysWithTheGamesSignAndUpdates() {
		GameAPI.setup(game, new Android3kWanService(), listener);
		// With no listener the purchase reports through the game: the output must hold an
		// apiSendRequestToGame 8000 line with a signString, and the payment's second field is
		// "600" because tu is "1".
		GameAPI.apiCall(11, ITEM + ",\"tu\":\"1\"}", null);
		assertTrue(gameOutput().contains("apiSendRequestToGame 8000  signString="));
		assertEquals("600", WebGameConnect.getInstance().getLastPayment()[1]);
		GameAPI.apiCall(11, ITEM + "}", null);
		assertEquals("6", WebGameConnect.getInstance().getLastPayment()[1]);

		// Action 9997 with an updateUrl starts an activity on that URL plus .1001.apk (the channel
		// id) and a t query parameter.
		GameAPI.apiCall(9997, "{\"updateUrl\":\"http://dl/redfire\"}", null);
		assertTrue(shadowOf(game).getNextStartedActivity().getDataString().startsWith("http://dl/redfire.1001.apk?t="));
	}

	@Test
	public void androidDuoKuSignsInPaysAndUpdates() throws InterruptedException {
		// Puts appId 300003 into the package's meta-data before setup; DkPlatform.getSettings()
		// must then show it as the appid.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(GameHarness.PACKAGE).applicationInfo.metaData.putInt("appId", 300003);
		// DkPlatform keeps its login and pay answers in static fields, so dkLogout clears any
		// login answer and setPayAnswer(-1) restores unpaid before setup.
		DkPlatform.dkLogout(game);
		DkPlatform.setPayAnswer(-1);
		GameAPI.setup(game, new AndroidDuoKuService(), listener);
		assertEquals(19, heard.get(0)[0]);
		assertEquals("300003", DkPlatform.getSettings().getAppid());
		assertEquals("redfirekey", DkPlatform.getSettings().getAppkey());

		// With no login answer DkPlatform replies state 1106, and 1004 also gives code 1; only
		// 1021 gives code 0, with the session as token, the user id as pid and the user name as
		// nickname.
		GameAPI.apiCall(13, "{}", listener);
		heard(13, 1);
		DkPlatform.setLoginAnswer(1004, null, null, null);
		GameAPI.apiCall(13, "{}", listener);
		heard(13, 1);
		DkPlatform.setLoginAnswer(1021, "d1", "Dan", "session1");
		GameAPI.apiCall(13, "{}", listener);
		JSONObject login = heard(13, 0);
		assertEquals("session1", login.optString("token"));
		assertEquals("d1", login.optString("pid"));
		assertEquals("Dan", login.optString("nickname"));
		// State 2005 is checked through the game rather than the listener: after a 500 ms wait the
		// last reply to 9013 must be an empty JSON object.
		DkPlatform.setLoginAnswer(2005, "d1", "Dan", "session1");
		GameAPI.apiCall(13, "{}", listener);
		Thread.sleep(500);
		assertEquals(0, lastReply(9013).length());

		// With the pay answer still -1 the purchase reports code 6 on action 10; after
		// setPayAnswer(0) the listener hears 11 with code 0.
		GameAPI.apiCall(11, ITEM + "}", listener);
		assertEquals(6, lastReply(10).optInt("code"));
		DkPlatform.setPayAnswer(0);
		GameAPI.apiCall(11, ITEM + "}", listener);
		heard(11, 0);
		// Action 9997 without an updateUrl opens the market details page for the game's own
		// package.
		GameAPI.apiCall(9997, "{}", null);
		assertEquals("market://details?id=" + GameHarness.PACKAGE, shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void androidLenovoSignsInHandsTheSdkSignedParamsAndUpdates() {
		// signIn(null) leaves no token, so action 13 answers code 1 until signIn gives one.
		LenovoGameSdk.signIn(null);
		GameAPI.setup(game, new AndroidLenovoService(), listener);
		assertEquals(19, heard.get(0)[0]);
		// Setup must already have handed the SDK the app id 300003; after sign-in it is also the
		// prefetched id.
		assertEquals("300003", SDKApi.getAppId());

		GameAPI.apiCall(13, "{}", listener);
		heard(13, 1);
		LenovoGameSdk.signIn("lenovo-token");
		GameAPI.apiCall(13, "{}", listener);
		assertEquals("lenovo-token", heard(13, 0).optString("token"));
		assertEquals("300003", SDKApi.getPreFetchedAppId());

		SDKApi.setPayResult(1001);
		// The pay params come from the item: notifyurl from payurl, waresid from itemindex 5,
		// price 6 as 600, and cpprivateinfo starting with gameid, zoneid, "and" and userlv joined
		// by underscores (g1_z1_and_3). They are signed with redfirekey, so isLegalSign accepts
		// that key and rejects another.
		GameAPI.apiCall(11, ITEM + ",\"itemindex\":\"5\"}", listener);
		String params = SDKApi.getLastPayParams();
		assertTrue(params, params.startsWith("notifyurl=http://notify&appid=300003&waresid=5&exorderno="));
		assertTrue(params, params.contains("&price=600&cpprivateinfo=g1_z1_and_3__"));
		assertTrue(PayRequest.isLegalSign(params, "redfirekey"));
		assertFalse(PayRequest.isLegalSign(params, "anotherkey"));

		// Though this call passes no listener, the reply (13, code 1) reaches the listener given
		// to setup.
		GameAPI.apiCall(27, "{}", null);
		heard(13, 1);
		GameAPI.apiCall(9997, "{}", null);
		assertEquals("market://details?id=" + GameHarness.PACKAGE, shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void efunSignsInAndDrivesTheFloatView() {
		// No GameAPI.setup here: the actions reach EfunPlatform through the platform the started
		// game already set up.
		EfunPlatform efun = EfunPlatform.getInstance();
		// Before any sign-in the reply is code 1; a signIn code of "1200" gives no reply at all
		// (heard stays at one), while "1006" and "1000" both give code 0 with the user id as pid,
		// and the last also carries the fb id as ext1, a sign and a loginTime.
		GameAPI.apiCall(13, "", listener);
		heard(13, 1);
		efun.signIn("1200", 41, "fb41");
		GameAPI.apiCall(13, "", listener);
		assertEquals(1, heard.size());
		efun.signIn("1006", 43, "fb43");
		GameAPI.apiCall(13, "", listener);
		assertEquals("43", heard(13, 0).optString("pid"));
		efun.signIn("1000", 42, "fb42");
		GameAPI.apiCall(13, "", listener);
		JSONObject login = heard(13, 0);
		assertEquals("42", login.optString("pid"));
		assertEquals("fb42", login.optString("ext1"));
		assertFalse(login.optString("sign").isEmpty());
		assertFalse(login.optString("loginTime").isEmpty());

		// The float view is "shown" once signed in, "paused" on pause, "shown" again on resume,
		// and still "paused" after pause then stop.
		assertEquals("shown", efun.getFloatView());
		controller.pause();
		assertEquals("paused", efun.getFloatView());
		controller.resume();
		assertEquals("shown", efun.getFloatView());
		controller.pause().stop();
		assertEquals("paused", efun.getFloatView());
	}

	@Test
	public void efunPaysOpensItsPagesAndUpdates() {
		EfunPlatform efun = EfunPlatform.getInstance();
		efun.signIn("1000", 42, "fb42");
		GameAPI.apiCall(13, "", null);
		// A purchase with no listener opens the "googleplay" page; entries 0 and 2 to 8 are user
		// id, zone, item id, name, price as 6.0, level, user name and payurl, and entry 1 is not
		// checked.
		GameAPI.apiCall(11, ITEM + "}", null);
		String[] payment = efun.getOpenedPage("googleplay");
		assertEquals("42 z1 gem_pack_5 Gems 6.0 3 Ann http://notify",
				String.join(" ", payment[0], payment[2], payment[3], payment[4], payment[5], payment[6], payment[7], payment[8]));
		// Action 18 opens "officialsite" with user id, gameid, zoneid, userlv, username and an
		// empty last entry; action 2005 opens "community" with zoneid, gameid, pid and userlv,
		// read only after idleMain has run posted work.
		GameAPI.apiCall(18, "{\"username\":\"Ann\",\"userlv\":\"3\",\"zoneid\":\"z1\",\"gameid\":\"g1\"}", null);
		assertEquals("[42, g1, z1, 3, Ann, ]", java.util.Arrays.toString(efun.getOpenedPage("officialsite")));
		GameAPI.apiCall(2005, "{\"zoneid\":\"z1\",\"gameid\":\"g1\",\"pid\":\"p1\",\"userlv\":\"3\"}", null);
		idleMain();
		assertEquals("[z1, g1, p1, 3]", java.util.Arrays.toString(efun.getOpenedPage("community")));
		GameAPI.apiCall(9997, "{}", null);
		assertEquals("market://details?id=" + GameHarness.PACKAGE, shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void efunContactGMShowsTheGMPageAndAMissingKeyReportsError5() {
		EfunPlatform.getInstance().signIn("1000", 42, "fb42");
		GameAPI.apiCall(13, "", null);
		// With every field, action 28 adds an RWebView to the window whose URL is the given url
		// plus gameType=redfire and the fields, spaces encoded as +, then a deviceinfo starting
		// android__, and its close button is visible.
		GameAPI.apiCall(28, "{\"zoneid\":\"z1\",\"gameid\":\"g1\",\"username\":\"Ann Lee\",\"zonename\":\"Zone 1\",\"viplv\":\"2\",\"url\":\"http://gm\"}", null);
		RWebView page = findWebView((ViewGroup) game.getWindow().getDecorView());
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
				"http://gm?gameType=redfire&gsid=z1&uid=42&playerid=g1&playername=Ann+Lee&servername=Zone+1&viplvl=2&deviceinfo=android__"));
		assertEquals(View.VISIBLE, closeButton(page).getVisibility());

		// With only zoneid the call fails, reported as code 5 on action 10.
		GameAPI.apiCall(28, "{\"zoneid\":\"z1\"}", null);
		assertEquals(5, lastReply(10).optInt("code"));
	}

	@Test
	public void efunSharesTheFeedOnlyForASignedInUser() {
		// Before any sign-in, sharing sends no reply on 23; after signIn it replies success 1 and
		// echoes the callbackHandler.
		GameAPI.apiCall(23, "{\"name\":\"Victory\",\"callbackHandler\":5}", null);
		idleMain();
		assertNull(lastReply(23));
		EfunPlatform.getInstance().signIn("1000", 42, "fb42");
		GameAPI.apiCall(23, "{\"name\":\"Victory\",\"callbackHandler\":5}", null);
		idleMain();
		assertEquals("{\"success\":1,\"callbackHandler\":5}", lastReply(23).toString());
	}

	@Test
	public void rWebViewsCloseButtonAndRadapterRemoveItAndReport() throws Exception {
		RWebView page = new RWebView(game, listener);
		// Clicking the close button detaches the page, and the listener hears action 1.
		closeButton(page).performClick();
		assertNull(page.getParent());
		assertEquals("[1]", actions());

		String[] calls = { "onPurchaseSuccess", "onPurchaseCancel", "onGotoGooglePlay" };
		for (String call : calls) {
			page = new RWebView(game, listener);
			// Each "radapter" bridge call detaches its page; after the close click's 1 the heard
			// types read 0, 1, 103, so onPurchaseSuccess reports 0, onPurchaseCancel 1 and
			// onGotoGooglePlay 103.
			Object radapter = shadowOf(page).getJavascriptInterface("radapter");
			Method method = radapter.getClass().getMethod(call);
			// getMethod finds only public methods, but a public method of an inaccessible class
			// still can't be invoked from here without setAccessible.
			method.setAccessible(true);
			method.invoke(radapter);
			assertNull(call, page.getParent());
		}
		assertEquals("[1, 0, 1, 103]", actions());
	}

	@Test
	public void anAbsentPlatformReportsInitAndAnswersPurchasesUnpaid() {
		// Setup answers 19 at once, and a purchase returns an empty string while the listener
		// hears 11 with code 1.
		GameAPI.setup(game, new QiHooService(), listener);
		assertEquals(19, heard.get(0)[0]);
		assertEquals("", GameAPI.apiCall(11, ITEM + "}", listener));
		heard(11, 1);
	}

	@Test
	public void kakaoActionsReachOnlyKakao() {
		// GoogleService ignores 3002: the call returns an empty string and heard still holds only
		// the setup reply; KakaoService answers each of 3002 to 3004 with code 1.
		GameAPI.setup(game, new GoogleService(), listener);
		assertEquals("", GameAPI.apiCall(3002, "{}", listener));
		assertEquals(1, heard.size());
		GameAPI.setup(game, new KakaoService(), listener);
		for (int action : new int[] { 3002, 3003, 3004 }) {
			GameAPI.apiCall(action, "{}", listener);
			heard(action, 1);
		}
	}

	/**
	 * Only the heard action types, in order, as a list string such as [1, 0, 1, 103].
	 */
	private String actions() {
		List<Object> actions = new ArrayList<Object>();
		for (Object[] reply : heard) {
			actions.add(reply[0]);
		}
		return actions.toString();
	}

	private static View closeButton(RWebView page) {
		// Depends on the RWebView layout: the close button is the first child of the page's first
		// child.
		return ((ViewGroup) page.getChildAt(0)).getChildAt(0);
	}

	private static RWebView findWebView(ViewGroup group) {
		// Looks only at direct children of the decor view, not deeper, and gives null when none is
		// an RWebView.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RWebView) {
				return (RWebView) child;
			}
		}
		return null;
	}
}
