/*
 * Bridges the game's Facebook actions to the Facebook SDK session, graph requests and web dialogs,
 * and sends every outcome back through GameAPI. init must run first: it stores the activity, makes
 * sure an active Session exists and registers this object as the activity's delegate, so saved
 * state and activity results reach the session. Each public action hands a SessionJob to
 * withOpenSession, which runs it on the UI thread once the session is open. The job then starts a
 * request or dialog whose callback answers through reply or DialogReply. The singleton and the
 * active Session are the state they all share.
 */
package com.cyverex.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.cyverex.adapter.cocos2dx.RCocos2dxActivity;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.R;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.RActivityDelegate;
import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GameAPI's Facebook functions for the platforms that have them. Each opens the active session
 * first and replies to the game with its action code, code 0 on success and 1 on failure or cancel;
 * a completed feed replies {"success":1,"callbackHandler":N} instead.
 */
public class FBHelper implements RActivityDelegate {
	/**
	 * Created lazily by getInstance and kept for the process, so GameAPI and the activity reach
	 * the same object that init set up.
	 */
	private static FBHelper instance;
	/**
	 * Set only by init; every action posts its job to this activity, so init must come before any
	 * action.
	 */
	private RCocos2dxActivity activity;

	public static FBHelper getInstance()
	{
		if(instance == null)
		{
			instance = new FBHelper();
		}
		return instance;
	}

	public void init(Bundle savedInstanceState, RCocos2dxActivity activity)
	{
		this.activity = activity;
		Session session = Session.getActiveSession();
		// An active session from earlier is kept; otherwise one saved by onSaveInstanceState is
		// restored, and only when neither exists is a new, unopened Session made and set active.
		if (session == null) {
			if (savedInstanceState != null) {
				session = Session.restoreSession(activity, null, null, savedInstanceState);
			}
			if (session == null) {
				session = new Session(activity);
			}
			Session.setActiveSession(session);
		}
		// Makes the activity forward onSaveInstanceState and onActivityResult here, which the
		// session needs to survive recreation and to finish a login run in another activity.
		activity.rActivityDelegate = this;
	}

	public void loginUser()
	{
		requestMe(APIDefine.ACTION_TYPE_FB_LOGIN, null);
	}

	public void logout()
	{
		Session session = Session.getActiveSession();
		if(session != null)
		{
			// closeAndClearTokenInformation also drops the cached token, so the next action has to
			// open a new session rather than reopen one from cache.
			session.closeAndClearTokenInformation();
		}
		// Replies code 0 with no data whether or not there was a session to close.
		reply(APIDefine.ACTION_TYPE_FB_LOGOUT, 0, null, null);
	}

	public void bindUser(int callbackHandler)
	{
		requestMe(APIDefine.ACTION_TYPE_FB_BIND_ACCOUNT, callbackHandler);
	}

	public void postFeed(String name, String caption, String description, String link, String picture, final int callbackHandler)
	{
		// Built on the caller's thread and final so the job, which runs later on the UI thread,
		// can still read it.
		final Bundle params = new Bundle();
		params.putString("name", name);
		params.putString("caption", caption);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", picture);
		withOpenSession(APIDefine.ACTION_TYPE_FB_POST_FEED, callbackHandler, new SessionJob() {
			@Override
			public void run(Session session) {
				new WebDialog.FeedDialogBuilder(activity, session, params)
						.setOnCompleteListener(new DialogReply(APIDefine.ACTION_TYPE_FB_POST_FEED, callbackHandler))
						.build().show();
			}
		});
	}

	public void getFriend(JSONObject data)
	{
		withOpenSession(APIDefine.ACTION_TYPE_FB_GET_FRIEND, null, new SessionJob() {
			@Override
			public void run(Session session) {
				Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {
					@Override
					public void onCompleted(List<GraphUser> users, Response response) {
						// A null list means the request failed, and the reply is code 1 with no
						// data.
						if (users == null) {
							reply(APIDefine.ACTION_TYPE_FB_GET_FRIEND, 1, null, null);
							return;
						}
						JSONArray friends = new JSONArray();
						// Friends keep the order the request returned them in, each as an {id,
						// name} object from userData, so friends 2002 and 3003 give a friends
						// array of two such objects in that order.
						for (GraphUser user : users) {
							friends.put(userData(user));
						}
						JSONObject result = new JSONObject();
						put(result, "friends", friends);
						reply(APIDefine.ACTION_TYPE_FB_GET_FRIEND, 0, result, null);
					}
				}).executeAsync();
			}
		});
	}

	public void getMyInfo(JSONObject data)
	{
		requestMe(APIDefine.ACTION_TYPE_FB_GET_MYINFO, null);
	}

	public void inviteFriend()
	{
		withOpenSession(APIDefine.ACTION_TYPE_FB_INVITE_FRIEND, null, new SessionJob() {
			@Override
			public void run(Session session) {
				Bundle params = new Bundle();
				// The invitation message is the app's own name from its resources.
				params.putString("message", activity.getString(R.string.app_name));
				new WebDialog.RequestsDialogBuilder(activity, session, params)
						.setOnCompleteListener(new DialogReply(APIDefine.ACTION_TYPE_FB_INVITE_FRIEND, null))
						.build().show();
			}
		});
	}

	/**
	 * Asks for "me" on the open session and replies to actionType with the user: login data for
	 * 20, the id and callbackHandler for 22, the id and name for 29.
	 */
	private void requestMe(final int actionType, final Integer callbackHandler)
	{
		withOpenSession(actionType, callbackHandler, new SessionJob() {
			@Override
			public void run(final Session session) {
				Request.newMeRequest(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (user == null) {
							reply(actionType, 1, null, callbackHandler);
						} else if (actionType == APIDefine.ACTION_TYPE_FB_LOGIN) {
							// Login passes the access token, id and name to the platform's
							// formatDataLoginData and sends the result with no callbackHandler.
							reply(actionType, 0, GameAPI.platformAPI.formatDataLoginData(session.getAccessToken(), user.getId(), user.getName(),
									null, null, APIDefine.ACCOUNT_TYPE_FACEBOOK, APIDefine.SEND_LOGININFO_TO_SERVER_YES, null, null, null, null), null);
						} else if (actionType == APIDefine.ACTION_TYPE_FB_BIND_ACCOUNT) {
							JSONObject result = new JSONObject();
							// Bind answers only the user id under "pid"; reply then appends the
							// handler, so handler 5 gives {"pid":"1001","callbackHandler":5}.
							put(result, "pid", user.getId());
							reply(actionType, 0, result, callbackHandler);
						} else {
							// Any type other than login and bind gets the plain {id, name} object.
							reply(actionType, 0, userData(user), null);
						}
					}
				}).executeAsync();
			}
		});
	}

	/**
	 * A piece of work that needs an open session; withOpenSession decides when, and on which
	 * thread, it runs.
	 */
	private interface SessionJob
	{
		void run(Session session);
	}

	/**
	 * Runs job on the UI thread with the active session once it is open, opening it for read when
	 * it is not. A session that fails to open replies code 1.
	 */
	private void withOpenSession(final int actionType, final Integer callbackHandler, final SessionJob job)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Session session = Session.getActiveSession();
				// An already open active session is used at once, so actions after a login start
				// no new login.
				if (session != null && session.isOpened()) {
					job.run(session);
					return;
				}
				// Anything else, including a closed or still opening session, is replaced by a new
				// active Session before it is opened for read.
				session = new Session(activity);
				Session.setActiveSession(session);
				session.openForRead(new Session.OpenRequest(activity).setCallback(new Session.StatusCallback() {
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						// The callback fires on each state change; states that are neither opened
						// nor closed, such as opening, are passed over until a final one arrives.
						if (state.isOpened()) {
							// Removing the callback before the job keeps the job from running
							// twice if the session reports an opened state again.
							session.removeCallback(this);
							job.run(session);
						} else if (state.isClosed()) {
							session.removeCallback(this);
							// A closed state, for a failed or cancelled open, answers code 1 and
							// keeps callbackHandler so the game can match the reply.
							reply(actionType, 1, null, callbackHandler);
						}
					}
				}));
			}
		});
	}

	/**
	 * Replies with the dialog's values when it completes; a completed feed sends
	 * {"success":1,"callbackHandler":N} at the top level, as EfunTWService does.
	 */
	private class DialogReply implements WebDialog.OnCompleteListener
	{
		private final int actionType;
		private final Integer callbackHandler;

		DialogReply(int actionType, Integer callbackHandler)
		{
			this.actionType = actionType;
			this.callbackHandler = callbackHandler;
		}

		@Override
		public void onComplete(Bundle values, FacebookException error) {
			// An error or missing values answer code 1 with the handler kept.
			if (error != null || values == null) {
				reply(actionType, 1, null, callbackHandler);
				return;
			}
			JSONObject result = new JSONObject();
			if (actionType == APIDefine.ACTION_TYPE_FB_POST_FEED) {
				// Goes straight to outputResponse without formatCppData, so the game gets no code
				// field for a feed.
				put(result, "success", 1);
				put(result, "callbackHandler", callbackHandler);
				GameAPI.outputResponse(actionType, result, null);
			} else {
				// Other dialogs, such as the invitation, return every value the dialog produced as
				// a string and then code 0.
				for (String key : values.keySet()) {
					put(result, key, values.getString(key));
				}
				reply(actionType, 0, result, callbackHandler);
			}
		}
	}

	private static JSONObject userData(GraphUser user)
	{
		JSONObject result = new JSONObject();
		put(result, "id", user.getId());
		put(result, "name", user.getName());
		return result;
	}

	private static void put(JSONObject object, String key, Object value)
	{
		try {
			// A JSONException is reported as error 5 and not rethrown, so the key is left out and
			// the caller carries on.
			object.put(key, value);
		} catch (JSONException e) {
			GameAPI.errorHandler(5, "Format json data error!");
		}
	}

	/**
	 * Sends formatCppData(code, data) to the game, with the game's callbackHandler in data where
	 * one was given.
	 */
	private static void reply(int actionType, int code, JSONObject data, Integer callbackHandler)
	{
		// A given handler always travels back: null data becomes a new object holding only
		// callbackHandler, so code 1 with handler 5 sends {"code":1,"data":{"callbackHandler":5}};
		// non-null data gets the key added in place.
		if (callbackHandler != null) {
			if (data == null) {
				data = new JSONObject();
			}
			put(data, "callbackHandler", callbackHandler);
		}
		GameAPI.outputResponse(actionType, GameAPI.formatCppData(code, data), null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stores the active session in the bundle that init later passes to Session.restoreSession
		// after recreation.
		Session.saveSession(Session.getActiveSession(), outState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Session session = Session.getActiveSession();
		if (session != null) {
			// Hands login results back to the session so a pending openForRead can reach its
			// opened or closed state.
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}
}
