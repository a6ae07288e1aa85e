package com.cyverex.androidanzhi;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androidanzhi" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidAnzhiService extends AbsentPlatformService {
}
