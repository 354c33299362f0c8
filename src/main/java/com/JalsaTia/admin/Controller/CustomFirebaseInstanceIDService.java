/*
 * Registers this device with the clinic server whenever Firebase issues a new push token.
 * onTokenRefresh hands the token to savetoken, which fills the shared arraysavelist, writes the
 * token and device id to the local cloud table, then starts the Add_DeviceToCloud task. That task
 * reads the same array to build a SOAP request and, on a successful reply, publishes the server's
 * user and doctor IDs through Constants, SharedData and shared preferences. A separate Volley path
 * posts the token to an HTTP endpoint and records whether the reply could be parsed.
 */
package com.JalsaTia.admin.Controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.myapplication.SpleshScreen;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CustomFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = CustomFirebaseInstanceIDService.class.getSimpleName();
    private RequestQueue queue;
    private SharedData mySharedPreference;
    private TokenObject tokenObject;
    /**
     * Replaced by the running SDK level in savetoken; the 1 only remains if reading it fails.
     */
    int androidVersion = 1;
    /**
     * Shared between savetoken and Add_DeviceToCloud: slots 1 to 4 hold token, device id, platform
     * and OS version in that order, and they must be filled before the task executes.
     */
    private String[] arraysavelist;
    private SharedData sharedUserServerid = null;
    SharedPreferences.Editor prefEditor = null;
    /**
     * Static, so the value from the last successful registration is visible to later task
     * instances; it starts empty.
     */
    static String serveruserid = "";
   Context context = null;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        savetoken(refreshedToken);

    }
    @RequiresApi(api = Build.VERSION_CODES.N)
    private  void savetoken(String refreshedToken){
        // Kept in a field so the database insert receives this service as its context.
        context =this;
        String imeinumber = "000000";
        try {
            // For example, on an API 24 device this is 24, which is stored below as the string
            // "24".
            androidVersion = android.os.Build.VERSION.SDK_INT;
            Log.i("fcmdebug", "android version : " + androidVersion);
        } catch (Exception e) {
            Log.i("fcmdebug", "Problem in getting i m e i number firebase class : - " + e.getMessage());
        }

        try {
            arraysavelist = new String[6];
            // A null token throws at toString here, and the outer catch logs it, so neither the
            // local insert nor the server call happens.
            arraysavelist[1] = refreshedToken.toString().trim();
            arraysavelist[2] = imeinumber.toString().trim();
            arraysavelist[3] = "Android";
            arraysavelist[4] = "" + androidVersion;
            // The local row is written before the network call, so the token is kept on the device
            // even when registration fails.
            Controller controller = new Controller();
            controller.InsertData(DataBaseInfo.TABLENAME_Cloud, new String[]{arraysavelist[1], arraysavelist[2]}, context);

            try {
                // The task is an inner class that reads arraysavelist from this instance, which is
                // why it is created only after the array is filled.
                Add_DeviceToCloud DTCRegister = new Add_DeviceToCloud();
                DTCRegister.execute();
            }catch (Exception e){
                Log.i("fcmdebug", "Problem in calling the async class for adding device to cloud : - " + e.getMessage());
            }

        } catch (Exception e) {
            Log.i("fcmdebug", "Problem in saving cloud data  : - " + e.getMessage());
        }
    }
    /**
     * Posts the token as a single form field, keyed by TOKEN_TO_SERVER, to
     * PATH_TO_SERVER_IMAGE_UPLOAD and records in SharedData whether the reply parsed as a
     * TokenObject. A new request queue and SharedData are created on each call, and the handlers
     * run on the main thread, which lets them show toasts.
     */
    private void sendTheRegisteredTokenToWebServer(final String token) {

        queue = Volley.newRequestQueue(getApplicationContext());
        mySharedPreference = new SharedData(getApplicationContext());
        Log.e("resplose - ----- 0 ", "");
        StringRequest stringPostRequest = new StringRequest(Request.Method.POST, Constants.PATH_TO_SERVER_IMAGE_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Toast.makeText(getApplicationContext(), response.toString(), Toast.LENGTH_LONG).show();

                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();

                //Try to parse the json sent from our server using a custom object called TokenObject
                tokenObject = gson.fromJson(response, TokenObject.class);

                //If we couldn't parse the json, tokenObject will be null
                if (tokenObject == null) {

                    Toast.makeText(getApplicationContext(), "Can't send a token to the server", Toast.LENGTH_LONG).show();
                    // The subscription is marked false only when Gson yields null, for example for
                    // an empty body; malformed JSON instead throws out of this listener.
                    mySharedPreference.saveNotificationSubscription(false);
                    Log.i("fcmdebug", "Can't send a token to the server");
                } else {
                    //Otherwise, let's output the status to the user interface
                    Toast.makeText(getApplicationContext(), "Token successfully send to server", Toast.LENGTH_LONG).show();
                    mySharedPreference.saveNotificationSubscription(true);
                    Log.i("fcmdebug", "Token sucessfully send to server");
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // This code is executed if there is an error.
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                Log.i("fcmdebug", "error Problem in services :  -  " + error.toString());
                error.printStackTrace();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(Constants.TOKEN_TO_SERVER, token);
                return params;
            }
        };
        // Adding the request to the queue starts it asynchronously, so this method returns before
        // any reply arrives.
        queue.add(stringPostRequest);
    }

    /**
     * Sends the device details to the ADD_Device SOAP method off the main thread and applies the
     * reply in onPostExecute. Arguments passed to execute are ignored; all input comes from the
     * outer arraysavelist.
     */
    public class Add_DeviceToCloud extends AsyncTask<String, Integer, String> {
        JSONObject jsonResponse;
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected String doInBackground(String... params) {
            // Properties are added in the order token, uniqueimei, platform, osversion, each typed
            // as String.
            SoapObject request = new SoapObject(Constants.NAMESPACE, Constants.ADD_Device);

            PropertyInfo _ctoken    = new PropertyInfo();
            PropertyInfo _cuniqueimei     = new PropertyInfo();
            PropertyInfo _cplatform       = new PropertyInfo();
            PropertyInfo _osversion        = new PropertyInfo();

            _ctoken.setName("token");
            _cuniqueimei.setName("uniqueimei");
            _cplatform.setName("platform");
            _osversion.setName("osversion ");

            _ctoken.setValue(arraysavelist[1]);
            _cuniqueimei.setValue(arraysavelist[2]);
            _cplatform.setValue(arraysavelist[3]);
            _osversion.setValue(arraysavelist[4]);

            _ctoken.setType(String.class);
            _cuniqueimei.setType(String.class);
            _cplatform.setType(String.class);
            _osversion.setType(String.class);

            request.addProperty(_ctoken);
            request.addProperty(_cuniqueimei);
            request.addProperty(_cplatform);
            request.addProperty(_osversion);

            Log.i("fcmdebug", "before web services " );
            try {
                // The reply is kept in a field rather than returned because doInBackground always
                // returns null; a failed call leaves jsonResponse null, and onPostExecute then
                // does nothing.
                jsonResponse = WebServicesCaller.invokeWebServiceMethod(Constants.ADD_Device, request);
            } catch (Exception e) {
                Log.i("fcmdebug", "Problem in the operation : - " + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (jsonResponse != null) {
                    Log.e(Constants.LOG_TAG, "Get jsonResponse - " + jsonResponse.toString() + " - " + jsonResponse.getString("errorcode").toString().trim());
                    // An errorcode of "1" is treated as success; any other code is ignored with no
                    // feedback.
                    if (jsonResponse.getString("errorcode").toString().trim().equals("1")) {
                        // For example, a reply with userid 42 and doctorid 7 sets USER_ID to "42"
                        // and DOCTOR_ID to "7", and stores "42" under ServerUserid. getInt throws
                        // if a key is missing, and because the writes happen one by one, a missing
                        // doctorid leaves USER_ID already updated.
                        final int user_id = jsonResponse.getInt("userid");

                        Constants.setUSER_ID("" + user_id);
                        serveruserid = "" + user_id;
                        Constants.setDOCTOR_ID("" + jsonResponse.getInt("doctorid"));
                        sharedUserServerid = new SharedData(getApplicationContext());
                        sharedUserServerid.setServerUserid(jsonResponse.getInt("userid"));
                        Log.i("fcmdebug", "before ssaving server id  in firebase : " + serveruserid);
                        // The same user id is also written as a string to the
                        // FIREBASE_CLOUD_MESSAGING preferences; commit writes synchronously on the
                        // main thread.
                        prefEditor = getSharedPreferences(SharedData.FIREBASE_CLOUD_MESSAGING, MODE_PRIVATE).edit();
                        prefEditor.putString("ServerUserid", serveruserid);
                        prefEditor.commit();
                        Log.e(Constants.LOG_TAG, "user1 - " + Constants.getUSER_ID().toString() + " - " + Constants.getDOCTOR_ID().toString());

                    }
                }
            } catch (Exception EXC) {
                EXC.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Progress value 0 shows a success toast and opens SpleshScreen with the stored server
            // user id as the Serveruserid extra; 1 shows a retry message; other values do nothing.
            if (values[0] == 0) {
                Toast.makeText(getApplicationContext(), "Patient successfully added", Toast.LENGTH_LONG).show();
                Intent intentChat = new Intent();
                intentChat.putExtra("Serveruserid", serveruserid);
                intentChat.setClass(getApplicationContext(), SpleshScreen.class);
                startActivity(intentChat);
            } else if (values[0] == 1) {
                Toast.makeText(getApplicationContext(), "Please try again later", Toast.LENGTH_LONG).show();
            }

        }
    }





}
