package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start in its host, not a test: Robolectric opens the launcher activity that the
 * manifest names, as a phone would, with the clinic stand-in server running, and prints the screen
 * that opened. The README's start command runs it.
 */
public class Start extends ScreenTestBase {
    @Test
    public void launch() throws ClassNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        runTasks();
        System.out.println("Launched " + launcher.getComponent().getShortClassName() + " with the clinic stand-in at "
                + clinic.url() + "; the screen that opened: " + nextScreen());
    }
}
