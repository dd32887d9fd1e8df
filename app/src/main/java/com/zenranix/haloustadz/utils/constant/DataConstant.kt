/*
 * Builds fixed default data: a fallback Location, an index-to-drawable lookup for prayer-time
 * positions, and the list of worship menu entries, plus text constants for dhikr and prayer
 * categories. Each function creates new objects on every call and keeps no state, so a caller may
 * change a returned Location or list without affecting other callers. The string constants are
 * plain text, and several of them hold identical values.
 */
package com.zenranix.haloustadz.utils.constant

import android.location.Location
import com.zenranix.haloustadz.R
import com.dravevex.boilerplate.model.worship.Worship

/**
 * supporting some default data for constant
 */
object DataConstant {

    /**
     * getting default location value, centering on Istiqlal Mosque.
     *
     * @return location of Central Indonesian Mosque
     */
    fun defaultLocationConstant(): Location {
        // The string given to Location is only its provider label; the coordinates are set
        // afterward, with a negative latitude because the point lies south of the equator.
        val location = Location("istiqlal_mosque")
        location.latitude = -6.17017
        location.longitude = 106.83139
        return location
    }

    /**
     * getting drawable number of mosques for each prayer time
     *
     * @param index the prayer time position
     * @return the related mosque image
     */
    fun mosquesDrawableConstant(index: Int): Int {
        // The list has eight entries, valid for indexes 0 to 7, and the same isya image fills
        // indexes 5, 6 and 7. For example, index 2 returns the dzuhur image and index 7 returns
        // the isya image. Any index outside 0..7 makes ArrayList.get throw
        // IndexOutOfBoundsException.
        val mosquesDrawable = ArrayList<Int>()
        mosquesDrawable.add(R.drawable.img_halo_mosque_fajr)
        mosquesDrawable.add(R.drawable.img_halo_mosque_syuruq)
        mosquesDrawable.add(R.drawable.img_halo_mosque_dzuhur)
        mosquesDrawable.add(R.drawable.img_halo_mosque_ashr)
        mosquesDrawable.add(R.drawable.img_halo_mosque_magrhib)
        mosquesDrawable.add(R.drawable.img_halo_mosque_isya)
        mosquesDrawable.add(R.drawable.img_halo_mosque_isya)
        mosquesDrawable.add(R.drawable.img_halo_mosque_isya)
        return mosquesDrawable[index]
    }

    /**
     * initializing default data objects of worships
     *
     * @return default data of worships
     */
    fun fetchWorshipConstants(): List<Worship> {
        // Icon backgrounds are passed as hex color strings, and the icon values are drawable
        // resource ids.
        val worships = ArrayList<Worship>()
        worships.add(
            Worship.Builder()
                .setId(1)
                .setName("Al-Quran")
                .setIcon(R.drawable.ic_halo_quran)
                .setIconBackground("#B71C1C")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(2)
                .setName("Dzikir Shalat Fardhu")
                .setIcon(R.drawable.ic_halo_dzikir_shalat)
                .setIconBackground("#A827EC")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(3)
                .setName("Doa-doa")
                .setIcon(R.drawable.ic_halo_pray)
                .setIconBackground("#E91E63")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(4)
                .setName("Hadits Harian")
                .setIcon(R.drawable.ic_halo_hadith)
                .setIconBackground("#12A78B")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(5)
                .setName("Haji Umrah")
                .setIcon(R.drawable.ic_halo_great_mosque)
                .setIconBackground("#00D8D6")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(6)
                .setName("Doa-doa Harian")
                .setIcon(R.drawable.ic_halo_dzikir)
                .setIconBackground("#0BAA03")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(7)
                .setName("Sarah Dzikir Pagi Petang")
                .setIcon(R.drawable.ic_halo_hand_book)
                .setIconBackground("#880E4F")
                .build()
        )
        worships.add(
            Worship.Builder()
                .setId(8)
                .setName("Tafsir Juz'amma")
                .setIcon(R.drawable.ic_halo_interpretation)
                .setIconBackground("#EC2792")
                .build()
        )
        // Ids go from 8 straight to 10, so no entry with id 9 is created here.
        worships.add(
            Worship.Builder()
                .setId(10)
                .setName("Jadwal Shalat")
                .setIcon(R.drawable.ic_halo_prayer_schedule)
                .setIconBackground("#FF6102")
                .build()
        )
        // This entry uses the same hand-book icon as id 7, and only its background color tells the
        // two apart.
        worships.add(
            Worship.Builder()
                .setId(11)
                .setName("Asmaul Husna")
                .setIcon(R.drawable.ic_halo_hand_book)
                .setIconBackground("#3949AB")
                .build()
        )
        // Entries keep their insertion order, so position 8 holds id 10 and position 9 holds id
        // 11.
        return worships
    }

    /**
     * Pray dzikir data object constants
     */
    const val DATA_SARAH_DHIKR = "Sarah Dzikir Pagi Petang"
    /**
     * DATA_DHIKR_SALAT and DATA_PRAY_SALAT hold the same text, as do the morning, evening and
     * sarah pairs. Comparing a string against either constant of a pair therefore gives the same
     * result.
     */
    const val DATA_DHIKR_SALAT = "Dzikir Shalat Fardhu"
    const val DATA_DHIKR_MORNING = "Dzikir Pagi"
    const val DATA_DHIKR_EVENING = "Dzikir Petang"
    const val DATA_PRAY_SALAT = "Dzikir Shalat Fardhu"
    const val DATA_PRAY_SARAH_DAILY = "Sarah Dzikir Pagi Petang"
    const val DATA_PRAY_MORNING = "Dzikir Pagi"
    const val DATA_PRAY_EVENING = "Dzikir Petang"
    /**
     * The text "Doa - doa" is not equal to the "Doa-doa" worship name, and the text below is not
     * equal to the "Tafsir Juz'amma" name, so equality checks between these constants and those
     * names return false.
     */
    const val DATA_PRAY_DAILY = "Doa - doa"
    const val DATA_PRAY_INTERPRETATION = "Tafsir Juz 'Amma"

}
