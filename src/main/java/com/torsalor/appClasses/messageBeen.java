package com.torsalor.appClasses;

import java.util.ArrayList;

/**
 * Parallel lists: index i of sms, answer and q_ans come from the same message row.
 */
public class messageBeen {
    private ArrayList<String> answer = new ArrayList<String>();
    private ArrayList<String> sms = new ArrayList<String>();
    private ArrayList<String> q_ans = new ArrayList<String>();

    public ArrayList<String> getAnswer() {
        return answer;
    }


    public void setAnswer(String answer) {
        this.answer.add(answer);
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
