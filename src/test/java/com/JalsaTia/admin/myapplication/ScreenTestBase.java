package com.JalsaTia.admin.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.JalsaTia.admin.Controller.Constants;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.DataBaseConnectionNew.SqlHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;

import clinicserver.ClinicServer;

/** Screens under Robolectric, with the clinic stand-in server running and Constants.URL pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static final int DOCTOR_ID = 7;
    final Application app = RuntimeEnvironment.getApplication();
    final PausedExecutorService background = new PausedExecutorService();
    ClinicServer clinic;

    @Before
    public void startClinic() throws IOException {
        ShadowPausedAsyncTask.overrideExecutor(background);
        clinic = new ClinicServer(0, DOCTOR_ID);
        Constants.URL = clinic.url();
    }

    @After
    public void stopClinic() {
        clinic.stop();
    }

    /** Runs the queued AsyncTasks, then what they hand to the main thread. */
    void runTasks() {
        do {
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.hasQueuedTasks());
    }

    String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    SQLiteDatabase database() {
        return new SqlHelper(app, DataBaseInfo.DataBaseName, null, 1).getReadableDatabase();
    }
}
