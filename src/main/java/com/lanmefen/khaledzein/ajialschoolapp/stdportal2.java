package com.lanmefen.khaledzein.ajialschoolapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class stdportal2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
HttpResponse httpResponse;
    TextView txtclass,txtname;

    JSONObject jsonObject = null;
    String StringHolder = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stdportal2);
        txtclass = findViewById(R.id.textView);
        txtname = findViewById(R.id.txtname);

 Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

 new GetDataFromServerIntoTextView(this).execute();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    public void profileclick(View view)
    {
String idValueStd = getIntent().getStringExtra("k");
        Bundle extras;

        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);

        intent = new Intent(this, viewstdprofile.class);
//put the bundle in the intent
        intent.putExtras(extras);
startActivity(intent);
    }
    public void Section_Add_Btn(View view){
        Intent intent = new Intent(this, add_class_section.class);
        this.startActivity(intent);

    }
    public void payment_btn(View view){

        String idValueStd = getIntent().getStringExtra("k");
        Bundle extras;

        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);

        intent = new Intent(this, viewstdpayment.class);
//put the bundle in the intent
        intent.putExtras(extras);
startActivity(intent);
    }
    public void exam_Btn(View view){

        String idValueStd = getIntent().getStringExtra("k");
        Bundle extras;

        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);

        intent = new Intent(this, viewstdexam.class);
//put the bundle in the intent
        intent.putExtras(extras);
startActivity(intent);
    }
    public void assig_Btn(View view)
    {String idValueStd = txtclass.getText().toString();
        Bundle extras;
        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);
        intent = new Intent(this, viewstdassig.class);
//put the bundle in the intent
        intent.putExtras(extras);
        startActivity(intent);

    }
    public void agendaclick(View view){

        String idValueStd = txtclass.getText().toString();
        Bundle extras;
        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);

        intent = new Intent(this, check_agenda1.class);
//put the bundle in the intent
        intent.putExtras(extras);

        startActivity(intent);

    }
    public void Get_Schedule(View view){

        String idValueStd = txtclass.getText().toString();
        Bundle extras;
        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);

        intent = new Intent(this, schedule_parameter.class);
//put the bundle in the intent
        intent.putExtras(extras);
        startActivity(intent);

    }
    public void Get_attendance(View view){

        String idValueStd = txtname.getText().toString();
        Bundle extras;
        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);
        intent = new Intent(this, count_attendance.class);
//put the bundle in the intent
        intent.putExtras(extras);
        startActivity(intent);
    }
    public void gradeclick(View view)
    {String idValueStd = getIntent().getStringExtra("k");
        Bundle extras;

        Intent intent;
        extras = new Bundle();
//add the string values to the bundle using putString
        extras.putString("r",idValueStd);
        intent = new Intent(this,viewstdgrade.class);
//put the bundle in the intent
        intent.putExtras(extras);
        startActivity(intent);


    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.stdportal2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            String idValueStd = getIntent().getStringExtra("k");
            Bundle extras;

            Intent intent;
            extras = new Bundle();
//add the string values to the bundle using putString
            extras.putString("r",idValueStd);

            intent = new Intent(this, viewstdprofile.class);
//put the bundle in the intent
            intent.putExtras(extras);

startActivity(intent);

        } else if (id == R.id.nav_gallery) {
            String idValueStd = getIntent().getStringExtra("k");
            Bundle extras;

            Intent intent;
            extras = new Bundle();
//add the string values to the bundle using putString
            extras.putString("r",idValueStd);

            intent = new Intent(this, viewstdpayment.class);
//put the bundle in the intent
            intent.putExtras(extras);

            startActivity(intent);

        } else if (id == R.id.nav_slideshow) {
            String idValueStd = getIntent().getStringExtra("k");
            Bundle extras;

            Intent intent;
            extras = new Bundle();
//add the string values to the bundle using putString
            extras.putString("r",idValueStd);

            intent = new Intent(this, viewstdexam.class);
//put the bundle in the intent
            intent.putExtras(extras);

            startActivity(intent);

        } else if (id == R.id.nav_manage) {
            String idValueStd = txtclass.getText().toString();
            Bundle extras;

            Intent intent;
            extras = new Bundle();
//add the string values to the bundle using putString
            extras.putString("r",idValueStd);

            intent = new Intent(this, viewstdassig.class);
//put the bundle in the intent
            intent.putExtras(extras);

            startActivity(intent);

        } else if (id == R.id.nav_manage1) {
            String idValueStd = txtname.getText().toString();
            Bundle extras;
            Intent intent;
            extras = new Bundle();
//add the string values to the bundle using putString
            extras.putString("r",idValueStd);
            intent = new Intent(this, count_attendance.class);
//put the bundle in the intent
            intent.putExtras(extras);
            startActivity(intent);
        } else if (id == R.id.nav_manage2) {
            String idValueStd = txtclass.getText().toString();
            Bundle extras;

            Intent intent;
            extras = new Bundle();
//add the string values to the bundle using putString
            extras.putString("r",idValueStd);

            intent = new Intent(this, schedule_parameter.class);
//put the bundle in the intent
            intent.putExtras(extras);

            startActivity(intent);

        }else if (id == R.id.nav_manage3) {
            Intent intent;
            intent = new Intent (this, std_login.class);
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private class GetDataFromServerIntoTextView extends AsyncTask<Void, Void, Void>
    {
        public Context context;

        public GetDataFromServerIntoTextView(Context context)
        {
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            String idnamestd = getIntent().getStringExtra("k");
            String Strhttp = "http://school.example/get_classname.php?idstd="+idnamestd;
            HttpClient Client = new DefaultHttpClient();

            HttpPost httppost = new HttpPost(Strhttp);
            try
            {
                httpResponse = Client.execute(httppost);
                StringHolder = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);

            }
            catch(ClientProtocolException cpe)
            {
                cpe.printStackTrace();
            }

            catch(IOException ioe)
            {
                ioe.printStackTrace();
            }

            try
            {
                JSONArray jsonArray = new JSONArray(StringHolder);
                jsonObject = jsonArray.getJSONObject(0);

            }
            catch(JSONException je)
            {
                je.printStackTrace();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // nothing to show when the request or parsing failed
            if (jsonObject == null) {
                return;
            }
            try
            {
                txtclass.setText(jsonObject.getString("std_class")) ;
                txtname.setText(jsonObject.getString("stdname")) ;
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }

        }
    }


}
