/*
 * Merges the remote API and the DAO into one interface that a single object implements.
 */
package com.dravevex.boilerplate.data.otd.interactor

import com.dravevex.boilerplate.data.otd.api.IOfTheDayApi
import com.dravevex.boilerplate.data.otd.dao.OfTheDayDao

interface IOfTheDayInteractor : IOfTheDayApi, OfTheDayDao
