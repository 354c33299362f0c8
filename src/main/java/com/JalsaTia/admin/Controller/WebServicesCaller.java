/*
 * Sends a caller-built SOAP request to Constants.URL with ksoap2 and reads the reply as a JSON
 * string. Both methods take the same steps: wrap the request in an envelope, call the action
 * formed by NAMESPACE followed by the method name, cast the response to String and parse it into a
 * JSONObject; one returns that object, the other its text form. Any failure, whether network, a
 * response that is not a String or text that is not valid JSON, is logged and returns null.
 */
package com.JalsaTia.admin.Controller;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServicesCaller
{
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static JSONObject invokeWebServiceMethod(String webMethName , SoapObject Request)
    {
        JSONObject jsonObject = null;
        String URL = Constants.URL;
        String NAMESPACE = Constants.NAMESPACE;

        SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(110);
        soapEnvelop.setOutputSoapObject(Request);
        Log.i("appdebug" , "URL : " + URL);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try
        {
            Log.e(Constants.LOG_TAG,"Calling Method namespace - "+NAMESPACE+webMethName);
            Log.e("appdebug","Calling Method namespace - "+NAMESPACE+webMethName);

            // The SOAP action is NAMESPACE followed directly by webMethName, with no separator
            // added between them.
            androidHttpTransport.call(NAMESPACE+webMethName , soapEnvelop);
            Log.e(Constants.LOG_TAG, ""+soapEnvelop.getResponse());
            Log.e("appdebug","envlope : - "+ soapEnvelop.getResponse());

            // A response that is not a String throws ClassCastException here and invalid JSON
            // throws JSONException; both reach the catch below.
            jsonObject = new JSONObject((String)soapEnvelop.getResponse());
            Log.i("appdebug" , "after getting response from server: ---->> "+jsonObject.toString());
            return jsonObject;
        }
        catch (Exception ex)
        {
            Log.e(Constants.LOG_TAG , ""+ex.getMessage());

            Log.e("appdebug" , "error in web services : "+ex.getMessage());
            Log.e("appdebug" , "error in web services strack trace: "+ex.getStackTrace());
            Log.e("appdebug" , "error in web services strack trace: "+ex.getCause());

            // Callers get null instead of an exception, so they must check the result before use.
            return null;

        }

    }


    /**
     * Returns the parsed reply serialised again by JSONObject.toString, so the text is compact
     * JSON rather than the server's exact string, and null on any failure.
     */
    public static String invokeMessageWebServiceMethod(String webMethName , SoapObject Request)
    {
        JSONObject jsonObject = null;
        String URL = Constants.URL;
        String NAMESPACE = Constants.NAMESPACE;

        SoapSerializationEnvelope soapEnvelop = new SoapSerializationEnvelope(110);
        soapEnvelop.setOutputSoapObject(Request);
        Log.i("appdebug" , "URL : " + URL);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try
        {
            Log.e(Constants.LOG_TAG,"Calling Method namespace - "+NAMESPACE+webMethName);
            Log.e("appdebug","Calling Method namespace - "+NAMESPACE+webMethName);

            androidHttpTransport.call(NAMESPACE+webMethName , soapEnvelop);
            Log.e(Constants.LOG_TAG, ""+soapEnvelop.getResponse());
            Log.e("appdebug","envlope : - "+ soapEnvelop.getResponse());

            jsonObject = new JSONObject((String)soapEnvelop.getResponse());
            Log.i("appdebug" , "after getting response from server: ---->> "+jsonObject.toString());
            return ""+jsonObject;
        }
        catch (Exception ex)
        {
            Log.e(Constants.LOG_TAG , ""+ex.getMessage());

            Log.e("appdebug" , "error in web services : "+ex.getMessage());
            Log.e("appdebug" , "error in web services strack trace: "+ex.getStackTrace());
            Log.e("appdebug" , "error in web services strack trace: "+ex.getCause());

            return null;

        }

    }
}
