/*
 * Lists stored notification messages and refreshes them from a SOAP web service. onCreate reads
 * the server user id and fills the ListView from the local notification table, then starts
 * GetMessage. Its background step calls the CLOUD_MESSAGE method. onPostExecute parses the JSON
 * into three parallel arrays, stores them through Controller.InsertMessage and reloads the list.
 * Back press leads to HistorychartNew.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.JalsaTia.admin.Controller.Constants;
import com.JalsaTia.admin.Controller.SharedData;
import com.JalsaTia.admin.Controller.WebServicesCaller;
import com.JalsaTia.admin.DataBaseConnectionNew.Controller;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.DataBaseConnectionNew.SqlHelper;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Messages extends Activity  {
    Context context=null;
    SQLiteDatabase myDatabase = null;
    DataBaseInfo objInfo=null;
    SqlHelper objHelper=null;
   Cursor cur =null;
    /**
     * Parallel arrays filled in onPostExecute: index i in all three describes the same message
     * from the response.
     */
    String[] messagesdate;
    String[] messages;
    String[] messagestime;
    /**
     * Server-side user id from SharedData, sent as the only parameter of the web-service request;
     * it is 0 until onCreate reads it.
     */
    int serveruserid=0;
    SharedData sharedData=null;
    LinearLayout layout;
    ScrollView scrollView;
    private GoogleApiClient client;
    ArrayList<String> list = new ArrayList<String>();
    ProgressBar progressBar;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          setContentView(R.layout.messages);
        try{
            sharedData=new SharedData(Messages.this);
            serveruserid=sharedData.getServerUserid();
            loadmessagelist();
            GetMessage getMessage=new GetMessage();
            getMessage.execute();
        }catch(Exception e){
            Log.i("clinicapp" , "problem in calling asyn task from message class : - "+e.getMessage());

        }

    }

    private void loadmessagelist() {

        try{
            Cursor cur =null;

            try{
                // Version 1 must match what other callers pass to SqlHelper; if the file is new,
                // this call runs SqlHelper.onCreate and the table starts empty.
                myDatabase=new SqlHelper(Messages.this,DataBaseInfo.DataBaseName,null,1).getReadableDatabase();
                String myQueary = "SELECT * FROM " + DataBaseInfo.TABLENAME_Notifactionmaster;
                cur = myDatabase.rawQuery(myQueary, null);
                // On an empty table moveToFirst fails and getCount is 0, so the loop below is
                // skipped. Columns are read by position, matching the id, message, date, time
                // order in which SqlHelper created them.
                cur.moveToFirst();
                String[] rec = new String[cur.getCount()];
                String[] message=new String[cur.getCount()];
                String[] messagedate=new String[cur.getCount()];
                String[] messagetime=new String[cur.getCount()];
                for (int im = 0; im < cur.getCount(); im++) {
                    rec[im]=cur.getString(0)+" : "+cur.getString(1)+" : "+cur.getString(2)+" : "+cur.getString(3);
                       message[im]=cur.getString(1);
                       messagedate[im]=cur.getString(2);
                       messagetime[im]=cur.getString(3);
                     cur.moveToNext();
                }
            }catch(Exception e){
                Log.i("clinicapp" , "Problem in getting cursor data  : - "+e.getMessage());
            }





            // If the query threw before cur was assigned, cur is still null here and getCount
            // throws, which the outer catch logs.
            if (cur.getCount() == 0) {
                Toast.makeText(getApplicationContext(),"There is no message for now ",Toast.LENGTH_LONG).show();
            } else {
                ListView list_bp = (ListView) findViewById(R.id.lst);
                // SimpleCursorAdapter maps columns by name to views: date to tvmessagedate,
                // message to tvmessagebody, time to tvmessagetime. It positions the cursor itself,
                // so the earlier loop leaving it past the last row does not matter; the adapter
                // keeps using this open cursor.
                list_bp.setAdapter(new SimpleCursorAdapter(Messages.this,R.layout.messagebody,cur,new String[]{DataBaseInfo.NM_Messagedate,DataBaseInfo.NM_Message,DataBaseInfo.NM_Messagetime},new int[]{R.id.tvmessagedate,R.id.tvmessagebody,R.id.tvmessagetime}));
            }

        }catch(Exception e){
            Log.i("clinicapp" , "problem in loading listview : - "+e.getMessage());
        }
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity first, then HistorychartNew is started; a failure to start
        // it is swallowed.
        super.onBackPressed();
        try {
            Intent intent = new Intent();
            intent.setClass(Messages.this, HistorychartNew.class);
            startActivity(intent);

        } catch (Exception e) {

        }
    }
    private class GetMessage extends AsyncTask<String, Integer, String>
    {
        /**
         * Written by doInBackground and read by onPostExecute; AsyncTask runs the two in sequence,
         * so the main thread sees the finished value.
         */
        String jsonResponse = "";
        int max=0;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
        }
        //this method gets called on the background thread//
        protected String doInBackground(String... args)
        {
            SoapObject request = new SoapObject(Constants.NAMESPACE,Constants.CLOUD_MESSAGE);
            //provide the parameter to soap object.
            PropertyInfo _serveruserid = new PropertyInfo();
            _serveruserid.setName("serveruserid");
            _serveruserid.setValue(serveruserid);
            _serveruserid.setType(String.class);
            request.addProperty(_serveruserid);
            // webserrvice call
            jsonResponse ="" + WebServicesCaller.invokeWebServiceMethod(Constants.CLOUD_MESSAGE,request);
            Log.i("clinicapp" ,"background get message - "+ jsonResponse);
            // The response travels through jsonResponse, so the result passed on is null.
            return null;
        }
        //this method gets called on the main thread//
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected void onPostExecute(String result)
        {
            try{
                JSONObject obj=new JSONObject(jsonResponse);
                try{
                    // get Json Array from response
                    JSONArray jsonArray;
                    // Expects an object with a cloudmessagelist array whose items each have
                    // message, messagedate and messagetime. A missing key throws JSONException,
                    // which the inner catch prints, and then nothing is inserted or reloaded.
                    jsonArray = obj.getJSONArray("cloudmessagelist");
                    messages= new String[jsonArray.length()];
                    messagesdate= new String[jsonArray.length()];
                    messagestime= new String[jsonArray.length()];
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String message = jsonObject.getString("message");
                        String messagedate= jsonObject.getString("messagedate");
                        String messagetime= jsonObject.getString("messagetime");

                        messages[i]=message.toString().trim();
                        messagesdate[i]=messagedate.toString().trim();
                        messagestime[i]=messagetime.toString().trim();
                    }
                   Controller controller= new Controller();
                    // Every message in the response goes to InsertMessage, and the list is then
                    // rebuilt from the table so it shows the stored rows after the insert.
                    controller.InsertMessage(messages,messagesdate,messagestime, DataBaseInfo.TABLENAME_Notifactionmaster,getApplicationContext());
                    loadmessagelist();
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }catch(Exception e){
                Log.i("clinicapp","problm in array : - "+e.getMessage());

            }


            super.onPostExecute(result);
        }
    }
}
