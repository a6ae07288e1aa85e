/*
 * Shared constant table for the SDK: screen positions, orientations, platform identifiers, result
 * codes, JSON data keys, numeric action IDs, account types, purchase outcomes and config keys.
 * RWebView, for example, hands RESULT_OK, RESULT_USER_CANCELED and PURCHASE_GOTO_PLATFORM_PAYMENT
 * to ActionListener.callback. Values are compared by equality, so each must stay distinct within
 * the group it is tested against.
 */
package com.cyverex.gameapi.util;

/**
 * Every member is a compile-time constant, so javac copies its value into each caller; changing a
 * value means recompiling everything that uses it.
 */
public class APIDefine
{
	// 圖片的顯示位置
	public static final String POSITION_TOP_LEFT = "TL";
	/**
	 * Each position code pairs a row letter (T, M or B) with a column letter (L or R); there is no
	 * centre column.
	 */
	public static final String POSITION_TOP_RIGHT = "TR";
	public static final String POSITION_MID_LEFT = "ML";
	public static final String POSITION_MID_RIGHT = "MR";
	public static final String POSITION_BOTTOM_LEFT = "BL";
	public static final String POSITION_BOTTOM_RIGHT = "BR";
	// 方向
	public static final String SCREEN_AUTO = "auto";
	public static final String SCREEN_LANDSCAPE = "landscape";
	public static final String SCREEN_PORTRAIT = "portrait";
	// 平台名稱
	public static final String PLATFORM_SEVENGA = "androidsevenga";
	public static final String PLATFORM_91 = "ndcom";
	public static final String PLATFORM_GATE2PLAY = "gate2play";
	public static final String FLATFORM_ANDROID91 = "android91";
	public static final String PLATFORM_ANDROIDUUCUN = "androiduucun";
	public static final String PLATFORM_YIDONG = "yidong";
	public static final String PLATFORM_ANDROID3KWAN = "android3kwan";
	public static final String PLATFORM_ANDROIDWANDOUJIA = "androidwandoujia";
	public static final String PLATFORM_ANDROIDTEST = "testServer";
	public static final String PLATFORM_ANDROIDUC = "androiduc";
	public static final String PLATFORM_GOOGLE_PLAY = "googleplay";
	public static final String PLATFORM_ANDROIDMI = "androidxiaomi";
	public static final String PLATFORM_MEMORIKI = "memoriki";
	public static final String PLATFORM_ANDROIDLENOVO = "androidlenovo";
	public static final String PLATFORM_ANDROIDOPPO = "androidoppo";
	public static final String PLATFORM_ANDROIDBAIDUYUN = "androidbaiduyun";
	public static final String PLATFORM_ANDROIDDOWNJOY = "androiddownjoy";
	public static final String PLATFORM_ANDROIDMUZHIWAN = "androidmuzhiwan";
	public static final String PLATFORM_ANDROIDANZHI = "androidanzhi";
	public static final String PLATFORM_ANDROIDMUMAYI = "androidmumayi";
	public static final String PLATFORM_ANDROIDTENCENT = "androidtencent";
	public static final String PLATFORM_ANDROIDAPPCHINA = "androidappchina";
	public static final String PLATFORM_ANDROIDDUOKU = "androidduoku";
	public static final String PLATFORM_KAKAO = "kakao";
	public static final String PLATFORM_EFUN_TW = "efunandroidtw";
	public static final String PLATFORM_EFUN_DNY = "efunandroiddny";
	public static final String PLATFORM_FEILIU = "feiliu";
	public static final String PLATFORM_360 = "qihoo";

	// 調用方式
	public static final int CALL_METHOD_CPP = 0;
	/**
	 * These share the values 0 and 1 with RESULT_OK and RESULT_USER_CANCELED, so a bare int does
	 * not reveal which group it came from.
	 */
	public static final int CALL_METHOD_JAVA = 1;

	// 返回值
	public static final int RESULT_OK = 0;
	// 使用者取消
	public static final int RESULT_USER_CANCELED = 1;

	// 數據格式
	public static final String ACTION_DATA_KEY_DATA = "data";
	/**
	 * StoreItem reads several of these same key strings by literal ("pid", "order", "zoneid",
	 * "username", "userlv", "viplv", "gameid", "price"), so renaming a key here does not change
	 * what StoreItem parses.
	 */
	public static final String ACTION_DATA_KEY_CODE = "code";
	public static final String ACTION_DATA_KEY_MSG = "message";
	public static final String ACTION_DATA_KEY_TOKEN = "token";
	public static final String ACTION_DATA_KEY_PID = "pid";
	public static final String ACTION_DATA_KEY_UIN = "uin";
	public static final String ACTION_DATA_KEY_AUTH = "auth";
	public static final String ACTION_DATA_KEY_PRICE = "price";
	public static final String ACTION_DATA_KEY_ORDER = "order";
	public static final String ACTION_DATA_KEY_QUERY = "query";
	public static final String ACTION_DATA_KEY_ZONE_ID = "zoneid";
	public static final String ACTION_DATA_KEY_USER_NAME = "username";
	public static final String ACTION_DATA_KEY_USER_LEVEL = "userlv";
	public static final String ACTION_DATA_KEY_USER_VIPLEVEL = "viplv";
	public static final String ACTION_DATA_KEY_GAME_ID = "gameid";
	public static final String ACTION_DATA_KEY_CUSTOMESTR = "customstr";
	public static final String ACTION_DATA_KEY_PAY_SERVER = "payserver";

	public static final int EVENT_ID_CLOSE_CHILD = 201;

	// 動作值
	public static final int ACTION_TYPE_GET_PLATFORM = 9001;
	/**
	 * With the values below, 9001 through 9014 are all taken, while the FX group counts down from
	 * 9999 to 9996; a new action in this range should start at 9015.
	 */
	public static final int ACTION_TYPE_GET_LOCAL = 9002;
	public static final int ACTION_TYPE_RESUME_EFFECT = 9003;
	public static final int ACTION_TYPE_STOP_EFFECT_WHEN_EXIT = 9004;
	public static final int ACTION_TYPE_RESUME_EFFECT_WHEN_EXIT = 9005;

	public static final int ACTION_TYPE_CAN_CLICK_RETURN = 9006;
	public static final int ACTION_TYPE_GET_MOBILE_INFO = 9007;
	public static final int ACTION_TYPE_GET_TEST_MOBILE_INFO = 9008;
	public static final int ACTION_TYPE_OPEN_URL = 9009;

	// 切換帳號
	public static final int ACTION_TYPE_SWITCH_ACCOUNT_FROM_SDK = 9010;
	/**
	 * 9013 sits here even though 9011, 9012 and 9014 belong to the FX group, so numbers are not
	 * grouped by feature.
	 */
	public static final int ACTION_TYPE_SWITCH_TO_LOGIN_PAGE_FROM_SDK = 9013;

	public static final int ACTION_TYPE_FX_GET_META_PARMS = 9011;
	public static final int ACTION_TYPE_FX_SET_LANGUAGE = 9012;
	public static final int ACTION_TYPE_FX_GET_LANGUAGE = 9014;
	public static final int ACTION_TYPE_FX_EXIT_GAME_CONFIRM = 9999;
	public static final int ACTION_TYPE_FX_EXIT_TO_GAME = 9998;
	public static final int ACTION_TYPE_FX_FORCE_UPDATE_APP = 9997;
	public static final int ACTION_TYPE_FX_SCEEN_SIZE_CHANGED = 9996;

	/**
	 * A request type, not an action type; 8000 lies outside both the 9000 block and the 3000
	 * block.
	 */
	public static final int REQUEST_TYPE_FX_CREATE_ORDER = 8000;

	// kakao
	public static final int ACTION_TYPE_KAKAO_UNREGISTER = 3001;
	/**
	 * Kakao actions occupy 3001 to 3005.
	 */
	public static final int ACTION_TYPE_KAKAO_GET_FRIEND = 3002;
	public static final int ACTION_TYPE_KAKAO_SEND_MESSAGE = 3003;
	public static final int ACTION_TYPE_KAKAO_SEND_LINK_MESSAGE = 3004;
	public static final int ACTION_TYPE_KAKAO_POST_STORY = 3005;

	// 購買
	public static final int ACTION_TYPE_PURCHASE = 11;
	/**
	 * The small action IDs fill 10 through 29 with no gaps across the groups that follow, so the
	 * next free value is 30; ACTION_TYPE_FB_INVITE_FRIEND at 2005 stands outside this run.
	 */
	public static final int ACTION_TYPE_CONSUMEPURCHASE = 12;
	public static final int ACTION_TYPE_ERROR = 10;
	// 登入
	public static final int ACTION_TYPE_LOGIN = 13;
	public static final int ACTION_TYPE_LOGOUT = 27;
	// 退出遊戲
	public static final int ACTION_TYPE_EXIT = 14;
	// 浮動窗
	public static final int ACTION_TYPE_TOOLBAR = 15;
	// gm
	public static final int ACTION_TYPE_GM = 28;
	// 補單
	public static final int ACTION_TYPE_CHECKPAY = 16;
	// pause
	public static final int ACTION_TYPE_PAUSE = 17;
	public static final int ACTION_TYPE_ENTER_PLATFORM = 18;
	// 初始化
	public static final int ACTION_TYPE_INIT = 19;
	// 登入
	public static final int ACTION_TYPE_FB_LOGIN = 20;
	public static final int ACTION_TYPE_FB_LOGOUT = 21;
	// 绑定账号
	public static final int ACTION_TYPE_FB_BIND_ACCOUNT = 22;
	// 发讯息到FB
	public static final int ACTION_TYPE_FB_POST_FEED = 23;
	public static final int ACTION_TYPE_FB_GET_FRIEND = 26;
	public static final int ACTION_TYPE_FB_GET_MYINFO = 29;

	public static final int ACTION_TYPE_FB_INVITE_FRIEND = 2005;

	// 更新玩家角色信息資料
	public static final int ACTION_TYPE_UPDATE_USER_INFO = 24;

	// 防沉迷系统
	public static final int ACTION_TYPE_ANTI_ADDICT = 25;

	/**
	 * 103 here equals PURCHASE_GOTO_PLATFORM_PAYMENT, so the receiving code must know whether an
	 * anti-addiction or a purchase result is expected.
	 */
	public static final int ANTI_ADDICT_IS_ADULT = 104; // 是成人
	public static final int ANTI_ADDICT_NOT_ADULT = 103; // 不是成人
	public static final int ANTI_ADDICT_NOT_REGIST = 105; // 未註冊
	public static final int ANTI_ADDICT_REGIST_OVER = 106; // 註冊截止

	/**
	 * Yes and no are encoded as 1 and 0 rather than a boolean.
	 */
	public static final int SEND_LOGININFO_TO_SERVER_YES = 1;
	public static final int SEND_LOGININFO_TO_SERVER_NO = 0;

	/**
	 * Account types are strings "0" to "4", with the trial type at "0"; compare with equals, not
	 * as numbers.
	 */
	public static final String ACCOUNT_TYPE_SDK = "1";
	public static final String ACCOUNT_TYPE_FACEBOOK = "2";
	public static final String ACCOUNT_TYPE_SNS = "3";
	public static final String ACCOUNT_TYPE_PLATFORM = "4"; // 從platform登入
	public static final String ACCOUNT_TYPE_TRAIL = "0";

	// client purchase
	public static final int PURCHASE_REQUEST_CODE = 10001;
	/**
	 * Purchase outcome codes 101 to 103; RWebView reports 103 when a page calls onGotoGooglePlay.
	 */
	public static final int PURCHASE_CONSUME_FAILED = 101;
	public static final int PURCHASE_DELAY_PAY = 102;
	public static final int PURCHASE_GOTO_PLATFORM_PAYMENT = 103;

	/**
	 * Key names for configuration values.
	 */
	public static final String CONFIG_KEY_APP_ID = "appId";
	public static final String CONFIG_KEY_APP_KEY = "appKey";
	public static final String CONFIG_KEY_SCREEN_ORIENTATION = "screenOrientation";
	public static final String CONFIG_KEY_PLATFORM = "platform";

	// keyboardEvent
	public static final String KEY_EVENT_DOWN = "keydown";
	/**
	 * Key event names, in lower case.
	 */
	public static final String KEY_EVENT_UP = "keyup";

	public static final String SHOW = "show";
	public static final String HIDE = "hide";

}
