package com.icbc.ndf.jft.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * One shared Toast is reused so a new message replaces the one on screen instead of queuing
	 * behind it.
	 */
	private static Toast mToast ;
	public static void showToast(Context context, String content){
		if(mToast == null){
			// The first caller's context is held for the life of the process.
			mToast = Toast.makeText(context,null, Toast.LENGTH_LONG);
			mToast.setText(content);
			mToast.show();
		}else{
			mToast.setText(content);
			mToast.show();
		}
		
	}
}
