/*
 * Merges the Youtube network call and DAO into one contract for YoutubeInteractor.
 */
package com.dravevex.boilerplate.data.youtube.interactor

import com.dravevex.boilerplate.data.youtube.api.IYoutubeApi
import com.dravevex.boilerplate.data.youtube.dao.YoutubeDao

interface IYoutubeInteractor : IYoutubeApi, YoutubeDao {
}
