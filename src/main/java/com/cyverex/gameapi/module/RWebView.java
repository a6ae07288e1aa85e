/*
 * A full-screen WebView that the host Activity overlays on its window's decor view, with
 * JavaScript enabled. A page inside it calls the "radapter" bridge, or the user taps the top-right
 * close image, to end the session. Each ending removes and destroys the view on the UI thread and
 * reports a result code to the ActionListener given at construction.
 */
package com.cyverex.gameapi.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyverex.gameapi.R;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;

@SuppressLint("SetJavaScriptEnabled")	
public class RWebView extends WebView
{
	/**
	 * Owner of the decor view the overlay is added to and removed from, and the thread target for
	 * every destroy call.
	 */
	private Activity parent	= null;
	private ImageView closeBtn;
	private ActionListener actionHandler;

	
	public RWebView (Activity parent, ActionListener handler) 
	{
		super(parent);
		this.parent = parent;
		this.actionHandler = handler;

		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
	            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Returning true after loading the URL ourselves keeps every link and redirect inside this
		// view instead of handing it to another app.
		setWebViewClient (new WebViewClient () 
		{

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				view.loadUrl (url);
				return true;
			}
		});
		((ViewGroup) parent.getWindow().getDecorView()).addView (this, layoutParams);
		
		getSettings().setJavaScriptEnabled(true);
		getSettings().setJavaScriptCanOpenWindowsAutomatically (true);
		// Page scripts reach WebJSLib as window.radapter, e.g. radapter.onPurchaseCancel().
		addJavascriptInterface (new WebJSLib () , "radapter");
		
		
		// The button has to exist before the layout below adds it as a child pinned to the
		// top-right corner.
		createCloseBtn ();
		
		RelativeLayout layout = new RelativeLayout(parent);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(closeBtn,rlp);
		this.addView(layout);
	}
	
	public void setCloseBtnVisible (Boolean visible)
	{
		if (closeBtn != null)
		{
			if (visible)
				closeBtn.setVisibility(View.VISIBLE);
			else
				closeBtn.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
	/**
	 * Detaches from the Activity window first, then releases the WebView; the instance must not be
	 * reused afterwards.
	 */
	public void destroy ()
	{
		((ViewGroup) parent.getWindow().getDecorView()).removeView (this);
		super.destroy();
	}
	
	
	private void createCloseBtn ()
	{
		closeBtn = new ImageView (getContext());
		
		closeBtn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				// onClick already runs on the UI thread, so destroy runs at once, before the
				// listener is told.
				parent.runOnUiThread(new Runnable() 
				{
					@Override
					public void run()
					{
						destroy ();
					}
				});
				
				if (actionHandler != null)
					actionHandler.callback(APIDefine.RESULT_USER_CANCELED, null);
			}
		});

		Drawable btnDrawable = getContext ().getResources ().getDrawable(R.drawable.com_ray_close);
		
		closeBtn.setImageDrawable(btnDrawable);
		// Hidden until a caller passes true to setCloseBtnVisible.
		closeBtn.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Bridge calls arrive on a WebView background thread, so destroy is posted to the UI thread;
	 * the callback then runs on the bridge thread and may fire before the view is gone.
	 */
	private class WebJSLib
	{
		public void onPurchaseSuccess ()
		{
			parent.runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					destroy ();
				}
			});
			actionHandler.callback(APIDefine.RESULT_OK, null);
		}
		
		public void onPurchaseCancel ()
		{
			parent.runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					destroy ();
				}
			});
			actionHandler.callback(APIDefine.RESULT_USER_CANCELED, null);
		}
		
		public void onGotoGooglePlay ()
		{
			parent.runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					destroy ();
				}
			});
			actionHandler.callback(APIDefine.PURCHASE_GOTO_PLATFORM_PAYMENT, null);
		}
	}
}
