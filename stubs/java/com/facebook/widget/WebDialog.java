package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

/**
 * Stand-in for the Facebook SDK's WebDialog. It shows its parameters as text, then completes on
 * the main looper: with the new post or request id when its session is open, else with an error.
 */
public class WebDialog extends Dialog {
	private final Session session;
	private final String resultKey;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private WebDialog(Context context, Session session, Bundle params, String resultKey, OnCompleteListener listener) {
		super(context);
		this.session = session;
		this.resultKey = resultKey;
		this.listener = listener;
		StringBuilder text = new StringBuilder();
		for (String key : params.keySet()) {
			text.append(key).append(": ").append(params.getString(key)).append('\n');
		}
		TextView view = new TextView(context);
		view.setText(text);
		setContentView(view);
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss();
				if (listener == null) {
					return;
				}
				if (session != null && session.isOpened()) {
					Bundle values = new Bundle();
					values.putString(resultKey, String.valueOf(System.currentTimeMillis()));
					listener.onComplete(values, null);
				} else {
					// A cancel is never reported here. In the Facebook SDK, closing the dialog
					// completes with a FacebookOperationCanceledException.
					listener.onComplete(null, new FacebookException("The session is not open"));
				}
			}
		});
	}

	private abstract static class BuilderBase<CONCRETE extends BuilderBase<?>> {
		private final Context context;
		private final Session session;
		private final Bundle params;
		private final String resultKey;
		private OnCompleteListener listener;

		BuilderBase(Context context, Session session, Bundle params, String resultKey) {
			this.context = context;
			this.session = session;
			this.params = params;
			this.resultKey = resultKey;
		}

		@SuppressWarnings("unchecked")
		public CONCRETE setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return (CONCRETE) this;
		}

		public WebDialog build() {
			return new WebDialog(context, session, params, resultKey, listener);
		}
	}

	public static class FeedDialogBuilder extends BuilderBase<FeedDialogBuilder> {
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			super(context, session, params, "post_id");
		}
	}

	public static class RequestsDialogBuilder extends BuilderBase<RequestsDialogBuilder> {
		public RequestsDialogBuilder(Context context, Session session, Bundle params) {
			super(context, session, params, "request");
		}
	}
}
