/*
 * Merges the Retrofit API calls and the DAO into one contract for callers.
 */
package com.dravevex.boilerplate.data.dhikr.interactor

import com.dravevex.boilerplate.data.dhikr.api.IDhikrApi
import com.dravevex.boilerplate.data.dhikr.dao.DhikrDao

interface IDhikrInteractor : IDhikrApi, DhikrDao
