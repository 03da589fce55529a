package com.icbc.ndf.jft.jftapplication;

import android.app.Application;

/**
 * Holds the pay method of the payment in progress.
 */
public class PhoneApplication extends Application {

    private static PhoneApplication instance;

    public String payMethod;

    public PhoneApplication() {
        instance = this;
    }

    /**
     * The running application, or a plain holder when the application is another class.
     */
    public static synchronized PhoneApplication getInstance() {
        return instance != null ? instance : new PhoneApplication();
    }
}
