/*
 * Builds one row per category and decides what a tap does from that category's reward value. The
 * name, id and reward lists are indexed in parallel by row position, so all three must be the same
 * length and in the same order. A non-zero reward opens messageListActivity at once; a zero reward
 * marks the row with a lock image and, after the user confirms a dialog, passes the prepared
 * intent to AddMob's rewarded-ad call instead of starting it here.
 */
package com.torsalor.paheliquizhindi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsalor.appClasses.AddMob;

import java.util.ArrayList;

public class CategoryCustomAdapter extends ArrayAdapter<String> {
    ArrayList<String> cat_name;
    private int [] catImg;

    Activity mContext;
    int mRrsource;
    ArrayList<Integer> cat_id;
    ArrayList<Integer> reward_array;
    String dbName;

    public CategoryCustomAdapter(Activity activity, int layoutResource, ArrayList<String> catList,   ArrayList<Integer> catId,   ArrayList<Integer> rewardList,String db_name){
        super(activity,layoutResource,catList);

        mContext=activity;
        mRrsource=layoutResource;
        cat_name=catList;
        cat_id=catId;
        reward_array=rewardList;
        dbName=db_name;



    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call; convertView is not reused, and the fixed layout is
        // used rather than the stored mRrsource.
        View view = layoutInflater.inflate(R.layout.custom_category_view, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.text1);
        ImageView imageView=(ImageView)view.findViewById(R.id.imageView);
        txtTitle.setText(cat_name.get(position).trim());


        // Only a reward of exactly 0 gets the lock image; any other value keeps the layout's own
        // image and is treated as open.
        if (reward_array.get(position) == 0 ) {
            imageView.setImageResource(R.drawable.lock);
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (reward_array.get(position) != 0) {
                    Intent in = new Intent(mContext, messageListActivity.class);
                    // The category id is sent as a string because messageListActivity reads CatId
                    // with getStringExtra.
                    in.putExtra("CatType",cat_name.get(position).toString());
                    in.putExtra("dbName", dbName);
                    in.putExtra("CatId",cat_id.get(position).toString());
                    mContext.startActivity(in);
                } else
                {

                    final String videoAdd =mContext.getString( R.string.view_category);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setCancelable(true);
                    builder.setTitle("");
                    builder.setMessage(videoAdd);
                    builder.setPositiveButton("Confirm",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // This intent carries the same three extras as the unlocked
                                    // path, so the list screen receives the same data whichever
                                    // way it is reached.
                                    final Intent in = new Intent(mContext, messageListActivity.class);
                                    in.putExtra("CatType",cat_name.get(position).toString());
                                    in.putExtra("dbName", dbName);
                                    in.putExtra("CatId",cat_id.get(position).toString());

                                    // Rewarded Video
                                    AddMob add = new AddMob(mContext);
                                    // The intent is not started here; it goes with the category id
                                    // to showRewardAdd, which decides when or whether the list
                                    // opens.
                                    add.showRewardAdd(cat_id.get(position).toString(),in);
                                    return;

                                }
                            });

                    builder.setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Do nothing
                                }
                            });

                    builder.create().show();





                }






            }
        });

        return view;
    }

}
