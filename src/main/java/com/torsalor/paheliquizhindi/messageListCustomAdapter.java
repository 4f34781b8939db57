/*
 * Builds one list row per riddle, showing its message text rendered as HTML. Tapping a row's text
 * area opens MessageDetailActivity with the full message, answer and qAnswer lists plus the row
 * position, so the detail screen can page through every riddle of the category, starting at the
 * tapped one.
 */
package com.torsalor.paheliquizhindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class messageListCustomAdapter extends ArrayAdapter<String> {
    ArrayList<String> messageList;
    ArrayList<String> messageAnswer;
    ArrayList<String> qAns;
    Activity mContext;
    int mRrsource;
    String smsCat;

    public messageListCustomAdapter(Activity activity, int layoutResource, ArrayList<String> msgList, ArrayList<String> msgAnswer, ArrayList<String> msgQAns, String msgCat){

        super(activity,layoutResource,msgList);
        mContext=activity;
        mRrsource=layoutResource;
        messageAnswer=msgAnswer;
        messageList=msgList;
        smsCat=msgCat;
        qAns=msgQAns;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; convertView is not reused.
        View view = layoutInflater.inflate(R.layout.custom_message_list_view, null);
        TextView txtTitle = (TextView) view.findViewById(R.id.text1);
        txtTitle.setText(Html.fromHtml(messageList.get(position).trim()));


        LinearLayout lineatText = (LinearLayout) view.findViewById(R.id.lineatText);

        // The listener is on the inner lineatText layout, not the row, so only taps on that area
        // open the detail screen.
        lineatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in = new Intent(mContext, MessageDetailActivity.class);
                in.putExtra("MsgCat", smsCat);
                // The answers list is sent as "Answer", which is the text the detail screen checks
                // typed answers against. qAns supplies the words for the answer boxes.
                in.putStringArrayListExtra("Answer", messageAnswer);
                in.putStringArrayListExtra("qAnswer", qAns);

                in.putStringArrayListExtra("MessagesList", messageList);
                // The detail screen uses MsgId as its starting ViewPager page, so the position
                // must index the same riddle in all three lists.
                in.putExtra("MsgId",position);
                mContext.startActivity(in);
            }
        });

        return view;
    }
}
