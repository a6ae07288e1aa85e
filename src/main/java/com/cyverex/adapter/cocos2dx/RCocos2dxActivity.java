/*
 * Forwards the activity's lifecycle events, activity results, saved state, back key and
 * screen-size changes from a Cocos2d-x activity to GameAPI, and also to an RActivityDelegate when
 * one has been assigned from outside. Each override runs the superclass first and then notifies
 * the game side. Resuming also posts a one-shot delayed "resume effect" notification, and a flag
 * keeps repeated resumes from queuing more than one at a time.
 */
package com.cyverex.adapter.cocos2dx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.RActivityDelegate;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RCocos2dxActivity extends Cocos2dxActivity {

    public RActivityDelegate rActivityDelegate;
    /**
     * True while a resume-effect notification is pending, and cleared by the posted runnable when
     * it fires.
     */
    private boolean isEffect = false;

    public Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameAPI.onGamePause();
    }

    @Override
    public void onStart() {
        super.onStart();
        GameAPI.onGameStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        GameAPI.onGameStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameAPI.onGameResume();
        // onResume runs on the main thread, so this Handler posts to the main looper and the
        // runnable reads and writes isEffect on that same thread.
        Handler mHandler = new Handler();
        // Example: a resume at 0s posts the notification, and a pause/resume at 1s finds isEffect
        // true and posts nothing. At 3s one notification fires and the flag clears.
        if(!isEffect) {
            isEffect = true;
            // Notify the game once, 3 seconds after resuming
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameAPI.outputResponse(APIDefine.ACTION_TYPE_RESUME_EFFECT, null, null);
                    isEffect = false;
                }
            }, 3000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate is null unless something outside this class sets it, so every forward
        // checks it first.
        if(rActivityDelegate!=null){
            rActivityDelegate.onActivityResult(requestCode, resultCode, data);
        }
        GameAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(rActivityDelegate!=null){
            rActivityDelegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isKeyUp = false;
        switch (keyCode) {
            // The back key is consumed by asking GameAPI to exit and returning true, so the
            // superclass never sees it.
            case KeyEvent.KEYCODE_BACK:
                GameAPI.apiCall(APIDefine.ACTION_TYPE_EXIT,"",null);
                isKeyUp = true;
                break;
            default:
                isKeyUp = super.onKeyUp(keyCode, event);
                break;
        }
        return isKeyUp;
    }

    @Override
    protected void onSizeChanged_R() {
        super.onSizeChanged_R();
        GameAPI.outputResponse(APIDefine.ACTION_TYPE_FX_SCEEN_SIZE_CHANGED, null, null);
    }

}
