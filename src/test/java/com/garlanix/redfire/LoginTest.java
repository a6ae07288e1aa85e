/*
 * Exercises the Login activity as the launcher starts it: background choice by screen shape, quick
 * and Facebook login and their stored state, the network toast, the quit dialog, the first-run
 * dialog, and the static calls the running game makes back into Login. SharedPreferences survive
 * GameHarness.newProcess, so a test can launch twice and see the second launch skip the login
 * screen.
 */
package com.garlanix.redfire;

import static com.garlanix.redfire.GameHarness.exitRefused;
import static com.garlanix.redfire.GameHarness.follow;
import static com.garlanix.redfire.GameHarness.gameOutput;
import static com.garlanix.redfire.GameHarness.idleMain;
import static com.garlanix.redfire.GameHarness.idleMainFor;
import static com.garlanix.redfire.GameHarness.launchLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.garlanix.ar.google.redfire.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void newProcess() {
		GameHarness.newProcess();
	}

	private SharedPreferences userInfo() {
		// Login's stored choice lives in the private "user_info" preferences.
		return app.getSharedPreferences("user_info", 0);
	}

	/** Launches the app and takes Facebook login with the user Ann (1001) signed in. */
	private static Login facebookLogin() {
		// The user is signed in before launch so the Facebook button's session opens as soon as
		// the looper idles.
		Session.signInTestUser("1001", "Ann");
		Login login = launchLogin();
		login.findViewById(R.id.buttonFB).performClick();
		idleMain();
		return login;
	}

	@Test
	@Config(qualifiers = "w720dp-h400dp")
	public void aScreenWiderThan17TimesItsHeightGetsTheGameBackground() {
		assertNotNull(launchLogin().findViewById(R.id.loginBg).getBackground());
	}

	@Test
	public void aNarrowerScreenKeepsTheLayoutsBackground() {
		Login login = launchLogin();
		// The buttons are attached to the window, and the background stays null.
		assertSame(login.findViewById(R.id.buttonQuick).getRootView(), login.getWindow().getDecorView());
		assertNull(login.findViewById(R.id.loginBg).getBackground());
	}

	@Test
	public void quickLoginEntersTheGameAndTheNextLaunchGoesStraightIn() {
		Login login = launchLogin();
		login.findViewById(R.id.buttonQuick).performClick();
		// The quick id is "QQ" followed by the id stored in the "uuid" preferences.
		String quickId = "QQ" + app.getSharedPreferences("uuid", 0).getString("id", "");
		assertEquals("quick", userInfo().getString("state", ""));
		Intent game = shadowOf(login).getNextStartedActivity();
		assertEquals(RedFire.class.getName(), game.getComponent().getClassName());
		assertEquals(quickId, game.getStringExtra("userid"));

		// Preferences survive newProcess, so the second launch starts the game at once with the
		// same id.
		GameHarness.newProcess();
		assertEquals(quickId, shadowOf(launchLogin()).getNextStartedActivity().getStringExtra("userid"));
	}

	@Test
	public void facebookLoginWithASignedInUserStoresTheUserAndEntersTheGame() {
		Login login = facebookLogin();
		// The stored user id is "FB" plus the Facebook id.
		assertEquals("FB1001", Login.USERID);
		assertEquals("FB1001", userInfo().getString("userid", ""));
		assertEquals("facebook", userInfo().getString("state", ""));
		assertEquals("Ann", userInfo().getString("FBusername", ""));
		assertEquals("FB1001", shadowOf(login).getNextStartedActivity().getStringExtra("userid"));
	}

	@Test
	public void facebookLoginWithoutAUserStaysAndASecondClickWithinThreeSecondsIsIgnored() {
		Login login = launchLogin();
		// With no test user the session fails to open and stays closed, and no game is started.
		login.findViewById(R.id.buttonFB).performClick();
		idleMain();
		assertNull(shadowOf(login).getNextStartedActivity());
		Session failed = Session.getActiveSession();
		assertTrue(failed.isClosed());

		Session.signInTestUser("1001", "Ann");
		// A second click with no time advanced is ignored: the closed session stays active and
		// nothing starts, though a user is now signed in.
		login.findViewById(R.id.buttonFB).performClick();
		idleMain();
		assertSame(failed, Session.getActiveSession());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void aReturningFacebookUserIsSignedInAgainAndEntersTheGame() {
		Session.signInTestUser("1001", "Ann");
		// A stored facebook state makes the launch reopen the session and enter the game without a
		// click.
		userInfo().edit().putString("userid", "FB1001").putString("state", "facebook").commit();
		Login login = launchLogin();
		idleMain();
		assertTrue(Session.getActiveSession().isOpened());
		assertEquals("FB1001", shadowOf(login).getNextStartedActivity().getStringExtra("userid"));
	}

	@Test
	public void withoutNetworkAndNoStoredChoiceTheLostConnectionToastShows() {
		launchLogin();
		// With the default network no toast shows.
		assertNull(ShadowToast.getLatestToast());
		ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			// Both wifi and mobile are reported disconnected before the second launch.
			network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		launchLogin();
		assertEquals(app.getString(R.string.lostConnection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksBeforeQuittingAndOnlyConfirmExits() {
		Login login = launchLogin();
		// Back is handled on key up after key down and shows the quit dialog.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.quit_text), shadowOf(quit).getTitle());
		assertEquals(app.getString(R.string.cancel), quit.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Cancel closes the dialog and Login keeps running.
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMain();
		assertFalse(login.isFinishing());

		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.confirm), again.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Confirm finishes Login and asks for System.exit, which is refused here.
		assertTrue(exitRefused(() -> {
			again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idleMain();
		}));
		assertTrue(login.isFinishing());
	}

	@Test
	public void connectFacebookFromTheGameReloadsTheGameWithTheFacebookUser() {
		Session.signInTestUser("1001", "Ann");
		Login login = launchLogin();
		login.findViewById(R.id.buttonQuick).performClick();
		RedFire game = follow(login).get();
		// Connecting from inside the game reloads it with game id 7 and the Facebook user id.
		Login.connectFacebook(7);
		// Idles 200 ms so the reload reaches the game before its output is read.
		idleMainFor(200);
		assertTrue(gameOutput().contains("nativeReloadGame 7 FB1001"));
		assertEquals("FB1001", Login.getUserid());
		assertEquals(7, Login.getGameId());
		assertEquals("redfire123", Login.getMid());
		assertEquals(game.getPackageName(), Login.getPackagename());
	}

	@Test
	public void postFeedFromTheGameShowsTheFeedFormattedForItsType() {
		Login login = facebookLogin();
		follow(login);
		// The %s fields take the signed-in user's name first and the given name next, so "%s beat
		// %s" reads as that user beating the given name; type 2 picks shareImage2.png.
		Login.postFeed("%s won", "%s beat %s", "Bob", 2);
		idleMain();
		Dialog feed = ShadowDialog.getLatestDialog();
		// The dialog's first content child shows the feed fields as text lines.
		String text = ((TextView) ((ViewGroup) feed.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(text, text.contains("name: Ann won\n"));
		assertTrue(text, text.contains("description: Ann beat Bob\n"));
		assertTrue(text, text.contains("shareImage2.png\n"));
	}

	@Test
	public void disconnectFacebookClearsTheTokenStoresDisconnectAndExits() {
		Login login = facebookLogin();
		RedFire game = follow(login).get();
		Login.disConnectFacebook();
		// Disconnect asks for exit once the main looper runs; the stored state becomes
		// "disconnect" and no cached token remains.
		assertTrue(exitRefused(GameHarness::idleMain));
		assertEquals("disconnect", userInfo().getString("state", ""));
		assertNull(Session.openActiveSessionFromCache(game));
	}

	@Test
	public void myDialogShowsUntilEachButtonWasClickedOnceAndNotOnTheNextLaunch() {
		Login login = launchLogin();
		// The dialog shows on a first launch.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MyDialog);
		dialog.findViewById(R.id.dialog_button_agree1).performClick();
		dialog.findViewById(R.id.dialog_button_agree1).performClick();
		dialog.findViewById(R.id.dialog_button_agree2).performClick();
		// Two clicks of the first button and one of the second still leave it showing; the next
		// click of the first closes it and stores ishow false.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_button_agree1).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(login.getSharedPreferences("dialog", 0).getBoolean("ishow", true));

		launchLogin();
		// With ishow false the next launch shows no new dialog, so the latest is still the old
		// one.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void backOnMyDialogFinishesLogin() {
		Login login = launchLogin();
		// Back on the dialog finishes Login itself.
		ShadowDialog.getLatestDialog().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
	}
}
