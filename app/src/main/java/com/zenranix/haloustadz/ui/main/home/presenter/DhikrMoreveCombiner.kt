package com.zenranix.haloustadz.ui.main.home.presenter

import android.os.Bundle

import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.sarah.Sarah
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Function3

/**
 * Writes each successful result into the shared bundle. The flags are ordered evening, morning,
 * sarah, e.g. [true, false, true] when only the morning dhikr failed.
 */
class DhikrMoreveCombiner(private val bundle: Bundle): Function3<ResultResponseV2<Dhikr>, ResultResponseV2<Dhikr>, ResultResponseV2<Sarah>, BooleanArray> {

    override fun apply(evening: ResultResponseV2<Dhikr>, morning: ResultResponseV2<Dhikr>, sarah: ResultResponseV2<Sarah>): BooleanArray {
        // Any status other than 200 leaves that bundle key unset.
        val eveningStored = if (evening.status != 200){
            false
        }else{
            bundle.putSerializable("dhikr_evening", evening.result)
            true
        }
        val morningStored = if (morning.status != 200){
            false
        }else{
            bundle.putSerializable("dhikr_morning", morning.result)
            true
        }
        val sarahStored = if (sarah.status != 200){
            false
        }else{
            bundle.putSerializable("sarah_dhikr", sarah.result)
            true
        }
        return booleanArrayOf(eveningStored, morningStored, sarahStored)
    }
}
