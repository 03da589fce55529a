// Stand-in for the UnionPay SDK (not served by any registry): the plugin's base activity.
package com.unionpay.mobile.android.plugin;

import android.app.Activity;

public class BaseActivity extends Activity {
}
