package com.dravevex.boilerplate.data.news.dao

/**
 * Declares no members, so it adds nothing to implementers.
 */
interface ReadingDao {

}
