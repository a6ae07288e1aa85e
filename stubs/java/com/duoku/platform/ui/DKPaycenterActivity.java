package com.duoku.platform.ui;

import android.app.Activity;

/** Stand-in for the Duoku SDK's pay center; DkPlatform answers for it. */
public class DKPaycenterActivity extends Activity {
}
