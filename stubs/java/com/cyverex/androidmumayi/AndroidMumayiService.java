package com.cyverex.androidmumayi;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androidmumayi" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidMumayiService extends AbsentPlatformService {
}
