package com.cyverex.androiduc;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androiduc" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidUCService extends AbsentPlatformService {
}
