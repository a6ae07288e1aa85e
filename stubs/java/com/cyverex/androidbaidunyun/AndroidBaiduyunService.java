package com.cyverex.androidbaidunyun;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androidbaiduyun" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidBaiduyunService extends AbsentPlatformService {
}
