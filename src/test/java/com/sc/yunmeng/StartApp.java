package com.sc.yunmeng;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.sc.yunmeng.main.activity.GuideActivity;
import com.sc.yunmeng.main.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the launcher against the stand-in server and prints the screen
 * the user reaches. Not a test: surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server must be up and every permission granted, so no request or dialog stops the
        // launch.
        Host.startServer();
        Host.grantAll();
        // Host.launch follows every screen the welcome screen starts, so the screen returned is
        // where the user ends up.
        Activity screen = Host.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        print(screen);
        if (screen instanceof GuideActivity) {
            // a first launch: page to the guide's end and tap its start button
            ((ViewPager) screen.findViewById(R.id.guide_viewPager)).setCurrentItem(3);
            screen.findViewById(R.id.guid_go_image).performClick();
            print(Host.follow());
        }
    }

    private static void print(Activity screen) {
        // Prints the class of the screen, then its visible texts in the order Host.texts gives.
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
