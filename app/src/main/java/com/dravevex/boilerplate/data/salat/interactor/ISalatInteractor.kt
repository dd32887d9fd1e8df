/*
 * Joins the ISalatApi, SalatDao and ISalatPreference contracts into one type that callers can
 * depend on.
 */
package com.dravevex.boilerplate.data.salat.interactor

import com.dravevex.boilerplate.data.salat.api.ISalatApi
import com.dravevex.boilerplate.data.salat.dao.SalatDao
import com.dravevex.boilerplate.data.salat.prefrence.ISalatPreference

interface ISalatInteractor : ISalatApi, SalatDao, ISalatPreference
