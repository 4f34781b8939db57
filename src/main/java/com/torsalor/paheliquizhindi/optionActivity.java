/*
 * Builds a menu screen. On creation it prepares the app database through dbHelper, runs StartApp,
 * sets the layout and loads a banner ad, then gives each tile a click listener. Three tiles open
 * messageListActivity, passing a display label, the database name and a category id as string
 * extras. One tile opens CategoryActivity with a language id, and the last passes a link to
 * whichever app handles ACTION_VIEW.
 */
package com.torsalor.paheliquizhindi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.torsalor.appClasses.AddMob;
import com.torsalor.appClasses.StartApp;
import com.torsalor.appClasses.dbHelper;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class optionActivity extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen opens the database from files/databases/, so copy it there on first start.
        try {
            new dbHelper(this, getString(R.string.app_db)).create_database();
        } catch (IOException e) {
            // A copy failure is rethrown unchecked, so the activity crashes in onCreate rather
            // than continuing without its database.
            throw new RuntimeException(e);
        }
       new StartApp(optionActivity.this);
        // Must come before the findViewById calls below; without a content view they return null
        // and setting the listeners throws.
        setContentView(R.layout.activity_option);
        //Hide the action bar
        getSupportActionBar().hide();
        mAdView = (AdView)findViewById(R.id.adView);
        // The banner is driven through the AdView found in the layout, so activity_option must
        // contain the adView id.
        AddMob addMob=new AddMob(optionActivity.this,mAdView);
        addMob.bannerAdd();

        View bolly = findViewById(R.id.option1);
        bolly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent details = new Intent(getApplicationContext(), messageListActivity.class);
                details.putExtra("CatType",getResources().getString(R.string.option1));
                details.putExtra("dbName",getResources().getString(R.string.app_db));
                // Ids travel as strings, so a receiver reading them with getIntExtra would get its
                // default value instead.
                details.putExtra("CatId","2");
                startActivity(details);

            }
        });

        View maths = findViewById(R.id.option2);
        maths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent details = new Intent(getApplicationContext(), messageListActivity.class);
                details.putExtra("CatType",getResources().getString(R.string.option2));
                details.putExtra("dbName",getResources().getString(R.string.app_db));
                details.putExtra("CatId","4");
                startActivity(details);

            }
        });

        View gk = findViewById(R.id.option3);
        gk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent details = new Intent(getApplicationContext(), messageListActivity.class);
                details.putExtra("CatType",getResources().getString(R.string.option3));
                details.putExtra("dbName",getResources().getString(R.string.app_db));
                // Tiles option1 to option3 differ only in label and CatId ("2", "4", "7"); all
                // three pass the same dbName.
                details.putExtra("CatId","7");
                startActivity(details);

            }
        });


        View single = findViewById(R.id.option4);
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the three tiles above, this one sends langId and cat_type and passes no
                // dbName.
                Intent details = new Intent(getApplicationContext(), CategoryActivity.class);
                details.putExtra("langId","1");
                details.putExtra("cat_type",getResources().getString(R.string.option4));
                startActivity(details);

            }
        });

        // Opens the "more apps" link
        View more = findViewById(R.id.option6);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link string is parsed as a URI and sent to any app registered for
                // ACTION_VIEW; if none is installed, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_app_link))));

            }
        });
    }
}
