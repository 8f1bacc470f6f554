package com.lanmefen.khaledzein.ajialschoolapp;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for a screen of the rest of the school app, which this code does not hold: student_parent opens it with the tapped child's "insid", "insgrade" and "insname". */
public class parent_main extends AppCompatActivity {
}
