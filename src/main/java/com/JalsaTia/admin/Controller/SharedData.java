/*
 * Wraps the app's SharedPreferences for the alert and logout flags, registration, server user id,
 * username, profile picture name, the sugar entry counter and the notification setting. Seven of
 * the nine preference handles open the same file named by SHARED_PREFS_SharedData, so their keys
 * share one namespace, while firebasePrefs and sugardatePrefs both open the "fcm" file. Each
 * setter writes its key through the matching editor and commits synchronously; only
 * clearAllSubscriptions uses apply, and it wipes the whole "fcm" file.
 */
package com.JalsaTia.admin.Controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

public class SharedData {

    TelephonyManager telephony;
    String simNo;
    /**
     * Name of the main preference file; changing it means values written under the old name are no
     * longer read.
     */
    private static final String SHARED_PREFS_SharedData = "Milestone.Milestonesoftwaresandservices.HealthDirectPlus";
    /**
     * File name shared by the notification setting and the saved sugar entry date.
     */
    public static final String FIREBASE_CLOUD_MESSAGING = "fcm";
    public static final String SET_NOTIFY = "set_notify";

    Context context;
    String serverName;
    public String getSimNo() {

        return simNo;
    }
    public void setSimNo(String simNo) {

        this.simNo = simNo;
    }


    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor prefsEditor;


    private SharedPreferences RegisterPrefs;
    private SharedPreferences.Editor preRegister;

    private SharedPreferences SharedServerUseridPrefs;
    private SharedPreferences.Editor preServerUserid;

    private SharedPreferences SharedSugarCounterPrefs;
    private SharedPreferences.Editor preSugarCounter;

    private SharedPreferences LogoutPrefs;
    private SharedPreferences.Editor preLogout;

    private SharedPreferences UsernamePrefs;
    private SharedPreferences.Editor preUsername;

    private SharedPreferences firebasePrefs;
    private SharedPreferences.Editor preFirebase;

    private SharedPreferences sugardatePrefs;
    private SharedPreferences.Editor preSugardate;


    private SharedPreferences ProfileImagePrefs;
    private SharedPreferences.Editor preProfileImage;



    /**
     * If any getSharedPreferences or edit call throws, the handles after it stay null and the
     * later getters and setters then throw NullPointerException.
     */
    public SharedData(Context context) {
        try {
            this.context = context;


            this.sharedPrefs = context.getSharedPreferences(SHARED_PREFS_SharedData, Activity.MODE_PRIVATE);
            this.prefsEditor = sharedPrefs.edit();


            this.RegisterPrefs = context.getSharedPreferences(SHARED_PREFS_SharedData ,Activity.MODE_PRIVATE);
            this.preRegister = RegisterPrefs.edit();


            this.SharedServerUseridPrefs = context.getSharedPreferences(SHARED_PREFS_SharedData ,Activity.MODE_PRIVATE);
            this.preServerUserid = SharedServerUseridPrefs.edit();

            this.SharedSugarCounterPrefs = context.getSharedPreferences(SHARED_PREFS_SharedData ,Activity.MODE_PRIVATE);
            this.preSugarCounter = SharedSugarCounterPrefs.edit();

            this.LogoutPrefs = context.getSharedPreferences(SHARED_PREFS_SharedData ,Activity.MODE_PRIVATE);
            this.preLogout = LogoutPrefs.edit();


            this.UsernamePrefs = context.getSharedPreferences(SHARED_PREFS_SharedData ,Activity.MODE_PRIVATE);
            this.preUsername = UsernamePrefs.edit();

            this.context = context;

            this.firebasePrefs = context.getSharedPreferences(FIREBASE_CLOUD_MESSAGING, Activity.MODE_PRIVATE);
            this.preFirebase = firebasePrefs.edit();

            this.sugardatePrefs = context.getSharedPreferences(FIREBASE_CLOUD_MESSAGING, Activity.MODE_PRIVATE);
            this.preSugardate = sugardatePrefs.edit();

            this.ProfileImagePrefs = context.getSharedPreferences(SHARED_PREFS_SharedData ,Activity.MODE_PRIVATE);
            this.preProfileImage = ProfileImagePrefs.edit();
        }catch (Exception e){
            Log.i("appdebug","problem in the shared preferance class: - "+e.getMessage());
        }
    }

    public boolean getAlert() {
        // False when the key has never been written.
        Boolean text=sharedPrefs.getBoolean("Alert", false);
        return text;}
    public void setAlert(Boolean text) {
        prefsEditor.putBoolean("Alert",text);
        prefsEditor.commit();

    }

    public boolean getLogout() {
        Boolean text=LogoutPrefs.getBoolean("Logout", false);
        return text;}
    public void setLogout(Boolean text) {
        preLogout.putBoolean("Logout",text);
        preLogout.commit();
    }

    public int getSharedSugarCounter() {
        // Starts at 0 when no entry has been counted.
        int counter=SharedSugarCounterPrefs.getInt("sugarcounter", 0);
        return counter;}

    //Setting counter for sugar entry count
    public void setSharedSugarCounter() {
        // Reads, adds one and commits, so a stored 4 becomes 5; the date of that entry, as the
        // unpadded getdate string, is then stored in the "fcm" file.
        int counter = getSharedSugarCounter();
        preSugarCounter.putInt("sugarcounter", counter + 1);
        preSugarCounter.commit();
        Modules modules=new Modules();
        String sugardate=modules.getdate();
        preSugardate.putString("sugardate",sugardate);
        preSugardate.commit();
    }
    public String sugarentrydate(){
        // Null until setSharedSugarCounter has run, or after clearAllSubscriptions has wiped the
        // "fcm" file.
        String sugardate=sugardatePrefs.getString("sugardate",null);
        return sugardate;
    }

    public boolean getRegister() {
        Boolean text=RegisterPrefs.getBoolean("DrappRegister", false);
        return text;}
    public void setRegister(Boolean text) {

        preRegister.putBoolean("DrappRegister",text);
        preRegister.commit();
    }

    public int getServerUserid() {
        int userid=SharedServerUseridPrefs.getInt("ServerUserid", 0);
        return userid;
    }
    public void setServerUserid(int userid) {
        Log.i("appdebug","before saving server id in shared data : - "+userid );
        preServerUserid.putInt("ServerUserid",userid);
        preServerUserid.commit();
        Log.i("appdebug","after saving server user id from shared preferances--------------------"+userid);
    }

    public String getUsername() {
        // The username lives in the main file under its own key, written through the server user
        // id editor; null when unset.
        String username= SharedServerUseridPrefs.getString("username",null);
        return username;
    }


    public void setUsername(String username) {
        preServerUserid.putString("username",username);
        preServerUserid.commit();
        Log.i("appdebug", "- - - - - - - - username saved - - - - - - - - - "+username);
    }



    // function for profile image name
    public String getProfilePicName() {
        // Null until setProfilePicName has been called.
        String profilepicname=ProfileImagePrefs.getString("profilepicname",null);
        return profilepicname;
    }
    public void setProfilePicName(String profilePicName) {
        preProfileImage.putString("profilepicname",profilePicName);
        preProfileImage.commit();
        Log.i("appdebug,","---------------profile pic name saved ------------------");
    }

    public void clearallprefeances(Boolean text){
        // Only the Alert key is written (both editors target the main file), so registration, user
        // id, username and the other keys remain as they were.
        preRegister.putBoolean("Alert", text);
        preRegister.commit();
        prefsEditor.putBoolean("Alert", text);
        prefsEditor.commit();
    }

    public void ServerUrl(String url) {
        prefsEditor.putString("Url", url);
        prefsEditor.commit();
    }


    //--------------------Firebase Notification Saving User Settings -------------------------//

    //  this method will save the user's notification data to shared preferences
    public void saveNotificationSubscription(boolean value) {
        Log.i("appdebug","value of Boolean * * * * * : - "+ value);
        preFirebase.putBoolean(SET_NOTIFY, value);
        preFirebase.commit();

    }
    // this method will tell us if shared preference file has the user notification data
    public boolean hasUserSubscribeToNotification() {
        // Defaults to true, so a user who never chose is treated as subscribed.
        return firebasePrefs.getBoolean(SET_NOTIFY, true);
    }
    // this method will delete shared preference files
    public void clearAllSubscriptions() {
        // Clears every key in the "fcm" file, including the saved sugar date; apply writes to disk
        // asynchronously, while reads through this instance see the change at once.
        firebasePrefs.edit().clear().apply();
    }

}
