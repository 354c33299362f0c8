/*
 * Displays a fixed privacy-policy page from the clinic site in a WebView; an exception from
 * loadUrl is swallowed and the view stays blank.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ListView;

public class More extends Activity {
ListView listView;
    WebView webView;
    String[] morelist={"About us","Developer"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        webView=(WebView)findViewById(R.id.webview);
        try {
            webView.loadUrl("http://clinic-site.example/privacy_policy.html");
        }catch(Exception e){

        }
        Log.i("clinicapp","in more class");

    }
}
