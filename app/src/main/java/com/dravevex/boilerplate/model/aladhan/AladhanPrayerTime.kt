package com.dravevex.boilerplate.model.aladhan

/**
 * One row of a day's prayer schedule; the active row is the next prayer.
 */
data class AladhanPrayerTime(
    val name: String? = null,
    val time: String? = null,
    val isActive: Boolean = false
)
