/*
 * Shows a dialog that stays until both of its buttons end up in the selected state. Each click
 * flips that button's flag and swaps its background between button and button_select. When both
 * flags are false, it writes "ishow" = false to Login.dialog_sp so that Login stops showing it,
 * then dismisses itself. Releasing the back key also finishes the login activity.
 */
package com.garlanix.redfire;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.garlanix.ar.google.redfire.R;

public class MyDialog  extends Dialog {
	/**
	 * True means the button is not selected yet; each click flips its flag.
	 */
	private boolean bt1 = true;
	private boolean bt2 = true;
 

    public MyDialog(Context context) {  
       super(context);  
    }  
   
    public MyDialog(Context context, int theme) {  
       super(context, theme);  
    } 

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {  
        super(context, cancelable, cancelListener);  
     }  
   
    @Override  
    public boolean onKeyUp(int keyCode, KeyEvent event) {  
       switch (keyCode) {  
       case KeyEvent.KEYCODE_BACK:  
		    // Finishes the login activity behind the dialog as well, and then lets Dialog handle
		    // the key.
		    Login.loginActivity.finish();
          break;  
       }  
       return super.onKeyUp(keyCode, event);  
    }  
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {  
    	return super.onTouchEvent(event);  
    }  
	private Button dialog_button_agree1;
	private Button dialog_button_agree2;
	
	public void dis(){
		dismiss();
	}
   
    protected void onCreate(Bundle savedInstanceState) {  
       super.onCreate(savedInstanceState);  
       setContentView(R.layout.mydialog);
       dialog_button_agree1 = (Button) findViewById(R.id.dialog_button_agree1);
       dialog_button_agree2 = (Button) findViewById(R.id.dialog_button_agree2);

    	dialog_button_agree1.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    		   	if(bt1){
    	    		dialog_button_agree1.setBackgroundResource(R.drawable.button_select);
    	    	
    	    	}else{
    	    		dialog_button_agree1.setBackgroundResource(R.drawable.button);
    	    	}
    	       	bt1 = !bt1;
    	       	
    	       	// Clicking a button twice puts its flag back to true, so both buttons must end up
    	       	// selected before this runs.
    	       	if(!bt1 && !bt2){
    	       		// Depends on Login.onCreate having already assigned dialog_sp.
    	       		Login.dialog_sp.edit().putBoolean("ishow", false).commit();
    		        dis();
    	       	}
    		}
    	});
    	dialog_button_agree2.setOnClickListener(new View.OnClickListener() {
    		
    		@Override
    		public void onClick(View v) {
    		   	if(bt2){
    	    		dialog_button_agree2.setBackgroundResource(R.drawable.button_select);
    	    	
    	    	}else{
    	    		dialog_button_agree2.setBackgroundResource(R.drawable.button);
    	    	}
    	       	bt2 = !bt2;
    	       	if(!bt1 && !bt2){
    	       		Login.dialog_sp.edit().putBoolean("ishow", false).commit();
    		        dis();
    	       	}
    		}
    	});
    }  
}
