package com.cyverex.qihoo;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "qihoo" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class QiHooService extends AbsentPlatformService {
}
