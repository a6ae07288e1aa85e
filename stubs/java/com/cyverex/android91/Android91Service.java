package com.cyverex.android91;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "android91" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class Android91Service extends AbsentPlatformService {
}
