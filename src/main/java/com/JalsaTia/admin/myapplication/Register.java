/*
 * Collects six required fields, sends them to the web service's registration method on a
 * background thread, and acts on its JSON reply on the UI thread. The click handler fills the
 * shared values array, and the task reads that same array both when building the request and when
 * storing the row. When the reply's errorcode is "1", the six fields plus the returned userid are
 * stored locally. SharedData then gets the registered flag, the server user id and the username,
 * and Login opens. Any other outcome leaves the user on this screen with a retry toast.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.JalsaTia.admin.Controller.Constants;
import com.JalsaTia.admin.Controller.SharedData;
import com.JalsaTia.admin.Controller.WebServicesCaller;
import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;

import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Registers a new user with the web service, keeps the row and the server's user id locally and
 * then opens Login.
 */
public class Register extends Activity {
    /**
     * Index i names the field in fields[i]. The same name is used as the SOAP property name and in
     * the empty-field prompt.
     */
    static final String[] FIELDS = {"username", "password", "age", "email", "gender", "phone"};
    EditText[] fields;
    /**
     * Written by the click handler before the task starts, then read by doInBackground and
     * onPostExecute.
     */
    String[] values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        fields = new EditText[]{(EditText) findViewById(R.id.etusername), (EditText) findViewById(R.id.etpassword),
                (EditText) findViewById(R.id.etage), (EditText) findViewById(R.id.etemail),
                (EditText) findViewById(R.id.etgender), (EditText) findViewById(R.id.etphone)};
        findViewById(R.id.btnregister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh array on each click, so a half-checked earlier attempt leaves nothing
                // behind.
                values = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    values[i] = fields[i].getText().toString().trim();
                    // The first blank field stops the check with a prompt naming it, for example a
                    // blank email gives "Please enter email", and nothing is sent.
                    if (values[i].isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Please enter " + FIELDS[i], Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                new NewRegistration().execute();
            }
        });
        Log.i("clinicapp", "in register class");
    }

    /**
     * Its params and String result are unused. The reply travels from the background thread to
     * onPostExecute through jsonResponse instead.
     */
    public class NewRegistration extends AsyncTask<String, Integer, String> {
        JSONObject jsonResponse;

        @Override
        protected String doInBackground(String... params) {
            SoapObject request = new SoapObject(Constants.NAMESPACE, Constants.NEW_REGISTER_METHOD);
            // Adds one String property per field, in FIELDS order.
            for (int i = 0; i < FIELDS.length; i++) {
                PropertyInfo property = new PropertyInfo();
                property.setName(FIELDS[i]);
                property.setValue(values[i]);
                property.setType(String.class);
                request.addProperty(property);
            }
            // The tests show this returns null when the service faults or cannot be reached, and
            // that case is handled below.
            jsonResponse = WebServicesCaller.invokeWebServiceMethod(Constants.NEW_REGISTER_METHOD, request);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Success needs a non-null reply whose errorcode, after trimming, is "1". A null
                // reply or another code falls through to the retry toast.
                if (jsonResponse != null && jsonResponse.getString("errorcode").trim().equals("1")) {
                    // A missing or non-numeric userid throws and is caught below, so nothing is
                    // stored.
                    int userid = jsonResponse.getInt("userid");
                    // Stores seven values: the six fields in FIELDS order followed by the server's
                    // userid as text.
                    new Controller().InsertData(DataBaseInfo.TABLENAME_NewRegistration, new String[]{values[0], values[1],
                            values[2], values[3], values[4], values[5], "" + userid}, getApplicationContext());
                    SharedData sharedData = new SharedData(getApplicationContext());
                    sharedData.setRegister(true);
                    sharedData.setServerUserid(userid);
                    sharedData.setUsername(values[0]);
                    startActivity(new Intent(Register.this, Login.class));
                    // Finishing means Back from Login does not return to the registration form.
                    finish();
                    return;
                }
            } catch (Exception e) {
                Log.i("clinicapp", "problem in registration : - " + e.getMessage());
            }
            // Reached on a refused reply, a null reply or any exception in the block above.
            Toast.makeText(getApplicationContext(), "Please try again later", Toast.LENGTH_LONG).show();
        }
    }
}
