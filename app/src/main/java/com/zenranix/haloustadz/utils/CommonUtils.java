/*
 * Static helpers used across the app's screens. They format the current date, or re-format a date
 * string, with a SimpleDateFormat pattern; build a spinner drawable; adjust support-library bottom
 * navigation and tab views; tint a drawable; and start or stop a repeating vibration. The methods
 * share no state. The vibration pair is linked only through the Vibrator that startVibration
 * returns, which callers pass back to stopVibration to end the loop.
 */
package com.zenranix.haloustadz.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Vibrator;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.Log;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CommonUtils {

    public static final String TAG = CommonUtils.class.getSimpleName();

    private CommonUtils() {

    }

    public static String getDateTime(String mask) {
        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(mask, Locale.getDefault());
        return timeStampFormat.format(todayDate);
    }

    /**
     * Parses date with mask and formats it back with the same mask, so the result is the input in
     * that mask's normal form: with mask "d/M/yyyy", "05/03/2020" becomes "5/3/2020". On a parse
     * failure it prints the trace and returns an empty string, never null.
     */
    public static String parseStringToDate(String mask, String date) {
        try {
            Date dateS = new SimpleDateFormat(mask, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(mask, Locale.getDefault()).format(dateS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static CircularProgressDrawable getCircularProgress(Context context, float radius) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(radius);
        return circularProgressDrawable;
    }

    @SuppressLint("RestrictedApi")
    public static void setupShiftingBottomNavigation(BottomNavigationView root) {
        // Assumes the first child of the navigation view is its menu view. The private field
        // mShiftingMode is looked up by reflection; if it is absent, the error is logged and the
        // items keep their shifting look.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) root.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item must also have shifting turned off on its own; clearing the menu-level
            // field alone does not change the items.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShifting(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.e(TAG, "Unable to get shift mode field", e);
        }
    }

    public static Vibrator startVibration(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            // The pattern alternates off and on times in ms: wait 0, buzz 400, pause 1000, buzz
            // 400. Repeat index 0 loops the whole pattern until cancel, so callers must keep the
            // returned Vibrator and pass it to stopVibration. Returns null when there is no
            // vibrator service.
            long[] pattern = {0, 400, 1000, 400};
            v.vibrate(pattern, 0);
        }
        return v;
    }

    public static void stopVibration(Vibrator vibrator) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
    }

    @SuppressLint("RestrictedApi")
    public static void setupDividerBetweenTab(TabLayout tabLayout, int color, int padding) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Child 0 of the TabLayout is cast to the LinearLayout holding the tab views, so the
        // dividers fall between tabs. The drawable's 5 px width sets the divider thickness, and
        // padding insets each divider at both ends.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        gradientDrawable.setColor(color);
        gradientDrawable.setSize(5, 1);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(gradientDrawable);
        linearLayout.setDividerPadding(padding);
    }

    public static void setupTintDrawable(Drawable drawable, int color) {
        // mutate gives the wrapped drawable its own state, so other drawables loaded from the same
        // resource are not tinted too.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable.mutate(), color);
    }
}
