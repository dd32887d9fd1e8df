/*
 * Joins the network API and the DAO into one contract.
 */
package com.dravevex.boilerplate.data.orison.interactor

import com.dravevex.boilerplate.data.orison.api.IOrisonApi
import com.dravevex.boilerplate.data.orison.dao.OrisonDao

interface IOrisonInteractor: IOrisonApi, OrisonDao
