/*
 * Walks the app's launch path in Robolectric and prints each step. It builds the activity named by
 * the launch intent and prints its view tree, clicks the quick-login button, then builds RedFire
 * from the intent that click started. It ends by printing which GameAPI platform service was set
 * up and what action 9001 answers.
 */
package com.garlanix.redfire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyverex.gameapi.GameAPI;
import com.garlanix.ar.google.redfire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in its host, Robolectric, as a launcher starts it. Not a test.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		GameHarness.newProcess();
		Intent launch = GameHarness.launchIntent();
		System.out.println("Launcher starts " + launch.getComponent().getClassName());
		// The launcher class is loaded by name from the intent, so nothing here links to it at
		// compile time; asSubclass fails at once if it is not an Activity.
		Activity login = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		printViews(login.getWindow().getDecorView(), "");

		System.out.println("Tapping the quick-login button");
		login.findViewById(R.id.buttonQuick).performClick();
		Intent started = shadowOf(login).getNextStartedActivity();
		System.out.println("Started " + started.getComponent().getClassName() + " with userid " + started.getStringExtra("userid"));
		// RedFire is built from the started intent, so it gets the userid extra the login put
		// there.
		RedFire game = Robolectric.buildActivity(RedFire.class, started).setup().get();
		System.out.println(game.getClass().getSimpleName() + " is running; GameAPI set up " + GameAPI.platformAPI.getClass().getName()
				+ " for platform " + GameAPI.apiCall(9001, "", null));
	}

	private static void printViews(View view, String indent) {
		// Views without an id print no name, since getResourceEntryName throws for NO_ID.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Recurses into groups, adding two spaces of indent per level.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
