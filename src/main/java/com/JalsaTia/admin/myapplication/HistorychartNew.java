/*
 * Shows the current user's readings as "time : value" rows and stores a new reading each time Save
 * is pressed with a non-blank field. The server user id and username kept in SharedData tag each
 * stored reading, and the id doubles as the patient id for the history query. After each save the
 * list is rebuilt from storage with loadhistory, which also runs once when the screen opens.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.JalsaTia.admin.Controller.Modules;
import com.JalsaTia.admin.Controller.SharedData;
import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;

/**
 * Home screen: the stored blood-sugar readings with their date and time, and a field to record a
 * new one, which is stored and sent to the web service.
 */
public class HistorychartNew extends Activity {
    // Any result type other than Today's, Datewise or Yesterday's selects every reading.
    static final String ALL_READINGS = "All";
    /**
     * Read on every save and every reload, so values set in SharedData before the screen opens
     * decide whose readings are shown.
     */
    SharedData sharedData;
    EditText etresult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historychartnew);
        sharedData = new SharedData(getApplicationContext());
        etresult = (EditText) findViewById(R.id.etresult);
        findViewById(R.id.btnsave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are dropped, so input of only spaces counts as empty.
                String value = etresult.getText().toString().trim();
                // A blank reading shows a prompt and returns before anything is stored or the list
                // is reloaded.
                if (value.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter the reading", Toast.LENGTH_LONG).show();
                    return;
                }
                // Row values go in this order: the reading, the username, then the server user id
                // as text.
                new Controller().InsertData(DataBaseInfo.TABLENAME_Diabeties,
                        new String[]{value, sharedData.getUsername(), "" + sharedData.getServerUserid()}, HistorychartNew.this);
                // The field is cleared before the reload so the next reading starts empty.
                etresult.setText("");
                loadhistory();
            }
        });
        loadhistory();
    }

    /**
     * Builds the rows from two history queries over the same patient and filter, one for values
     * and one for their times, and pairs them by index.
     */
    private void loadhistory() {
        try {
            Modules modules = new Modules();
            // The integer id is turned into text because the history queries take the patient id
            // as a String.
            String patientid = "" + sharedData.getServerUserid();
            // The date argument is empty because the All filter does not narrow by day.
            float[] results = modules.getPatientDiabitiesHistory(this, patientid, DataBaseInfo.D_RESULT, ALL_READINGS, "");
            String[] times = modules.getPatientDiabitiesHistoryTime(this, patientid, DataBaseInfo.D_RESULT, ALL_READINGS, "");
            // The row count follows the values array, and each row reads the times entry at the
            // same index.
            String[] rows = new String[results.length];
            for (int i = 0; i < rows.length; i++) {
                // A float prints with a decimal point, so time "T" and value 110 give "T : 110.0".
                rows[i] = times[i] + " : " + results[i];
            }
            ((ListView) findViewById(R.id.lst)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        } catch (Exception e) {
            // On any exception the error is only logged and the list keeps whatever adapter it
            // had.
            Log.i("clinicapp", "problem in loading history : - " + e.getMessage());
        }
    }
}
