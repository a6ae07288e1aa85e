package com.cyverex.googleplay;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "googleplay" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class GoogleService extends AbsentPlatformService {
}
