package com.torsalor.appClasses;

import java.util.ArrayList;

/**
 * Parallel lists: index i of sms, sms_title and q_ans come from the same message row.
 */
public class messageBeen {
    private ArrayList<String> sms_title = new ArrayList<String>();
    private ArrayList<String> sms = new ArrayList<String>();
    private ArrayList<String> q_ans = new ArrayList<String>();

    public ArrayList<String> getSms_title() {
        return sms_title;
    }


    public void setSms_title(String sms_title) {
        this.sms_title.add(sms_title);
    }


    public ArrayList<String> getSms() {
        return sms;
    }


    public void setSms(String sms) {
        this.sms.add(sms);
    }


    public ArrayList<String> getQ_ans() {
        return q_ans;
    }


    public void setQ_ans(String ans) {
        this.q_ans.add(ans);
    }

}
