/*
 * Checks GameAPI's action dispatch against a running game activity: platform setup, information
 * and meta-data queries, exit handling, opening a URL, purchases, key and size events, delayed
 * resume effects and forwarding of activity results. Each test starts a fresh game through
 * GameHarness and clears the output, so replies come only from the test's own calls.
 */
package com.garlanix.redfire;

import static com.garlanix.redfire.GameHarness.clearGameOutput;
import static com.garlanix.redfire.GameHarness.exitRefused;
import static com.garlanix.redfire.GameHarness.gameOutput;
import static com.garlanix.redfire.GameHarness.idleMainFor;
import static com.garlanix.redfire.GameHarness.lastReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cyverex.efun.EfunTWService;
import com.cyverex.facebook.FBHelper;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.RActivityDelegate;
import com.cyverex.googleplay.GoogleService;
import com.efun.tc.entrance.EfunPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class GameAPITest {
	private ActivityController<RedFire> controller;
	private RedFire game;

	@Before
	public void startGame() {
		GameHarness.newProcess();
		controller = GameHarness.startGame();
		game = controller.get();
		// Three seconds of idle time let startup's delayed resume effects go out before the output
		// is cleared.
		idleMainFor(3000);
		clearGameOutput();
	}

	@Test
	public void theGameSetsUpTheConfiguredPlatformWithFacebook() {
		assertTrue(GameAPI.platformAPI instanceof EfunTWService);
		// Action 9001 returns the platform's name directly instead of replying to the game.
		assertEquals("efunandroidtw", GameAPI.apiCall(9001, "", null));
		assertSame(FBHelper.getInstance(), game.rActivityDelegate);
	}

	@Test
	public void malformedJsonReportsError5AndAnUnknownActionReturnsNothing() {
		// An unknown action returns an empty string and replies nothing.
		assertEquals("", GameAPI.apiCall(4242, "{}", null));
		GameAPI.apiCall(9006, "{not json", null);
		// Data that is not JSON is reported to the game under action 10 with code 5.
		assertEquals(5, lastReply(10).optInt("code"));
	}

	@Test
	public void informationActions() {
		ShadowBuild.setBrand("Acme");
		ShadowBuild.setModel("Rocket X");
		ShadowBuild.setVersionRelease("4.4.2");
		assertEquals("Acme;!;Rocket X;!;4.4.2", GameAPI.apiCall(9007, "", null));
		// 9008 joins brand, model with spaces removed and the release cut to two parts with "__",
		// so "4.4.2" gives "4.4"; a one-part release such as "9" stays whole.
		assertEquals("Acme__RocketX__4.4", GameAPI.apiCall(9008, "", null));
		ShadowBuild.setVersionRelease("9");
		assertEquals("Acme__RocketX__9", GameAPI.apiCall(9008, "", null));

		Locale original = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			assertEquals("en_US", GameAPI.apiCall(9002, "", null));
			// Each row holds language, country and the expected tag; a locale outside the list,
			// here fr_FR, falls back to "en".
			String[][] tags = { { "zh", "TW", "zh-Hant" }, { "zh", "CN", "zh-Hans" }, { "in", "ID", "id" }, { "th", "TH", "th" }, { "fr", "FR", "en" } };
			for (String[] tag : tags) {
				Locale.setDefault(new Locale(tag[0], tag[1]));
				assertEquals(tag[0] + "_" + tag[1], tag[2], GameAPI.apiCall(9014, "", null));
			}
		} finally {
			// The default locale is process-wide, so it is put back even when an assertion fails.
			Locale.setDefault(original);
		}
	}

	@Test
	public void metaValuesAreReadAsTheirType() {
		// An int meta-data value comes back as its text, and a missing key as an empty string.
		assertEquals("1001", GameAPI.apiCall(9011, "{\"key\":\"fromID\",\"valuetype\":\"int\"}", null));
		assertEquals("redfirekey", GameAPI.apiCall(9011, "{\"key\":\"appKey\",\"valuetype\":\"string\"}", null));
		assertEquals("", GameAPI.apiCall(9011, "{\"key\":\"missing\",\"valuetype\":\"string\"}", null));
	}

	@Test
	public void exitReachesThePlatformOnlyWhileReturnIsClickable() {
		GameAPI.apiCall(14, "", null);
		// An empty data object under 9998 shows that the exit request reached the game.
		assertEquals(0, lastReply(9998).length());
		clearGameOutput();
		GameAPI.checkIfCanClickRet = false;
		// While checkIfCanClickRet is false the exit action returns "" and sends nothing.
		assertEquals("", GameAPI.apiCall(14, "", null));
		assertNull(lastReply(9998));
		// After action 9006 the next exit reaches the game again.
		GameAPI.apiCall(9006, "", null);
		GameAPI.apiCall(14, "", null);
		assertEquals(0, lastReply(9998).length());
	}

	@Test
	public void exitConfirmDestroysTheServiceAndFinishesBeforeExiting() {
		EfunPlatform.getInstance().signIn("1000", 42, "fb42");
		// With a user signed in, action 13 shows the platform's floating view.
		GameAPI.apiCall(13, "", null);
		assertEquals("shown", EfunPlatform.getInstance().getFloatView());
		// 9999 asks for System.exit, which exitRefused blocks; by then the activity is finishing
		// and the floating view is gone.
		assertTrue(exitRefused(() -> GameAPI.apiCall(9999, "", null)));
		assertTrue(game.isFinishing());
		assertEquals("none", EfunPlatform.getInstance().getFloatView());
	}

	@Test
	public void openUrlStartsABrowserFromTheActivity() {
		GameAPI.apiCall(9009, "{}", null);
		// Without a url no activity is started.
		assertNull(shadowOf(game).getNextStartedActivity());
		GameAPI.apiCall(9009, "{\"url\":\"http://example.com/news\"}", null);
		Intent browse = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://example.com/news", browse.getDataString());
	}

	@Test
	public void purchaseBuildsTheStoreItemAndOrderIdAndReachesThePlatform() {
		String item = "\"id\":\"gem_pack_12\",\"name\":\"Gems\",\"zoneid\":\"z1\",\"gameid\":\"g1\",\"userlv\":\"11\",\"viplv\":\"3\","
				+ "\"servertimestamp\":\"1343888680\",\"platformUserID\":\"u9\"";
		GameAPI.apiCall(11, "{" + item + ",\"unitprice\":2.5,\"count\":4,\"tu\":\"1\"}", null);
		String[] payment = EfunPlatform.getInstance().getOpenedPage("googleplay");
		// The order id joins gameid, zoneid, "and", userlv, viplv, servertimestamp and
		// platformUserID, then 12 from the end of the id, the tu flag 1 and the price 2.5 × 4 =
		// 10.0, separated by "_" and ending in one.
		assertEquals("g1_z1_and_11_3_1343888680_u9_12_1_10.0_", payment[1]);
		assertEquals("10.0", payment[5]);
		assertTrue(GameAPI.tuType);

		GameAPI.apiCall(11, "{" + item + ",\"itemindex\":\"7\",\"price\":6,\"unitprice\":2.5,\"count\":4}", null);
		// Without tu the given itemindex 7 and price 6 are used instead, the flag is 0 and tuType
		// goes back to false.
		assertEquals("g1_z1_and_11_3_1343888680_u9_7_0_6.0_", EfunPlatform.getInstance().getOpenedPage("googleplay")[1]);
		assertFalse(GameAPI.tuType);
	}

	@Test
	public void backKeyAndSizeChangeReachTheGame() {
		// The back key is consumed and sent to the game as 9998 with empty data.
		assertTrue(game.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, lastReply(9998).length());
		// A layout change to 100 by 50 is sent to the game as 9996.
		Cocos2dxGLSurfaceView.getInstance().layout(0, 0, 100, 50);
		assertEquals(0, lastReply(9996).length());
	}

	@Test
	public void resumeSendsTheEffectsOnceThreeSecondsLater() {
		controller.pause().resume();
		idleMainFor(1000);
		controller.pause().resume();
		idleMainFor(2500);
		// Counts 9003 replies by splitting on their prefix; two resumes a second apart give
		// exactly one by 3.5 s after the first.
		assertEquals(1, gameOutput().split("apiResponseToGame 9003 ", -1).length - 1);
		idleMainFor(3000);
		// Still one at 6.5 s, so the second resume added no second send.
		assertEquals(1, gameOutput().split("apiResponseToGame 9003 ", -1).length - 1);
	}

	@Test
	public void activityResultsAndSavedStateReachTheDelegateAndTheService() {
		final List<String> heard = new ArrayList<String>();
		game.rActivityDelegate = new RActivityDelegate() {
			public void onCreate(Bundle savedInstanceState) {
			}

			public void onStart() {
			}

			public void onStop() {
			}

			public void onSaveInstanceState(Bundle outState) {
				heard.add("delegate saved");
			}

			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				heard.add("delegate " + requestCode);
			}
		};
		// setup with a new service makes it the one that receives activity results.
		GameAPI.setup(game, new GoogleService() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				heard.add("service " + requestCode + " " + resultCode);
			}
		}, null);
		game.onActivityResult(10001, Activity.RESULT_OK, null);
		game.onSaveInstanceState(new Bundle());
		// The delegate hears the result before the service, which gets resultCode -1 for
		// RESULT_OK, and the saved state reaches the delegate.
		assertEquals("[delegate 10001, service 10001 -1, delegate saved]", heard.toString());
	}
}
