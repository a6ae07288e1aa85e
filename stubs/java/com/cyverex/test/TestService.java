package com.cyverex.test;

import com.cyverex.standin.AbsentPlatformService;

/**
 * Stand-in for the "testServer" platform service, whose integration and SDK are not in this source:
 * see AbsentPlatformService.
 */
public class TestService extends AbsentPlatformService {
}
