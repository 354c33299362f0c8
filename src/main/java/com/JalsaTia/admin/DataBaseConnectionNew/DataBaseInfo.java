/*
 * Holds the names of the local database file, its tables and each table's columns as public static
 * strings. Controller uses them as ContentValues keys and insert targets. They are not final, so
 * any code can reassign them at runtime, and a change then affects every later insert. Several
 * tables use the same "_id" key name for their id column.
 */
package com.JalsaTia.admin.DataBaseConnectionNew;

import android.content.Context;

public class DataBaseInfo {

    public static String ID="_id";
    public static String USERNAME="UserName";
    public static String PASSWORD="Password";
    public static String URL="Url";

    /**
     * Used by Controller as the file name for every SqlHelper it creates.
     */
    public static String DataBaseName="MHMS.db";

    public static String TABLENAME_Patient="patientmaster";

    public static String TABLENAME_Appointement="appointementmaster";

    public static String TABLENAME_User="usernaster";

    public static String TABLENAME_TimeMaster="timemaster";

    public static String TABLENAME_Diabeties="diabetiesmaster";

    public static String TABLENAME_Diabeties_Counter="diabetiesCountermaster";

    public static String TABLENAME_Cloud="cloudmaster";

    public static String TABLENAME_NewRegistration="newregistration";

    public static String TABLENAME_Notifactionmaster="notifactionmaster";



    /*Patient master*/

    public static String P_ID="_id";
    public static String P_PATIENTID="patientid";
    public static String P_NAME="name";
    public static String P_ADDRESS="address";
    public static String  P_CONTACTNUMBER="contactnumber";
    public static String P_EMAIL="email";
    public static String P_EMERGENCYNUMBER="emergencynumber";
    public static String _AGE="age";

    /*NEw Patient registration*/

    public static String NPR_ID="_id";
    public static String NPR_USERNAME="username";
    public static String NPR_PASSWORD="password";
    /**
     * These values are the column keys InsertData writes index 2 and index 5 of the registration
     * array into, whatever the constant names suggest.
     */
    public static String NPR_AGE="address";
    public static String NPR_EMAIL="email";
    public static String NPR_GENDER="gender";
    public static String NPR_PHONE="age";

    /**
     * Filled from index 6 of the registration array in InsertData.
     */
    public static String NPR_serverID="serverid";

/*Useer*/
    public static String U_ID="_id";
    public static String U_USERID="userid";
    public static String U_USERNAME="username";
    public static String  U_PASSWORD="password";
    public static String U_URL="url";

    /*Appointement*/


    public static String A_ID="_id";
    public static String A_APPID="appointmentid";
    public static String A_PID="patientid";
    public static String  A_NAME="name";
    public static String A_TIME="time";
    public static String A_STATUS="status";
    public static String A_DID="doctorid";

/*TIMEMASTER*/

    public static String TM_ID="_id";
    public static String TM_TIMEID="timeid";
    public static String TM_TIME="time";


    /*Diabetie tabel*/

    public static String D_ID="_id";
    public static String D_RESULT="Result";
    public static String  D_PATIENTNAME="Patientname";
    public static String D_PATIENTID="patientid";
    /**
     * Receives the date string built by Modules when a diabetes row is inserted.
     */
    public static String D_DATE="day";
    public static String D_TIME="time";



    /*Diabetie counter master table */

    public static String DC_ID="_id";
    public static String DC_DATE="DCdate";
    public static String  DC_PATIENTNAME="DCPatientName";
    public static String DC_COUNTER="DCCounter";

    /*Cloud master*/

    public static String C_ID="_id";
    /**
     * Filled from indexes 0 and 1 of the values array when a cloud row is inserted.
     */
    public static String C_Token="CToken";
    public static String C_Uniqueimei="CUniqueimei";


    /**
     * Notification rows get their message from the caller and their date and time either from
     * Modules (InsertData) or from the parallel arrays (InsertMessage).
     */
    public static String NM_ID="_id";
    public static String NM_Message="Message";

    public static String NM_Messagedate="Messagedate";

    public static String NM_Messagetime="Messagetime";


    /**
     * Takes the same argument shapes as the SqlHelper constructor but ignores all of them and
     * keeps no state, since every member here is static.
     */
    public DataBaseInfo(Context context, String databaseName, Object o, int i) {

    }
}
