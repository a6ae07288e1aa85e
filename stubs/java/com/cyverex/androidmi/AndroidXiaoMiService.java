package com.cyverex.androidmi;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androidxiaomi" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidXiaoMiService extends AbsentPlatformService {
}
