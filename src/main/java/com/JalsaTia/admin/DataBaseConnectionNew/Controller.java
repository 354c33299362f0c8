/*
 * Saves rows into the app's local SQLite database and, for diabetes readings, also sends the
 * reading to a SOAP web service in the background. InsertData chooses a column layout from the
 * table name, fills one ContentValues from the positional values array and inserts it, while
 * InsertMessage inserts one notification row per array index. The instance fields hold the helper,
 * the open database and the Context from the latest insert call, and SugarResultAysc reads that
 * Context and the sugar array. So an insert call must set them before the task runs. Errors are
 * caught, logged and shown as toasts rather than thrown to the caller.
 */
package com.JalsaTia.admin.DataBaseConnectionNew;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.Toast;

import com.JalsaTia.admin.Controller.Constants;
import com.JalsaTia.admin.Controller.Modules;
import com.JalsaTia.admin.Controller.WebServicesCaller;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Controller {


    /**
     * Opened again on each insert from a new SqlHelper and kept on the instance; the code here
     * never closes it.
     */
    SQLiteDatabase myDatabase = null;
    SqlHelper obHelper = null;
    /**
     * Set by each insert method and later read by SugarResultAysc to show its toasts, so it must
     * hold a Context that is still valid when the task reports progress.
     */
    Context context = null;


    @RequiresApi(api = Build.VERSION_CODES.N)
    public void InsertData(String Tablename, String values[], Context c) {



        try {

            ContentValues re = null;

            context = c;

            Log.i("tejas", "in insert data");

            Log.i("tejas", "after content values");
            try {
                // Database version 1 is passed to the helper; a schema change needs a higher
                // number here and in InsertMessage.
                obHelper = new SqlHelper(context, DataBaseInfo.DataBaseName, null, 1);
                Log.i("tejas", "after objherlper");
                re = new ContentValues();

                Log.i("tejas", "table name " + Tablename);

                Log.i("tejas", "table name " + DataBaseInfo.TABLENAME_Diabeties);

                if (Tablename.equals(DataBaseInfo.TABLENAME_Patient)) {
                    Log.i("tejas", "in patirnt table");
                    try {
                        re.put(DataBaseInfo.P_PATIENTID, values[0]);
                        re.put(DataBaseInfo.P_NAME, values[1]);
                        re.put(DataBaseInfo.P_ADDRESS, values[2]);
                        re.put(DataBaseInfo.P_CONTACTNUMBER, values[3]);
                        re.put(DataBaseInfo.P_EMAIL, values[4]);
                        re.put(DataBaseInfo.P_EMERGENCYNUMBER, values[5]);


                        Log.i("tejas", "patient data saved locally");

                    } catch (Exception ex) {
                        Toast.makeText(c, "Oops some thing went wrong : - " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i("tejas", "problem in the saving patient :" + ex.getMessage());
                    }
                } else if (Tablename.equals(DataBaseInfo.TABLENAME_Diabeties)) {
                    try {
                        Log.i("tejas", "in Diabeties if");

                        Modules m = new Modules();
                        Log.i("tejas", "time is direct module: - " + m.gettime());

                        try {
                            re.put(DataBaseInfo.D_RESULT, values[0]);
                            re.put(DataBaseInfo.D_PATIENTNAME, values[1]);
                            re.put(DataBaseInfo.D_PATIENTID, values[2]);
                            // Date and time come from the device clock through Modules, not from
                            // the values array.
                            re.put(DataBaseInfo.D_DATE, m.getdate().toString().trim());
                            re.put(DataBaseInfo.D_TIME, m.gettime().toString().trim());

                            // The copy is made before the task starts, because doInBackground
                            // reads sugar on another thread. If a put above throws first, this
                            // line is skipped and the task sends whatever sugar held from the
                            // previous call.
                            sugar= Arrays.copyOf(values,values.length);

                        } catch (Exception ex) {

                            Log.i("tejas", "problem in getting values from array : " + ex.getMessage());

                        }

                        try{
                            // The upload runs beside the local insert below, and neither waits for
                            // the other. A failed upload does not stop the local row, and a failed
                            // local insert does not cancel the upload.
                            SugarResultAysc sugaraysc=new SugarResultAysc();
                            sugaraysc.execute();
                        }
                        catch (Exception ex) {

                            Log.i("tejas", "Problem in saving sugar result  to server : - " + ex.getMessage());

                        }

                        Log.i("tejas", "after patientid");

                        Log.i("tejas", "in diabeties value save ");

                    } catch (Exception ex) {
                        Log.i("tejas", "Problem in the saveing the diabeties : - " + ex.getMessage());
                    }
                } else if (Tablename.equals(DataBaseInfo.TABLENAME_Cloud)) {
                    try {
                        Log.i("tejas", "in Diabeties if");

                        Modules m = new Modules();

                        Log.i("tejas", "after module-->");
                        Log.i("tejas", "time is direct : - " + m.gettime());


                        try {
                            re.put(DataBaseInfo.C_Token, values[0]);
                            re.put(DataBaseInfo.C_Uniqueimei, values[1]);


                        } catch (Exception ex) {

                            Log.i("tejas", "problem in getting values from array : " + ex.getMessage());

                        }

                        Log.i("tejas", "in Cloud value save ");

                    } catch (Exception ex) {
                        Log.i("tejas", "Problem in the saveing the diabeties : - " + ex.getMessage());
                    }
                } else if (Tablename.equals(DataBaseInfo.TABLENAME_NewRegistration)) {
                    Log.i("tejas", "in NewRegistration table");
                    try {
                        re.put(DataBaseInfo.NPR_USERNAME, values[0]);
                        re.put(DataBaseInfo.NPR_PASSWORD, values[1]);
                        re.put(DataBaseInfo.NPR_AGE, values[2]);
                        re.put(DataBaseInfo.NPR_EMAIL, values[3]);
                        re.put(DataBaseInfo.NPR_GENDER, values[4]);
                        re.put(DataBaseInfo.NPR_PHONE, values[5]);
                        re.put(DataBaseInfo.NPR_serverID, values[6]);


                        Log.i("tejas", "patient data saved locally");

                    } catch (Exception ex) {
                        Toast.makeText(c, "Oops some thing went wrong : - " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i("tejas", "problem in the saving patient :" + ex.getMessage());
                    }
                } else if (Tablename.equals(DataBaseInfo.TABLENAME_Notifactionmaster)) {
                    Log.i("tejas", "in Notifactionmessage table");
                    try {

                        Modules m = new Modules();
                        re.put(DataBaseInfo.NM_Message, values[0]);
                        re.put(DataBaseInfo.NM_Messagedate, m.getdate().toString().trim());
                        re.put(DataBaseInfo.NM_Messagetime, m.gettime().toString().trim());

                        Log.i("tejas", "Notification Message data saved locally");

                    } catch (Exception ex) {
                        Toast.makeText(c, "Oops some thing went wrong : - " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i("tejas", "problem in the saving patient :" + ex.getMessage());
                    }
                }


                Log.i("tejas", "after setting values");
                Log.i("tejas", "after mydatabase : ** " + DataBaseInfo.DataBaseName);
                Log.i("tejas", "after Tablename : *** " + Tablename);
                // The row is written only once here, after the branch for the table has filled re.
                // insertOrThrow raises SQLException on failure, and the catch below turns it into
                // an error toast.
                myDatabase = obHelper.getWritableDatabase();


                myDatabase.insertOrThrow(Tablename, null, re);
                Toast.makeText(context, "Record Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(c, "Oops something went wrong while Saving : " + ex.getMessage(), Toast.LENGTH_LONG).show();
                Log.i("tejas", "problem in saving : - " + ex.getMessage());
            }
        } catch (Exception ex) {
            Log.i("tejas", "problem in the operation controller  *** : - " + ex.getMessage());
            Log.i("tejas", "stack : " + ex.getStackTrace());
            Log.i("tejas", "stack : " + ex.getCause());
        }
    }


    /**
     * Index i of values, valuesdate and valuestime together make row i. The two other arrays must
     * be at least as long as values. Otherwise the loop throws partway through, and the rows
     * already written stay in the table. Any table name other than the notification table writes
     * nothing but still shows the saved toast.
     */
    public void InsertMessage(String values[],String valuesdate[],String valuestime[],String tablename,Context c) {

        try {

            context = c;
            ContentValues re = null;
            Log.i("tejas", "in insert data");

            Log.i("tejas", "after content values");
            try {

                obHelper = new SqlHelper(context, DataBaseInfo.DataBaseName, null, 1);
                Log.i("tejas", "after objherlper");
                re = new ContentValues();

                Log.i("tejas", "table name " + DataBaseInfo.TABLENAME_Notifactionmaster);

                if (tablename.equals(DataBaseInfo.TABLENAME_Notifactionmaster)) {
                    Log.i("tejas", "in Notification message table");
                    try {

                        for(int i=0;i<values.length;i++){
                            // The same ContentValues is reused: each put replaces the previous
                            // row's value for that key, so every insert carries only index i's
                            // data.
                            re.put(DataBaseInfo.NM_Message,values[i].toString().trim());
                            re.put(DataBaseInfo.NM_Messagedate, valuesdate[i].toString().trim());
                            re.put(DataBaseInfo.NM_Messagetime, valuestime[i].toString().trim());

                            myDatabase = obHelper.getWritableDatabase();
                            // insert, unlike insertOrThrow, reports a failed row by returning -1
                            // without throwing, so a rejected row does not stop the loop.
                            myDatabase.insert(tablename, null, re);
                        }

                        Log.i("tejas", "MEssage data saved locally");

                    } catch (Exception ex) {
                        Toast.makeText(c, "Oops some thing went wrong : - " + ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i("tejas", "problem in the saving message for looop :" + ex.getMessage());
                    }
                }


                Log.i("tejas", "after setting values");
                Log.i("tejas", "after mydatabase : ** " + DataBaseInfo.DataBaseName);
                Log.i("tejas", "after Tablename : *** " + tablename);
                Log.i("tejas", "after get writable database : *** " + tablename);


                Log.i("tejas", "Message Record SAVED");

                Toast.makeText(context, "Record Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(c, "Oops something went wrong while Saving : " + ex.getMessage(), Toast.LENGTH_LONG).show();
                Log.i("tejas", "problem in saving : - " + ex.getMessage());
            }
        } catch (Exception ex) {
            Log.i("tejas", "problem in the operation controller  /// : - " + ex.getMessage());
            Log.i("tejas", "stack : " + ex.getStackTrace());
            Log.i("tejas", "stack : " + ex.getCause());
        }
    }


    /**
     * Always returns null; a caller must handle a null Cursor.
     */
    public Cursor DisplayData(String Tablename) {

        return null;
    }


    // Last diabetes entry, sent to the server by SugarResultAysc
    String sugar[]=new String[5];

    /**
     * Posts the latest diabetes reading as a SOAP request and turns the JSON reply into a toast
     * and, on success, into user and doctor ids stored in Constants. It reads the outer sugar
     * array and context, so it depends on InsertData having set both before execute.
     */
    public class SugarResultAysc extends AsyncTask<String,Integer,String>
    {
        JSONObject jsonResponse;
        String method = Constants.SUGARRESULT;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        protected String doInBackground(String... strings) {

            SoapObject request = new SoapObject(Constants.NAMESPACE, method);
            PropertyInfo resultvalue = new PropertyInfo();
            PropertyInfo name = new PropertyInfo();
            PropertyInfo patentid=new PropertyInfo();

            PropertyInfo createdate=new PropertyInfo();
            PropertyInfo createtime=new PropertyInfo();

            // The SOAP parameter names must match what the service expects; the reading itself
            // goes under "resultdate".
            resultvalue.setName("resultdate");
            name.setName("name");
            patentid.setName("patientid");

            createdate.setName("createdate");
            createtime.setName("createtime");


            Modules m=new Modules();



            resultvalue.setValue(sugar[0]);
            name.setValue(sugar[1]);
            patentid.setValue(sugar[2]);

            // Date and time are taken fresh from Modules when the task runs, not from the values
            // saved locally, so they can differ slightly from the local row.
            createdate.setValue(m.getdate());

            createtime.setValue(m.gettime());

            Log.i("tejas","values ater set values");

            Log.i("tejas","result       : - "+sugar[0]);
            Log.i("tejas","patient name : - "+sugar[1]);
            Log.i("tejas","patient id   : - "+sugar[2]);

            name.setType(String.class);
            resultvalue.setType(String.class);
            patentid.setType(String.class);

            createdate.setType(String.class);
            createtime.setType(String.class);

            request.addProperty(resultvalue);
            request.addProperty(name);
            request.addProperty(patentid);

            request.addProperty(createdate);
            request.addProperty(createtime);

            jsonResponse = WebServicesCaller.invokeWebServiceMethod(method, request);
            // Code 0 means the reply has errorcode "1" (success). A null reply or any other code
            // gives 1, so onProgressUpdate shows a success or retry toast on the UI thread.
            publishProgress(jsonResponse != null && jsonResponse.optString("errorcode").trim().equals("1") ? 0 : 1);
            Log.i("tejas", "data saved to server");

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                if (jsonResponse != null) {
                    Log.e(Constants.LOG_TAG, "Get jsonResponse - " + jsonResponse.toString() + " - "
                            + jsonResponse.getString("errorcode").toString().trim());

                    Log.i("tejas","JSON Response : - "+jsonResponse.toString());

                    Log.i("tejas","JSON Response error code  : - "+jsonResponse.getString("errorcode").toString().trim());
                    // Only errorcode "1" updates the stored ids. getString and getInt throw
                    // JSONException when a key is missing, and the catch below only logs it,
                    // leaving the earlier ids unchanged.
                    if (jsonResponse.getString("errorcode").toString().trim().equals("1")) {
                        Constants.setUSER_ID("" + jsonResponse.getInt("userid"));
                        Constants.setDOCTOR_ID("" + jsonResponse.getInt("doctorid"));
                        Log.e(Constants.LOG_TAG, "user1 - " + Constants.getUSER_ID().toString() + " - "
                                + Constants.getDOCTOR_ID().toString());

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("tejas","problem in getting json reposner : - "+e.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (values[0] == 0) {
                Toast.makeText(context, "Sugar entry successfully added", Toast.LENGTH_LONG).show();

            }
            else if (values[0] ==1) {
                Toast.makeText(context, "Please try again later", Toast.LENGTH_LONG).show();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public String getdate() {

        String str_date = null;

        Log.i("tejas", "in date1");
        GregorianCalendar gc = new GregorianCalendar();
        Log.i("tejas", "after ger");
        Integer year = gc.get(Calendar.YEAR);
        Log.i("tejas", "year");
        // Calendar.MONTH counts from 0, so the 1 is added: January, stored as 0, becomes 1.
        Integer month = gc.get(Calendar.MONTH) + 1;
        Log.i("tejas", "month");
        Integer date = gc.get(Calendar.DATE);
        Log.i("tejas", "date");


        // Parts are not zero-padded, so year, month 3 and day 5 give the year followed by "-3-5",
        // and the string's length varies.
        str_date = year + "-" + month + "-" + date;
        return str_date;

    }


    @TargetApi(Build.VERSION_CODES.N)
    public String gettime() {


        GregorianCalendar gc = new GregorianCalendar();

        Integer hrs = gc.get(Calendar.HOUR_OF_DAY);
        Integer min = gc.get(Calendar.MINUTE);
        Integer sec = gc.get(Calendar.SECOND);

        // Not zero-padded either: 9 hours, 5 minutes and 7 seconds give "9:5:7".
        String time = hrs + ":" + min + ":" + sec;
        Log.i("tejas", "direct time --------------------: " + time);

        return time;
    }

}
