package com.cyverex.androidsevenga;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "androidsevenga" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class AndroidSevengaService extends AbsentPlatformService {
}
