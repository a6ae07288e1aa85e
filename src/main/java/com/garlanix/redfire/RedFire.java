/*
 * Loads the native game library when the class loads, then on create records itself in a static
 * field and sets up GameAPI and its custom functions with the saved state.
 */
package com.garlanix.redfire;

import android.os.Bundle;

import com.cyverex.adapter.cocos2dx.RCocos2dxActivity;
import com.cyverex.gameapi.GameAPI;

/**
 * The game activity: loads the native game and sets up GameAPI with the platform of the config.
 */
public class RedFire extends RCocos2dxActivity {
	public static RedFire redFireActivity;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		redFireActivity = this;
		GameAPI.setup(this, null);
		GameAPI.initCustomFunctions(savedInstanceState, this);
	}
}
