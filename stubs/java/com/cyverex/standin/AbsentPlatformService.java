package com.cyverex.standin;

import android.app.Activity;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

/**
 * Stand-in base for the platform services that GameAPI names and whose integration (and SDK) is
 * not in this source. Setup reports init done (19); every payment answers unpaid (11, code 1);
 * every other hook keeps PlatformService's default.
 */
public abstract class AbsentPlatformService extends PlatformService {

	@Override
	public void setup(Activity parent, ActionListener listener) {
		this.parent = parent;
		this.initListener = listener;
		GameAPI.outputResponse(APIDefine.ACTION_TYPE_INIT, null, initListener);
	}

	@Override
	public String purchase(StoreItem item, ActionListener listener) {
		return answerAbsent(APIDefine.ACTION_TYPE_PURCHASE, listener);
	}

	@Override
	public void destroy() {
	}

	/** Answers actionType with code 1: the platform that would do it is not here. */
	protected String answerAbsent(int actionType, ActionListener listener) {
		GameAPI.outputResponse(actionType, formatCppData(1, null), listener);
		return "";
	}
}
