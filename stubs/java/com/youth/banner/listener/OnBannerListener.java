// Stand-in for the youth banner library 1.4.x (not served by any registry): page click callback.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is 0-based in the list given to setImages. */
    void OnBannerClick(int position);
}
