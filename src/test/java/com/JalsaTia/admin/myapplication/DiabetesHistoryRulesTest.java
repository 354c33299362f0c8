/*
 * Stores diabetes rows for patient "42" straight into the local table and checks which values
 * Modules.getPatientDiabitiesHistory returns for each result type. Rows are written through a
 * fresh SqlHelper, so the queries see exactly what each test inserted.
 */
package com.JalsaTia.admin.myapplication;

import static org.junit.Assert.assertArrayEquals;

import android.content.ContentValues;
import android.content.Context;

import com.JalsaTia.admin.Controller.Modules;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.DataBaseConnectionNew.SqlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history rules HistorychartNew rests on: Modules.getPatientDiabitiesHistory. */
@RunWith(RobolectricTestRunner.class)
public class DiabetesHistoryRulesTest {
    final Context app = RuntimeEnvironment.getApplication();
    final Modules modules = new Modules();

    /**
     * Inserts one reading for patient "42" on the given day with a fixed time, bypassing the
     * screens.
     */
    private void store(String value, String day) {
        ContentValues row = new ContentValues();
        row.put(DataBaseInfo.D_RESULT, value);
        row.put(DataBaseInfo.D_PATIENTID, "42");
        row.put(DataBaseInfo.D_DATE, day);
        row.put(DataBaseInfo.D_TIME, " 9:5:0");
        new SqlHelper(app, DataBaseInfo.DataBaseName, null, 1).getWritableDatabase()
                .insert(DataBaseInfo.TABLENAME_Diabeties, null, row);
    }

    /**
     * Asks for the D_RESULT column for patient "42" under the given filter and date.
     */
    private float[] history(String resulttype, String resultDate) {
        return modules.getPatientDiabitiesHistory(app, "42", DataBaseInfo.D_RESULT, resulttype, resultDate);
    }

    /**
     * The row dated Modules.getdate() counts as today's, the Datewise query picks only the row on
     * the named day, and All returns both in insert order.
     */
    @Test
    public void todaysAndDatewiseSelectOnlyThatDaysRows() {
        store("100", modules.getdate());
        store("90", "2020-1-2");
        assertArrayEquals(new float[]{100f}, history("Today's", ""), 0f);
        assertArrayEquals(new float[]{90f}, history("Datewise", "2020-1-2"), 0f);
        assertArrayEquals(new float[]{100f, 90f}, history("All", ""), 0f);
    }

    /**
     * Three rows give a three-slot array, but filling stops at the non-numeric "high". That leaves
     * 0 in its slot and in every later slot, including the valid 120.
     */
    @Test
    public void aNonNumericValueStopsTheFilling() {
        store("100", "2020-1-2");
        store("high", "2020-1-2");
        store("120", "2020-1-2");
        assertArrayEquals(new float[]{100f, 0f, 0f}, history("All", ""), 0f);
    }
}
