package com.sc.yunmeng.base;

import android.support.v4.app.Fragment;

/**
 * Base of the tab fragments.
 */
public abstract class TFragment extends Fragment {
}
