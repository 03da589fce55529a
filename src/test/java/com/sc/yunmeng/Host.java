package com.sc.yunmeng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the device would under Robolectric: started activities are created in turn,
 * the main looper runs until the stand-in server has answered every request.
 */
public final class Host {
    /**
     * Holds the activities launched in the current test; stack() empties it when the application
     * changes.
     */
    private static final List<Activity> stack = new ArrayList<>();
    private static Application owner;

    private Host() {
    }

    public static void startServer() throws Exception {
        Server.start();
    }

    /** The user grants every permission the app asks for. */
    public static void grantAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Starts the activity of the intent and follows the screens it opens; returns the top one. */
    public static Activity launch(Intent intent) {
        // setup() runs create, start and resume before the activity is recorded.
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        stack().add(activity);
        return follow();
    }

    /** Lets requests finish and creates each activity that was started; returns the top one. */
    public static Activity follow() {
        // Called for its reset, so a new test never sees the activities of the last one.
        stack();
        // Server replies may start activities, so requests are finished before started intents are
        // read.
        settle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An intent with no component is consumed but not launched.
            if (next.getComponent() != null) {
                // Launching calls follow again, so screens started by this one are created too.
                launch(next);
            }
        }
        // The top screen is the newest one not finishing or destroyed; if all are closed, the
        // result is null.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing() && !stack.get(i).isDestroyed()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /**
     * Hands the next started intent, a CLEAR_TOP|SINGLE_TOP start of the running activity's class,
     * to that activity's onNewIntent, as the system does; returns the activity.
     */
    public static Activity deliverTo(Activity running) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Both flags and the same class are required; anything else throws instead of being
        // delivered.
        if ((next.getFlags() & flags) != flags || !next.getComponent().getClassName().equals(running.getClass().getName())) {
            throw new IllegalStateException(next + " does not return to " + running);
        }
        // onNewIntent is protected, so it is called by reflection.
        ReflectionHelpers.callInstanceMethod(Activity.class, running, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, next));
        settle();
        return running;
    }

    /** The view of the tab fragment of this class that the main screen shows. */
    public static View tab(Activity main, Class<? extends Fragment> tab) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    /** The activities of this test's application: Robolectric gives each test a new one. */
    private static List<Activity> stack() {
        if (owner != RuntimeEnvironment.getApplication()) {
            stack.clear();
            owner = RuntimeEnvironment.getApplication();
        }
        return stack;
    }

    /** Runs the main looper until no request is in flight and nothing is due. */
    public static void settle() {
        // Stops after 15 s whether or not the work is done; it does not fail.
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        // Needs five quiet rounds in a row, about 100 ms of 20 ms sleeps. Any busy round starts
        // the count again.
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = busyWorkers() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
        }
    }

    private static boolean busyWorkers() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // A thread whose name starts with "NoHttp" counts as busy unless it is WAITING.
            // TIMED_WAITING counts as busy.
            if (thread.getName().startsWith("NoHttp") && thread.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    /** The texts the user sees on the activity's screen. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips GONE and INVISIBLE views together with their children. Texts come in depth-first
        // child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Works only for intents that name a component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
