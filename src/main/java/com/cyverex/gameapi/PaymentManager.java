/*
 * Keeps, as a lazily created singleton, the platform service that purchases are handed to
 * unchanged, item and listener alike.
 */
package com.cyverex.gameapi;

import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

/**
 * The one shared manager that GameAPI.setup hands the platform service to. Purchases go through
 * that service.
 */
public class PaymentManager {
	private static PaymentManager instance;

	/**
	 * Set from outside; purchase has no service of its own to fall back on, so this must be set
	 * before the first purchase.
	 */
	public PlatformService platform;

	public static PaymentManager instance()
	{
		if(instance == null)
		{
			instance = new PaymentManager();
		}
		return instance;
	}

	public String purchase(StoreItem item, ActionListener listener)
	{
		return platform.purchase(item, listener);
	}

	/**
	 * True only when the manager itself had something open that the exit closed. It opens nothing
	 * of its own, so the exit always goes on to the platform.
	 */
	public boolean onExit()
	{
		return false;
	}
}
