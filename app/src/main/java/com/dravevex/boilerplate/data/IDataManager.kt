/*
 * Joins the preference, network and database helper contracts into one interface, which
 * DataManager implements.
 */
package com.dravevex.boilerplate.data

import com.dravevex.boilerplate.data.database.IDatabaseHelper
import com.dravevex.boilerplate.data.network.INetworkHelper
import com.dravevex.boilerplate.data.preference.IPreferenceHelper

interface IDataManager : IPreferenceHelper, INetworkHelper, IDatabaseHelper
