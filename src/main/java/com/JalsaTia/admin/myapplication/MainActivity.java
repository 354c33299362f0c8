/*
 * Activity that only inflates the patient-detail layout, binding no views and loading no data.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

     setContentView(R.layout.detailpatientdisplay);
    }
}
