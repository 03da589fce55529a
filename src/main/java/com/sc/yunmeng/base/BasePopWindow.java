/*
 * Abstract PopupWindow base. Its three-argument view constructor sets up a focusable popup that
 * outside touches dismiss, then calls the subclass hooks initViews and initEvents. The remaining
 * constructors only pass through to PopupWindow.
 */
package com.sc.yunmeng.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopWindow extends PopupWindow {
	protected View mContentView;

	public BasePopWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		mContentView = contentView;

		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background drawable is set so that outside touches can dismiss the popup.
		setBackgroundDrawable(new ColorDrawable());
		setTouchable(true);

		// These hooks run inside the superclass constructor, so subclass fields with initializers
		// are not yet assigned when they execute.
		initViews();
		initEvents();
	}

	/**
	 * The other constructors leave mContentView null and do not call initViews or initEvents;
	 * findViewById reads the popup's own content view.
	 */
	public BasePopWindow() {
		super();
	}

	public BasePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public BasePopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BasePopWindow(Context context) {
		super(context);
	}

	public BasePopWindow(int width, int height) {
		super(width, height);
	}

	public BasePopWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public BasePopWindow(View view) {
		super(view);
	}

	public abstract void initViews();

	public abstract void initEvents();

	public View findViewById(int id) {
		return getContentView().findViewById(id);
	}
}
