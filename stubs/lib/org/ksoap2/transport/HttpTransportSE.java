// Stand-in for ksoap2's HttpTransportSE (ksoap2 is not served here): SOAP 1.1 over HTTP. call() POSTs
// the envelope with the SOAPAction header and reads the reply; a SOAP Fault or a failed HTTP reply
// throws an IOException.
package org.ksoap2.transport;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
    static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
                .append(ENVELOPE_NS).append("\"><soap:Body><n:").append(request.name)
                .append(" xmlns:n=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo property : request.properties) {
            xml.append('<').append(property.name).append('>')
                    .append(escape(property.value == null ? "" : String.valueOf(property.value)))
                    .append("</").append(property.name).append('>');
        }
        xml.append("</n:").append(request.name).append("></soap:Body></soap:Envelope>");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + code);
        }
        Element reply;
        try (InputStream body = in) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node found = factory.newDocumentBuilder().parse(body)
                    .getElementsByTagNameNS(ENVELOPE_NS, "Body").item(0);
            reply = found == null ? null : firstElement(found);
        } catch (Exception e) {
            throw new IOException("HTTP " + code + ": no SOAP reply", e);
        }
        if (reply != null && "Fault".equals(reply.getLocalName())) {
            Node faultstring = reply.getElementsByTagName("faultstring").item(0);
            throw new IOException("SOAP Fault: " + (faultstring == null ? "" : faultstring.getTextContent()));
        }
        if (code != HttpURLConnection.HTTP_OK || reply == null) {
            throw new IOException("HTTP " + code);
        }
        envelope.bodyIn = reply.getTextContent();
    }

    private static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) child;
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
