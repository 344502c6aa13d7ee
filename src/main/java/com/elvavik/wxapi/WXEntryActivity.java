package com.elvavik.wxapi;

import android.app.Activity;

/**
 * Stand-in for the WeChat sign-in entry screen, which the splash opens. WeChat sign-in is an
 * outside service that is not rebuilt here: this is a plain screen that opens.
 */
public class WXEntryActivity extends Activity {
}
