package com.cyverex.kakao;

import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.standin.AbsentPlatformService;

import org.json.JSONObject;

/**
 * Stand-in for the "kakao" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService. There is no Kakao here, so its friends and messages answer code 1.
 */
public class KakaoService extends AbsentPlatformService {

	public String getFriends(JSONObject data, ActionListener listener) {
		return answerAbsent(APIDefine.ACTION_TYPE_KAKAO_GET_FRIEND, listener);
	}

	public String sendMessage(JSONObject data, ActionListener listener) {
		return answerAbsent(APIDefine.ACTION_TYPE_KAKAO_SEND_MESSAGE, listener);
	}

	public String sendLinkMessage(JSONObject data, ActionListener listener) {
		return answerAbsent(APIDefine.ACTION_TYPE_KAKAO_SEND_LINK_MESSAGE, listener);
	}
}
