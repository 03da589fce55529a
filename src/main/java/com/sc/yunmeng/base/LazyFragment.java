package com.sc.yunmeng.base;

/**
 * Calls onVisible (and so lazyLoad) when the fragment becomes visible to the user, onInvisible when it stops being.
 */
public abstract class LazyFragment extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();
}
