/*
 * Holds category rows as three parallel lists filled by dbHelper.getCatagory, where index i in
 * cat_id, cat_name and reward comes from one row; the set methods append rather than replace.
 */
package com.torsalor.appClasses;

import java.util.ArrayList;

public class categoryBeen {
    private ArrayList<Integer> cat_id = new ArrayList<Integer>();
    private ArrayList<String> cat_name = new ArrayList<String>();
    private ArrayList<Integer> reward = new ArrayList<Integer>();

    public ArrayList<Integer> getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward.add(reward);
    }


    public ArrayList<Integer> getCatId() {
        return cat_id;
    }


    public void setCatId(int cat_id) {
        this.cat_id.add(cat_id);
    }


    public ArrayList<String> getCatName() {
        return cat_name;
    }


    public void setCatName(String cat_name) {
        this.cat_name.add(cat_name);
    }

}
