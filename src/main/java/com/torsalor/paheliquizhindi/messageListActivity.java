/*
 * Shows the riddles of one category: it reads the database name, category heading and category id
 * from the launching intent, loads that category's messages in one open, query and close step, and
 * hands the message, answer and qAnswer lists to messageListCustomAdapter. CategoryCustomAdapter
 * opens it and supplies all three extras.
 */
package com.torsalor.paheliquizhindi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torsalor.appClasses.AddMob;
import com.torsalor.appClasses.StartApp;
import com.torsalor.appClasses.dbHelper;
import com.torsalor.appClasses.messageBeen;
import com.google.android.gms.ads.AdView;

public class messageListActivity extends AppCompatActivity  {

    String dbName;
    String CatType;
    String CatId;
    String msgType;

    private dbHelper appDbHelper;
    private messageBeen messageList;
    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StartApp(this);



        setContentView(R.layout.activity_message_list);
        getSupportActionBar().hide();
        mAdView = (AdView) findViewById(R.id.adView);
        AddMob add = new AddMob(this,mAdView);
        add.bannerAdd();

        Intent intent = getIntent();
        // dbName and CatType must both be present, since getCharSequenceExtra returns null for a
        // missing key and toString() would throw; the String values CategoryCustomAdapter puts
        // read back as CharSequence.
        dbName = intent.getCharSequenceExtra("dbName").toString();
        CatType = intent.getCharSequenceExtra("CatType").toString().trim();
        CatId =intent.getStringExtra("CatId");


        TextView title = (TextView)findViewById(R.id.title);
        title.setText(CatType);

        // Database Start ///////////////

        appDbHelper = new dbHelper(this,dbName);
        appDbHelper.open_database();
        // This is one short-lived query. The lists in messageList are used after close_database().
        messageList=appDbHelper.getMessagelist(CatId);
        appDbHelper.close_database();

        // Database Close ///////////////


        messageListCustomAdapter messageListAdapter = new messageListCustomAdapter(this,R.layout.custom_message_list_view,messageList.getSms(),messageList.getAnswer(),messageList.getQ_ans(),CatType);

        ListView listSMS = (ListView) findViewById(R.id.ListSMS);
        listSMS.setAdapter(messageListAdapter);

        View btnBack=findViewById(R.id.btn_back);
        // Finishes on the first touch event, the press itself, and returns false so the event is
        // not consumed.
        btnBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                finish();
                return false;
            }
        });




    }

}
