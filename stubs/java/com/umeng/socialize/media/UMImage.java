// Stand-in for the Umeng share and social login SDK (not served by any registry).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
