/*
 * Checks the patient list, details, policy, table and main screens against stored rows and intent
 * extras. KEYS and VIEWS are paired by index, so a patient's i-th field travels under KEYS[i] and
 * appears in VIEWS[i]. Each test builds its screen with Robolectric and checks the views, the next
 * started intent or the latest toast.
 */
package com.JalsaTia.admin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatientScreensTest {
    /**
     * Extra names in the same order as the values of a patient row.
     */
    static final String[] KEYS = {"PatientID", "Name", "Address", "Contactnumber", "Email", "Emergencynumber"};
    /**
     * The details view for each key, matched by index with KEYS.
     */
    static final int[] VIEWS = {R.id.tvpatientid, R.id.tvpatientname, R.id.tvaddress, R.id.tvContact, R.id.tvemail, R.id.tvemergencycontact};
    final Application app = RuntimeEnvironment.getApplication();

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Two patients are stored, and displayRecord lists names in insert order, so position 1 is the
     * second patient. Clicking that row starts DisplayPatientDetails with all six of their fields
     * as extras.
     */
    @Test
    public void tappingAPatientOpensTheirDetails() {
        Controller controller = new Controller();
        controller.InsertData(DataBaseInfo.TABLENAME_Patient,
                new String[]{"101", "Asha Rao", "12 Hill Rd", "555-0101", "asha@example.com", "555-0199"}, app);
        String[] ravi = {"102", "Ravi Das", "4 Lake St", "555-0102", "ravi@example.com", "555-0188"};
        controller.InsertData(DataBaseInfo.TABLENAME_Patient, ravi, app);
        displayRecord screen = Robolectric.buildActivity(displayRecord.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lst);
        // The adapter's row view is itself the TextView, so its text is read directly.
        assertEquals("Ravi Das", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(DisplayPatientDetails.class.getName(), details.getComponent().getClassName());
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i], ravi[i], details.getStringExtra(KEYS[i]));
        }
    }

    /**
     * A single-value insert into the user table is not stored, and Controller reports that with
     * its saving-error toast.
     */
    @Test
    public void aRecordThatIsNotStoredIsNotReportedSaved() {
        new Controller().InsertData(DataBaseInfo.TABLENAME_User, new String[]{"asha"}, app);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Oops something went wrong while Saving"));
    }

    /**
     * With all six extras present, each view shows its extra. Building the screen with no intent
     * extras shows the loading-problem toast instead.
     */
    @Test
    public void patientDetailsShowTheExtrasOrTheLoadingProblem() {
        Intent intent = new Intent(app, DisplayPatientDetails.class);
        for (String key : KEYS) {
            intent.putExtra(key, key + " value");
        }
        Activity screen = Robolectric.buildActivity(DisplayPatientDetails.class, intent).setup().get();
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(KEYS[i] + " value", text(screen, VIEWS[i]));
        }
        Robolectric.buildActivity(DisplayPatientDetails.class).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Problem in loading data"));
    }

    @Test
    public void moreLoadsThePrivacyPolicy() {
        More screen = Robolectric.buildActivity(More.class).setup().get();
        assertEquals("http://clinic-site.example/privacy_policy.html",
                shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * The header row has id 10 and is the table's first child, with a grey background. Its cells
     * have ids 20 and 21, hold "DATE" and "Wt(Kg.)", and use white text.
     */
    @Test
    public void tabletestBuildsTheGreyHeaderRow() {
        Tabletest screen = Robolectric.buildActivity(Tabletest.class).setup().get();
        TableLayout table = (TableLayout) screen.findViewById(R.id.main_table);
        assertSame(screen.findViewById(10), table.getChildAt(0));
        assertEquals(Color.GRAY, ((ColorDrawable) table.getChildAt(0).getBackground()).getColor());
        assertEquals("DATE", text(screen, 20));
        assertEquals("Wt(Kg.)", text(screen, 21));
        assertEquals(Color.WHITE, ((TextView) screen.findViewById(21)).getCurrentTextColor());
    }

    /**
     * MainActivity shows the patient layout with all six fields blank.
     */
    @Test
    public void mainActivityShowsThePatientLayoutEmpty() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int view : VIEWS) {
            assertEquals("", text(screen, view));
        }
    }
}
