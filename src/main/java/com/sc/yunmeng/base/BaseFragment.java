/*
 * Abstract base fragment that builds its view through a fixed template: onCreateView inflates the
 * layout once, caches it, and then calls initView, initData and initOper in that order on each
 * view creation. onDestroyView runs the subclass destory hook before the framework teardown. It
 * also offers helpers for replacing toasts, tagged logging, typed view lookup and starting
 * activities with an animation.
 */
package com.sc.yunmeng.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sc.yunmeng.R;

/**
 * 基本fragment
 * 
 */
public abstract class BaseFragment extends Fragment {

	protected FragmentActivity activity;

	/**
	 * Cached across view recreations, so initLayout runs only for this instance's first
	 * onCreateView.
	 */
	private View Layout = null;

	/**
	 * 提示工具
	 */
	private Toast toast;

	private ProgressDialog dialog;
	private Dialog dialogself;

	public void unbindDrawables(View view) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (Layout == null)
			Layout = initLayout(inflater);
		activity = getActivity();
		initView();
		initData();
		initOper();
		return Layout;
	}

	public abstract View initLayout(LayoutInflater inflater);

	protected abstract void initView();

	protected abstract void initData();

	protected abstract void initOper();

	protected void showtxyzshopLoad() {
	}

	protected void dismisstxyzshopLoad() {
	}

	protected <T extends View> T findView(View v, int id) {
		// The cast is unchecked, so the caller's expected type decides T, and a mismatch throws
		// ClassCastException where the result is used.
		return (T) v.findViewById(id);
	}

	public void DialogDismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.setCancelable(false);
			dialog.dismiss();
		}

	}

	@Override
	public void onDestroyView() {
		unbindDrawables(getView());
		System.gc();
		destory();
		super.onDestroyView();
	}
	public abstract void destory();
	/**
	 * 显示一个Toast短消息
	 * 
	 * @param message
	 */
	protected void toastS(String message) {
		// A null message throws NullPointerException here, and an empty one shows nothing.
		if (message.equals("")) {
			return;
		}
		// Cancelling the previous toast first keeps messages from queuing, so only the newest one
		// is shown.
		if (toast != null) {
			toast.cancel();
			toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
		} else {
			toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	/**
	 * 显示一个Toast长消息
	 * 
	 * @param message
	 */
	protected void toastL(String message) {
		if (message.equals("")) {
			return;
		}
		if (toast != null) {
			toast.cancel();
			toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
		} else {
			toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
		}
		toast.show();
	}

	protected static final int LOG_E = 1; // error
	protected static final int LOG_I = 2; // info

	protected void Log(String msg, int flag) {
		// The tag is the host context's class name, and any flag other than LOG_E or LOG_I logs
		// nothing.
		switch (flag) {
		case LOG_E:
			Log.e(getContext().getClass().getName(), msg);
			break;
		case LOG_I:
			Log.i(getContext().getClass().getName(), msg);
			break;
		}
	}

	protected void startActivity(Class<?> clazz) {
		Intent intent = new Intent(getContext(), clazz);
		startActivity(intent);
		// Called after startActivity to replace the default transition with the push_left_in and
		// push_left_out animations.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
