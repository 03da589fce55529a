/*
 * Serves a fixed list of Fragment instances to a ViewPager by position through
 * FragmentStatePagerAdapter. The page count and the pages come straight from the constructor's
 * list. refreshData calls onResume on one fragment directly and then asks the pager to refresh.
 */
package com.sc.yunmeng.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MainFragAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> datas;

    public MainFragAdapter(FragmentManager fm, List<Fragment> datas) {
        super(fm);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        return datas.get(position);
    }

    public void refreshData(int position) {
        // The lifecycle method is called directly, not through the FragmentManager, so it runs
        // whatever state the fragment is in.
        datas.get(position).onResume();
        this.notifyDataSetChanged();
    }


    // Pages are never destroyed, so fragments keep their state
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
