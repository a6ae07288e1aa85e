package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Stand-in for the Facebook SDK's Graph API Request. "me" and the friends answer with the user
 * that a test signed in through Session, and with null when the session is not open. The answer
 * comes on the main looper.
 */
public class Request {
	private final Runnable answer;

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	private Request(Runnable answer) {
		this.answer = answer;
	}

	public static Request newMeRequest(final Session session, final GraphUserCallback callback) {
		return new Request(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(session.me(), new Response());
			}
		});
	}

	public static Request newMyFriendsRequest(final Session session, final GraphUserListCallback callback) {
		return new Request(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(session.friends(), new Response());
			}
		});
	}

	/**
	 * Returns nothing and makes no network call, unlike the Facebook SDK, where it returns a
	 * RequestAsyncTask.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
