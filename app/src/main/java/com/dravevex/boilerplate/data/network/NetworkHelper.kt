package com.dravevex.boilerplate.data.network

import android.content.Context

import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse
import com.dravevex.boilerplate.model.MessageResponse
import com.dravevex.boilerplate.model.ResultResponse
import com.dravevex.boilerplate.model.ResultResponseV2
import com.dravevex.boilerplate.model.SignInResponse
import com.dravevex.boilerplate.model.aladhan.AladhanPrayerTimeScheduleResponse
import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.article.ArticleSelection
import com.dravevex.boilerplate.model.article.ArticleV2
import com.dravevex.boilerplate.model.chaplain.Chaplain
import com.dravevex.boilerplate.model.chaplain.ChaplainProfile
import com.dravevex.boilerplate.model.chaplain.ChaplainSchedule
import com.dravevex.boilerplate.model.chaplain.ChaplainScheduleOnline
import com.dravevex.boilerplate.model.chaplain.ChaplainStatus
import com.dravevex.boilerplate.model.dhikr.Dhikr
import com.dravevex.boilerplate.model.hadith.Hadith
import com.dravevex.boilerplate.model.media.Recording
import com.dravevex.boilerplate.model.media.Youtube
import com.dravevex.boilerplate.model.news.News
import com.dravevex.boilerplate.model.orison.Orison
import com.dravevex.boilerplate.model.otd.OfTheDay
import com.dravevex.boilerplate.model.salat.SalatScheduleResponse
import com.dravevex.boilerplate.model.termCondition.TermCondition
import com.dravevex.boilerplate.model.worship.AsmaulHusna
import com.dravevex.boilerplate.model.worship.PrayCollection

import io.reactivex.Observable

/**
 * Every method implements INetworkHelper by building a fresh Retrofit proxy for that same
 * interface and forwarding the call, so parameter order here must match the proxy's signature
 * exactly. The returned Observable is cold: no request is sent until it is subscribed.
 */
class NetworkHelper(private val context: Context) : INetworkHelper {
    override fun fetchTermConditionFromServer(): Observable<ResultResponse<TermCondition>> {
        // Each call builds its own Retrofit instance and OkHttpClient, so no connection pool or
        // timeout state is shared between methods. The base URL must end with "/" or Retrofit
        // throws IllegalArgumentException while building.
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchTermConditionFromServer()
    }

    /**
     * Sign-up uses the same host as every other account call. The four values are passed through
     * unchanged, so any trimming or format checks must happen before this is called.
     */
    override fun signUpToServer(
        name: String,
        email: String,
        phone: String,
        password: String
    ): Observable<MessageResponse> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.signUpToServer(name, email, phone, password)
    }

    /**
     * The playerId is forwarded along with the credentials. An empty string is sent as-is because
     * nothing here checks it.
     */
    override fun signInToServer(
        email: String,
        password: String,
        playerId: String
    ): Observable<SignInResponse> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.signInToServer(email, password, playerId)
    }

    /**
     * The authorization value is forwarded exactly as given. Any scheme prefix the server expects
     * must already be part of it.
     */
    override fun fetchChaplainStatusFromServerById(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainStatus>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchChaplainStatusFromServerById(authorization, chaplainId)
    }

    override fun fetchChaplainProfileFromServer(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainProfile>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchChaplainProfileFromServer(authorization, chaplainId)
    }

    override fun fetchEventFromServer(authorization: String): Observable<ResultResponse<News>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchEventFromServer(authorization)
    }

    override fun fetchNewsFromServer(authorization: String): Observable<ResultResponse<News>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchNewsFromServer(authorization)
    }

    override fun fetchChaplainFromServer(authorization: String): Observable<ResultResponse<Chaplain>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchChaplainFromServer(authorization)
    }

    /**
     * The categoryId is an Int, so there is no empty or null category here. Zero and negative
     * values are still sent to the server.
     */
    override fun fetchChaplainFromServerByCategory(
        authorization: String,
        categoryId: Int
    ): Observable<ResultResponse<Chaplain>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchChaplainFromServerByCategory(authorization, categoryId)
    }

    override fun fetchScheduleChaplainFromServer(authorization: String): Observable<ResultResponse<ChaplainSchedule>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchScheduleChaplainFromServer(authorization)
    }

    override fun fetchChaplainScheduleOnlineFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainScheduleOnline>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchChaplainScheduleOnlineFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleFromServer(authorization: String): Observable<ResultResponse<Article>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleFromServer(authorization)
    }

    override fun fetchArticleTextDetailFromServer(
        authorization: String,
        id: String
    ): Observable<ResultResponse<Article>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleTextDetailFromServer(authorization, id)
    }

    override fun fetchArticleAudioDetailFromServer(
        authorization: String,
        id: String
    ): Observable<ResultResponse<Article>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleAudioDetailFromServer(authorization, id)
    }

    override fun fetchArticleTextFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<Article>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleTextFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleAudioFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<Article>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleAudioFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleSelectionFromServer(authorization: String): Observable<ResultResponse<ArticleSelection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleSelectionFromServer(authorization)
    }

    /**
     * Latitude and longitude are Strings and are not parsed here. Their decimal separator and
     * precision reach the server unchanged.
     */
    override fun fetchSalatScheduleInDayFromServerByLatLong(
        latitude: String,
        longitude: String
    ): Observable<SalatScheduleResponse.Response> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchSalatScheduleInDayFromServerByLatLong(latitude, longitude)
    }

    /**
     * This is the only call that uses a different base URL, the public Aladhan API, and its
     * response type is Aladhan-specific rather than ResultResponse. The method, month and year
     * values go straight into the request with no range check, so for example month = 13 is sent
     * as-is.
     */
    override fun fetchPrayerTimeScheduleInMonthFromServerByLatLong(
        latitude: String,
        longitude: String,
        method: Int,
        month: Int,
        year: Int
    ): Observable<AladhanPrayerTimeScheduleResponse> {
        // This base URL ends in "v1/", so relative endpoint paths in INetworkHelper resolve under
        // that version segment. An endpoint path that begins with "/" would drop the "v1" segment.
        val call = NetworkModule.create(context, "http://api.aladhan.com/v1/")
        return call.fetchPrayerTimeScheduleInMonthFromServerByLatLong(
            latitude,
            longitude,
            method,
            month,
            year
        )
    }

    override fun fetchPrayMorningFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayMorningFromServer()
    }

    override fun fetchPrayEveningFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayEveningFromServer()
    }

    override fun fetchDhikrEveningFromServer(): Observable<ResultResponse<Dhikr>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchDhikrEveningFromServer()
    }

    override fun fetchDhikrMorningFromServer(): Observable<ResultResponse<Dhikr>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchDhikrMorningFromServer()
    }

    override fun fetchDhikrSalatFromServer(): Observable<ResultResponse<Dhikr>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchDhikrSalatFromServer()
    }

    override fun fetchSarahDailyFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchSarahDailyFromServer()
    }

    override fun fetchAsmaulHusnaFromServer(): Observable<ResultResponse<AsmaulHusna>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchAsmaulHusnaFromServer()
    }

    override fun fetchPrayShalatFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayShalatFromServer()
    }

    override fun fetchPrayCollectionFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayCollectionFromServer()
    }

    /**
     * The id is forwarded unchanged, so callers decide what to do with zero or unknown ids.
     */
    override fun fetchPrayCollectionFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayCollectionFromServerById(id)
    }

    override fun fetchInterpretationFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchInterpretationFromServer()
    }

    override fun fetchInterpretationFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchInterpretationFromServerById(id)
    }

    override fun fetchPrayDailyFromServer(): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayDailyFromServer()
    }

    override fun fetchPrayDailyFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchPrayDailyFromServerById(id)
    }

    override fun fetchQuranChaptersFromServer(): Observable<ResultResponse<ChapterResponse>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchQuranChaptersFromServer()
    }

    /**
     * The chapterId is a String here, unlike the Int ids in the prayer calls, so it is sent
     * without any numeric check.
     */
    override fun fetchQuranVersesFromServerByChapter(chapterId: String): Observable<ResultResponse<VerseResponse>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchQuranVersesFromServerByChapter(chapterId)
    }

    override fun fetchYoutubeLiveFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchYoutubeLiveFromServer(authorization)
    }

    override fun fetchYoutubeCollectionFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchYoutubeCollectionFromServer(authorization)
    }

    override fun fetchYoutubeVideoFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchYoutubeVideoFromServer(authorization)
    }

    /**
     * This call and the ones below return ResultResponseV2, which is a different wrapper from
     * ResultResponse. When switching an endpoint between the two, change both the return type here
     * and the one in INetworkHelper.
     */
    override fun fetchHaloOfTheDayFromServer(authorization: String): Observable<ResultResponseV2<OfTheDay>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchHaloOfTheDayFromServer(authorization)
    }

    override fun fetchArticleV2FromServer(authorization: String): Observable<ResultResponseV2<ArticleV2>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchArticleV2FromServer(authorization)
    }

    override fun fetchHadithFromServer(authorization: String): Observable<ResultResponseV2<Hadith>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchHadithFromServer(authorization)
    }

    override fun fetchOrisonFromServer(authorization: String): Observable<ResultResponseV2<Orison>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchOrisonFromServer(authorization)
    }

    override fun fetchRecordingFromServer(authorization: String): Observable<ResultResponseV2<Recording>> {
        val call = NetworkModule.create(context, "https://api.service.example/")
        return call.fetchRecordingFromServer(authorization)
    }

}
