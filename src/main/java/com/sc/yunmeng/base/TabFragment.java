package com.sc.yunmeng.base;

/**
 * The default implementation of some TFragment methods for sub classes.
 */
public abstract class TabFragment extends TFragment {

    /**
     * Must be set before isCurrent is called, or a NullPointerException is thrown.
     */
    private State state;

    public void setState(State state) {
        this.state = state;
    }

    /**
     * 是否是当前Fragment ，即是否显示在界面中
     *
     * @return true is current
     */
    protected final boolean isCurrent() {
        // Asks the owning State whether this fragment is the one shown; the fragment holds no flag
        // of its own.
        return state.isCurrent(this);
    }

    /**
     * 变为当前tab 的时候调用该方法
     */
    public void onCurrent() {
    }

    /**
     * 当前界面存在连体模式，则切换TitleBar的时候需要处理TitleBar滑动消失/出现的效果
     */
    public void onCurrentScrolled() {
    }

    /**
     * 当前tab的点击事件
     */
    public void onCurrentTabClicked() {
    }

    /**
     * 当前tab双击的事件
     */
    public void onCurrentTabDoubleTap() {
    }

    /**
     * 当前tab已经离开的事件
     */
    public void onLeave() {
    }

    public interface State {
        /**
         * check the Fragment whether is current
         *
         * @param fragment given fragment
         * @return true is current
         */
        boolean isCurrent(TabFragment fragment);
    }
}
