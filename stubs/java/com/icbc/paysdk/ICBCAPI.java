// Stand-in for the ICBC pay SDK (not served by any registry): with no bank app on the phone every pay request
// comes back to PayResultHandler as cancelled (tranCode "4"); only setPaid(true), called by a test, makes it "1".
package com.icbc.paysdk;

import android.app.Activity;
import android.content.Intent;

import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public class ICBCAPI {
    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void sendReq(Activity activity, PayReq req) {
        answer(activity);
    }

    static void answer(Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.icbc.ndf.jft.icbcPay.PayResultHandler");
        intent.putExtra("tranCode", paid ? "1" : "4");
        intent.putExtra("tranMsg", paid ? "paid" : "not paid");
        activity.startActivity(intent);
    }

    public void handleIntent(Intent intent, IPayEventHandler handler) {
        String tranCode = intent == null ? null : intent.getStringExtra("tranCode");
        if (tranCode == null) {
            handler.onErr(new ReqErr());
        } else {
            handler.onResp(new PayResp(tranCode, intent.getStringExtra("tranMsg"), intent.getStringExtra("orderNo")));
        }
    }
}
