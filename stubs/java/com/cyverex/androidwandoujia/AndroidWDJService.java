package com.cyverex.androidwandoujia;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androidwandoujia" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidWDJService extends AbsentPlatformService {
}
