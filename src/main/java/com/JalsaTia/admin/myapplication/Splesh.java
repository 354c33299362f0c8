/*
 * Routes the user at launch on the main thread. If the device is online, users flagged as
 * registered by SharedData.getRegister go to HistorychartNew and others go to Register. If
 * offline, checkConnection itself shows a no-internet dialog whose OK closes this activity.
 * Exceptions during routing are only logged.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.JalsaTia.admin.Controller.SharedData;

public class Splesh extends Activity {
    SharedData checkRegister=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spleshscreen);
        try{
            checkRegister=new SharedData(getApplicationContext());
            Intent intent =new Intent();
            // When this is false the dialog is already up, so nothing is started.
            if(checkConnection()){
                if(checkRegister.getRegister()){
                    intent.setClass(Splesh.this, HistorychartNew.class);
                    Log.i("clinicapp","calling History chart new");
                }else {
                    intent.setClass(Splesh.this, Register.class);
                    Log.i("clinicapp","calling Register");
                }
                startActivity(intent);

            }
        }catch(Exception e){
            Log.i("clinicapp" , "Problem in the new splesh screen  : - "+e.getMessage());
        }
    }
    public boolean checkConnection() {
        boolean connectionvariable = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each lookup is made twice; a null result, meaning the device lacks that network type,
        // becomes DISCONNECTED.
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        // A network type the device lacks counts as disconnected. CONNECTING on either one counts
        // as online.
        if (mobile == NetworkInfo.State.CONNECTED
                || mobile == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTING
                || wifi == NetworkInfo.State.CONNECTED) {

            connectionvariable = true;

        }
        else if (mobile == NetworkInfo.State.DISCONNECTED
                || wifi == NetworkInfo.State.DISCONNECTED) {

            connectionvariable = false;

            alertbox();

        }
        // Neither branch matches when both states are outside the listed ones, e.g. mobile
        // SUSPENDED and wifi UNKNOWN. The result then stays false with no dialog, so onCreate
        // starts nothing and the splash stays on screen.
        return connectionvariable;

    }
    public void alertbox() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.no_internet)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Closes only this activity.
                        finish();

                    }
                })
                .show();

    }
}
