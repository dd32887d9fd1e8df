package com.dravevex.boilerplate.data.sarah.dao

/**
 * This is empty, so the interactor inherits no database methods from it yet.
 */
interface SarahDao {
}
