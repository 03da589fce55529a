package com.sc.yunmeng.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.sc.yunmeng.R;
import com.sc.yunmeng.YunMengApplication;
import com.sc.yunmeng.base.UI;
import com.sc.yunmeng.main.fragment.FenLeiFragment;
import com.sc.yunmeng.main.fragment.HomeMerchantFragment;
import com.sc.yunmeng.main.fragment.MyMerchantFragment;

/**
 * Main screen of a merchant (user type "2"): the pay page, the category page and the merchant
 * centre, on the three-tab bar of MainSameActivity. The "index" extra chooses the starting tab.
 */
public class MainMerchantActivity extends UI {

    private static final int[] noImages = {R.mipmap.index_tabbar01, R.mipmap.index_tabbar02, R.mipmap.index_tabbar05};
    private static final int[] offImages = {R.mipmap.tabbar1, R.mipmap.tabbar2, R.mipmap.tabbar5};
    private static final int[] tabIds = {R.id.home1_lay, R.id.home2_lay, R.id.home5_lay};
    private static final int[] imageIds = {R.id.home1_lay_image, R.id.home2_lay_image, R.id.home5_lay_image};
    private static final int[] textIds = {R.id.home1_lay_text, R.id.home2_lay_text, R.id.home5_lay_text};

    private final Fragment[] fragments = new Fragment[3];

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, MainMerchantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_same);
        YunMengApplication.addActivity(this);
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> changeFragment(tab));
        }
        changeFragment(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("index")) {
            changeFragment(intent.getIntExtra("index", 0));
        }
    }

    private void changeFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeMerchantFragment()
                    : index == 1 ? new FenLeiFragment() : new MyMerchantFragment();
            transaction.add(R.id.activity_main_frameLayout, fragments[index]);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && i != index) {
                transaction.hide(fragments[i]);
            }
            ((ImageView) findView(imageIds[i])).setImageResource(i == index ? offImages[i] : noImages[i]);
            ((TextView) findView(textIds[i])).setTextColor(getResources().getColor(
                    i == index ? R.color.colorPrimary : R.color.color_black_333333));
        }
        transaction.show(fragments[index]);
        transaction.commitAllowingStateLoss();
    }
}
