package com.zenranix.haloustadz.ui.main.home.presenter

import android.os.Bundle

import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.sarah.Sarah
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.functions.Function3

import java.io.Serializable

/**
 * Writes each successful result into the shared bundle. The flags are ordered evening, morning,
 * sarah, e.g. [true, false, true] when only t2 failed.
 */
class DhikrMoreveCombiner(private val bundle: Bundle): Function3<ResultResponseV2<Dhikr>, ResultResponseV2<Dhikr>, ResultResponseV2<Sarah>, BooleanArray> {

    override fun apply(t1: ResultResponseV2<Dhikr>, t2: ResultResponseV2<Dhikr>, t3: ResultResponseV2<Sarah>): BooleanArray {
        var value1 = false
        // Any status other than 200 leaves that bundle key unset.
        value1 = if (t1.status != 200){
            false
        }else{
            bundle.putSerializable("dhikr_evening", t1.result)
            true
        }
        var value2 = false
        value2 = if (t2.status != 200){
            false
        }else{
            bundle.putSerializable("dhikr_morning", t2.result)
            true
        }
        var value3 = false
        value3 = if (t3.status != 200){
            false
        }else{
            bundle.putSerializable("sarah_dhikr", t3.result)
            true
        }
        return booleanArrayOf(value1, value2, value3)
    }
}
