/*
 * Gives the app access to a prebuilt SQLite database shipped in the assets folder. create_database
 * copies it into files/databases/ when no copy exists yet, after which open_database opens that
 * copy for reading and writing; each query then goes through mDatabase until close_database. The
 * SQLiteOpenHelper hooks are left empty because the schema comes from the shipped file. Callers
 * such as AddMob open, run one query and close around each use.
 */
package com.torsalor.appClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class dbHelper extends SQLiteOpenHelper {
    /**
     * Static, so the name passed to the most recent constructor call is used by every instance.
     */
    private static String DB_NAME;
    private SQLiteDatabase mDatabase;
    private Context mContext;
    private String path;

    public dbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.mContext = context;
        // Every method builds the file path from this directory plus DB_NAME.
        path = mContext.getFilesDir().getAbsolutePath() + "/databases/";
        DB_NAME = dbName;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void create_database() throws IOException {
        if (!this.check_database()) {
            this.copy_database();
        }
    }

    public boolean check_database() {
        File database = new File(path + DB_NAME);

        if (database.exists()) {
            Log.d("True", "Returned true");
            return true;
        } else {
            // Creating the missing directory here lets copy_database open its output stream
            // without failing.
            database.getParentFile().mkdirs();
            Log.d("CreatedPath", "Made the right directory");
            return false;
        }
    }

    public void copy_database() throws IOException {
        InputStream file = mContext.getAssets().open(DB_NAME);
        String outfilename = path + DB_NAME;
        OutputStream afile = new FileOutputStream(outfilename);

        byte[] buffer = new byte[1024];
        int read = 0;

        // read returns -1 at end of stream, ending the loop; each pass writes only the bytes
        // actually read, so the last partial 1024-byte chunk is not padded.
        while ((read = file.read(buffer)) > 0) {
            afile.write(buffer, 0, read);
        }

        afile.flush();
        afile.close();
        file.close();
    }

    /**
     * Requires the file to exist, so create_database must run first on a fresh install.
     */
    public void open_database() {
        mDatabase = SQLiteDatabase.openDatabase(path + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close_database() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    //return the reward
    public int getCatagoryReward(String cat_id) {
        Cursor c = mDatabase.rawQuery("SELECT reward FROM  category where cat_id=? ", new String[]{cat_id});
        c.moveToFirst();
        int reward = 0;
        // If several rows match, the last one's reward is returned; if none match, the result
        // stays 0.
        while (!c.isAfterLast()) {
            reward = c.getInt(c.getColumnIndex("reward"));
            c.moveToNext();
        }
        c.close();
        return reward;
    }

    //mark the category as rewarded
    public void updateReward(String cat_id) {
        ContentValues values = new ContentValues();
        // 50 is the unlocked value that AddMob checks for when the reward video closes.
        values.put("reward", "50");
        int result = mDatabase.update("category", values, "cat_id=?", new String[]{cat_id});
        Toast.makeText(mContext, "Query Result:" + result, Toast.LENGTH_SHORT).show();
    }


    //return the category data
    public categoryBeen getCatagory(String cat_type) {
        categoryBeen categoryData = new categoryBeen();

        // Sorting by reward descending puts unlocked categories (reward 50) ahead of those with
        // lower values.
        Cursor c = mDatabase.rawQuery("SELECT * FROM  category where cat_type=? ORDER BY reward desc", new String[]{cat_type});

        c.moveToFirst();
        while (!c.isAfterLast()) {
            categoryData.setCatId(c.getInt(c.getColumnIndex("cat_id")));
            categoryData.setCatName(c.getString(c.getColumnIndex("cat_name")));
            categoryData.setReward(c.getInt(c.getColumnIndex("reward")));
            c.moveToNext();
        }
        c.close();

        return categoryData;
    }

    //return the message data
    public messageBeen getMessagelist(String cat_id) {
        messageBeen messageList = new messageBeen();
        // Only messages whose text is longer than 20 characters are returned, in a new random
        // order on each call.
        Cursor c = mDatabase.rawQuery("SELECT * FROM  message where cat_id=? and  length(text)>20 ORDER BY RANDOM()", new String[]{cat_id});
        c.moveToFirst();
        while (!c.isAfterLast()) {
            messageList.setSms(c.getString(c.getColumnIndex("text")));
            messageList.setAnswer(c.getString(c.getColumnIndex("answer")));
            messageList.setQ_ans(c.getString(c.getColumnIndex("q_ans")));
            c.moveToNext();
        }
        c.close();
        return messageList;
    }
}
