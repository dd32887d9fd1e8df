package com.dravevex.boilerplate.data.donation.dao

/**
 * Empty marker interface, so the interactor can expose local storage operations later.
 */
interface DonationDao
