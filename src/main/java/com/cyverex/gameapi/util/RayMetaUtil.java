/*
 * Reads a manifest meta-data value for a key and always returns it as a String.
 */
package com.cyverex.gameapi.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class RayMetaUtil
{
	/**
	 * Reads the application's manifest meta-data under key, as an int when valueType is "int" and
	 * as a string otherwise. Returns "" when there is no such value.
	 */
	public static String getMetaValue(Activity activity, String key, String valueType)
	{
		String result = null;
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = appInfo.metaData;
			if(metaData != null && metaData.containsKey(key))
			{
				// An int entry becomes its decimal text, so a manifest value 1001 read as "int"
				// returns "1001"; any other valueType reads a string.
				result = valueType.equals("int") ? String.valueOf(metaData.getInt(key)) : metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only logged, and the method then returns "".
			e.printStackTrace();
		}
		return (result == null) ? "" : result;
	}
}
