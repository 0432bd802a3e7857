/*
 * Wraps the private SharedPreferences file named "preference" with one long-lived editor. put
 * calls only stage values until commit() writes them. getValue reads the stored data and returns
 * the default on any exception, such as a key stored under another type.
 */
package com.ixvimex.androidplugin.withhug;

import android.content.Context;
import android.content.SharedPreferences;

public class WithHugSharedPreferences {

    private Context context;
    private SharedPreferences pref;
    private final String PREFERENCE="preference";
    /**
     * Created once and reused for every put, so staged values pile up until the next commit.
     */
    private SharedPreferences.Editor editor;

    public WithHugSharedPreferences(Context ctx) {

        this.context = ctx;
        this.pref = this.context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        this.editor = this.pref.edit();
    }
    public void commit(){
        this.editor.commit();
    }
    public void put(String key, String value){

        this.editor.putString(key, value);
    }
    public void put(String key, boolean value){

        this.editor.putBoolean(key, value);
    }
    public void put(String key, int value){

        this.editor.putInt(key, value);
    }



    /**
     * getString throws when the key holds a non-string value. That is caught here and dftValue is
     * returned.
     */
    public String getValue(String key, String dftValue) {
        try {
            return this.pref.getString(key, dftValue);
        } catch (Exception e) {

            return dftValue;
        }
    }
    public int getValue(String key, int dftValue) {
        try {

            return this.pref.getInt(key, dftValue);
        } catch (Exception e) {
            e.printStackTrace();

            return dftValue;
        }
    }
    public boolean getValue(String key, boolean dftValue) {
        try {
            return this.pref.getBoolean(key, dftValue);
        } catch (Exception e) {

            return dftValue;
        }
    }


}
