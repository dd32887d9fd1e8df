/*
 * Combines the donation API and DAO contracts into one type, which DonationInteractor implements.
 */
package com.dravevex.boilerplate.data.donation.interactor

import com.dravevex.boilerplate.data.donation.api.IDonationApi
import com.dravevex.boilerplate.data.donation.dao.DonationDao

interface IDonationInteractor : IDonationApi, DonationDao
