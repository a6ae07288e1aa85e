package com.cyverex.memoriki;

import com.cyverex.standin.AbsentPlatformService;

import org.json.JSONObject;

/**
 * Stand-in for the "memoriki" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService. Its Facebook feed and invitation answer code 1 to the game.
 */
public class MemorikiService extends AbsentPlatformService {

	public void postFeed(JSONObject data) {
		answerAbsent(23, null);
	}

	public void inviteFriend(JSONObject data) {
		answerAbsent(2005, null);
	}
}
