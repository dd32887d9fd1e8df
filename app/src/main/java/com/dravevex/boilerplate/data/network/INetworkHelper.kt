/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit builds the implementation at
 * runtime: it joins each annotated path from NetworkEndPoint to the base URL and fills headers,
 * path segments and query parameters from the method arguments. Every method returns an RxJava
 * Observable, so an RxJava call adapter must be registered on the Retrofit instance. A request is
 * sent only when the Observable is subscribed, and each new subscription sends it again. Many
 * calls take the caller's token as an Authorization header. The rest, including the dhikr,
 * prayer-collection, prayer-time and Quran calls, send no token.
 */
package com.dravevex.boilerplate.data.network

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

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface INetworkHelper {

    /**
     * Sends all four registration fields as request headers rather than a body, so the server
     * reads name, email, tlp and password from headers; the reply is parsed into MessageResponse.
     */
    @POST(NetworkEndPoint.SIGN_UP)
    fun signUpToServer(
        @Header("name") name: String,
        @Header("email") email: String,
        @Header("tlp") phone: String,
        @Header("password") password: String
    ): Observable<MessageResponse>

    /**
     * Like sign-up, the credentials travel as headers, and the onesignal header carries whatever
     * player id string the caller passes.
     */
    @POST(NetworkEndPoint.SIGN_IN)
    fun signInToServer(
        @Header("email") email: String,
        @Header("password") password: String,
        @Header("onesignal") playerId: String
    ): Observable<SignInResponse>


    /**
     * This endpoint takes the chaplain id in an id_user header, while other chaplain calls use
     * id_ustad or user_id; the names are not interchangeable, and each must match what its
     * endpoint reads.
     */
    @GET(NetworkEndPoint.CHAPLAIN_SCHEDULE_DETAIL)
    fun fetchChaplainScheduleOnlineFromServerByChaplain(
        @Header("Authorization") authorization: String,
        @Header("id_user") chaplainId: String
    ): Observable<ResultResponse<ChaplainScheduleOnline>>


    @GET(NetworkEndPoint.PRAY_ASMAUL_HUSNA)
    fun fetchAsmaulHusnaFromServer(): Observable<ResultResponse<AsmaulHusna>>

    /**
     * The default deprecation level is WARNING, so callers still compile and still reach
     * PRAY_EVENING. The replacement emits Dhikr items instead of PrayCollection, so moving a
     * caller over changes the element type it handles.
     */
    @Deprecated(message = "We are going to replace with \"fetchDhikrEveningFromServer()\"")
    @GET(NetworkEndPoint.PRAY_EVENING)
    fun fetchPrayEveningFromServer(): Observable<ResultResponse<PrayCollection>>

    @Deprecated(message = "We are going to replace with \"fetchDhikrSalatFromServer()\"")
    @GET(NetworkEndPoint.PRAY_SHALAT)
    fun fetchPrayShalatFromServer(): Observable<ResultResponse<PrayCollection>>

    @Deprecated(message = "We are going to replace with \"fetchDhikrMorningFromServer()\"")
    @GET(NetworkEndPoint.PRAY_MORNING)
    fun fetchPrayMorningFromServer(): Observable<ResultResponse<PrayCollection>>

    /**
     * Uses the same ORISON path and return type as fetchPrayDailyFromServer, so the two send
     * identical requests.
     */
    @GET(NetworkEndPoint.ORISON)
    fun fetchPrayCollectionFromServer(): Observable<ResultResponse<PrayCollection>>
    @GET(NetworkEndPoint.INTERPRETATION)
    fun fetchInterpretationFromServer(): Observable<ResultResponse<PrayCollection>>
    /**
     * Retrofit puts id into the {id} segment of ORISON_CONTENT, so id 7 requests
     * doa_doa_by_title_id/7; fetchPrayDailyFromServerById builds the same URL.
     */
    @GET(NetworkEndPoint.ORISON_CONTENT)
    fun fetchPrayCollectionFromServerById(@Path("id") id: Int): Observable<ResultResponse<PrayCollection>>
    @GET(NetworkEndPoint.INTERPRETATION_CONTENT)
    fun fetchInterpretationFromServerById(@Path("id") id: Int): Observable<ResultResponse<PrayCollection>>
    @GET(NetworkEndPoint.PRAY_SARAH_DAILY)
    fun fetchSarahDailyFromServer(): Observable<ResultResponse<PrayCollection>>
    @GET(NetworkEndPoint.ORISON)
    fun fetchPrayDailyFromServer(): Observable<ResultResponse<PrayCollection>>
    @GET(NetworkEndPoint.ORISON_CONTENT)
    fun fetchPrayDailyFromServerById(@Path("id") id: Int): Observable<ResultResponse<PrayCollection>>
    @GET(NetworkEndPoint.DHIKR_MORNING)
    fun fetchDhikrMorningFromServer(): Observable<ResultResponse<Dhikr>>
    @GET(NetworkEndPoint.DHIKR_EVENING)
    fun fetchDhikrEveningFromServer(): Observable<ResultResponse<Dhikr>>
    @GET(NetworkEndPoint.DHIKR_SALAT)
    fun fetchDhikrSalatFromServer(): Observable<ResultResponse<Dhikr>>

    @GET(NetworkEndPoint.NEWS)
    fun fetchNewsFromServer(@Header("Authorization") authorization: String): Observable<ResultResponse<News>>
    @GET(NetworkEndPoint.EVENT)
    fun fetchEventFromServer(@Header("Authorization") authorization: String): Observable<ResultResponse<News>>
    @GET(NetworkEndPoint.LIST_ARTICLE)
    fun fetchArticleFromServer(@Header("Authorization") authorization: String): Observable<ResultResponse<Article>>
    /**
     * Reads the ARTICLE path into the ResultResponseV2 envelope, whereas fetchArticleFromServer
     * reads LIST_ARTICLE into ResultResponse; the two wrappers are separate types and cannot be
     * swapped.
     */
    @GET(NetworkEndPoint.ARTICLE)
    fun fetchArticleV2FromServer(@Header("Authorization") authorization: String): Observable<ResultResponseV2<ArticleV2>>
    @GET(NetworkEndPoint.LIST_ARTICLE_SELECTION)
    fun fetchArticleSelectionFromServer(@Header("Authorization") authorization: String): Observable<ResultResponse<ArticleSelection>>
    @GET(NetworkEndPoint.ORISON_V2)
    fun fetchOrisonFromServer(@Header("Authorization") authorization: String): Observable<ResultResponseV2<Orison>>
    @GET(NetworkEndPoint.HADITH)
    fun fetchHadithFromServer(@Header("Authorization") authorization: String): Observable<ResultResponseV2<Hadith>>
    @GET(NetworkEndPoint.RECORDING)
    fun fetchRecordingFromServer(@Header("Authorization") authorization: String): Observable<ResultResponseV2<Recording>>
    @GET(NetworkEndPoint.CHAPLAIN_LIST_ALL)
    fun fetchChaplainFromServer(@Header("Authorization") authorization: String): Observable<ResultResponse<Chaplain>>
    /**
     * The Int category is sent as the Worship header in its string form, so 3 becomes "3".
     */
    @GET(NetworkEndPoint.CHAPLAIN_LIST)
    fun fetchChaplainFromServerByCategory(@Header("Authorization") authorization: String, @Header("Worship") categoryId: Int): Observable<ResultResponse<Chaplain>>

    @GET(NetworkEndPoint.HALO_OFTHEDAY)
    fun fetchHaloOfTheDayFromServer(@Header("Authorization") authorization: String): Observable<ResultResponseV2<OfTheDay>>

    @GET(NetworkEndPoint.CHAPLAIN_PROFILE)
    fun fetchChaplainProfileFromServer(@Header("Authorization") authorization: String, @Header("id_ustad") chaplainId: String): Observable<ResultResponse<ChaplainProfile>>
    @GET(NetworkEndPoint.CHAPLAIN_LIST_SCHEDULE)
    fun fetchScheduleChaplainFromServer(@Header("Authorization") authorization: String): Observable<ResultResponse<ChaplainSchedule>>

    /**
     * HTTP header names are case-insensitive, so the lowercase authorization here is the same
     * header as Authorization in the other calls.
     */
    @GET(NetworkEndPoint.YOUTUBE_VIDEO)
    fun fetchYoutubeVideoFromServer(@Header("authorization") authorization: String): Observable<ResultResponse<Youtube>>
    @GET(NetworkEndPoint.YOUTUBE_LIVE)
    fun fetchYoutubeLiveFromServer(@Header("authorization") authorization: String): Observable<ResultResponse<Youtube>>
    @GET(NetworkEndPoint.YOUTUBE_COLLECTION)
    fun fetchYoutubeCollectionFromServer(@Header("authorization") authorization: String): Observable<ResultResponse<Youtube>>

    @GET(NetworkEndPoint.TERM_CONDITION)
    fun fetchTermConditionFromServer(): Observable<ResultResponse<TermCondition>>

    /**
     * Both coordinates are placed into path segments, so "-6.2" and "106.8" give
     * location/-6.2/106.8. The reply is parsed straight into SalatScheduleResponse.Response with
     * no ResultResponse wrapper.
     */
    @GET(NetworkEndPoint.PRAYER_TIME_IN_DAY)
    fun fetchSalatScheduleInDayFromServerByLatLong(
        @Path("latitude") latitude: String,
        @Path("longitude") longitude: String
    ): Observable<SalatScheduleResponse.Response>

    /**
     * This call and the audio variant below take the same two headers and differ only in endpoint
     * path.
     */
    @GET(NetworkEndPoint.LIST_ARTICLE_CHAPLAIN_TEXT)
    fun fetchArticleTextFromServerByChaplain(
        @Header("Authorization") authorization: String,
        @Header("id_ustad") chaplainId: String
    ): Observable<ResultResponse<Article>>

    @GET(NetworkEndPoint.LIST_ARTICLE_CHAPLAIN_AUDIO)
    fun fetchArticleAudioFromServerByChaplain(
        @Header("Authorization") authorization: String,
        @Header("id_ustad") chaplainId: String
    ): Observable<ResultResponse<Article>>

    /**
     * The article id goes in an id_artikel header rather than the path, and the detail comes back
     * in the same ResultResponse<Article> envelope as the lists.
     */
    @GET(NetworkEndPoint.ARTICLE_TEXT_DETAIL)
    fun fetchArticleTextDetailFromServer(
        @Header("Authorization") authorization: String,
        @Header("id_artikel") id: String
    ): Observable<ResultResponse<Article>>

    @GET(NetworkEndPoint.ARTICLE_AUDIO_DETAIL)
    fun fetchArticleAudioDetailFromServer(
        @Header("Authorization") authorization: String,
        @Header("id_artikel") id: String
    ): Observable<ResultResponse<Article>>

    /**
     * The status endpoint reads the chaplain id from a user_id header, a third header name besides
     * id_user and id_ustad.
     */
    @GET(NetworkEndPoint.CHAPLAIN_STATUS)
    fun fetchChaplainStatusFromServerById(
        @Header("Authorization") authorization: String,
        @Header("user_id") chaplainId: String
    ): Observable<ResultResponse<ChaplainStatus>>

    /**
     * Unlike the day endpoint, the coordinates here are query parameters, so the request becomes
     * calendar?latitude=-6.2&longitude=106.8&method=…&month=3&year=…; the Int values are sent in
     * their string form.
     */
    @GET(NetworkEndPoint.PRAYER_TIME_IN_MONTH)
    fun fetchPrayerTimeScheduleInMonthFromServerByLatLong(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("method") method: Int,
        @Query("month") month: Int,
        @Query("year") year: Int
    ): Observable<AladhanPrayerTimeScheduleResponse>

    /**
     * Takes no arguments and sends no token, so the chapter list needs nothing from the caller.
     */
    @GET(NetworkEndPoint.QURAN_CHAPTERS)
    fun fetchQuranChaptersFromServer(
    ): Observable<ResultResponse<ChapterResponse>>

    /**
     * The chapter id is sent as a chapter_id header rather than a path segment, so QURAN_VERSES
     * has no placeholder.
     */
    @GET(NetworkEndPoint.QURAN_VERSES)
    fun fetchQuranVersesFromServerByChapter(
        @Header("chapter_id") chapterId: String
    ): Observable<ResultResponse<VerseResponse>>
}
