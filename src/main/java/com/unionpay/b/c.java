/*
 * Handler callback that acts for its outer b instance, choosing an action from the message's what
 * code and forwarding it to b's access methods. It always returns false, so the Handler's own
 * handleMessage still runs after it.
 */
package com.unionpay.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.UPSEInfoResp;
import com.unionpay.utils.j;

final class c
    implements Handler.Callback
{

    c(b outer)
    {
        a = outer;
    }

    // 1: error message, 4: timeout, 4000: result bundle
    public final boolean handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // Pending what-4 messages are removed from a.i so that a timeout cannot be reported
            // after this error.
            a.i.removeMessages(4);
            j.b("uppay", "msg error");
            b.access$7000(a, message.arg1, (String)message.obj);
            break;

        case 4:
            j.b("uppay", "timeout");
            // The timeout is reported with the message's arg1 and the ERROR_TIMEOUT code, then
            // access$7300 runs.
            b.access$7000(a, message.arg1, UPSEInfoResp.ERROR_TIMEOUT);
            b.access$7300(a);
            break;

        case 4000:
            a.i.removeMessages(4);
            b.access$7100(a, (Bundle)message.obj);
            break;
        }
        return false;
    }

    final b a;
}
