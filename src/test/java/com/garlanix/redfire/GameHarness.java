/*
 * Gives every test the same starting point and the same way to watch the game. newProcess resets
 * the statics, sessions and output that would otherwise leak between tests in one JVM, and tees
 * System.err into a buffer. startGame walks launch, quick login and the game it starts;
 * gameOutput, lastReply and clearGameOutput read that buffer once queued work has run; exitRefused
 * turns System.exit into a return value.
 */
package com.garlanix.redfire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.cyverex.gameapi.GameAPI;
import com.efun.tc.entrance.EfunPlatform;
import com.facebook.Session;
import com.garlanix.ar.google.redfire.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app in Robolectric as a device would: installs it with a signing certificate, starts
 * the launcher activity and the activities it asks for, and reads what reached the native game.
 */
public final class GameHarness {
	public static final String PACKAGE = "com.garlanix.ar.google.redfire";
	/**
	 * Collects every byte written to System.err after newProcess, where the game's calls are
	 * printed as lines such as "apiResponseToGame N data".
	 */
	private static final ByteArrayOutputStream gameOutput = new ByteArrayOutputStream();
	/**
	 * Captured once at class load, so each newProcess wraps the real stream and the tees never
	 * stack.
	 */
	private static final PrintStream originalErr = System.err;

	private GameHarness() {
	}

	/**
	 * A new process on a freshly installed app: the certificate an installer gives, the statics of
	 * the app's classes at their start values, nobody signed in anywhere, nothing read from the game.
	 */
	public static void newProcess() {
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(PACKAGE);
		// Replaces the package's signatures with one fixed certificate, so code that reads the
		// app's signature finds one.
		info.signatures = new Signature[] { new Signature("3082010a0282010100c0ffee") };
		ReflectionHelpers.setStaticField(Login.class, "USERID", "");
		ReflectionHelpers.setStaticField(Login.class, "LOGINSTATE", "");
		ReflectionHelpers.setStaticField(Login.class, "FBusername", "");
		// Clears the active Facebook session and the signed-in test user, and signs the platform
		// out.
		Session.setActiveSession(null);
		Session.signInTestUser(null, null);
		EfunPlatform.getInstance().signIn(null, 0, null);
		// Return clicks start out allowed, which GameAPITest's exit test relies on.
		GameAPI.checkIfCanClickRet = true;
		gameOutput.reset();
		// Autoflush is on so output lands in the buffer as it is printed; each byte also still
		// goes to the real stream.
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				gameOutput.write(b);
				originalErr.write(b);
			}
		}, true));
	}

	/** The intent a launcher starts the app with, resolved from the manifest. */
	public static Intent launchIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
	}

	public static Login launchLogin() {
		// setup runs create, start and resume, so Login's launch logic has already run when this
		// returns.
		return Robolectric.buildActivity(Login.class, launchIntent()).setup().get();
	}

	/** Sets up the game that from asked for last, as the system would start it. */
	public static ActivityController<RedFire> follow(Activity from) {
		// The intent Login started last, with extras such as userid; whatever its target, the
		// activity is built as RedFire.
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(RedFire.class, next).setup();
	}

	/** Launches the app, takes quick login and returns the game that it starts. */
	public static ActivityController<RedFire> startGame() {
		Login login = launchLogin();
		// Quick login is taken, so no Facebook user is needed to reach the game.
		login.findViewById(R.id.buttonQuick).performClick();
		return follow(login);
	}

	public static void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleMainFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Everything the native game stand-in printed so far, once the queued events have run. */
	public static String gameOutput() {
		// Running the main looper first lets UI-thread work queue its game events.
		idleMain();
		CountDownLatch done = new CountDownLatch(1);
		// The latch event runs after everything already queued on the GL view, so the buffer then
		// holds their output; after 5 seconds the buffer is returned anyway.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(done::countDown);
		try {
			done.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return gameOutput.toString();
	}

	/** The data of the last reply for actionType that reached the game, or null. */
	public static JSONObject lastReply(int actionType) {
		String prefix = "apiResponseToGame " + actionType + " ";
		String found = null;
		for (String line : gameOutput().split("\n")) {
			if (line.startsWith(prefix)) {
				// Later lines overwrite earlier ones, so the last matching reply wins.
				found = line.substring(prefix.length()).trim();
			}
		}
		try {
			// A reply with nothing after the prefix parses as an empty object and no matching line
			// gives null; text that is not JSON fails the test with that text.
			return (found == null) ? null : new JSONObject(found.isEmpty() ? "{}" : found);
		} catch (JSONException e) {
			throw new AssertionError(found, e);
		}
	}

	public static void clearGameOutput() {
		// Output still queued is flushed before the reset, so it cannot show up in the next read.
		gameOutput();
		gameOutput.reset();
	}

	/** Runs call with System.exit refused; returns whether an exit was asked for. */
	@SuppressWarnings("removal")
	public static boolean exitRefused(Runnable call) {
		SecurityManager previous = System.getSecurityManager();
		// Every permission is allowed except exit, which throws instead of ending the JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			call.run();
			return false;
		} catch (SecurityException e) {
			// Any SecurityException thrown from call counts as an exit request.
			return true;
		} finally {
			// The previous manager comes back even when call throws something else.
			System.setSecurityManager(previous);
		}
	}
}
