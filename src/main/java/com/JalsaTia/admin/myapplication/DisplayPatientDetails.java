/*
 * Shows one patient's details sent by the launching Intent. onCreate inflates the layout,
 * initComponent binds six TextViews, and setdata copies string extras into them, so binding must
 * happen before setdata writes through the fields.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

public class DisplayPatientDetails extends Activity {
    TextView tvpatientid,tvname, tvaaddress,tvcontact,tvemail,tvemegencynumber,tvbloodgroup;
    Bundle b ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailpatientdisplay);
        initComponent();
        Log.i("clinicapp" , "from the display patient  details class");
        setdata();
    }

    private void setdata() {
        try{
            // The local b shadows the unassigned field. If the Intent carries no extras, getExtras
            // returns null and the first setText throws into the catch below; the keys must match
            // the ones the sender used.
            Bundle b= getIntent().getExtras();
            tvname.setText(b.getString("Name"));
            tvpatientid.setText(b.getString("PatientID"));
          tvcontact.setText(b.getString("Contactnumber"));
            tvemail.setText(b.getString("Email"));
            tvemegencynumber.setText(b.getString("Emergencynumber"));
            tvaaddress.setText(b.getString("Address"));
        }catch (Exception e){
            // Reports the failure instead of crashing; any views filled before the exception keep
            // their text.
            Toast.makeText(getApplicationContext(), "Problem in loading data : "+e.getMessage(), Toast.LENGTH_LONG).show();
            Log.i("clinicapp" , "problem in loading data from the bundle : "+e.getMessage());
        }
    }

    private void initComponent() {
        tvname = (TextView)findViewById(R.id.tvpatientname);
        tvpatientid = (TextView)findViewById(R.id.tvpatientid);
         tvcontact = (TextView)findViewById(R.id.tvContact);
        tvemail = (TextView)findViewById(R.id.tvemail);
        tvemegencynumber = (TextView)findViewById(R.id.tvemergencycontact);
        tvaaddress = (TextView)findViewById(R.id.tvaddress);
    }
}
