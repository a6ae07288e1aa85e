package com.cyverex.feiliu;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "feiliu" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class FeiliuService extends AbsentPlatformService {
}
