package com.sc.yunmeng;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A toast as the app's target SDK (28) gets it on a device: a view holding android.R.id.message, and a null
 * text allowed. Robolectric's own toast has neither. Registered for every test in robolectric.properties.
 */
@Implements(Toast.class)
public class DeviceToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // A null text becomes empty, so callers passing null get an empty toast rather than a
        // failure.
        Toast toast = ShadowToast.makeText(context, text == null ? "" : text, duration);
        // Code that finds android.R.id.message on the toast's view gets this TextView.
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        toast.setView(message);
        return toast;
    }
}
