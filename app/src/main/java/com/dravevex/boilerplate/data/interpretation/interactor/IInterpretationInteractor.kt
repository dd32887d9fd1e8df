/*
 * Merges the interpretation API and DAO contracts into one type, which InterpretationInteractor
 * implements.
 */
package com.dravevex.boilerplate.data.interpretation.interactor

import com.dravevex.boilerplate.data.interpretation.api.IInterpretationApi
import com.dravevex.boilerplate.data.interpretation.dao.InterpretationDao

interface IInterpretationInteractor : IInterpretationApi, InterpretationDao
