/*
 * Holds the relative path that the donation list request is sent to.
 */
package com.dravevex.boilerplate.data.donation.api

object DonationEndPoint {

    const val ALL = "donasi"
}
