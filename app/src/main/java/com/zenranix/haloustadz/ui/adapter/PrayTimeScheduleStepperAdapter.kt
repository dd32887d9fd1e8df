/*
 * Adapts a list of AladhanDataResponse objects to a stepper, with getCount reporting one step per
 * list entry.
 */
package com.zenranix.haloustadz.ui.adapter

import android.content.Context
import android.support.v4.app.FragmentManager

import com.dravevex.boilerplate.model.aladhan.AladhanDataResponse
import com.stepstone.stepper.Step
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter

class PrayTimeScheduleStepperAdapter(fm: FragmentManager, context: Context) :
    AbstractFragmentStepAdapter(fm, context) {

    private var aladhanDataResponses: ArrayList<AladhanDataResponse>? = null

    /**
     * A null argument keeps the list held before, but the stepper is notified either way.
     */
    fun setItems(items: ArrayList<AladhanDataResponse>?) {
        if (items != null) {
            this.aladhanDataResponses = items
        }
        notifyDataSetChanged()
    }

    override fun createStep(position: Int): Step {

        TODO("not implemented")
    }

    override fun getCount(): Int = aladhanDataResponses!!.size
}
