/*
 * Implements INetworkHelper by passing each call, with its arguments unchanged, to a Retrofit
 * proxy of that same interface. NetworkModule.create builds the proxy on every call. It resolves
 * the base URL through serverUrl, attaches a new OkHttpClient with the NetworkConstant timeouts,
 * retry, pool and BASIC logging, and adds Gson parsing and the RxJava 2 adapter. Every method uses
 * the service host except the monthly prayer-time schedule, which uses the Aladhan v1 base. Only
 * the Context is kept between calls, so methods can be called in any order, and each returned
 * Observable sends its request only once subscribed.
 */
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
 * Holds only the Context, which is handed to NetworkModule.create on each call. INetworkHelper is
 * both this class's contract and the Retrofit service definition. A method added to it therefore
 * needs an override here as well as a Retrofit HTTP annotation on the interface method, or
 * Retrofit will reject the call.
 */
class NetworkHelper(private val context: Context) : INetworkHelper {
    override fun fetchTermConditionFromServer(): Observable<ResultResponse<TermCondition>> {
        // create builds a new Retrofit and OkHttpClient on every invocation, so two calls never
        // share a connection pool. The timeouts and pool limits come from NetworkConstant inside
        // createHttpClient, so changing them there affects every method in this class.
        return NetworkModule.create(context, "https://api.service.example/").fetchTermConditionFromServer()
    }

    override fun signUpToServer(
        name: String,
        email: String,
        phone: String,
        password: String
    ): Observable<MessageResponse> {
        // Name, email, phone and password go through untouched, and nothing here trims or
        // validates them, so empty strings reach the server as they are. At BASIC logging level
        // the interceptor writes the request line and response status but no headers or bodies.
        return NetworkModule.create(context, "https://api.service.example/").signUpToServer(name, email, phone, password)
    }

    override fun signInToServer(
        email: String,
        password: String,
        playerId: String
    ): Observable<SignInResponse> {
        // playerId is forwarded alongside the credentials. The result is a plain SignInResponse
        // rather than a ResultResponse envelope, so callers read its fields directly.
        return NetworkModule.create(context, "https://api.service.example/").signInToServer(email, password, playerId)
    }

    override fun fetchChaplainStatusFromServerById(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainStatus>> {
        // The authorization string is passed exactly as given, with no prefix or formatting added
        // here, so the caller supplies the complete value. Every method in this class that takes
        // authorization follows the same rule.
        return NetworkModule.create(context, "https://api.service.example/").fetchChaplainStatusFromServerById(authorization, chaplainId)
    }

    override fun fetchChaplainProfileFromServer(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainProfile>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchChaplainProfileFromServer(authorization, chaplainId)
    }

    override fun fetchEventFromServer(authorization: String): Observable<ResultResponse<News>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchEventFromServer(authorization)
    }

    override fun fetchNewsFromServer(authorization: String): Observable<ResultResponse<News>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchNewsFromServer(authorization)
    }

    override fun fetchChaplainFromServer(authorization: String): Observable<ResultResponse<Chaplain>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchChaplainFromServer(authorization)
    }

    override fun fetchChaplainFromServerByCategory(
        authorization: String,
        categoryId: Int
    ): Observable<ResultResponse<Chaplain>> {
        // categoryId is an Int, while the chaplain-scoped methods take chaplainId as a String.
        // Each value is forwarded in the type the interface declares, with no conversion here.
        return NetworkModule.create(context, "https://api.service.example/").fetchChaplainFromServerByCategory(authorization, categoryId)
    }

    override fun fetchScheduleChaplainFromServer(authorization: String): Observable<ResultResponse<ChaplainSchedule>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchScheduleChaplainFromServer(authorization)
    }

    override fun fetchChaplainScheduleOnlineFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainScheduleOnline>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchChaplainScheduleOnlineFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleFromServer(authorization: String): Observable<ResultResponse<Article>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleFromServer(authorization)
    }

    override fun fetchArticleTextDetailFromServer(
        authorization: String,
        id: String
    ): Observable<ResultResponse<Article>> {
        // The text and audio detail methods take the same id and both return
        // ResultResponse<Article>. Only the interface method called differs, so Gson must be able
        // to map both payloads onto the same Article type.
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleTextDetailFromServer(authorization, id)
    }

    override fun fetchArticleAudioDetailFromServer(
        authorization: String,
        id: String
    ): Observable<ResultResponse<Article>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleAudioDetailFromServer(authorization, id)
    }

    override fun fetchArticleTextFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<Article>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleTextFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleAudioFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<Article>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleAudioFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleSelectionFromServer(authorization: String): Observable<ResultResponse<ArticleSelection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleSelectionFromServer(authorization)
    }

    override fun fetchSalatScheduleInDayFromServerByLatLong(
        latitude: String,
        longitude: String
    ): Observable<SalatScheduleResponse.Response> {
        // Latitude and longitude are Strings and are sent exactly as the caller formatted them.
        // This daily schedule goes to the service host and returns SalatScheduleResponse.Response,
        // unlike the monthly schedule below.
        return NetworkModule.create(context, "https://api.service.example/").fetchSalatScheduleInDayFromServerByLatLong(latitude, longitude)
    }

    override fun fetchPrayerTimeScheduleInMonthFromServerByLatLong(
        latitude: String,
        longitude: String,
        method: Int,
        month: Int,
        year: Int
    ): Observable<AladhanPrayerTimeScheduleResponse> {
        // Only this method uses a different base URL, and that base includes a v1 path. When the
        // override setting holds a server value S, serverUrl turns the base into S + "/" + the
        // Aladhan host + "/v1/", while the service host becomes S + "/" + its host + "/". Both
        // keep the trailing slash that Retrofit requires of a base URL. method, month and year are
        // passed without range checks.
        return NetworkModule.create(context, "http://api.aladhan.com/v1/").fetchPrayerTimeScheduleInMonthFromServerByLatLong(
            latitude,
            longitude,
            method,
            month,
            year
        )
    }

    /**
     * From here through fetchQuranVersesFromServerByChapter, the prayer, dhikr, collection and
     * Quran methods take no authorization argument. This sets them apart from the chaplain,
     * article, media and V2 methods.
     */
    override fun fetchPrayMorningFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayMorningFromServer()
    }

    override fun fetchPrayEveningFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayEveningFromServer()
    }

    override fun fetchDhikrEveningFromServer(): Observable<ResultResponse<Dhikr>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchDhikrEveningFromServer()
    }

    override fun fetchDhikrMorningFromServer(): Observable<ResultResponse<Dhikr>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchDhikrMorningFromServer()
    }

    override fun fetchDhikrSalatFromServer(): Observable<ResultResponse<Dhikr>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchDhikrSalatFromServer()
    }

    override fun fetchSarahDailyFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchSarahDailyFromServer()
    }

    override fun fetchAsmaulHusnaFromServer(): Observable<ResultResponse<AsmaulHusna>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchAsmaulHusnaFromServer()
    }

    override fun fetchPrayShalatFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayShalatFromServer()
    }

    override fun fetchPrayCollectionFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayCollectionFromServer()
    }

    /**
     * The id is an Int passed straight through; zero or negative values are not rejected here. The
     * interpretation and daily-prayer by-id methods below work the same way.
     */
    override fun fetchPrayCollectionFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayCollectionFromServerById(id)
    }

    override fun fetchInterpretationFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchInterpretationFromServer()
    }

    override fun fetchInterpretationFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchInterpretationFromServerById(id)
    }

    override fun fetchPrayDailyFromServer(): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayDailyFromServer()
    }

    override fun fetchPrayDailyFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchPrayDailyFromServerById(id)
    }

    override fun fetchQuranChaptersFromServer(): Observable<ResultResponse<ChapterResponse>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchQuranChaptersFromServer()
    }

    /**
     * chapterId is a String here, so a caller holding a numeric chapter must convert it first.
     */
    override fun fetchQuranVersesFromServerByChapter(chapterId: String): Observable<ResultResponse<VerseResponse>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchQuranVersesFromServerByChapter(chapterId)
    }

    /**
     * The three YouTube methods differ only in the interface method called. All of them require
     * authorization and share the Youtube result type.
     */
    override fun fetchYoutubeLiveFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchYoutubeLiveFromServer(authorization)
    }

    override fun fetchYoutubeCollectionFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchYoutubeCollectionFromServer(authorization)
    }

    override fun fetchYoutubeVideoFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchYoutubeVideoFromServer(authorization)
    }

    /**
     * From here on the methods return ResultResponseV2 instead of ResultResponse, so callers
     * unwrap a different envelope type; each still requires authorization.
     */
    override fun fetchHaloOfTheDayFromServer(authorization: String): Observable<ResultResponseV2<OfTheDay>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchHaloOfTheDayFromServer(authorization)
    }

    override fun fetchArticleV2FromServer(authorization: String): Observable<ResultResponseV2<ArticleV2>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchArticleV2FromServer(authorization)
    }

    override fun fetchHadithFromServer(authorization: String): Observable<ResultResponseV2<Hadith>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchHadithFromServer(authorization)
    }

    override fun fetchOrisonFromServer(authorization: String): Observable<ResultResponseV2<Orison>> {
        return NetworkModule.create(context, "https://api.service.example/").fetchOrisonFromServer(authorization)
    }

    override fun fetchRecordingFromServer(authorization: String): Observable<ResultResponseV2<Recording>> {
        // As with every method in this class, timeouts, connection failures and non-2xx HTTP
        // responses reach the subscriber through the Observable's onError. They are not returned
        // as a value.
        return NetworkModule.create(context, "https://api.service.example/").fetchRecordingFromServer(authorization)
    }

}
