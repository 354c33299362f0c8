/*
 * Launch screen that routes the user from a background task. onCreate starts GETStatus:
 * onPreExecute shows a non-cancelable progress dialog, and doInBackground checks connectivity. It
 * then starts Register, Login or HistorychartNew according to the SharedData registration and
 * logout flags, and onPostExecute dismisses the dialog. When the device is offline, alertbox shows
 * a no-internet dialog whose OK finishes this activity.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.JalsaTia.admin.Controller.SharedData;
import com.google.android.gms.common.api.GoogleApiClient;

public class SpleshScreen extends Activity {
    private static int SPLASH_TIME_OUT = 5000;
    SharedData RegisterData;
    private GoogleApiClient client;
    Intent intent=null;
    SharedData sharedData=null;
    /**
     * Set on the worker thread in doInBackground from checkConnection's result.
     */
    Boolean status = null;
    ProgressDialog pd=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spleshscreen);
        RegisterData=new SharedData(getApplicationContext());
        GETStatus getStatus=new GETStatus();
        getStatus.execute();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        });

        thread.start();
    }

    private void checkStatus() {
    }
    //Method to check the availability of the internet
    public boolean checkConnection() {
        // Unlike the Splesh version, this shows no dialog; the caller decides. A missing network
        // type counts as DISCONNECTED. If neither type is connected, connecting or disconnected,
        // as when both are SUSPENDED, the result is false.
        boolean connectionvariable = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // Same rule as Splesh: a missing network type is disconnected, and CONNECTING counts as
        // online.
        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTED) {

            connectionvariable = true;
        }
        else if (mobile == NetworkInfo.State.DISCONNECTED
                || wifi == NetworkInfo.State.DISCONNECTED) {

            connectionvariable = false;

        }
        return connectionvariable;

    }

    //Alert Box To Check For Explain Network Connection  Availability
    // GETStatus calls this from its worker thread, so the dialog is built on the main thread.
    public void alertbox() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Built with SpleshScreen.this because a dialog window needs an activity context, not the
        // application context.
        new AlertDialog.Builder(SpleshScreen.this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        finish();

                    }
                })
                .show();
            }
        });

    }
    public class GETStatus extends AsyncTask<String, Integer, String> {
        //this method gets called on the main thread//
        protected void onPreExecute() {
            // Not cancelable, so Back cannot close it; only onPostExecute dismisses it.
            pd = new ProgressDialog(SpleshScreen.this);
            pd.setTitle("Processing...");
            pd.setMessage("Please wait.");
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
        //this method gets called on the background thread//
        protected String doInBackground(String... args) {
            try{
                status=checkConnection();
                if(!status)
                {
                    alertbox();
                }
                else{
                    Log.i("clinicapp","main activity Get register : " +RegisterData.getRegister());
                    // Routing: not registered goes to Register; registered with getLogout false
                    // goes to Login; registered with getLogout true goes to HistorychartNew. For
                    // example, getRegister true and getLogout false starts Login.
                    if(!RegisterData.getRegister()) //if user regester or not
                    {
                        Log.i("clinicapp","not register");
                        try{
                            intent = new Intent(getApplicationContext(),Register.class);
                            // startActivity is called from the worker thread with an Intent built
                            // on the application context; any failure is logged under the register
                            // tag.
                            startActivity(intent);
                        }catch(Exception e){
                            Log.i("register","problem in main acitvity class calling the register page : - "+e.getMessage());
                        }
                    }
                    else{
                        if(!RegisterData.getLogout()){
                            intent = new Intent(getApplicationContext(),Login.class);
                            startActivity(intent);
                        }else{
                            Log.i("clinicapp","splesh screen actitiy class calling history  class");
                            intent = new Intent(getApplicationContext(),HistorychartNew.class);
                            startActivity(intent);
                        }
                    }

                }

            }catch(Exception e){
                // An exception from checkConnection or SharedData ends here. Nothing is started
                // and only the log records it, while onPostExecute still dismisses the dialog.
                Log.i("clinicapp" ,"Problem in Spless screen onCreate method  : - "+e.getMessage());
            }
            return null;
        }
        //this method gets called on the main thread//
        protected void onPostExecute(String result)
        {
            // Runs after the next activity was started, or while the offline alert is showing; the
            // null check covers pd not having been created.
            if (pd != null) {
                pd.dismiss();
            }

        }
    }
}
