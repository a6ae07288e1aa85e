package com.duoku.platform.ui;

import android.app.Activity;

/** Stand-in for the Duoku SDK's login page; DkPlatform answers for it. */
public class DKContainerActivity extends Activity {
}
