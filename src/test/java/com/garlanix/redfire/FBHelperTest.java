/*
 * Drives FBHelper end to end through GameAPI and a started game, with a test user signed into the
 * Facebook session, and checks the replies the game receives. Each test starts from fresh process
 * state, idles the main looper so the UI-thread jobs and their callbacks run, then reads the last
 * reply for an action type.
 */
package com.garlanix.redfire;

import static com.garlanix.redfire.GameHarness.clearGameOutput;
import static com.garlanix.redfire.GameHarness.idleMain;
import static com.garlanix.redfire.GameHarness.lastReply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyverex.facebook.FBHelper;
import com.cyverex.gameapi.GameAPI;
import com.facebook.Session;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The configured platform (efunandroidtw) shares feeds and invites friends itself, so FBHelper's
 * postFeed and inviteFriend are called directly; the other actions go through GameAPI.apiCall.
 */
@RunWith(RobolectricTestRunner.class)
public class FBHelperTest {
	private RedFire game;

	@Before
	public void startGame() {
		GameHarness.newProcess();
		// The first id and name are the user who logs in; the remaining pairs are that user's
		// friends, as friendsAndMyInfo expects.
		Session.signInTestUser("1001", "Ann", "2002", "Bob", "3003", "Cy");
		game = GameHarness.startGame().get();
		// Drops what startup printed so lastReply sees only this test's replies.
		clearGameOutput();
	}

	private static JSONObject data(int actionType) {
		JSONObject reply = lastReply(actionType);
		// A missing code reads as -1 and fails, with the whole reply as the message.
		assertEquals(reply.toString(), 0, reply.optInt("code", -1));
		return reply.optJSONObject("data");
	}

	@Test
	public void loginAndBindReplyWithTheFacebookUser() {
		GameAPI.apiCall(20, "", null);
		idleMain();
		JSONObject login = data(20);
		assertEquals("1001", login.optString("pid"));
		assertEquals("Ann", login.optString("nickname"));
		// The login data is expected to carry userType "2" and the session's own access token as
		// token.
		assertEquals("2", login.optString("userType"));
		assertEquals(Session.getActiveSession().getAccessToken(), login.optString("token"));

		GameAPI.apiCall(22, "{\"callbackHandler\":5}", null);
		idleMain();
		// callbackHandler comes after pid because reply adds it last.
		assertEquals("{\"pid\":\"1001\",\"callbackHandler\":5}", data(22).toString());
	}

	@Test
	public void friendsAndMyInfo() {
		GameAPI.apiCall(26, "{}", null);
		idleMain();
		assertEquals("[{\"id\":\"2002\",\"name\":\"Bob\"},{\"id\":\"3003\",\"name\":\"Cy\"}]", data(26).optJSONArray("friends").toString());
		GameAPI.apiCall(29, "{}", null);
		idleMain();
		assertEquals("{\"id\":\"1001\",\"name\":\"Ann\"}", data(29).toString());
	}

	@Test
	public void feedAndInvitationCompleteThroughTheirDialogs() {
		FBHelper.getInstance().postFeed("Victory", "caption", "description", "http://link", "http://picture", 8);
		idleMain();
		// The feed reply has no code or data wrapper, so the whole reply is compared.
		assertEquals("{\"success\":1,\"callbackHandler\":8}", lastReply(23).toString());
		FBHelper.getInstance().inviteFriend();
		idleMain();
		// The invitation reply copies the dialog's values, which here include a non-empty request.
		assertFalse(data(2005).optString("request").isEmpty());
	}

	@Test
	public void logoutClosesTheSessionAndClearsItsToken() {
		GameAPI.apiCall(20, "", null);
		idleMain();
		GameAPI.apiCall(21, "", null);
		idleMain();
		// Logout answers code 0 with no data object.
		assertNull(data(21));
		assertTrue(Session.getActiveSession().isClosed());
		// No cached token is left to reopen a session from.
		assertNull(Session.openActiveSessionFromCache(game));
	}

	@Test
	public void withoutAFacebookUserEveryActionRepliesCode1() {
		// With no user signed in every session fails to open, so each action ends in
		// withOpenSession's code 1 reply.
		Session.signInTestUser(null, null);
		GameAPI.apiCall(20, "", null);
		GameAPI.apiCall(22, "{\"callbackHandler\":5}", null);
		GameAPI.apiCall(26, "{}", null);
		GameAPI.apiCall(29, "{}", null);
		FBHelper.getInstance().postFeed("Victory", "caption", "description", "http://link", "http://picture", 8);
		FBHelper.getInstance().inviteFriend();
		idleMain();
		// Actions without a handler reply just {"code":1}; bind and feed keep their handlers 5 and
		// 8 in data.
		for (int action : new int[] { 20, 26, 29, 2005 }) {
			assertEquals("{\"code\":1}", lastReply(action).toString());
		}
		assertEquals("{\"code\":1,\"data\":{\"callbackHandler\":5}}", lastReply(22).toString());
		assertEquals("{\"code\":1,\"data\":{\"callbackHandler\":8}}", lastReply(23).toString());
	}
}
