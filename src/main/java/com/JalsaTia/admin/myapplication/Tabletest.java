/*
 * Builds a table screen when the activity is created. It inflates the tabledisplay layout, then
 * creates a gray header row in code with two white text cells, DATE and Wt(Kg.), and appends that
 * row to the TableLayout. Only this header row is added here.
 */
package com.JalsaTia.admin.myapplication;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class Tabletest extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabledisplay);

        //find the TableLayout from xml
        TableLayout tl = (TableLayout) findViewById(R.id.main_table);

        //Make first row
        TableRow tr_head = new TableRow(this);
        tr_head.setId(10);
        tr_head.setBackgroundColor(Color.GRAY);
        // These params do not last: the addView call that puts the row into the table passes its
        // own TableLayout.LayoutParams, which replace them.
        tr_head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView label_date = new TextView(this);
        label_date.setId(20);
        label_date.setText("DATE");
        label_date.setTextColor(Color.WHITE);
        // Padding is given in pixels, 5 on each side, so the cells are not scaled for screen
        // density.
        label_date.setPadding(5, 5, 5, 5);
        tr_head.addView(label_date);

        TextView label_weight_kg = new TextView(this);
        label_weight_kg.setId(21);
        label_weight_kg.setText("Wt(Kg.)");
        label_weight_kg.setTextColor(Color.WHITE);
        label_weight_kg.setPadding(5, 5, 5, 5);
        tr_head.addView(label_weight_kg);

        //add table row
        tl.addView(tr_head, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
