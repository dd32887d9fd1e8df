package com.stepstone.stepper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.stepstone.stepper.Step;

/*
 * Stand-in for the stepper library (not served here): a pager of fragment steps.
 */
public abstract class AbstractFragmentStepAdapter extends FragmentPagerAdapter {
    /**
     * The context is dropped here; the library keeps it.
     */
    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public abstract Step createStep(int position);

    @Override
    public Fragment getItem(int position) {
        return (Fragment) createStep(position);
    }
}
