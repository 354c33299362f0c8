/*
 * Collects helpers used across the admin app: current date and time as unpadded strings, reads
 * from the local SQLite tables through SqlHelper, Base64 encoding of a Bitmap, the device id and a
 * date picker dialog. Every database method opens its own readable database from a new SqlHelper
 * on the given Context, walks the cursor from its first row while logging columns, and swallows
 * exceptions, so the caller gets whatever was built before the failure: null, an empty string,
 * zero or a partly filled array. The getdate string also serves as the key when filtering and
 * counting diabetes rows, so stored dates only match when written in that same unpadded
 * year-month-day form.
 */
package com.JalsaTia.admin.Controller;

import android.app.DatePickerDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.widget.DatePicker;

import com.JalsaTia.admin.DataBaseConnectionNew.DataBaseInfo;
import com.JalsaTia.admin.DataBaseConnectionNew.SqlHelper;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Modules {
    static String[] entrydate=null;
    private FragmentManager supportFragmentManager;

    /**
     * Listener handed to each DatePickerDialog that showDatePicker builds; it is null before the
     * first call, and each call replaces it after the dialog has been created and shown.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener=null;

    String dt="";
    //To Get Dateandtime
    public String getdateandtime()
    {
        // Calendar months are zero-based, hence the +1 below; no field is zero-padded, so month 3,
        // day 9 at 9:07:03 gives "<year>-3-9 9:7:3".
        GregorianCalendar datetime = new GregorianCalendar();
        int year = datetime.get(Calendar.YEAR);
        int month = datetime.get(Calendar.MONTH)+ 1;
        int day = datetime.get(Calendar.DAY_OF_MONTH);

        int hour = datetime.get(Calendar.HOUR_OF_DAY);
        int minute = datetime.get(Calendar.MINUTE);
        int second = datetime.get(Calendar.SECOND);


        // The leading empty string makes the + chain build text from the start rather than add the
        // ints.
        String Date = "" + year + "-" + month + "-" + day;
        // The leading space separates the date part once Date and Time are joined on return.
        String Time = " " + hour + ":" + minute + ":" + second;
        return Date+Time;
    }

    //To Get Date
    public String getdate()
    {
        // Same unpadded year-month-day text as the date part of getdateandtime; checkDCCounter,
        // the Today's case of both history methods and SharedData.setSharedSugarCounter compare
        // against or store this exact string.
        GregorianCalendar datetime = new GregorianCalendar();
        int year = datetime.get(Calendar.YEAR);
        int month = datetime.get(Calendar.MONTH) + 1;
        int day = datetime.get(Calendar.DAY_OF_MONTH);
        String Date = "" + year + "-" + month + "-" + day;
        return Date;
    }

    //To Get time
    public String gettime()
    {
        GregorianCalendar datetime = new GregorianCalendar();
        // HOUR_OF_DAY is the 24-hour field, as in getdateandtime, so 14:30:00 gives " 14:30:0".
        int hour = datetime.get(Calendar.HOUR_OF_DAY);
        int minute = datetime.get(Calendar.MINUTE);
        int second = datetime.get(Calendar.SECOND);
        // The leading space keeps the same shape as the time part of getdateandtime.
        String Time = " " + hour + ":" + minute + ":" + second;
        return Time;
    }


    //-------------------------------------- retrive patient list from local database -------------------------------------------------------------//
    public Cursor getPatientlist(Context context) {
        SQLiteDatabase myDatabase;
        Cursor cur = null;
        // The cursor covers every column of the patient table; the loop only logs rows and fills a
        // local array that is then dropped, so on success the returned cursor sits after its last
        // row and a caller must move it before reading.
        try {
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName , null, 1);
            myDatabase=dbHelper.getReadableDatabase();
            cur = myDatabase.query(DataBaseInfo.TABLENAME_Patient,null ,null ,null, null, null, null);
            cur.moveToFirst();
            final String[] rec = new String[cur.getCount()];
            for (int i = 0; i < cur.getCount(); i++) {
                rec[i] = cur.getString(2);

                Log.e("Checking", " " + cur.getString(0)+" : "+cur.getString(1)+" : "+cur.getString(2)+" : "+cur.getString(3)+" : "+cur.getString(4));
                cur.moveToNext();
                Log.i("appdebug ", "field name : " + DataBaseInfo.P_NAME);
            }

        } catch (Exception e) {

        }

        // Null when opening the database or running the query failed; otherwise the same cursor,
        // still open.
        return cur;
    }

    /**
     * Returns column 2 of every patient row in query order; rec stays null if the database or
     * query fails, and a failure inside the loop leaves nulls in the slots not yet filled.
     */
    public String[] getPatientArrayList(Context context) {
        SQLiteDatabase myDatabase;
        Cursor cur = null;
        String[] rec=null;


        try {
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName , null, 1);
            myDatabase=dbHelper.getReadableDatabase();
            cur = myDatabase.query(DataBaseInfo.TABLENAME_Patient,null ,null ,null, null, null, null);
            // On an empty table the count is 0, so the loop does not run and an empty array is
            // returned.
            cur.moveToFirst();
            rec = new String[cur.getCount()];

            for (int i = 0; i < cur.getCount(); i++) {
                rec[i] = cur.getString(2);

                Log.e("Checking", " " + cur.getString(0)+" : "+cur.getString(1)+" : "+cur.getString(2)+" : "+cur.getString(3));
                cur.moveToNext();
                Log.i("appdebug ", "field name : " + DataBaseInfo.P_NAME);
            }

        } catch (Exception e) {

        }

        return rec;
    }

    //===============================================  log the registration rows from local database; returns an empty string ========================================================//
    public String getServerUserID(Context context) {
        SQLiteDatabase myDatabase;
        Cursor cur=null;
        String rec="";
        try {
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName , null, 1);
            myDatabase=dbHelper.getReadableDatabase();
            cur = myDatabase.query(DataBaseInfo.TABLENAME_NewRegistration,null ,null ,null, null, null, null);
            cur.moveToFirst();
            Log.i("appdebug", "before calling queary");
            for (int i = 0; i < cur.getCount(); i++) {

                // Columns 0 to 7 are read by position, so a registration table with fewer than
                // eight columns makes getString throw, which the catch below absorbs.
                Log.e("appdebug", " " + cur.getString(0)+" : "+cur.getString(1)+" : "+cur.getString(2)+" : "+cur.getString(3)+cur.getString(4)+" : "
                        +cur.getString(5)+" : "+cur.getString(6)+" : "+cur.getString(7));
                cur.moveToNext();
            }


        } catch (Exception e) {

        }

        return rec;
    }


    //======================================== Count today's diabetes entries =======
    public int checkDCCounter(String Patientid , Context context) {
        int counter=0;
        String[] rec = null;
        // A second Modules instance is created only to call getdate; it holds no state this method
        // depends on.
        Modules modules=new Modules();
        try {
            SqlHelper dbHelper = new SqlHelper(context, DataBaseInfo.DataBaseName, null, 1);
            SQLiteDatabase myDatabase = dbHelper.getReadableDatabase();

            Log.i("appdebug", "in check counter date" + modules.getdate());
            // The % wildcard makes LIKE match any D_DATE starting with today's string, so values
            // stored as a date alone or as date plus time are both counted.
            String tempdate=modules.getdate()+"%";
            Log.i("appdebug", "tempdate : - " + tempdate);
            // COUNT yields exactly one row, so rec gets length 1 and rec[0] holds the count as
            // text, for example "3", which parses to 3.
            String query = ("SELECT COUNT(" + DataBaseInfo.D_DATE + ")  FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " +DataBaseInfo.D_DATE + " LIKE '" + tempdate + "'" );

            Cursor cur = myDatabase.rawQuery(query, new String[]{});
            cur.moveToFirst();
            rec = new String[cur.getCount()];

            Log.i("appdebug", "queary : - " + query);

            Log.i("appdebug", "after rec value count : - " + cur.getCount());

            Log.i("appdebug", "***---**---total value***---**--***" + rec.length);



            for (int i = 0; i < cur.getCount(); i++) {
                rec[i] = cur.getString(0);
                Log.e("Checking", " " + cur.getString(0));
                cur.moveToNext();
                Log.i("appdebug ", "field name : " + DataBaseInfo.P_NAME);


            }
            // Any exception before or during this parse leaves counter at 0, so callers cannot
            // tell a failure from a day with no entries.
            counter=Integer.parseInt(rec[0]);
            Log.i("appdebug" , "counter value is  : - " + counter);

        } catch (Exception e) {

        }
        return counter;
    }
    //================================= Funtion For simple Fetch data =============================================//
    public String[] getPatientArrayList(Context context, String TableName, String fieldName) {
        SQLiteDatabase myDatabase;
        String[] rec=null;


        try {
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName , null, 1);
            myDatabase=dbHelper.getReadableDatabase();
            Log.i("appdebug", "field name : " + fieldName);
            // Table and column names are joined into the SQL text as given, so fieldName may be
            // any select expression and each slot of the result holds the first column of one row.
            String query = ("SELECT " + fieldName + " FROM " + TableName);
            Cursor cur2 = myDatabase.rawQuery(query, new String[]{});
            cur2.moveToFirst();
            rec = new String[cur2.getCount()];
            for (int i = 0; i < cur2.getCount(); i++) {
                rec[i] = cur2.getString(0);
                Log.e("Checking", " " + cur2.getString(0));
                cur2.moveToNext();
                Log.i("appdebug ", "field name : " + DataBaseInfo.P_NAME);
            }


        } catch (Exception e) {

        }

        // Null when the database or query fails before the array is made; an empty array when the
        // table has no rows.
        return rec;
    }

    //========================================Get The List Of All Patient Diabtics History from Local DATABASE =======
    public float[] getPatientDiabitiesHistory(Context context, String patientid,String fieldname , String resulttype, String resultDate) {
        float[] rec=null;
        try{
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName, null, 1);
            SQLiteDatabase myDatabase=dbHelper.getReadableDatabase();

            String Query;
            String[] args = null;
            // resulttype is matched ignoring case: Today's compares D_DATE with getdate(),
            // Datewise and Yesterday's bind resultDate as the one argument, and any other value
            // selects every row of the diabetes table.
            if(resulttype.equalsIgnoreCase("Today's")){
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE + " FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " + DataBaseInfo.D_DATE + "='" + getdate() + "'" );
            }
            else if(resulttype.equalsIgnoreCase("Datewise")){
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE + " FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " + DataBaseInfo.D_DATE + "=?" );
                args = new String[]{String.valueOf(resultDate)};
            }
            else if(resulttype.equalsIgnoreCase("Yesterday's")){
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE + " FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " + DataBaseInfo.D_DATE + "=?" );
                args = new String[]{String.valueOf(resultDate)};
            }
            else{
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE + " FROM " + DataBaseInfo.TABLENAME_Diabeties  );

            }



            Log.i("appdebug", "select query from rate : - " + Query);

            // args stays null for the queries without a placeholder, which rawQuery accepts as no
            // bound arguments.
            Cursor cur = myDatabase.rawQuery(Query, args);
            cur.moveToFirst();

            String[] temp=new String[cur.getCount()];
            rec=new float[cur.getCount()];
            Log.i("appdebug", "total cursor : " + cur.getCount());

            int total_length=cur.getCount();

            cur.moveToFirst();
            for (int i = 0; i <= total_length; i++) {
               try {

                   temp[i] = cur.getString(0);
                   // Each value of fieldname is parsed as a float; a non-numeric value breaks out
                   // of the loop, leaving 0.0 in that slot and every later one, and a null value
                   // ends it through the outer catch with the same effect on the remaining slots.
                   rec[i] = Float.parseFloat(temp[i]);

                   cur.moveToNext();

              }
              catch(NumberFormatException e){
                  Log.i("appdebug" , "Problrm in hte for loop : - " + e.getMessage());

                  break;
              }

            }



        }
        catch(Exception e)
        {
            Log.i("appdebug" , "problem in adding values  to the curosr : - " + e.getMessage());

        }
        Log.i("appdebug", "<- MODULE return TO history " );
        // Null only when the failure came before the array was created; rows are in query order,
        // as no ORDER BY is given.
        return rec;
    }

    //========================================Get The List Of All Patient Diabtics History from Local DATABASE =======
    public String[] getPatientDiabitiesHistoryTime(Context context, String patientid,String fieldname , String resulttype, String resultDate) {
        String[] rectime=null;
        try{
            Log.i("appdebug" , " begore mydatabase" );
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName, null, 1);
            SQLiteDatabase myDatabase=dbHelper.getReadableDatabase();
            Log.i("appdebug" , " before if " );

            String Query;
            String[] args = null;
            // Uses the same four resulttype cases and filters as getPatientDiabitiesHistory, with
            // D_TIME added as a third column.
            if(resulttype.equalsIgnoreCase("Today's")){
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE +  "," + DataBaseInfo.D_TIME + " FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " + DataBaseInfo.D_DATE + "='" + getdate() + "'" );
            }
            else if(resulttype.equalsIgnoreCase("Datewise")){
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE +  "," + DataBaseInfo.D_TIME + " FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " + DataBaseInfo.D_DATE + "=?" );
                args = new String[]{String.valueOf(resultDate)};
            }
            else if(resulttype.equalsIgnoreCase("Yesterday's")){
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE +  "," + DataBaseInfo.D_TIME + " FROM " + DataBaseInfo.TABLENAME_Diabeties + " WHERE " + DataBaseInfo.D_DATE + "=?" );
                args = new String[]{String.valueOf(resultDate)};
            }
            else{
                Query = ("SELECT " + fieldname + "," + DataBaseInfo.D_DATE +  "," + DataBaseInfo.D_TIME + " FROM " + DataBaseInfo.TABLENAME_Diabeties  );

            }






           Log.i("appdebug", "select query from time: - " + Query);
           Cursor cur = myDatabase.rawQuery(Query, args);
            Log.i("appdebug" , "after cursor" );

            cur.moveToFirst();
            Log.i("appdebug" , "before for " );
            rectime=new String[cur.getCount()];
            Log.i("appdebug", "total cursor : " + cur.getCount());
            int total_length=cur.getCount();
            cur.moveToFirst();
            try {
                Log.i("appdebug" , "total length of Date result : - " + total_length );
                for (int i = 0; i <= total_length; i++) {
                    // Each entry joins date and time from columns 1 and 2, so a row dated "y-m-d"
                    // at " h:m:s" becomes "y-m-d /  h:m:s".
                    rectime[i] =cur.getString(1) + " / " + cur.getString(2);
                    Log.i("appdebug" , "************************" + cur.getString(0) +  "," +   cur.getString(1) + " : " + cur.getString(2));

                    Log.e("appdebug" , "MODULE rresult time --->> " + cur.getString(0)  );
                    cur.moveToNext();
                }
            }
            catch(NumberFormatException e){
                Log.i("appdebug" , "Problrm in hte for loop : - " + e.getMessage());
            }
        }
        catch(Exception e)
        {
            Log.i("appdebug" , "problem in adding values  to the curosr : - " + e.getMessage());

        }
        Log.i("appdebug", "< - return from histoery time " );
        return rectime;
    }

    /**
     * Returns "" when the service lookup or getDeviceId throws, for example the SecurityException
     * raised without the phone-state permission; getDeviceId itself may also return null when no
     * id is available.
     */
    public String getIMEINumber (Context context){   //To get the IMEI Number from the mobile
        String imeinumber="";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            //to get the imei number of the mobile

            imeinumber = telephonyManager.getDeviceId();
        }catch (Exception e){
            Log.i("appdebug","problem getting I M E I Number in the module class  : - "+e.getMessage());
        }
        return imeinumber;}


    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect; a null bmp throws here,
        // as nothing in this method catches it.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps lines in the output, so the text contains line breaks that a
        // receiver must accept or strip.
        String encodedImage = Base64.encodeToString(imageByteArray, Base64.DEFAULT);
        return encodedImage;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
     public String showDatePicker(final Context context) {

            // A one-element array because the anonymous listener can only capture effectively
            // final locals; it writes its result into slot 0.
            final String[] selectDate = {""};
        try {
            Log.i("appdebug" , "in funtion date picker");
            Calendar cal =Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            // The dialog opens on today's year, zero-based month and day with the Holo light
            // theme, and its window background is made transparent below.
            DatePickerDialog dialog = new DatePickerDialog(
                    context,
                    android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                    mDateSetListener,
                    year,month,day);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            mDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                    // DatePicker months are zero-based, so the +1 gives the calendar month; the
                    // text is month/day/year without padding, for example month index 2 and day 9
                    // giving "3/9/<year>", a different layout from getdate.
                    selectedMonth = selectedMonth + 1;
                    Log.d("appdebug", "onDateSet: mm/dd/yyy: " + selectedMonth + "/" + selectedDay + "/" + selectedYear);
                    String date = selectedMonth + "/" + selectedDay + "/" + selectedYear;
                    selectDate[0] = date.toString().trim();
                }
            };
        }catch (Exception e){
            Log.i("appdebug" , "error :  - " + e.getMessage());

        }
        return selectDate[0];
    }

    public Cursor getServerNotificationMessage(Context context) {
        SQLiteDatabase myDatabase;
        Cursor cur = null;
        try {
            SqlHelper dbHelper = new SqlHelper(context,DataBaseInfo.DataBaseName , null, 1);
            myDatabase=dbHelper.getReadableDatabase();

            // Every column of the notification table is returned; the loop below reads columns 0
            // to 3 into a local array that is dropped, so a table with fewer than four columns
            // throws and is only logged.
            String myQueary = ("SELECT * FROM "+DataBaseInfo.TABLENAME_Notifactionmaster);
            cur =  myDatabase.rawQuery(myQueary , null);
            cur.moveToFirst();
           String[] rec = new String[cur.getCount()];
            Log.i("appdebug", "before calling queary");
            for (int i = 0; i < cur.getCount(); i++) {
                 rec[i]  =  cur.getString(0)+" : "+cur.getString(1)+" : "+cur.getString(2)+" : "+cur.getString(3);
                Log.e("appdebug", " " + cur.getString(0)+" : "+cur.getString(1)+" : "+cur.getString(2));
                cur.moveToNext();
            }
            Log.i("appdebug" , "after getting cursor data");
        }
        catch (Exception e){
            Log.i("appdebug" , "Problem in getting cursor data  : - " + e.getMessage());
        }
        // Null if opening or querying failed; otherwise the open cursor, left after its last row
        // when the loop completes.
        return cur;
    }
}
