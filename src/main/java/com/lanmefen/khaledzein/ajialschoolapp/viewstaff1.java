/*
 * Shows a list of staff ids and names fetched from the staff phone endpoint; tapping any row opens
 * a prefilled text message in an external messaging app. onCreate starts getData, whose background
 * task posts to the endpoint, stores the response text in myJSON and calls showList on the UI
 * thread. showList parses the "result" array into personList and binds each entry's insid and
 * insname. The click handler does not look at which row was tapped and calls openWhatsApp, which
 * sends the same greeting to the same fixed recipient every time.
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
import android.widget.Toast;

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

public class viewstaff1 extends AppCompatActivity {
    private static  final String TAG_RESULTS="result";
    private static final String TAG_INSNAME="insname";
    private static final String TAG_INSID="insid";

    private Button btn1;

    private ProgressBar prog;
    private String GetIdSport ;
    /**
     * Holds one map per entry, with the insid and insname keys that the adapter reads. It is
     * filled once per load and is not cleared.
     */
    ArrayList<HashMap<String,String>> personList;
    ListView listView;
    JSONArray peoples=null;
    EditText edttxtDocCode;

    String myJSON;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_staff1);
        listView=findViewById(R.id.listView);
        personList = new ArrayList<HashMap<String, String>>();
        getData();

    }
    /**
     * Builds an ACTION_SEND text intent, limited by setPackage to the app with package
     * com.whatsapp, and puts the recipient in the "jid" extra. The action passed to the
     * constructor is replaced by setAction, so only ACTION_SEND applies. If no activity accepts
     * the intent, startActivity throws, and the catch shows the exception in a short toast instead
     * of crashing.
     */
    private void openWhatsApp() {
        try {
            Intent sendIntent =new Intent("android.intent.action.MAIN");

            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello Teacher Ajial School");
            sendIntent.putExtra("jid", "55501234" +"@s.whatsapp.net"); //phone number without "+" prefix
            sendIntent.setPackage("com.whatsapp");

            startActivity(sendIntent);
        } catch(Exception e) {
            Toast.makeText(this, "Error/n" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }






   /**
    * Returns early when the load failed. An entry lacking insid or insname throws JSONException,
    * which is printed, and the list is left without an adapter.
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

                HashMap<String,String> person = new HashMap<String,String>();
                person.put(TAG_INSID, insid);
                person.put(TAG_INSNAME, insname);

                personList.add(person);
            }

            // insid and insname pair by position with the row views of the same names.
            SimpleAdapter adapter = new SimpleAdapter(viewstaff1.this, personList, R.layout.list_ins13,new String[]{TAG_INSID ,TAG_INSNAME},new int[]{R.id.insid,R.id.insname});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The position and row are not used, so every row starts the same message.
                    openWhatsApp();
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

                DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
                HttpPost httppost = new HttpPost("http://school-server.example/Ajial_staff_phone.php");

                // Depends on your web service
                httppost.setHeader("Content-type", "application/json");

                InputStream inputStream = null;
                String result = null;
                // Network or read errors make the task return null, so showList shows nothing.
                try {
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();
                    // json is UTF-8 by default
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (Exception e) {
                    return null;
                }
                finally {
                    // Errors while closing are swallowed, so the text already read is still
                    // returned.
                    try{if(inputStream != null)inputStream.close();}catch(Exception squish){}
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result){
                // This runs on the UI thread once the background read ends, so the list can be
                // bound here.
                myJSON=result;
                showList();
            }
        }
        new GetDataJSON().execute();
    }
}
