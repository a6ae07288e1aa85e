/*
 * Decides how the player is identified and then launches the RedFire game activity. onCreate
 * refuses API levels below 14, sets up a wake lock, shows MyDialog and prepares a Facebook SDK
 * Session. It then reads the "user_info" preferences to resume a Facebook login, enter directly as
 * a "QQ" + UUID guest, or wait for a button. SessionStatusCallback fetches the Facebook user and
 * saves "FB" + id. It then either starts RedFire or, after connectFacebook was called from the
 * running game, asks native code to reload with the new id. The static connectFacebook,
 * disConnectFacebook and postFeed methods only post messages to the handler built in onCreate, so
 * they need onCreate to have run first.
 */
package com.garlanix.redfire;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.garlanix.ar.google.redfire.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Login extends Activity {
	/**
	 * Created in onCreate on the main thread, and null until then. Every static message sender
	 * dereferences it.
	 */
	private static Handler handler; 
	
    /**
     * MyDialog reads this too: it writes "ishow" = false here once both of its buttons are
     * selected.
     */
    public static SharedPreferences dialog_sp;
    private static String packageName = "com.garlanix.ar.google.redfire";
	/**
	 * Holds either "FB" + Facebook user id or "QQ" + the persisted UUID. enterGame passes it to
	 * RedFire as the "userid" extra.
	 */
	public static String USERID = "";
	/**
	 * Read from the "user_info" preferences. This class writes "facebook", "quick" or "disconnect"
	 * there.
	 */
	private static String LOGINSTATE = "";
	public static String FBusername = "";
	public static String USERNAME = "";
	public static int POSTTYPE = 0;
	/**
	 * postTitle, postBody, postType and USERNAME carry postFeed's arguments until the FEED message
	 * is handled on the main thread.
	 */
	public static String postTitle = "";
	public static String postBody = "";
	public static int postType = 0;
	private static String MID= "redfire123";
	public static Activity loginActivity = null;
	/**
	 * Set from a HANDLER_CONNECT message, reset to 0 in onStart, and passed to nativeReloadGame.
	 */
	private static int GAMEID = 0;

	private Dialog connectdialog;
	
    /**
     * True when a stored login is being resumed or a guest login was chosen. onStart keeps USERID
     * only while this is set.
     */
    private boolean isQuick = false;
    /**
     * Set after a connect request from the game. The session callback then reloads the running
     * game instead of starting RedFire again.
     */
    private boolean isConnect = false;
    
	private Session.StatusCallback statusCallback = new SessionStatusCallback();
	/**
	 * False on API levels below 14. Every lifecycle override then skips session and wake-lock
	 * work, because onCreate never set those up.
	 */
	private boolean isFour = true;
	PowerManager powerManager = null;
	/**
	 * Acquired in onResume and released in onPause, so the screen stays on only while this
	 * activity is in the foreground.
	 */
	PowerManager.WakeLock wakeLock = null;
	
	/**
	 * Message codes understood by the handler created in onCreate.
	 */
	private final static int HANDLER_CONNECT = 1;
	private final static int HANDLER_DISCONNECT = 2;
	private final static int FEED = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.inputdialog);
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        //横长屏幕处理
        if((float)dm.widthPixels / dm.heightPixels > 1.7){
        	ImageView imageview = (ImageView)findViewById(R.id.loginBg);
        	imageview.setBackgroundResource(R.drawable.loading_gamebg);
        }
        
        int currentapiVersion=Build.VERSION.SDK_INT;
        System.out.println("currentapiVersion---"+currentapiVersion);

		// Below API 14 the user can only dismiss the notice and finish the activity. None of the
		// setup in the else branch runs.
		if(currentapiVersion<14){
			isFour = false;
			new AlertDialog.Builder(Login.this)
			.setTitle(this.getResources().getString(R.string.notice))
			.setCancelable(false)
			.setMessage(this.getResources().getString(R.string.lowVersion))
			.setPositiveButton(this.getResources().getString(R.string.noticeConfirm),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							Login.this.finish();
						}})
			.show();
			
		}else{

	        try {
	            powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);  
	            // FULL_WAKE_LOCK keeps the screen and keyboard lit at full brightness while it is
	            // held.
	            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");  
	          PackageInfo info = getPackageManager().getPackageInfo(
	                  packageName, 
	                  PackageManager.GET_SIGNATURES);
	          // Logs the Base64 SHA-1 digest of each signing certificate, the key hash form the
	          // Facebook SDK compares against.
	          for (Signature signature : info.signatures) {
	            MessageDigest md = MessageDigest.getInstance("SHA");
	            md.update(signature.toByteArray());
	            String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
	            System.out.println("keyhash---"+keyHash);
	            Log.d("KeyHash:", keyHash);
	            }
	        } catch (PackageManager.NameNotFoundException e) {
	            System.out.println(e);
	        } catch (NoSuchAlgorithmException e) {
	        } 

			// This static reference is used by MyDialog's back key, by session open requests and
			// by publishFeedDialog.
			loginActivity = Login.this;

			// MyDialog shows on each launch until both of its buttons were clicked once.
			dialog_sp = getSharedPreferences("dialog", 0);
			// The default is true, so the dialog appears on the first launch.
			if(dialog_sp.getBoolean("ishow", true)){
				dialog = new MyDialog(this, R.style.MyDialog);
				dialog.show();
			}
	        
			// Prefers the already active session, then one restored from saved state, and only
			// then creates a fresh Session.
			Session session = Session.getActiveSession();
			if (session == null) {
			    if (savedInstanceState != null) {
			        session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
			    }
			    if (session == null) {
			        session = new Session(this);
			    }
			    Session.setActiveSession(session);
			}
	
			// Created in onCreate, so it runs each message on the main thread no matter which
			// thread sent it.
			handler = new Handler(){
	            public void handleMessage(Message msg) {
	            	Session session = Session.getActiveSession();	            	
	            	System.out.println("mmmmm"+msg.what );
	            	switch(msg.what){
	            	case HANDLER_CONNECT:
	            		// The connect request comes from inside the game, so the new session is
	            		// bound to the RedFire activity rather than to Login.
	            		GAMEID = msg.getData().getInt("gameid");
	            		session = new Session(RedFire.redFireActivity);
	            		Session.setActiveSession(session);
	        	        SharedPreferences sp;
	        			// A session that is neither opened nor closed is opened for read with the
	        			// callback. Otherwise openActiveSession opens a fresh one, where true
	        			// allows the login UI to show.
	        			if(!session.isOpened() && !session.isClosed()){
	        		        session.openForRead(new Session.OpenRequest(RedFire.redFireActivity).setCallback(statusCallback));
	        		    }else{
	        		    	Session.openActiveSession(RedFire.redFireActivity, true, statusCallback);
	        			}
	        	        // Makes SessionStatusCallback reload the running game instead of calling
	        	        // enterGame.
	        	        isConnect= true;
	            		break;
	            	case HANDLER_DISCONNECT:
	            		// Clears the token and stores "disconnect", so the next launch matches
	            		// neither the facebook nor the quick branch, then ends the process.
	            		session.closeAndClearTokenInformation();
	            		sp = getSharedPreferences("user_info", 0);
	        			sp.edit().putString("state", "disconnect").commit();
	            		System.exit(0);
	            		break;
	            	case FEED:
	            		// Uses the values postFeed stored just before posting this message.
	            		publishFeedDialog(postTitle, postBody, USERNAME,postType);
	            		break;
	            	}
	            }
	            
	        };
	
			// The current statics serve as defaults, so both stay empty on a first run.
			SharedPreferences userInfo = getSharedPreferences("user_info", 0);
			USERID = userInfo.getString("userid", USERID);
			LOGINSTATE = userInfo.getString("state", LOGINSTATE);			
			
			// Auto-login needs both a stored id and the "facebook" state. The session callback
			// then completes the login and starts the game.
			if(!"".equals(USERID) && LOGINSTATE.equals("facebook")){
				isQuick = true;
				
				session = new Session(this);
				Session.setActiveSession(session);
	
				if(!session.isOpened() && !session.isClosed()){
			        session.openForRead(new Session.OpenRequest(loginActivity).setCallback(statusCallback));
			    }else{
			    	Session.openActiveSession(this, true, statusCallback);
				}
			}else if(LOGINSTATE.equals("quick")){
				USERID = "QQ" + getMyUUID();
				isQuick = true;
				enterGame();
				
			}else if(!isConnectingToInternet()){	
			    Toast.makeText(getApplicationContext(), R.string.lostConnection,
			            Toast.LENGTH_LONG).show();
			}
		}
	}
	
    /**
     * Rounds half away from zero. With density 1.5, dip 3 gives 4.5 + 0.5 = 5, and dip -3 gives
     * -4.5 - 0.5 = -5.
     */
    public static int convertDIP2PX(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + (dip>=0?0.5f:-0.5f));
    }

	// 网络检测
	public boolean isConnectingToInternet() {
		// Returns true as soon as any network reports CONNECTED, and false when the service or its
		// list is missing.
		ConnectivityManager connectivity = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public void onQuickButtonClicked(View arg0) {
		// Guest login: showconnect persists the choice and enters the game.
		showconnect();
	}
	
    private long currentTimeMillis;
    
	public void onFBButtonClicked(View arg0) {
		// The field starts at 0, so the first tap always passes. Any further tap within 3000 ms of
		// the last accepted one is ignored.
		if((System.currentTimeMillis()-currentTimeMillis) > 3000){
			currentTimeMillis = System.currentTimeMillis();
			Session session = new Session(this);
			Session.setActiveSession(session);

			if(!session.isOpened() && !session.isClosed()){
		        session.openForRead(new Session.OpenRequest(loginActivity).setCallback(statusCallback));
		    }else{
		    	Session.openActiveSession(this, true, statusCallback);
			}
		}
	}
	
	
	private void showconnect(){

		// Storing "quick" makes later launches take the guest branch in onCreate without any tap.
		USERID = "QQ" + getMyUUID();
		SharedPreferences sp = getSharedPreferences("user_info", 0);
		sp.edit().putString("state", "quick").commit();
		
		enterGame();
	}
	
	/**
	 * Holds the MyDialog shown in onCreate.
	 */
	private Dialog dialog;
	private Button dialog_button_agree1;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Back shows a quit confirmation instead of closing the activity.
        case KeyEvent.KEYCODE_BACK:
            ShowQuitDialog();
            return true;
        default:
            break;
        }

        return super.onKeyDown(keyCode, event);
    }
    
    public void ShowQuitDialog() {

        AlertDialog.Builder quitDialog = new AlertDialog.Builder(this);
        quitDialog.setTitle(R.string.quit_text)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setPositiveButton(R.string.confirm,
                new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
            			// Finishes both references and then ends the whole process, including the
            			// game.
            			loginActivity.finish();
            			finish();
                    	System.exit(0);
                    }
                })
        .setNegativeButton(R.string.cancel,
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
        .show();
    }
	public void connectOKClicked(View arg0) {
		// Opens the currently active session, whereas onFBButtonClicked always creates a new one.
		Session session = Session.getActiveSession();
		if(!session.isOpened() && !session.isClosed()){
	        session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
	    }else{
	    	Session.openActiveSession(this, true, statusCallback);
		}		
	}
	
	public void connectCancelClicked(View arg0){
		// Falls back to a guest login, exactly as showconnect does, after dismissing
		// connectdialog.
		USERID = "QQ" + getMyUUID();
		
        SharedPreferences sp = getSharedPreferences("user_info", 0);
		sp.edit().putString("state", "quick").commit();
		
        connectdialog.dismiss();
		enterGame();
	}
	
	public void onLogoutButtonClicked(View arg0) {

        Session session = Session.getActiveSession();
        // Only the token is cleared; "user_info" keeps its stored id and state.
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
	}
	
	/**
	 * Login is not finished here, so it stays in the back stack below RedFire.
	 */
	private void enterGame(){
		Intent intent = new Intent();  
		intent.setClass(Login.this,RedFire.class);  
		Bundle bundle = new Bundle();
        bundle.putString("userid", USERID);
        intent.putExtras(bundle);
        startActivity(intent);
	}
	
	/**
	 * Called on each session state change. It requests the current user asynchronously and acts
	 * only when a user comes back.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
        public void call(final Session session, SessionState state, Exception exception) {
        	updateView();
    		Request.newMeRequest(session, new Request.GraphUserCallback(){
    			@Override
    			public void onCompleted(GraphUser user, Response response) {
            			System.out.println("uuuuu11");
            		// A null user, such as when the request fails, leaves the id, the preferences
            		// and the game untouched.
            		if (user != null) {
            			USERID = String.valueOf(user.getId());
            			if(USERID != ""){
            				FBusername= user.getName();
            				// For example, a graph id of 12345 becomes "FB12345". The prefix keeps
            				// these ids apart from "QQ" guest ids.
            				USERID = "FB" + USERID;
                            SharedPreferences sp = getSharedPreferences("user_info", 0);

                			// Stores the id, state and name so that the next launch auto-logs in
                			// and publishFeedDialog can read the name.
                			sp.edit().putString("userid", USERID).commit();
                			sp.edit().putString("state", "facebook").commit();
                			sp.edit().putString("FBusername", FBusername).commit();
                			
                			if(isConnect){
                				Handler mHandler = new Handler();
                				mHandler.postDelayed(new Runnable() {
                					@Override
                					public void run() {
                						// After a 100 ms delay, queueEvent runs the native reload
                						// on the GL rendering thread of the Cocos2dx view.
                						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                							@Override
                							public void run() {
                								nativeReloadGame(USERID,GAMEID);
                							}
                						});
                					}
                				},100);

                			}else{
                				enterGame();
                			}
            			}
            		}
                }
        }).executeAsync();
        }
    }
	
	private void updateView() {
        Session session = Session.getActiveSession();
        session.isOpened();
    }
	
	/**
	 * Forgets USERID unless a stored or guest login is active, clears GAMEID and re-adds the
	 * callback that onStop removes.
	 */
	public void onStart() {
		super.onStart();
		if(isFour){
			if(!isQuick){
				USERID = "";
			}
			GAMEID = 0;
			Session.getActiveSession().addCallback(statusCallback);	
		}
	}
	
	protected void onResume() {
	    super.onResume();
	    if(isFour){
		    // Logs an app activation event with the app id from resources, then takes the wake
		    // lock.
		    AppEventsLogger.activateApp(this, getResources().getString(R.string.app_id));
		    wakeLock.acquire();
	    }
	}
	
	protected void onPause() {
	    super.onPause();
	    if(isFour){
	    	// Pairs with the acquire in onResume, so the lock is held only between the two.
	    	wakeLock.release();
	    }
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(isFour){
			Session.getActiveSession().removeCallback(statusCallback);
		}
	}
	
	@Override
	public void onRestart(){
		super.onRestart();
		if(isFour){
			Session session = Session.getActiveSession();
			// A session that never opened is closed, so the next attempt starts from a new
			// session.
			if (session.isOpened() == false)
			{
				session.close();
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes the login activity's result to the session so that it can finish opening.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session session = Session.getActiveSession();
		// Saves the session into the bundle that onCreate later hands to restoreSession.
		Session.saveSession(session, outState);
	}
	
    public static String getPackagename(){
    	return packageName;
    }
    /**
     * Static getters that let callers without an instance read the login state.
     */
    public static String getUserid(){
    	System.out.println("uuuuuuuuuuu"+USERID);
    	return USERID;
    }
    public static String getMid(){
    	System.out.println(MID);
    	return MID;
    }
    
    public static int getGameId(){
    	return GAMEID;
    }
    
    /**
     * Can be called from any thread. The gameid travels in the message bundle and is handled on
     * the main thread.
     */
    public static void connectFacebook(int gameid){
		Message msg = new Message(); 
		msg.what = HANDLER_CONNECT;
		Bundle bundle = new Bundle(); 
		bundle.putInt("gameid", gameid); 
		msg.setData(bundle);

        handler.sendMessage(msg); 

    }
    
    public static void disConnectFacebook(){
		Message msg = new Message(); 
		msg.what = HANDLER_DISCONNECT;
        handler.sendMessage(msg); 
    }
    
    /**
     * Stores the arguments in statics before posting, so a second call made before the first
     * message is handled overwrites them.
     */
    public static void postFeed(String title,String body,String name,int type){
		Message msg = new Message(); 
		msg.what = FEED;
		USERNAME = name;
		postTitle = title;
		postBody = body;
		postType = type;
        handler.sendMessage(msg); 
    }
    
    /**
     * Generates a random UUID only once, saves it under "id" in the "uuid" preferences, and
     * returns the saved value afterwards.
     */
    private String getMyUUID(){  
        SharedPreferences userInfo = getSharedPreferences("uuid", 0);
        String uniqueId = userInfo.getString("id", "");
        if("".equals(uniqueId)){
            UUID uuid = UUID.randomUUID();
            uniqueId = uuid.toString();
            userInfo.edit().putString("id", uniqueId).commit();
        }       
        Log.d("debug","----->UUID"+uniqueId);      
        return uniqueId;  
    } 
    
	public void publishFeedDialog(String titlestr,String bodystr,String name,int type) {
		System.out.println("uuuuu0"+FBusername);
        SharedPreferences userInfo = getSharedPreferences("user_info", 0);
        // Prefers the name saved at login and falls back to the current static when none is
        // stored.
        FBusername = userInfo.getString("FBusername", FBusername);
        
        String title="";
        String content="";
	    // Types 1 and 3 fill the format strings with FBusername only, and types 2 and 4 add name
	    // as the second argument. With titlestr "%s vs %s" and type 2, the title becomes
	    // FBusername followed by name. Any other type leaves title and content empty.
	    switch(type){
	    
	    case 1:
	    	title = String.format(titlestr, FBusername);
	    	content = String.format(bodystr, FBusername);
	    	break;
	    case 2:
	    	title = String.format(titlestr, FBusername,name);
	    	content = String.format(bodystr, FBusername,name);
	    	break;
	    case 3:
	    	title = String.format(titlestr, FBusername);
	    	content = String.format(bodystr, FBusername);
	    	break;
	    case 4:
	    	title = String.format(titlestr, FBusername,name);
	    	content = String.format(bodystr, FBusername,name);
	    	break;
	    }
	    
		System.out.println("uuuuu"+FBusername);

		// The image file name ends with the type number, so type 2 selects shareImage2.png.
		String pic = String.format("http://assets.example/backend-test/app/doc/shareImage%d.png",type);
        Bundle params = new Bundle();
        params.putString("name", title);
        params.putString("description", content);
        params.putString("link", "https://apps.facebook.com/nidaharb_mobile/?deeplink=app");

        params.putString("picture", pic);
        
    	// Reopens the cached session on loginActivity and makes it active, although the dialog
    	// itself is shown over RedFire.
    	Session cachedSession = Session.openActiveSessionFromCache(loginActivity);
    	Session.setActiveSession(cachedSession);

        Session session = Session.getActiveSession();
        session.getExpirationDate();
        

        WebDialog feedDialog = (
        	    new WebDialog.FeedDialogBuilder(RedFire.redFireActivity,
        	                                   Session.getActiveSession(),
        	                                   params))
        	    	    .setOnCompleteListener(new WebDialog.OnCompleteListener() {

        	        @Override
        	        public void onComplete(Bundle values,
        	            FacebookException error) {
        	            // The result is only logged: a cancel and any other error are told apart,
        	            // and success does nothing.
        	            if (error != null) {
        	                if (error instanceof FacebookOperationCanceledException) {
        	                	System.out.println("User clicked the x button");
            	            }else{
            	            	System.out.println("network error");
            	            }            	               
        	            }
        	        }

        	    }).build();
        	    	feedDialog.show();
        	    
    }
	/**
	 * These are implemented in native code; nativeReloadGame is invoked only on the GL thread.
	 */
	private static native void nativePostAward(final int awardId);
	private static native void nativeReloadGame(final String userId,int gameId);
}
