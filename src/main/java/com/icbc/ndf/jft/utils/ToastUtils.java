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
			// The application context, so the shared toast keeps no activity alive.
			mToast = Toast.makeText(context.getApplicationContext(),null, Toast.LENGTH_LONG);
			mToast.setText(content);
			mToast.show();
		}else{
			mToast.setText(content);
			mToast.show();
		}
		
	}
}
