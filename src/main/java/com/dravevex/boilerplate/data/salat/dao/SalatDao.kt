package com.dravevex.boilerplate.data.salat.dao

/**
 * No queries are declared here yet, so nothing is read from or written to storage through this
 * interface.
 */
interface SalatDao {
}
