/*
 * Marks the donation data access interface so Room generates its implementation.
 */
package com.dravevex.boilerplate.data.donation.dao

import android.arch.persistence.room.Dao

@Dao
interface DonationDao
