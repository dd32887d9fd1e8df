/*
 * Implements the app's single data interface by forwarding each call, unchanged, to one of three
 * injected helpers: preferences for flags, session and cached values, the local database for Quran
 * chapters and verses, and the network helper for server requests. No method here adds caching,
 * threading, retries, validation or error mapping, so results and Rx streams from the helpers pass
 * straight back to the caller. Because the interface extends all three helper interfaces, each new
 * helper method also needs a forwarding method in this class, or it will not compile.
 */
package com.dravevex.boilerplate.data

import com.dravevex.boilerplate.data.database.IDatabaseHelper
import com.dravevex.boilerplate.data.database.model.chapter.ChapterResponse
import com.dravevex.boilerplate.data.database.model.verses.Verse
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse
import com.dravevex.boilerplate.data.network.INetworkHelper
import com.dravevex.boilerplate.data.preference.IPreferenceHelper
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
import com.dravevex.boilerplate.model.media.YoutubeLiveSocket
import com.dravevex.boilerplate.model.news.News
import com.dravevex.boilerplate.model.orison.Orison
import com.dravevex.boilerplate.model.otd.OfTheDay
import com.dravevex.boilerplate.model.salat.SalatScheduleResponse
import com.dravevex.boilerplate.model.termCondition.TermCondition
import com.dravevex.boilerplate.model.user.UserPreferences
import com.dravevex.boilerplate.model.worship.AsmaulHusna
import com.dravevex.boilerplate.model.worship.PrayCollection
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Holds no state beyond the three helpers given at construction; it neither creates nor closes
 * them, so their lifetime and any sharing are decided by whoever builds this object.
 */
class DataManager(
    private val preferenceHelper: IPreferenceHelper,
    private val databaseHelper: IDatabaseHelper,
    private val networkHelper: INetworkHelper
) : IDataManager {

    /**
     * Forwards only to the preference helper, so chapters and verses held by the database helper
     * are not touched by this call.
     */
    override fun clear() {
        return preferenceHelper.clear()
    }

    /**
     * The flag changes only when a caller sets it; nothing in this class resets it or reads it on
     * its own.
     */
    override fun setIsFirstTimePrayerTimeSchedule(firstTimeOpened: Boolean) {
        return preferenceHelper.setIsFirstTimePrayerTimeSchedule(firstTimeOpened)
    }

    override fun isFirstTimePrayerTimeSchedule(): Boolean {
        return preferenceHelper.isFirstTimePrayerTimeSchedule()
    }

    /**
     * Sign-in state is split across this flag, the authorization string and the stored user
     * profile; each has its own setter and nothing here keeps them in step, so a sign-in or
     * sign-out path must update each one.
     */
    override fun setIsUserSignedIn(signedIn: Boolean) {
        return preferenceHelper.setIsUserSignedIn(signedIn)
    }

    override fun isUserSignedIn(): Boolean {
        return preferenceHelper.isUserSignedIn()
    }

    override fun setUserAuthorizationSignedIn(authorization: String) {
        return preferenceHelper.setUserAuthorizationSignedIn(authorization)
    }

    /**
     * The stored authorization is not added to requests automatically: the network methods below
     * take an authorization argument that the caller must supply, for example from this getter.
     */
    override fun getUserAuthorizationSignedIn(): String {
        return preferenceHelper.getUserAuthorizationSignedIn()
    }

    override fun setUserSignedIn(userPreferences: UserPreferences) {
        return preferenceHelper.setUserSignedIn(userPreferences)
    }

    override fun getUserSignedIn(): UserPreferences {
        return preferenceHelper.getUserSignedIn()
    }

    override fun setIsEnablePushNotification(enabled: Boolean) {
        return preferenceHelper.setIsEnablePushNotification(enabled)
    }

    override fun isEnablePushNotification(): Boolean {
        return preferenceHelper.isEnablePushNotification()
    }

    /**
     * The socket payload is handed to the preference helper, and the fetch method below reads back
     * what was stored rather than contacting a server.
     */
    override fun storeYoutubeLiveStreamingSocketResponse(socketResponse: YoutubeLiveSocket) {
        return preferenceHelper.storeYoutubeLiveStreamingSocketResponse(socketResponse)
    }

    override fun fetchYoutubeLiveStreamingSocketResponse(): YoutubeLiveSocket {
        return preferenceHelper.fetchYoutubeLiveStreamingSocketResponse()
    }

    /**
     * The Vox auth values (full username, username, refresh time, tokens and their expiry values)
     * are each read and written through separate calls, and the full username setter sits at the
     * end of the class. Expiry values are Int while the refresh time is Long, so they are not
     * interchangeable without conversion.
     */
    override fun getVoxAuthFullUsernameSignedIn(): String {
        return preferenceHelper.getVoxAuthFullUsernameSignedIn()
    }

    override fun setVoxAuthUsernameSignedIn(username: String) {
        return preferenceHelper.setVoxAuthUsernameSignedIn(username)
    }

    override fun getVoxAuthUsernameSignedIn(): String {
        return preferenceHelper.getVoxAuthUsernameSignedIn()
    }

    override fun setVoxAuthRefreshTime(refreshTime: Long) {
        return preferenceHelper.setVoxAuthRefreshTime(refreshTime)
    }

    override fun getVoxAuthRefreshTime(): Long {
        return preferenceHelper.getVoxAuthRefreshTime()
    }

    /**
     * Setting a new access token does not change its stored expiry here; a caller renewing tokens
     * must also call the matching expiry setter.
     */
    override fun setVoxAuthAccessToken(accessToken: String) {
        return preferenceHelper.setVoxAuthAccessToken(accessToken)
    }

    override fun getVoxAuthAccessToken(): String {
        return preferenceHelper.getVoxAuthAccessToken()
    }

    override fun setVoxAuthAccessTokenTimeExpired(expiredTime: Int) {
        return preferenceHelper.setVoxAuthAccessTokenTimeExpired(expiredTime)
    }

    override fun getVoxAuthAccessTokenTimeExpired(): Int {
        return preferenceHelper.getVoxAuthAccessTokenTimeExpired()
    }

    override fun setVoxAuthRefreshToken(refreshToken: String) {
        return preferenceHelper.setVoxAuthRefreshToken(refreshToken)
    }

    override fun getVoxAuthRefreshToken(): String {
        return preferenceHelper.getVoxAuthRefreshToken()
    }

    override fun setVoxAuthRefreshTokenTimeExpired(expiredTime: Int) {
        return preferenceHelper.setVoxAuthRefreshTokenTimeExpired(expiredTime)
    }

    override fun getVoxAuthRefreshTokenTimeExpired(): Int {
        return preferenceHelper.getVoxAuthRefreshTokenTimeExpired()
    }

    /**
     * Only the getter sits here; its setter, setIslamicDate, is near the end of the class, and the
     * String passes through with no parsing or format check.
     */
    override fun getIslamicDate(): String {
        return preferenceHelper.getIslamicDate()
    }

    /**
     * A single schedule response and the list for today are written through different setters;
     * this class never derives one from the other, so each holds whatever its own setter last
     * received.
     */
    override fun setSalatScheduleResponse(salatScheduleResponse: SalatScheduleResponse.Response) {
        return preferenceHelper.setSalatScheduleResponse(salatScheduleResponse)
    }

    override fun getSalatScheduleResponse(): SalatScheduleResponse.Response {
        return preferenceHelper.getSalatScheduleResponse()
    }

    override fun setSalatScheduleToday(salatSchedules: List<SalatScheduleResponse.Response>) {
        return preferenceHelper.setSalatScheduleToday(salatSchedules)
    }

    override fun getSalatScheduleToday(): List<SalatScheduleResponse.Response> {
        return preferenceHelper.getSalatScheduleToday()
    }

    override fun setReceivedChaplainOnlineNotification(received: Boolean) {
        return preferenceHelper.setReceivedChaplainOnlineNotification(received)
    }

    override fun isReceivedChaplainOnlineNotification(): Boolean {
        return preferenceHelper.isReceivedChaplainOnlineNotification()
    }

    /**
     * Database reads return Flowable streams while the counts below return plain values; emission
     * timing and threading are whatever the database helper provides.
     */
    override fun fetchChapterByNameSimple(nameSimple: String): Flowable<ChapterResponse> {
        return databaseHelper.fetchChapterByNameSimple(nameSimple)
    }

    /**
     * A plain Int return means the count is computed before the call returns, so the calling
     * thread waits for it.
     */
    override fun countChapters(): Int {
        return databaseHelper.countChapters()
    }

    override fun insertChapters(chapters: List<ChapterResponse>) {
        return databaseHelper.insertChapters(chapters)
    }

    /**
     * insert and delete are overloaded for ChapterResponse and Verse; Kotlin picks the overload
     * from the argument's static type, so the model type passed decides which database helper
     * method runs.
     */
    override fun insert(chapter: ChapterResponse) {
        return databaseHelper.insert(chapter)
    }

    override fun delete(chapter: ChapterResponse) {
        return databaseHelper.delete(chapter)
    }

    /**
     * Emits the stored verses as one list per emission, whereas fetchVerseByChapterNumber emits
     * single Verse items for one chapter.
     */
    override fun fetchVerses(): Flowable<List<Verse>> {
        return databaseHelper.fetchVerses()
    }

    override fun fetchVerseByChapterNumber(chapterNumber: Int): Flowable<Verse> {
        return databaseHelper.fetchVerseByChapterNumber(chapterNumber)
    }

    /**
     * Synchronous, like countVerses.
     */
    override fun countVersesByChapterNumber(chapterNumber: Int): Int {
        return databaseHelper.countVersesByChapterNumber(chapterNumber)
    }

    override fun countVerses(): Int {
        return databaseHelper.countVerses()
    }

    override fun insertVerses(verse: List<Verse>) {
        return databaseHelper.insertVerses(verse)
    }

    override fun insert(verse: Verse) {
        return databaseHelper.insert(verse)
    }

    override fun delete(verse: Verse) {
        return databaseHelper.delete(verse)
    }

    /**
     * The name, email, phone and password reach the network helper exactly as received, with no
     * trimming or validation here.
     */
    override fun signUpToServer(
        name: String,
        email: String,
        phone: String,
        password: String
    ): Observable<MessageResponse> {
        return networkHelper.signUpToServer(name, email, phone, password)
    }

    /**
     * The SignInResponse is returned as is, so saving the resulting session through the preference
     * setters above is left to the caller.
     */
    override fun signInToServer(
        email: String,
        password: String,
        playerId: String
    ): Observable<SignInResponse> {
        return networkHelper.signInToServer(email, password, playerId)
    }

    /**
     * Chaplain requests take the authorization string as an argument; an empty or stale value is
     * forwarded unchecked.
     */
    override fun fetchChaplainStatusFromServerById(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainStatus>> {
        return networkHelper.fetchChaplainStatusFromServerById(authorization, chaplainId)
    }

    override fun fetchChaplainProfileFromServer(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainProfile>> {
        return networkHelper.fetchChaplainProfileFromServer(authorization, chaplainId)
    }

    /**
     * Events and news share the ResultResponse<News> wrapper, so only the method called, not the
     * returned type, tells the two apart.
     */
    override fun fetchEventFromServer(authorization: String): Observable<ResultResponse<News>> {
        return networkHelper.fetchEventFromServer(authorization)
    }

    override fun fetchNewsFromServer(authorization: String): Observable<ResultResponse<News>> {
        return networkHelper.fetchNewsFromServer(authorization)
    }

    override fun fetchChaplainFromServer(authorization: String): Observable<ResultResponse<Chaplain>> {
        return networkHelper.fetchChaplainFromServer(authorization)
    }

    /**
     * categoryId is forwarded as an Int with no range check.
     */
    override fun fetchChaplainFromServerByCategory(
        authorization: String,
        categoryId: Int
    ): Observable<ResultResponse<Chaplain>> {
        return networkHelper.fetchChaplainFromServerByCategory(authorization, categoryId)
    }

    override fun fetchScheduleChaplainFromServer(authorization: String): Observable<ResultResponse<ChaplainSchedule>> {
        return networkHelper.fetchScheduleChaplainFromServer(authorization)
    }

    override fun fetchChaplainScheduleOnlineFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<ChaplainScheduleOnline>> {
        return networkHelper.fetchChaplainScheduleOnlineFromServerByChaplain(
            authorization,
            chaplainId
        )
    }

    /**
     * Article requests come in text and audio variants, by id or by chaplain, and all return
     * ResultResponse<Article>, so the caller must track which method produced a result.
     */
    override fun fetchArticleFromServer(authorization: String): Observable<ResultResponse<Article>> {
        return networkHelper.fetchArticleFromServer(authorization)
    }

    override fun fetchArticleTextDetailFromServer(
        authorization: String,
        id: String
    ): Observable<ResultResponse<Article>> {
        return networkHelper.fetchArticleTextDetailFromServer(authorization, id)
    }

    override fun fetchArticleAudioDetailFromServer(
        authorization: String,
        id: String
    ): Observable<ResultResponse<Article>> {
        return networkHelper.fetchArticleAudioDetailFromServer(authorization, id)
    }

    override fun fetchArticleTextFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<Article>> {
        return networkHelper.fetchArticleTextFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleAudioFromServerByChaplain(
        authorization: String,
        chaplainId: String
    ): Observable<ResultResponse<Article>> {
        return networkHelper.fetchArticleAudioFromServerByChaplain(authorization, chaplainId)
    }

    override fun fetchArticleSelectionFromServer(authorization: String): Observable<ResultResponse<ArticleSelection>> {
        return networkHelper.fetchArticleSelectionFromServer(authorization)
    }

    /**
     * Coordinates travel as Strings and are not parsed here; the result type matches what
     * setSalatScheduleResponse stores.
     */
    override fun fetchSalatScheduleInDayFromServerByLatLong(
        latitude: String,
        longitude: String
    ): Observable<SalatScheduleResponse.Response> {
        return networkHelper.fetchSalatScheduleInDayFromServerByLatLong(latitude, longitude)
    }

    /**
     * method, month and year are forwarded without range checks, so a value such as month 13
     * reaches the network helper as given.
     */
    override fun fetchPrayerTimeScheduleInMonthFromServerByLatLong(
        latitude: String,
        longitude: String,
        method: Int,
        month: Int,
        year: Int
    ): Observable<AladhanPrayerTimeScheduleResponse> {
        return networkHelper.fetchPrayerTimeScheduleInMonthFromServerByLatLong(
            latitude,
            longitude,
            method,
            month,
            year
        )
    }

    /**
     * From here through the Quran verse request, calls take no authorization argument, unlike the
     * chaplain, article and media requests.
     */
    override fun fetchPrayMorningFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayMorningFromServer()
    }

    override fun fetchPrayEveningFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayEveningFromServer()
    }

    override fun fetchDhikrEveningFromServer(): Observable<ResultResponse<Dhikr>> {
        return networkHelper.fetchDhikrEveningFromServer()
    }

    override fun fetchDhikrMorningFromServer(): Observable<ResultResponse<Dhikr>> {
        return networkHelper.fetchDhikrMorningFromServer()
    }

    override fun fetchDhikrSalatFromServer(): Observable<ResultResponse<Dhikr>> {
        return networkHelper.fetchDhikrSalatFromServer()
    }

    override fun fetchSarahDailyFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchSarahDailyFromServer()
    }

    override fun fetchAsmaulHusnaFromServer(): Observable<ResultResponse<AsmaulHusna>> {
        return networkHelper.fetchAsmaulHusnaFromServer()
    }

    override fun fetchPrayShalatFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayShalatFromServer()
    }

    override fun fetchPrayCollectionFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayCollectionFromServer()
    }

    /**
     * By-id variants take an Int id, while article and chaplain lookups take String ids; the id is
     * forwarded without conversion.
     */
    override fun fetchPrayCollectionFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayCollectionFromServerById(id)
    }

    override fun fetchInterpretationFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchInterpretationFromServer()
    }

    override fun fetchInterpretationFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchInterpretationFromServerById(id)
    }

    override fun fetchPrayDailyFromServer(): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayDailyFromServer()
    }

    override fun fetchPrayDailyFromServerById(id: Int): Observable<ResultResponse<PrayCollection>> {
        return networkHelper.fetchPrayDailyFromServerById(id)
    }

    /**
     * Chapters arrive as ChapterResponse, the type insertChapters accepts, so they can be stored
     * without mapping; verses arrive as VerseResponse, which differs from the Verse type
     * insertVerses takes.
     */
    override fun fetchQuranChaptersFromServer(): Observable<ResultResponse<ChapterResponse>> {
        return networkHelper.fetchQuranChaptersFromServer()
    }

    override fun fetchQuranVersesFromServerByChapter(chapterId: String): Observable<ResultResponse<VerseResponse>> {
        return networkHelper.fetchQuranVersesFromServerByChapter(chapterId)
    }

    /**
     * Returns ResultResponse<Youtube>, a different type from the YoutubeLiveSocket payload kept
     * through the preference methods above.
     */
    override fun fetchYoutubeLiveFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        return networkHelper.fetchYoutubeLiveFromServer(authorization)
    }

    override fun fetchYoutubeCollectionFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        return networkHelper.fetchYoutubeCollectionFromServer(authorization)
    }

    override fun fetchYoutubeVideoFromServer(authorization: String): Observable<ResultResponse<Youtube>> {
        return networkHelper.fetchYoutubeVideoFromServer(authorization)
    }

    /**
     * This and the next four requests return ResultResponseV2 instead of ResultResponse, so
     * results must be unwrapped through the V2 type.
     */
    override fun fetchHaloOfTheDayFromServer(authorization: String): Observable<ResultResponseV2<OfTheDay>> {
        return networkHelper.fetchHaloOfTheDayFromServer(authorization)
    }

    override fun fetchArticleV2FromServer(authorization: String): Observable<ResultResponseV2<ArticleV2>> {
        return networkHelper.fetchArticleV2FromServer(authorization)
    }

    override fun fetchHadithFromServer(authorization: String): Observable<ResultResponseV2<Hadith>> {
        return networkHelper.fetchHadithFromServer(authorization)
    }

    override fun fetchOrisonFromServer(authorization: String): Observable<ResultResponseV2<Orison>> {
        return networkHelper.fetchOrisonFromServer(authorization)
    }

    override fun fetchRecordingFromServer(authorization: String): Observable<ResultResponseV2<Recording>> {
        return networkHelper.fetchRecordingFromServer(authorization)
    }

    /**
     * Although placed among network calls, this reads from the database helper and emits the full
     * chapter list.
     */
    override fun fetchChapters(): Flowable<List<ChapterResponse>> {
        return databaseHelper.fetchChapters()
    }

    /**
     * Takes no authorization, like the prayer requests.
     */
    override fun fetchTermConditionFromServer(): Observable<ResultResponse<TermCondition>> {
        return networkHelper.fetchTermConditionFromServer()
    }

    /**
     * Output goes wherever the preference helper sends it; this class only forwards the call.
     */
    override fun printAllPreferences() {
        return preferenceHelper.printAllPreferences()
    }

    /**
     * Pairs with getIslamicDate above; the String is stored as given.
     */
    override fun setIslamicDate(islamicDate: String) {
        return preferenceHelper.setIslamicDate(islamicDate)
    }

    /**
     * Pairs with getVoxAuthFullUsernameSignedIn and is set through a different call from the plain
     * username.
     */
    override fun setVoxAuthFullUsernameSignedIn(fullUsername: String) {
        return preferenceHelper.setVoxAuthFullUsernameSignedIn(fullUsername)
    }
}
