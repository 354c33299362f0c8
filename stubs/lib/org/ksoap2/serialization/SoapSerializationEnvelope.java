// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served here): holds the outgoing
// request (bodyOut) and, after HttpTransportSE.call, the text of the reply's response element (bodyIn).
package org.ksoap2.serialization;

public class SoapSerializationEnvelope {
    public final int version;
    public Object bodyOut;
    public Object bodyIn;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public Object getResponse() {
        return bodyIn;
    }
}
