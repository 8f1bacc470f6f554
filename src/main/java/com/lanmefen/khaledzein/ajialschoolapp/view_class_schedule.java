/*
 * Fetches the class schedule for the class and section given in the launching intent's "f" and "r"
 * extras, and shows it as a week grid with one row per weekday from Monday to Friday and seven
 * session columns. onCreate reads the extras and calls getData. getData's background task posts to
 * the schedule endpoint and hands the raw response text to showList on the UI thread through the
 * shared myJSON field. showList parses the "result" array, sorts each entry's subject and staff
 * name by its day, pads each day to seven cells and binds the rows to listView_allWeek. Each day
 * button rereads the extras and runs the same load again.
 */
package com.lanmefen.khaledzein.ajialschoolapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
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

public class view_class_schedule extends AppCompatActivity {
    /**
     * These are the JSON keys read from each schedule entry. TAG_RESULTS names the top-level
     * array, and the other keys are reused as the HashMap keys in personList.
     */
    private static  final String TAG_RESULTS="result";
    private static final String TAG_STAFFNAME="staffname";
    private static final String TAG_SUBJECTNAME="subjectname";
    private static final String TAG_PERIODTO="periodto";
    private static final String TAG_PERIODFROM="periodfrom";
    private static final String TAG_Days="days";
    private Button btn1;
    /**
     * Each of Monday to Friday collects one "subject\nstaff" string per entry for that day, in
     * response order. days fixes the row order Monday to Friday that the grid is built in.
     */
    ArrayList Monday,Tuesday,Wednesday,Thursday,Friday,days;



    private ProgressBar prog;
    private String GetIdSport ;
    /**
     * personList holds one map per parsed entry, and WeekSchedule holds the five grid rows given
     * to the adapter. Both are cleared at the start of showList, so a reload replaces them instead
     * of appending.
     */
    ArrayList<HashMap<String,String>> personList;
    ArrayList<HashMap<String,String>>WeekSchedule;
    ArrayList<HashMap<String,Object>>allDaySchedule;

    ListView listView,listView_allWeek;
    JSONArray peoples=null;
    String value ="";
    String value1 ="";
    String value2 ="";
    /**
     * Holds the raw response text from the latest load, or null when the request failed. On null,
     * showList returns without touching the list, so the previous grid stays.
     */
    String myJSON;
    Handler h=new Handler();
    int delay=8000;
    int count=1;
    int yyy=0;
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_class_schedule);
        // The extras "f" and "r" become the classname and sectioname query parameters. A missing
        // extra is sent as the text "null", because encodeParam applies String.valueOf.
        Intent i=getIntent();
        value1= i.getStringExtra("f");
        value2=i.getStringExtra("r");
        listView_allWeek=findViewById(R.id.listView_allWeek);

        personList = new ArrayList<HashMap<String, String>>();
        WeekSchedule=new ArrayList<HashMap<String,String>>();
        allDaySchedule=new ArrayList<HashMap<String, Object>>();
        // The five day lists and days must exist before getData runs, because showList fills them
        // when the response arrives.
        Monday=new ArrayList();
        Tuesday=new ArrayList();
        Wednesday=new ArrayList();
        Thursday=new ArrayList();
        Friday=new ArrayList();
        days=new ArrayList();
        days.add("Monday");
        days.add("Tuesday");
        days.add("Wednesday");
        days.add("Thursday");
        days.add("Friday");
        System.out.println(count+"  "+days.size());


       // The load is asynchronous, so the grid appears only after onPostExecute calls showList.
       getData();


    }
    /**
     * This button handler rereads the class and section extras and starts a fresh load. showList
     * then rebuilds the whole week grid from the response.
     */
    public void view_staff_Btn(View view)
    {
        Intent i=getIntent();
        value="Tuesday";
        value1= i.getStringExtra("f");
        value2=i.getStringExtra("r");

        getData();
    }
    /**
     * Uses the same reload path as view_staff_Btn.
     */
    public void add_staff_btn(View view)
    {
        Intent i=getIntent();
        value="Monday";
        value1= i.getStringExtra("f");
        value2=i.getStringExtra("r");
        getData();
    }
    public void view_staff_Btn1(View view)
    {
        Intent i=getIntent();
        value="Wednesday";
        value1= i.getStringExtra("f");
        value2=i.getStringExtra("r");

        getData();
    }
    public void view_staff_Btn2(View view)
    {

        Intent i=getIntent();
        value="Thursday";
        value1= i.getStringExtra("f");
        value2=i.getStringExtra("r");
        getData();
    }public void view_staff_Btn3(View view)
    {
        Intent i=getIntent();
        value="Friday";
        value1= i.getStringExtra("f");
        value2=i.getStringExtra("r");
        getData();
    }








   /**
    * Turns myJSON into the week grid in four steps: parse the entries into personList, sort them
    * by day, pad each day to seven cells, then build one map per weekday in days order and bind
    * them. A malformed response, or an entry missing any of the five keys, throws JSONException.
    * The exception is printed and no new adapter is set.
    */
   protected void showList(){
        if (myJSON == null) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(myJSON);
            peoples = jsonObj.getJSONArray(TAG_RESULTS);
            // All accumulators are cleared here so that a repeated load does not duplicate
            // sessions.
            personList.clear();
            WeekSchedule.clear();
            Monday.clear();
            Tuesday.clear();
            Wednesday.clear();
            Thursday.clear();
            Friday.clear();

            for(int i=0;i<peoples.length();i++){
                JSONObject c = peoples.getJSONObject(i);
                String day = c.getString(TAG_Days);
                String subjectname= c.getString(TAG_SUBJECTNAME);
                String staffname=c.getString(TAG_STAFFNAME);
                String periodfrom=c.getString(TAG_PERIODFROM);
                String periodto=c.getString(TAG_PERIODTO);

                HashMap<String,String> person = new HashMap<String,String>();
                person.put(TAG_SUBJECTNAME, subjectname);
                person.put(TAG_STAFFNAME,staffname);
                person.put(TAG_Days,day);
                person.put(TAG_PERIODFROM,periodfrom);
                person.put(TAG_PERIODTO, periodto);
                personList.add(person);
                System.out.println(" 3m yjiiiiiiiiiiiiiiiiib  ");



            }

            // Days are matched by an exact, case-sensitive compare with the five English day
            // names. An entry whose day is anything else, for example "monday" or "Saturday", does
            // not appear in the grid. Within a day, sessions keep the server's order.
            for(int y=0;y<personList.size();y++)
            {
                System.out.println(personList.get(y).get(TAG_Days));
               System.out.println(personList.get(y).get(TAG_SUBJECTNAME));
                System.out.println(personList.get(y).get(TAG_STAFFNAME));
              if(personList.get(y).get(TAG_Days).equals("Monday"))
            {
                Monday.add(personList.get(y).get(TAG_SUBJECTNAME) + "\n" + personList.get(y).get(TAG_STAFFNAME));
            }
                if(personList.get(y).get(TAG_Days).equals("Tuesday"))
                {
                    Tuesday.add(personList.get(y).get(TAG_SUBJECTNAME) + "\n" + personList.get(y).get(TAG_STAFFNAME));
                }
                if(personList.get(y).get(TAG_Days).equals("Wednesday"))
                {
                    Wednesday.add(personList.get(y).get(TAG_SUBJECTNAME) + "\n" + personList.get(y).get(TAG_STAFFNAME));
                }
                if(personList.get(y).get(TAG_Days).equals("Thursday"))
                {
                   Thursday.add(personList.get(y).get(TAG_SUBJECTNAME) + "\n" + personList.get(y).get(TAG_STAFFNAME));
                }
                if(personList.get(y).get(TAG_Days).equals("Friday"))
                {
                    Friday.add(personList.get(y).get(TAG_SUBJECTNAME) + "\n" + personList.get(y).get(TAG_STAFFNAME));
                }
            }
            // pad every day to seven sessions
            for(int ii=Monday.size();ii<7;ii++)
            {
                // For example, a day with 3 entries gets four "null" strings, filling cells 4 to
                // 7. A day with 7 or more entries gets none.
                Monday.add("null");
            }
            for(int i=Tuesday.size();i<7;i++)
            {
                Tuesday.add("null");
            }
            for(int i=Wednesday.size();i<7;i++)
            {
                Wednesday.add("null");
            }
            for(int i=Thursday.size();i<7;i++)
            {
                Thursday.add("null");
            }
            for(int ii=Friday.size();ii<7;ii++)
            {
                Friday.add("null");
            }
            // Rows are built in the order of days, so the grid is always Mon, Tues, Wed, Thurs,
            // Fri with one row each. Only the first seven entries of a day are read, so entries
            // past the seventh are not shown.
            for(int x=0;x<days.size();x++)
            {
                String dayy=days.get(x).toString();
                HashMap<String,String> person = new HashMap<String,String>();
                if(dayy.equals("Monday"))
                {
                    person.put("Day","Mon");
                    person.put("1stSession",Monday.get(0).toString());
                    person.put("2ndSession",Monday.get(1).toString());
                    // The keys "3rdSesion" and "6thSesion" must match the same spelling in the
                    // adapter's from-array below. If they differ, SimpleAdapter finds no value and
                    // those cells show empty text.
                    person.put("3rdSesion",Monday.get(2).toString());
                    person.put("4thSession",Monday.get(3).toString());
                    person.put("5thSession",Monday.get(4).toString());
                    person.put("6thSesion", Monday.get(5).toString());
                    person.put("7thSession",Monday.get(6).toString());
                    WeekSchedule.add(person);

                }
                if(dayy.equals("Tuesday"))
                {
                    person.put("Day","Tues");
                    person.put("1stSession",Tuesday.get(0).toString());
                    person.put("2ndSession",Tuesday.get(1).toString());
                    person.put("3rdSesion",Tuesday.get(2).toString());
                    person.put("4thSession",Tuesday.get(3).toString());
                    person.put("5thSession",Tuesday.get(4).toString());
                    person.put("6thSesion",Tuesday.get(5).toString());
                    person.put("7thSession", Tuesday.get(6).toString());
                    WeekSchedule.add(person);
                }

                if(dayy.equals("Wednesday"))
                {
                    person.put("Day","Wed");
                    person.put("1stSession",Wednesday.get(0).toString());
                    person.put("2ndSession",Wednesday.get(1).toString());
                    person.put("3rdSesion",Wednesday.get(2).toString());
                    person.put("4thSession",Wednesday.get(3).toString());
                    person.put("5thSession",Wednesday.get(4).toString());
                    person.put("6thSesion",Wednesday.get(5).toString());
                    person.put("7thSession", Wednesday.get(6).toString());
                    WeekSchedule.add(person);
                }
                if(dayy.equals("Thursday"))
                {
                    person.put("Day","Thurs");
                    person.put("1stSession",Thursday.get(0).toString());
                    person.put("2ndSession",Thursday.get(1).toString());
                    person.put("3rdSesion",Thursday.get(2).toString());
                    person.put("4thSession",Thursday.get(3).toString());
                    person.put("5thSession",Thursday.get(4).toString());
                    person.put("6thSesion",Thursday.get(5).toString());
                    person.put("7thSession", Thursday.get(6).toString());
                    WeekSchedule.add(person);
                }
                if(dayy.equals("Friday"))
                {
                    person.put("Day","Fri");
                    person.put("1stSession",Friday.get(0).toString());
                    person.put("2ndSession",Friday.get(1).toString());
                    person.put("3rdSesion",Friday.get(2).toString());
                    person.put("4thSession",Friday.get(3).toString());
                    person.put("5thSession",Friday.get(4).toString());
                    person.put("6thSesion",Friday.get(5).toString());
                    person.put("7thSession", Friday.get(6).toString());
                    WeekSchedule.add(person);
                }
            }

            // The from keys and the to view ids pair by position: Day goes to aaa, then the seven
            // sessions go to bbb through hhh in order.
            SimpleAdapter adapter = new SimpleAdapter(view_class_schedule.this, WeekSchedule, R.layout.list_ins7,new String[]{"Day", "1stSession","2ndSession","3rdSesion","4thSession","5thSession","6thSesion","7thSession"},new int[]{R.id.aaa,R.id.bbb,R.id.ccc,R.id.ddd,R.id.eee,R.id.fff,R.id.ggg,R.id.hhh});
            listView_allWeek.setAdapter(adapter);



        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each call creates and executes a new task. Every finished task replaces myJSON and redraws
     * the grid.
     */
    private void getData(){
        class GetDataJSON extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                DefaultHttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
                // Class and section go in the query string of a POST that has no body. Both are
                // URL-encoded, so spaces or non-ASCII characters in a name are escaped.
                HttpPost httppost = new HttpPost("http://school-server.example/Ajial_show_schedule.php?classname="+encodeParam(value1)+"&&sectioname="+encodeParam(value2));
                // Depends on your web service
                httppost.setHeader("Content-type", "application/json");

                InputStream inputStream = null;
                String result = null;
                try {
                    // Any network or read failure makes the task return null. onPostExecute passes
                    // that null on, and showList ignores it.
                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity entity = response.getEntity();

                    inputStream = entity.getContent();
                    // json is UTF-8 by default
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();

                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line terminators, so each line gets a "\n" back. The JSON
                        // parser treats these as whitespace.
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (Exception e) {
                    return null;
                }
                finally {
                    // Closing the stream is best effort. A failure here is ignored so that the
                    // finally block still goes on to shut the client down.
                    try{if(inputStream != null)inputStream.close();}catch(Exception squish){}
                    // Each load makes its own client, so its connections are released here.
                    httpclient.getConnectionManager().shutdown();
                }

                return result;
            }

            @Override
            protected void onPostExecute(String result){
                // This runs on the UI thread, so showList may touch the views.
                myJSON=result;
                showList();
            }
        }
        new GetDataJSON().execute();
    }

    /**
     * Uses UTF-8 form encoding, in which a space becomes "+". A null argument becomes "null"
     * through String.valueOf. The empty-string fallback is reached only if the UTF-8 charset is
     * reported as unsupported.
     */
    private static String encodeParam(String v) {
        try {
            return URLEncoder.encode(String.valueOf(v), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
