package com.lanmefen.khaledzein.ajialschoolapp;

import android.support.v7.app.AppCompatActivity;

/** Stand-in for a screen of the rest of the school app, which this code does not hold: viewstaff opens it with the tapped staff member's id as "insid". */
public class viewstaffprofile extends AppCompatActivity {
}
