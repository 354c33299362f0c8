/*
 * Holds process-wide settings: the server host, the SOAP and HTTP endpoints built from it, the
 * remote method names used in SOAP requests, app naming strings, and the current doctor and user
 * IDs. The IDs live in mutable static fields that other classes set after a device registration
 * reply.
 */
package com.JalsaTia.admin.Controller;

public class Constants {

    /**
     * Both stay null until the setters run, so callers must not expect a value before registration
     * has finished.
     */
    public static String DOCTOR_ID,USER_ID;
    public static final String TOKEN_TO_SERVER = "15550100123";
    public static String LOG_TAG = "DoctorApp";
    public static String ip = "clinic-host.example";


    /**
     * These endpoint strings are concatenated once, when the class initializes, so assigning a new
     * ip afterwards leaves NAMESPACE, URL, SOAP_ACTION and the two upload paths pointing at the
     * old host.
     */
    public static String NAMESPACE = "http://" + ip + "/clinicapi/mobileservice.php/";
    public static String URL = "https://" + ip + "/clinicapi/mobileservice.php?wsdl";
    public static String SOAP_ACTION = "http://" + ip + "/clinicapi/mobileservice?urn:webservice/";
    public static final String PATH_TO_SERVER_IMAGE_UPLOAD = "https://" + ip + ":1234/FCM/token.php";
    public static final String IMAGE_UPLOAD_URL_PATH = "https://" + ip + "/handle_upload.php";
    public static String SIGIN_METHOD = "usersigin";
    public static String LOGIN_METHOD = "Register";
    public static String REGISTER_METHOD = "Registration";
    public static  String NEW_REGISTER_METHOD = "NewRegistration";
    public static String SEND_NOTIFICATION = "SendPushNotificationMessage";
    public static  String GET_PATIENTS_LIST = "GetPatientsList";
    public static  String GET_DOCTORS_LIST = "GetDoctorList";
    public static String ADD_Patient = "AddPatient";
    public static String SUGARRESULT = "SugarResult";
    public static String ADD_Device = "Add_DeviceToCloud";
    public static String CLOUD_MESSAGE = "getcloudmessages";


    public static String APP_FOLDER_NAME = "CareDesk";
    public static String APP_NAME = "CareDesk";
    public Constants(){    }

    public static String getDOCTOR_ID() {
        return DOCTOR_ID;
    }

    public static void setDOCTOR_ID(String DOCTOR_ID) {
        Constants.DOCTOR_ID = DOCTOR_ID;
    }

    public static String getUSER_ID() {
        return USER_ID;
    }

    public static void setUSER_ID(String USER_ID) {
        Constants.USER_ID = USER_ID;
    }

}
