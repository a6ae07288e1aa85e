package com.cyverex.ndcom;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "ndcom" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class NDComService extends AbsentPlatformService {
}
