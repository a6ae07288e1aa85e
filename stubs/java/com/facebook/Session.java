package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Facebook SDK's Session. Nobody can sign in to Facebook here: opening a session
 * fails unless a test's own call has signed a user in with signInTestUser. Then it opens, and its
 * token stays cached until closeAndClearTokenInformation. Callbacks come on the main looper.
 */
public class Session {
	private static final String TOKEN_KEY = "com.facebook.Session.token";
	private static Session activeSession;
	private static GraphUser signedInUser;
	private static final List<GraphUser> signedInFriends = new ArrayList<GraphUser>();
	private static String cachedToken;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;
	private String token;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public Session(Context context) {
	}

	/**
	 * A test's own call: signs a Facebook user in, with friends given as id, name pairs; a null id
	 * signs nobody in.
	 */
	public static void signInTestUser(String id, String name, String... friendIdsAndNames) {
		signedInUser = (id == null) ? null : user(id, name);
		signedInFriends.clear();
		for (int i = 0; i + 1 < friendIdsAndNames.length; i += 2) {
			signedInFriends.add(user(friendIdsAndNames[i], friendIdsAndNames[i + 1]));
		}
	}

	private static GraphUser user(final String id, final String name) {
		return new GraphUser() {
			@Override
			public String getId() {
				return id;
			}

			@Override
			public String getName() {
				return name;
			}
		};
	}

	/** The signed-in user, as the Graph API answers "me" for an open session; else null. */
	GraphUser me() {
		return isOpened() ? signedInUser : null;
	}

	List<GraphUser> friends() {
		return (isOpened() && signedInUser != null) ? new ArrayList<GraphUser>(signedInFriends) : null;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	/**
	 * Only sets the field here; the Facebook SDK also closes the session that was active before
	 * and broadcasts the change.
	 */
	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * A null bundle throws here, where the Facebook SDK returns null. cachingStrategy is ignored,
	 * and a restored session is always opened.
	 */
	public static Session restoreSession(Context context, Object cachingStrategy, StatusCallback callback, Bundle bundle) {
		String savedToken = bundle.getString(TOKEN_KEY);
		if (savedToken == null) {
			return null;
		}
		Session session = opened(context, savedToken);
		if (callback != null) {
			session.addCallback(callback);
		}
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && session.isOpened()) {
			bundle.putString(TOKEN_KEY, session.token);
		}
	}

	/**
	 * allowLoginUI is ignored, so a session is always made active and opened. The Facebook SDK
	 * returns null without opening one when the flag is false and no token is cached.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	/** The session of the cached token, made active; null when no token is cached. */
	public static Session openActiveSessionFromCache(Context context) {
		if (cachedToken == null) {
			return null;
		}
		Session session = opened(context, cachedToken);
		setActiveSession(session);
		return session;
	}

	private static Session opened(Context context, String token) {
		Session session = new Session(context);
		session.token = token;
		session.state = SessionState.OPENED;
		return session;
	}

	/**
	 * There is no state check here, unlike the Facebook SDK, which throws
	 * UnsupportedOperationException for a session that is already open.
	 */
	public void openForRead(OpenRequest request) {
		if (request.callback != null) {
			addCallback(request.callback);
		}
		state = SessionState.OPENING;
		if (signedInUser != null) {
			token = "token-" + signedInUser.getId() + "-" + System.currentTimeMillis();
			cachedToken = token;
			changeState(SessionState.OPENED, null);
		} else {
			changeState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Nobody can sign in to Facebook here"));
		}
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public String getAccessToken() {
		return token;
	}

	/** A token here always has sixty more days to run. */
	public Date getExpirationDate() {
		return (token == null) ? null : new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60));
	}

	public void close() {
		if (!isClosed()) {
			changeState(SessionState.CLOSED, null);
		}
	}

	public void closeAndClearTokenInformation() {
		cachedToken = null;
		token = null;
		close();
	}

	/** No login activity is started here, so there is never a result for the session. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	private void changeState(final SessionState newState, final Exception exception) {
		state = newState;
		final List<StatusCallback> toCall = new ArrayList<StatusCallback>(callbacks);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (StatusCallback callback : toCall) {
					callback.call(Session.this, newState, exception);
				}
			}
		});
	}
}
