// Stand-in for the Chinaums unified pay plugin (not served by any registry).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
