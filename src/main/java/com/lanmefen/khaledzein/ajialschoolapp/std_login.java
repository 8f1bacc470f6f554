package com.lanmefen.khaledzein.ajialschoolapp;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for a screen of the rest of the school app, which this code does not hold: stdportal2 opens it with no extras. */
public class std_login extends AppCompatActivity {
}
