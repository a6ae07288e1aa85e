package com.cyverex.memoriki;

import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.standin.AbsentPlatformService;

import org.json.JSONObject;

/**
 * Stand-in for the "memoriki" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService. Its Facebook feed and invitation answer code 1 to the game.
 */
public class MemorikiService extends AbsentPlatformService {

	public void postFeed(JSONObject data) {
		answerAbsent(APIDefine.ACTION_TYPE_FB_POST_FEED, null);
	}

	public void inviteFriend(JSONObject data) {
		answerAbsent(APIDefine.ACTION_TYPE_FB_INVITE_FRIEND, null);
	}
}
