package com.dravevex.boilerplate.data.youtube.dao

/**
 * This is empty, so the interactor inherits no database methods from it yet.
 */
interface YoutubeDao {
}
