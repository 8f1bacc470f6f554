/*
 * Shows a list of records fetched for the id passed in the launching intent under "k", and opens
 * the parent screen for a tapped row. getData starts a background task that posts to the server
 * and returns the raw body text. On the UI thread that text is stored in myJSON, and showList
 * parses its "result" array into maps of insid, insname and insphone. showList then binds those
 * maps to the list through a SimpleAdapter and installs a click listener that forwards the tapped
 * row's texts as extras. A failed request leaves myJSON null and the list empty.
 */
package com.lanmefen.khaledzein.ajialschoolapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class student_parent extends Activity {
    Context context;


    /**
     * Raw response body handed from the background task to showList; null when the request failed.
     */
    String myJSON;
    HttpResponse response;
    private static final String TAG_RESULTS="result";
    private static final String TAG_INSID = "insid";
    private static final String TAG_INSNAME = "insname";
    private static final String TAG_INSPHONE = "insphone";
    TextView txt_view1;
    JSONArray peoples = null;
    JSONArray peoples1 = null;
    JSONArray peoples2 = null;
    JSONArray result1=null;
    JSONObject json = null;
    String str = "";
    /**
     * personList collects one map per JSON entry and is the data the adapter shows.
     */
    ArrayList<HashMap<String, String>> personList,personList1,personList2;
    EditText edttxtDocCode;
    private ProgressBar prog;
    String id;
    JSONArray result=null;
    private Spinner etspfrom;
    private Spinner etspto;
    private Spinner etstdclass;
    TextView textview;
    Button button,btn1;
    ListView listView;
    private String GetIdSport;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_parent);
textview = findViewById(R.id.textView1);
        listView = findViewById(R.id.listView);

        personList = new ArrayList<HashMap<String, String>>();
        personList1 = new ArrayList<HashMap<String, String>>();
        personList2 = new ArrayList<HashMap<String, String>>();
        getData();

    }


    private void getData() {
        class GetDataJSON extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {
                DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());

                Intent intent =getIntent();
                // Read on the background thread; a missing "k" extra gives null, which the
                // concatenation below turns into the text "null" in the query.
                id=intent.getStringExtra("k");

                HttpPost httppost = new HttpPost("http://school.example/student_parent.php?id=" + id);

                httppost.setHeader("Content-type", "application/json");

                InputStream inputStream = null;
                String result = null;
                try {

                    inputStream = httpclient.execute(httppost).getEntity().getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    // readLine strips line endings, so each line gets "\n" back; a two-line body
                    // "[" and "]" becomes "[\n]\n".
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (Exception e) {
                    // a failed request returns null
                } finally {
                    try {
                        // Closed in finally so the stream is released whether or not reading
                        // succeeded; a failure while closing is ignored.
                        if (inputStream != null) inputStream.close();
                    } catch (Exception squish) {

                    }
                }
                // Null here means execute or reading threw, since any exception skips the
                // assignment to result.
                return result;
            }

            @Override
            protected void onPostExecute(String result) {


                // onPostExecute runs on the UI thread, so showList can touch the views directly.
                myJSON = result;
                showList();

            }

        }

        new GetDataJSON().execute();
    }

    protected void showList() {
        // nothing to show when the request failed
        if (myJSON == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(myJSON);
            // A body that is not a JSON object, or has no "result" array, throws JSONException and
            // leaves the list without an adapter.
            peoples = jsonObj.getJSONArray(TAG_RESULTS);




            // getString throws when an entry lacks any of the three keys, which ends the loop
            // before the adapter is set, so no rows appear, not even those for earlier entries.
            for (int i = 0; i < peoples.length(); i++) {
                JSONObject c = peoples.getJSONObject(i);
                String insid = c.getString(TAG_INSID);
                String insname = c.getString(TAG_INSNAME);
                String insphone = c.getString(TAG_INSPHONE);

                HashMap<String, String> persons = new HashMap<String, String>();
                persons.put(TAG_INSID, insid);
                persons.put(TAG_INSNAME, insname);
                persons.put(TAG_INSPHONE, insphone);



                personList.add(persons);
            }
            // The key array and the view id array pair up by position: insid to R.id.insid,
            // insname to R.id.insname, insphone to R.id.insphone.
            SimpleAdapter adapter = new SimpleAdapter(
                    student_parent.this, personList, R.layout.list_ins16,
                    new String[]{ TAG_INSID,TAG_INSNAME,TAG_INSPHONE},
                    new int[]{ R.id.insid,R.id.insname,R.id.insphone});

            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Get values from the selected list item
                    TextView txtinsid = view.findViewById(R.id.insid);
                    // The text of the phone view is sent under the "insgrade" extra.
                    TextView txtinsgrade = view.findViewById(R.id.insphone);
                    TextView txtinsname = view.findViewById(R.id.insname);

                    Intent intent = new Intent(student_parent.this, parent_main.class);
                    intent.putExtra("insid",txtinsid.getText().toString());

                    intent.putExtra("insgrade",txtinsgrade.getText().toString());

                    intent.putExtra("insname",txtinsname.getText().toString());


                    student_parent.this.startActivity(intent);

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }






}
