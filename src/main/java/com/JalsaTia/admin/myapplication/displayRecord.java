/*
 * Lists patients by name and opens a detail screen for the one tapped. onCreate binds a cursor
 * from Modules to the list. A tap passes the row's id to sendData, which fetches six columns of
 * that patient with a raw SQL query and starts DisplayPatientDetails with them as string extras.
 * Failures at each step are caught and reported by toast or log, so the screen does not crash.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.JalsaTia.admin.Controller.Modules;
import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.DataBaseConnectionNew.SqlHelper;

public class displayRecord extends Activity{

    /**
     * Holds the database opened by the latest sendData call; each call replaces it.
     */
    SQLiteDatabase myDatabase;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allpatientlist);

        // If the layout has no fab, the null view throws and the catch below ignores it, so the
        // list is still set up.
        try {
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } catch (Exception e) {

        }
        try{
            Modules smd = new Modules();

            // SimpleCursorAdapter needs an _id column in this cursor, and that value becomes the
            // id handed to the click listener.
            Cursor cur = smd.getPatientlist(this);
            ((ListView)  findViewById(R.id.lst)).setAdapter(new SimpleCursorAdapter(getBaseContext(), android.R.layout.simple_list_item_1, cur, new String[]{DataBaseInfo.P_NAME}, new int[]{android.R.id.text1}));
            ((ListView) findViewById(R.id.lst)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long myID) {
                    try{
                        Toast.makeText(getBaseContext(), "ID : "+myID, Toast.LENGTH_SHORT).show();

                        Toast.makeText(getBaseContext(), "getting the position : "+myID,Toast.LENGTH_LONG).show();
                        sendData(myID);
                    }catch(Exception e){
                        Toast.makeText(getApplicationContext(), "Problem in calling update : "+e.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i("appdev", "problem in calling update : "+e.getMessage());
                    }
                }
            });


        }catch(Exception e){
            Toast.makeText(this, "Exception in display : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Looks up one patient by P_ID and forwards its fields. With id 7 the query ends in WHERE
     * P_ID=7, because the number is appended to the SQL text as is. If no row matches, no screen
     * is opened.
     */
    public void sendData(Long id){
        try{
            // Column order matters here: indexes 0 to 5 below read patient id, name, address,
            // contact number, email and emergency number in this order.
            String fieldslist = DataBaseInfo.P_PATIENTID+","+DataBaseInfo.P_NAME+","+DataBaseInfo.P_ADDRESS+ "," + DataBaseInfo.P_CONTACTNUMBER+","+ DataBaseInfo.P_EMAIL + ","+ DataBaseInfo.P_EMERGENCYNUMBER;
            String sid = Long.toString(id);
            SqlHelper helper =
                    new SqlHelper(this, DataBaseInfo.DataBaseName,null, 1);
            myDatabase = helper.getReadableDatabase();
            Cursor cur =
                    myDatabase.rawQuery("SELECT "+ fieldslist + " FROM " + DataBaseInfo.TABLENAME_Patient +" WHERE "+ DataBaseInfo.P_ID +"=" + sid , null);
            if (cur.getCount()!=0){
                cur.moveToFirst();

                // The patient id must be text that parses as an int. Otherwise the exception goes
                // to the outer catch, which also skips the close.
                int tempid=Integer.parseInt(cur.getString(0));
                int tempid2= cur.getCount();
                Log.i("temp " ,"temp : "+tempid);
                Log.i("tempid 2 " ,"tempid 2 : "+tempid2);

                // Errors from here on are only logged, and control still reaches the close after
                // this block.
                try {
                Log.i("appdev", "values are >>---->> " + cur.getInt(0) + " : " + cur.getString(1) + " : " + cur.getString(2)
                        + " : " + cur.getString(3) + " : " + cur.getString(4));
                Log.i("appdev", "corsur value : - " + cur.getCount());

                Log.i("appdev ", "found");
                Intent intent = new Intent();
                intent.setClass(getBaseContext(),
                        DisplayPatientDetails.class);
                Log.i("appdev", "calling intent");
                // The receiving screen must read these exact keys, and every value is passed as a
                // String.
                intent.putExtra("PatientID",
                        cur.getString(0));
                Log.i("appdev",
                        "after getting  id " + cur.getString(0));
                intent.putExtra("Name",
                        cur.getString(1));
                Log.i("appdev",
                        "after getting name " + cur.getString(1));
                intent.putExtra("Address",
                        cur.getString(2));
                Log.i("appdev",
                        "after getting addrss " + cur.getString(2));
                intent.putExtra("Contactnumber",
                        cur.getString(3));
                Log.i("appdev",
                        "after getting number " + cur.getString(3));
                intent.putExtra("Email",
                        cur.getString(4));
                Log.i("appdev",
                        "after getting email " + cur.getString(4));
                intent.putExtra("Emergencynumber",
                        cur.getString(5));
                Log.i("appdev",
                        "after getting enumber " + cur.getString(5));

                Log.i("appdev", "starting activity");
                startActivity(intent);
            }catch (Exception e){
                Log.e("appdev : ","In problem in  reading  "+e.getMessage());
            }
            // The database is closed only on the path where a row was found.
            myDatabase.close();
            Log.i("Checking ","Old Data reading");

            }

        }catch(Exception e){
            // Query or parsing failures end here with a log entry and stack trace, and the user
            // sees nothing.
            Log.i("appdev", "problem in select "+e.getMessage());
            e.printStackTrace();
        }
    }
}
