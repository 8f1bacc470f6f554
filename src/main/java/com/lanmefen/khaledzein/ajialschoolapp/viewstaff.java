/*
 * Loads the staff list from the server once at creation and shows each member's id, name, phone
 * and date of birth in a list. Tapping a row opens viewstaffprofile for that member. getData's
 * background task posts to the staff endpoint and stores the response text in myJSON, then
 * onPostExecute calls showList on the UI thread. showList parses the "result" array into
 * personList and binds it. The tapped row's id is read back from its insid text view and passed on
 * as the "insid" extra.
 */
package com.lanmefen.khaledzein.ajialschoolapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class viewstaff extends AppCompatActivity {
    /**
     * These are the response keys. TAG_RESULTS names the array, and the other keys are read from
     * each entry and reused as the map keys that the adapter binds.
     */
    private static  final String TAG_RESULTS="result";
    private static final String TAG_INSNAME="insname";
    private static final String TAG_INSID="insid";
    private static final String TAG_INSDOB="insdob";
    private static final String TAG_INSPHONE="insphone";

    private Button btn1;

    private ProgressBar prog;
    private String GetIdSport ;
    /**
     * Holds one map per staff entry. It is only appended to; showList runs once for the single
     * getData call made in onCreate.
     */
    ArrayList<HashMap<String,String>> personList;
    ListView listView;
    JSONArray peoples=null;
    EditText edttxtDocCode;

    String myJSON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_staff);
        listView=findViewById(R.id.listView);
        personList = new ArrayList<HashMap<String, String>>();
        getData();

    }




   /**
    * A null myJSON means the load failed, and the list then stays empty. An entry missing any of
    * the four keys throws JSONException, which is printed, and no adapter is set even for the
    * entries already parsed.
    */
   protected void showList(){
        if (myJSON == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(myJSON);
            peoples = jsonObj.getJSONArray(TAG_RESULTS);

            for(int i=0;i<peoples.length();i++){
                JSONObject c = peoples.getJSONObject(i);
                String insid = c.getString(TAG_INSID);
                String insname= c.getString(TAG_INSNAME);
                String insphone=c.getString(TAG_INSPHONE);
                String insdob=c.getString(TAG_INSDOB);

                HashMap<String,String> person = new HashMap<String,String>();
                person.put(TAG_INSID, insid);
                person.put(TAG_INSNAME, insname);
                person.put(TAG_INSPHONE, insphone);
                person.put(TAG_INSDOB,insdob);

                personList.add(person);
            }

            // The key and id arrays pair by position, so each value lands in the view with the
            // same name.
            SimpleAdapter adapter = new SimpleAdapter(viewstaff.this, personList, R.layout.list_ins5,new String[]{TAG_INSID ,TAG_INSNAME,TAG_INSPHONE ,TAG_INSDOB},new int[]{R.id.insid,R.id.insname,R.id.insphone,R.id.insdob});

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    Intent intent = new Intent(viewstaff.this, viewstaffprofile.class);
                    // The id comes from the clicked row's own insid view rather than from
                    // personList, so it is the text the adapter bound for that position.
                    TextView txtinsid = view.findViewById(R.id.insid);
                    intent.putExtra("insid",txtinsid.getText().toString());

                    startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void getData(){
        class GetDataJSON extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                // Each load creates a new client. The request carries no body, so the Content-type
                // header is the only request detail set besides the URL.
                DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
                HttpPost httppost = new HttpPost("http://www.school-server.example/Ajial_show_staff.php");

                // Depends on your web service
                httppost.setHeader("Content-type", "application/json");

                InputStream inputStream = null;
                String result = null;
                // Any exception during the request or the read makes the task return null, which
                // showList treats as nothing to show.
                try {
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();
                    // json is UTF-8 by default
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // Restores the line break that readLine strips.
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (Exception e) {
                    return null;
                }
                finally {
                    try{if(inputStream != null)inputStream.close();}catch(Exception squish){}
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result){
                // This is called on the UI thread after the background read, so showList can
                // update the list view.
                myJSON=result;
                showList();
            }
        }
        new GetDataJSON().execute();
    }
}
