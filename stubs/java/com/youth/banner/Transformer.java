// Stand-in for the youth banner library 1.4.x (not served by any registry): page transformers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        /**
         * Empty body, so pages get no effect. The library's depth transformer fades and shrinks
         * the page that leaves.
         */
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
