package com.cyverex.yidong;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "yidong" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class YiDongService extends AbsentPlatformService {
}
