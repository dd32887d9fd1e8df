/*
 * Combines the Sarah network call and DAO into one contract for SarahInteractor.
 */
package com.dravevex.boilerplate.data.sarah.interactor

import com.dravevex.boilerplate.data.sarah.api.ISarahApi
import com.dravevex.boilerplate.data.sarah.dao.SarahDao

interface ISarahInteractor : ISarahApi, SarahDao {
}
