// Stand-in for the UnionPay SDK (not served by any registry): only what the committed com/unionpay/b/c.java uses.
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;

public class b {
    Handler i;

    static void access$7000(b outer, int code, String msg) {
    }

    static void access$7100(b outer, Bundle result) {
    }

    static void access$7300(b outer) {
    }
}
