/*
 * Launches SpleshScreen and Splesh under different SharedData flags and network states, then
 * checks which screen each starts next. Flags written with SharedData persist across launches
 * within one test, so each step adds to the last. Offline, both screens show the no-internet alert
 * instead of routing.
 */
package com.JalsaTia.admin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.JalsaTia.admin.Controller.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

public class LaunchTest extends ScreenTestBase {

    /**
     * Builds the activity, runs the queued background work, then returns the class name of the
     * next started activity, or null if none was started.
     */
    private String launch(Class<? extends Activity> screen) {
        Robolectric.buildActivity(screen).setup();
        runTasks();
        return nextScreen();
    }

    /**
     * The three launches build up: with no flags it goes to Register, after the register flag to
     * Login, and with the logout flag too to HistorychartNew.
     */
    @Test
    public void spleshScreenRoutesByRegistrationAndLogout() {
        assertEquals(Register.class.getName(), launch(SpleshScreen.class));
        new SharedData(app).setRegister(true);
        assertEquals(Login.class.getName(), launch(SpleshScreen.class));
        new SharedData(app).setLogout(true);
        assertEquals(HistorychartNew.class.getName(), launch(SpleshScreen.class));
    }

    /**
     * Splesh skips Login: once registered, it opens HistorychartNew without needing the logout
     * flag.
     */
    @Test
    public void spleshOpensHomeForRegisteredUsersElseRegister() {
        assertEquals(Register.class.getName(), launch(Splesh.class));
        new SharedData(app).setRegister(true);
        assertEquals(HistorychartNew.class.getName(), launch(Splesh.class));
    }

    /**
     * With both mobile and wifi disconnected, each splash screen shows the no_internet alert.
     * Pressing OK finishes it without starting another screen.
     */
    @Test
    public void offlineBothSplashScreensShowTheAlertWhoseOkFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are set to disconnected; changing only one would leave the other to
        // report a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        for (Class<? extends Activity> screen : Arrays.asList(SpleshScreen.class, Splesh.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            runTasks();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.getString(R.string.no_internet), shadowOf(alert).getMessage().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The main looper is drained so the click's effects run before the finishing check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertNull(nextScreen());
        }
    }

    /**
     * A device with no mobile network info but a connected wifi still routes. Register is expected
     * because no flags are set.
     */
    @Test
    public void withoutAMobileRadioBothSplashScreensRouteOverWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(Register.class.getName(), launch(SpleshScreen.class));
        assertEquals(Register.class.getName(), launch(Splesh.class));
    }
}
