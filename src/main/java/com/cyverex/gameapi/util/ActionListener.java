/*
 * Declares the single callback through which a reply for an action type reaches a Java listener.
 */
package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * Receives replies for a Java caller instead of the game: GameAPI.outputResponse, the platform
 * services and RWebView call it with the action type and its data.
 */
public interface ActionListener
{
	public void callback(int actionType, JSONObject data);
}
