/*
 * Creates the app's SQLite schema. SQLiteOpenHelper runs onCreate only when the database file does
 * not yet exist, on the first request for a readable or writable database. onCreate then executes
 * seven CREATE TABLE statements, each built by joining column-name constants from DataBaseInfo.
 * Each table starts with an autoincrement integer key, followed by typed columns, mostly Text.
 * Other classes open the database through this helper, such as Messages with
 * DataBaseInfo.DataBaseName and version 1, and read columns by position, so the column order
 * written here is part of their contract.
 */
package com.JalsaTia.admin.DataBaseConnectionNew;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlHelper extends SQLiteOpenHelper {
    /**
     * Passes everything to SQLiteOpenHelper; nothing is opened or created until a database is
     * first requested.
     */
    public SqlHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    @Override
    public SQLiteDatabase getWritableDatabase() {

        return super.getWritableDatabase();
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each statement grows by one fragment per line, and only the last column fragment closes
        // the parenthesis, e.g. " Create Table <table> ( <id> Integer Primary Key
        // Autoincrement,<a> Text,<b> Text,<c> Text)". Adding a column means moving the ")" to the
        // new last fragment and keeping a comma on every other one.
        String sqlStringUser=" Create Table "+DataBaseInfo.TABLENAME_User;
        sqlStringUser=sqlStringUser+" ( "+DataBaseInfo.U_ID+" Integer Primary Key Autoincrement,";
        sqlStringUser=sqlStringUser+DataBaseInfo.U_USERNAME+" Text,";
        sqlStringUser=sqlStringUser+DataBaseInfo.U_PASSWORD+" Text,";
        sqlStringUser=sqlStringUser+DataBaseInfo.U_URL+" Text)";
        // SQLiteOpenHelper runs onCreate inside a transaction, so an exception from any later
        // statement rolls back this table too, rather than leaving part of the schema behind.
        db.execSQL(sqlStringUser);
        String sqlStringPatient=" Create Table "+DataBaseInfo.TABLENAME_Patient;
        sqlStringPatient=sqlStringPatient+" ( "+DataBaseInfo.P_ID+" Integer Primary Key Autoincrement,";
        sqlStringPatient=sqlStringPatient+DataBaseInfo.P_PATIENTID+" Text,";
        sqlStringPatient=sqlStringPatient+DataBaseInfo.P_NAME+" Text,";
        sqlStringPatient=sqlStringPatient+DataBaseInfo.P_ADDRESS+" Text,";
        sqlStringPatient=sqlStringPatient+DataBaseInfo.P_CONTACTNUMBER+" Text,";
        sqlStringPatient=sqlStringPatient+DataBaseInfo.P_EMAIL+" Text,";
        sqlStringPatient=sqlStringPatient+DataBaseInfo.P_EMERGENCYNUMBER+" Text)";
        db.execSQL(sqlStringPatient);
        String sqlStringAppointment=" Create Table "+DataBaseInfo.TABLENAME_Appointement;
        sqlStringAppointment=sqlStringAppointment+" ( "+DataBaseInfo.A_ID+" Integer Primary Key Autoincrement,";
        // The appointment id is the one Integer column besides the keys; the other reference
        // columns in this table are Text.
        sqlStringAppointment=sqlStringAppointment+DataBaseInfo.A_APPID+" Integer,";
        sqlStringAppointment=sqlStringAppointment+DataBaseInfo.A_PID+" Text,";
        sqlStringAppointment=sqlStringAppointment+DataBaseInfo.A_NAME+" Text,";
        sqlStringAppointment=sqlStringAppointment+DataBaseInfo.A_TIME+" Text,";
        sqlStringAppointment=sqlStringAppointment+DataBaseInfo.A_STATUS+" Text,";
        sqlStringAppointment=sqlStringAppointment+DataBaseInfo.A_DID+" Text)";
        db.execSQL(sqlStringAppointment);
        String sqlStringofTimeMaster=" Create Table "+DataBaseInfo.TABLENAME_TimeMaster;
        sqlStringofTimeMaster=sqlStringofTimeMaster+" ( "+DataBaseInfo.TM_ID+" Integer Primary Key Autoincrement,";
        sqlStringofTimeMaster=sqlStringofTimeMaster+DataBaseInfo.TM_TIMEID+" TEXT,";
        sqlStringofTimeMaster=sqlStringofTimeMaster+DataBaseInfo.TM_TIME+" Text)";
        db.execSQL(sqlStringofTimeMaster);
        String sqlStringDIABETIES=" Create Table "+DataBaseInfo.TABLENAME_Diabeties;
        sqlStringDIABETIES=sqlStringDIABETIES+" ( "+DataBaseInfo.D_ID+" Integer Primary Key Autoincrement,";
        sqlStringDIABETIES=sqlStringDIABETIES+DataBaseInfo.D_RESULT+" Text,";
        sqlStringDIABETIES=sqlStringDIABETIES+DataBaseInfo.D_PATIENTNAME+" Text,";
        sqlStringDIABETIES=sqlStringDIABETIES+DataBaseInfo.D_PATIENTID+" Text,";
        sqlStringDIABETIES=sqlStringDIABETIES+DataBaseInfo.D_DATE+" CURRENT_DATE,";
        sqlStringDIABETIES=sqlStringDIABETIES+DataBaseInfo.D_TIME+" Text)";
        db.execSQL(sqlStringDIABETIES);
        // The last three statements drop the leading space before Create Table and before the
        // parenthesis; SQL parses them the same way.
        String sqlStringCloud="Create Table "+DataBaseInfo.TABLENAME_Cloud;
        sqlStringCloud=sqlStringCloud+"("+DataBaseInfo.C_ID+" Integer Primary Key Autoincrement,";
        sqlStringCloud=sqlStringCloud+DataBaseInfo.C_Token+" Text,";
        sqlStringCloud=sqlStringCloud+DataBaseInfo.C_Uniqueimei+" Text)";
        db.execSQL(sqlStringCloud);
        String sqlStringNewRegistration="Create Table "+DataBaseInfo.TABLENAME_NewRegistration;
        sqlStringNewRegistration=sqlStringNewRegistration+"("+DataBaseInfo.NPR_ID+" Integer Primary Key Autoincrement,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_USERNAME+" Text,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_PASSWORD+" Text,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_AGE+" Text,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_EMAIL+" Text,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_GENDER+" Text,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_PHONE+" Text,";
        sqlStringNewRegistration=sqlStringNewRegistration+DataBaseInfo.NPR_serverID+" Text)";
        db.execSQL(sqlStringNewRegistration);
        String sqlStringNotifationMessage="Create Table "+DataBaseInfo.TABLENAME_Notifactionmaster;
        // Column order id, message, date, time matters: Messages reads this table with
        // getString(0) to getString(3) by position.
        sqlStringNotifationMessage=sqlStringNotifationMessage+"("+DataBaseInfo.NM_ID+" Integer Primary Key Autoincrement,";
        sqlStringNotifationMessage=sqlStringNotifationMessage+DataBaseInfo.NM_Message+" Text,";
        sqlStringNotifationMessage=sqlStringNotifationMessage+DataBaseInfo.NM_Messagedate+" Text,";
        sqlStringNotifationMessage=sqlStringNotifationMessage+DataBaseInfo.NM_Messagetime+" Text)";
        db.execSQL(sqlStringNotifationMessage);


    }

    /**
     * Empty, so opening with a higher version number changes no table; a schema change written in
     * onCreate reaches only databases whose file is created after it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
