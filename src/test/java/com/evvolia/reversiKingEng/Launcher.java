/*
 * Launches the app the way the launcher does and prints what came up. It resolves the launcher
 * activity from the manifest, builds it through setup and idles the main looper. It then prints
 * whether the activity resumed, each content child's type, size, top and visibility, and the
 * loaded stats. It asserts nothing, so it fails only if something throws.
 */
package com.evvolia.reversiKingEng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric as Android's launcher does, from the manifest's
 * launcher entry through create, start and resume, and prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the manifest's launcher entry. The cast on the next line requires
        // that entry to be ReversiMaster, or it throws ClassCastException.
        Class<? extends Activity> entry = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ReversiMaster app = (ReversiMaster) Robolectric.buildActivity(entry, launch).setup().get();
        // Flushes work posted during startup before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(entry.getSimpleName() + (app.isResumed() ? " resumed" : " not resumed"));
        ViewGroup content = app.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            System.out.println("  shows " + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                    + view.getHeight() + " at y=" + view.getTop()
                    + (view.getVisibility() == View.VISIBLE ? ", visible" : ", hidden"));
        }
        System.out.println("  stats: " + app.mWin + " wins, " + app.mLose + " losses, score " + app.mScore);
    }
}
