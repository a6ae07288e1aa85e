/*
 * Lifecycle hooks a host Activity forwards for creation, start, stop, state saving and activity
 * results.
 */
package com.cyverex.gameapi.util;

import android.content.Intent;
import android.os.Bundle;

public interface RActivityDelegate 
{
	public void onCreate (Bundle savedInstanceState);
	public void onStart ();
	public void onStop ();
	public void onSaveInstanceState(Bundle outState); 
	public void onActivityResult (int requestCode, int resultCode, Intent data);
}
