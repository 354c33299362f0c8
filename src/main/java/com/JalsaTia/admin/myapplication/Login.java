/*
 * Checks the typed username and password against the registration rows in the local database. A
 * match sets the SharedData flag that lets SpleshScreen go straight to HistorychartNew, then opens
 * that screen and closes this one. Blank fields, no match or a query error each keep the user here
 * with a toast.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.JalsaTia.admin.Controller.SharedData;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.DataBaseConnectionNew.SqlHelper;

/**
 * Signs in the registered user against the row that Register stored locally, then opens
 * HistorychartNew.
 */
public class Login extends Activity {
    EditText etusername, etpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        etusername = (EditText) findViewById(R.id.etusername);
        etpassword = (EditText) findViewById(R.id.etpassword);
        findViewById(R.id.btnlogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(etusername.getText().toString().trim(), etpassword.getText().toString().trim());
            }
        });
        Log.i("clinicapp", "in login class");
    }

    /**
     * Blank input stops with a prompt; otherwise any row whose username and password both match
     * counts as a successful login.
     */
    private void login(String username, String password) {
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please enter username and password", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The typed values are bound to the ? placeholders, and only the table and column
            // names are joined into the SQL text.
            Cursor cur = new SqlHelper(this, DataBaseInfo.DataBaseName, null, 1).getReadableDatabase().rawQuery(
                    "SELECT " + DataBaseInfo.NPR_ID + " FROM " + DataBaseInfo.TABLENAME_NewRegistration + " WHERE "
                            + DataBaseInfo.NPR_USERNAME + "=? AND " + DataBaseInfo.NPR_PASSWORD + "=?",
                    new String[]{username, password});
            // Only the presence of a row matters; its id is never read.
            boolean found = cur.getCount() > 0;
            // The cursor is closed before the screen changes.
            cur.close();
            if (found) {
                // Setting this flag is what makes SpleshScreen open HistorychartNew directly on a
                // later launch.
                new SharedData(getApplicationContext()).setLogout(true);
                startActivity(new Intent(Login.this, HistorychartNew.class));
                // Finishing removes Login from the back stack, so Back from the home screen does
                // not return here.
                finish();
                // Returning skips the failure toast below.
                return;
            }
        } catch (Exception e) {
            // A query failure is logged and then shown as the same wrong-credentials toast as a
            // missing row.
            Log.i("clinicapp", "problem in login : - " + e.getMessage());
        }
        Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
    }
}
