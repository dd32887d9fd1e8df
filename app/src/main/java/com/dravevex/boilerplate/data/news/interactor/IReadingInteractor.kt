/*
 * Joins the Retrofit API and Room DAO contracts into one interface.
 */
package com.dravevex.boilerplate.data.news.interactor

import com.dravevex.boilerplate.data.news.api.IReadingApi
import com.dravevex.boilerplate.data.news.dao.ReadingDao

interface IReadingInteractor : IReadingApi, ReadingDao
