/*
 * The icon and clear drawables are shared state: init and setIconResource set them, and every text
 * or focus change calls refresh to reapply both as compound drawables. The right-hand drawable
 * therefore doubles as the flag that onTouchEvent reads to decide whether a tap clears the text.
 */
package com.sc.yunmeng.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 左侧带图标、有内容且获得焦点时右侧显示清除按钮的输入框
 */
public class ClearableEditTextWithIcon extends AppCompatEditText {
    private Drawable icon;
    private Drawable clear;

    public ClearableEditTextWithIcon(Context context) {
        super(context);
        init();
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Takes the left drawable already set from XML attributes, possibly null, so refresh keeps
        // it when it rebuilds the drawables.
        icon = getCompoundDrawables()[0];
        clear = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_delete);
        // setCompoundDrawables draws using each drawable's bounds, so without these the clear icon
        // would have no size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        refresh();
    }

    /**
     * 设置左侧图标，图标按原始尺寸除以 scale 显示
     */
    public void setIconResource(int resId, int scale) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        // Integer division: a 96 by 64 icon with scale 2 shows at 48 by 32; scale 0 throws
        // ArithmeticException.
        icon.setBounds(0, 0, icon.getIntrinsicWidth() / scale, icon.getIntrinsicHeight() / scale);
        refresh();
    }

    private void refresh() {
        // onTextChanged runs inside the TextView constructor, before init().
        if (clear == null) {
            return;
        }
        boolean showClear = hasFocus() && length() > 0;
        setCompoundDrawables(icon, null, showClear ? clear : null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refresh();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            // Returning true ends handling of this release here, so the base class does not
            // process it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
