package com.lanmefen.khaledzein.ajialschoolapp;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for a screen of the rest of the school app, which this code does not hold: time_table_main opens it with no extras. */
public class add_class_schedule extends AppCompatActivity {
}
