/*
 * Drives HistorychartNew by typing readings and pressing Save. It checks the rebuilt list and what
 * reached the test clinic service.
 */
package com.JalsaTia.admin.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.JalsaTia.admin.Controller.Modules;
import com.JalsaTia.admin.Controller.SharedData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class HistorychartNewTest extends ScreenTestBase {

    /**
     * Sets user 42 before the screen is built so its first loadhistory already queries that user.
     * After each click the background work runs, and the method returns the adapter from the last
     * reload.
     */
    private ListAdapter save(String... readings) {
        SharedData shared = new SharedData(app);
        shared.setServerUserid(42);
        shared.setUsername("asha");
        HistorychartNew screen = Robolectric.buildActivity(HistorychartNew.class).setup().get();
        for (String reading : readings) {
            ((EditText) screen.findViewById(R.id.etresult)).setText(reading);
            screen.findViewById(R.id.btnsave).performClick();
            runTasks();
        }
        return ((ListView) screen.findViewById(R.id.lst)).getAdapter();
    }

    @Test
    public void savedReadingsAreListedAndSentToTheClinic() {
        ListAdapter history = save("110", "135");
        assertEquals(2, history.getCount());
        String today = new Modules().getdate() + " / ";
        // Each row starts with today's date and " / ", and the value prints as a float, so 110
        // appears as 110.0.
        assertTrue(history.getItem(0) + "", ((String) history.getItem(0)).matches(today + ".* : 110\\.0"));
        assertTrue(history.getItem(1) + "", ((String) history.getItem(1)).matches(today + ".* : 135\\.0"));
        // The clinic records readings under the server user id set in save, in the order they were
        // sent.
        assertEquals(Arrays.asList("110", "135"), clinic.readings.get("42"));
    }

    @Test
    public void anEmptyReadingStoresNothing() {
        // An empty reading is refused, so the list stays empty and the clinic receives nothing.
        ListAdapter history = save("");
        assertEquals("Please enter the reading", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.getCount());
        assertTrue(clinic.readings.isEmpty());
    }
}
