/*
 * Menu screen whose two View-taking methods can serve as layout click handlers, each opening one
 * schedule screen.
 */
package com.lanmefen.khaledzein.ajialschoolapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class time_table_main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_main);

    }
    /**
     * No extras are attached, so the started screen gets no input from here.
     */
    public void add_section_btn(View view){

        startActivity(new Intent(time_table_main.this,add_class_schedule.class));
    }

    public void class_section_Btn1(View view){

        startActivity(new Intent(time_table_main.this,schedule_parameter2.class));
    }

}
