/*
 * Shows the category list for one language: it reads the heading text and language id from the
 * launching intent, loads that language's categories from the app database in one open, query and
 * close step, and hands the resulting name, id and reward lists to CategoryCustomAdapter. The
 * adapter also receives the database name for the next screen.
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
import com.torsalor.appClasses.categoryBeen;
import com.torsalor.appClasses.dbHelper;
import com.google.android.gms.ads.AdView;

public class CategoryActivity extends AppCompatActivity {
    ListView CategoryList;

    private dbHelper appDbHelper;
    private categoryBeen category;
    private AdView mAdView;
    private String dbName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StartApp(this);

        setContentView(R.layout.activity_category);
        getSupportActionBar().hide();

        mAdView = (AdView) findViewById(R.id.adView);
        AddMob add = new AddMob(this,mAdView);
        add.bannerAdd();
        // The database name comes from a string resource; it is opened here and also passed
        // through the adapter to the message list screen.
        dbName=getResources().getString(R.string.app_db);

        Intent intent = getIntent();
        String messageCat = intent.getStringExtra("cat_type");
        final String langId = intent.getStringExtra("langId");

        TextView title = (TextView)findViewById(R.id.title);
        // The launching intent must carry a cat_type extra; without it getStringExtra returns null
        // and trim() throws.
        title.setText(messageCat.trim());


          // Database Start ///////////////

        appDbHelper = new dbHelper(this,dbName);
        appDbHelper.open_database();
        category=appDbHelper.getCatagory(langId);
        // The database is closed before the adapter is built, so everything the adapter needs must
        // already be held in the category object.
        appDbHelper.close_database();
          // Database Close ///////////////


        CategoryCustomAdapter catListAdapter = new CategoryCustomAdapter(this,R.layout.custom_category_view,category.getCatName(),category.getCatId(),category.getReward(),dbName);

        CategoryList = (ListView) findViewById(R.id.categoryList);
        CategoryList.setAdapter(catListAdapter);

        View btnBack=findViewById(R.id.btn_back);
        // Reacts to the first touch event, the press rather than the release, by finishing the
        // activity and returning to the previous screen.
        btnBack.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                finish();
                return false;
            }
        });


    }


}
