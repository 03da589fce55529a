package com.sc.yunmeng.main.activity;

import com.sc.yunmeng.main.fragment.HomeSameFragment;

/**
 * The same-city home, opened by banners without a link: MainSameActivity does this job.
 */
public class SameCityActivity extends MainSameActivity {

    public static class BannerViewHolder extends HomeSameFragment.BannerViewHolder {
    }
}
