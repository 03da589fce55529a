package com.sc.yunmeng.main.activity;

import com.sc.yunmeng.main.fragment.HomeSameFragment;

/**
 * The same-city home screen, opened by banners without a link.
 */
public class SameCityActivity extends MainSameActivity {

    /**
     * Reuses the fragment's banner holder unchanged; this class adds no members.
     */
    public static class BannerViewHolder extends HomeSameFragment.BannerViewHolder {
    }
}
