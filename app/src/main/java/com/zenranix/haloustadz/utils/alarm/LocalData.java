/*
 * Keeps the reminder settings in a private SharedPreferences file: an on/off flag plus an hour and
 * a minute for each of five prayer times. Each setter writes one key and commits it synchronously
 * through the single editor made in the constructor. Each getter reads straight from the
 * preferences, so a value committed through one instance is visible to a new instance. Unset hours
 * read as 20 and unset minutes as 0.
 */
package com.zenranix.haloustadz.utils.alarm;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalData {

    /**
     * Name of the preferences file; changing it leaves every stored setting behind under the old
     * name.
     */
    private static final String APP_SHARED_PREFS = "RemindMePref";
    private SharedPreferences appSharedPrefs;
    /**
     * One editor is reused by all setters; each commit writes whatever was put since the previous
     * commit.
     */
    private SharedPreferences.Editor prefsEditor;

    private static final String reminderStatus = "reminderStatus";

    /**
     * Keys for the five hour values; renaming one makes its saved value read as the default 20.
     */
    private static final String hourSubuh = "hour";
    private static final String hourDzuhur = "hour1";
    private static final String hourAshar = "hour2";
    private static final String hourMagrib = "hour3";
    private static final String hourIsya = "hour4";

    private static final String minSubuh = "min";
    private static final String minZuhur = "min1";
    private static final String minAshar = "min2";
    private static final String minMagrib = "min3";
    private static final String minIsya = "min4";

    public LocalData(Context context) {
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS,
                Context.MODE_PRIVATE);
        this.prefsEditor = appSharedPrefs.edit();
    }

    public boolean getReminderStatus() {
        // Defaults to false when no status has been saved.
        return appSharedPrefs.getBoolean(reminderStatus, false);
    }

    public void setReminderStatus(boolean b) {
        prefsEditor.putBoolean(reminderStatus, b);
        prefsEditor.commit();
    }

    //hour section
    public int get_hourSubuh() {
        return appSharedPrefs.getInt(hourSubuh, 20);
    }

    public void set_hourSubuh(int hourSubuh) {
        // this.hourSubuh resolves to the static key constant, not to the parameter that shadows
        // it, so the value is stored under the key "hour". The other setters follow the same
        // pattern.
        prefsEditor.putInt(this.hourSubuh, hourSubuh);
        prefsEditor.commit();
    }

    public int get_hourDzuhur() {
        return appSharedPrefs.getInt(hourDzuhur, 20);
    }

    public void set_hourDzuhur(int hourDzuhur) {
        prefsEditor.putInt(this.hourDzuhur, hourDzuhur);
        prefsEditor.commit();
    }

    public int get_hourAshar() {
        return appSharedPrefs.getInt(hourAshar, 20);
    }

    public void set_hourAshar(int hourAshar) {
        prefsEditor.putInt(this.hourAshar, hourAshar);
        prefsEditor.commit();
    }

    public int get_hourMagrib() {
        return appSharedPrefs.getInt(hourMagrib, 20);
    }

    public void set_hourMagrib(int hourMagrib) {
        prefsEditor.putInt(this.hourMagrib, hourMagrib);
        prefsEditor.commit();
    }

    public int get_hourIsya() {
        return appSharedPrefs.getInt(hourIsya, 20);
    }

    public void set_hourIsya(int hourIsya) {
        prefsEditor.putInt(this.hourIsya, hourIsya);
        prefsEditor.commit();
    }

    //min section
    public int get_minSubuh() {
        // Minutes default to 0, so a prayer time that was never set reads as 20:00.
        return appSharedPrefs.getInt(minSubuh, 0);
    }

    public void set_minSubuh(int minSubuh) {
        prefsEditor.putInt(this.minSubuh, minSubuh);
        prefsEditor.commit();
    }

    public int get_minZuhur() {
        return appSharedPrefs.getInt(minZuhur, 0);
    }

    public void set_minZuhur(int minZuhur) {
        prefsEditor.putInt(this.minZuhur, minZuhur);
        prefsEditor.commit();
    }

    public int get_minAshar() {
        return appSharedPrefs.getInt(minAshar, 0);
    }

    public void set_minAshar(int minAshar) {
        prefsEditor.putInt(this.minAshar, minAshar);
        prefsEditor.commit();
    }

    public int get_minMagrib() {
        return appSharedPrefs.getInt(minMagrib, 0);
    }

    public void set_minMagrib(int minMagrib) {
        prefsEditor.putInt(this.minMagrib, minMagrib);
        prefsEditor.commit();
    }

    public int get_minIsya() {
        return appSharedPrefs.getInt(minIsya, 0);
    }

    public void set_minIsya(int minIsya) {
        prefsEditor.putInt(this.minIsya, minIsya);
        prefsEditor.commit();
    }

    public void reset() {
        // Removes every key, including the reminder flag, so all getters return their defaults
        // afterwards.
        prefsEditor.clear();
        prefsEditor.commit();
    }
}
