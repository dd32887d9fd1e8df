/*
 * Lists the relative URL paths used in INetworkHelper's Retrofit annotations. They must be
 * compile-time constants, because annotation arguments accept only constants. No path starts with
 * a slash, so Retrofit resolves each one under the base URL's path instead of the host root.
 * Braces mark segments that @Path arguments fill in.
 */
package com.dravevex.boilerplate.data.network

@Suppress("unused")
object NetworkEndPoint {
    const val SIGN_UP = "auth/register"
    const val SIGN_IN = "auth/sign_in"
    const val NEWS = "info_halo_ustad"
    const val EVENT = "all_event"
    const val ARTICLE = "list_artikel_v2"
    const val HADITH = "list_hadits"
    const val QURAN_CHAPTERS = "list_surah"
    const val QURAN_VERSES = "list_ayat"
    const val RECORDING = "list_recording"
    const val CHAPLAIN_LIST = "listustad"
    const val CHAPLAIN_LIST_ALL = "listustad_all"
    const val INTERPRETATION = "tafsir_list2"
    const val INTERPRETATION_CONTENT = "tafsir_by_surah2/{id}"
    const val CHAPLAIN_PROFILE = "profile_ustad"
    const val CHAPLAIN_SCHEDULE_DETAIL = "detail_schedule"
    const val CHAPLAIN_LIST_SCHEDULE = "list_schedule"

    /**
     * INetworkHelper still references this constant and YOUTUBE_LIVE, so those uses raise
     * deprecation warnings, not errors.
     */
    @Deprecated(message = "We are not using this url anymore. Use \"YoutubeEndPoint\" instead")
    const val YOUTUBE_VIDEO = "youtube_video"

    @Deprecated(message = "We are not using this url anymore")
    const val YOUTUBE_LIVE = "youtube_live"
    const val YOUTUBE_COLLECTION = "youtube_koleksi"

    const val TERM_CONDITION = "term_condition"
    const val ARTICLE_AUDIO_DETAIL = "detail_recording"
    const val ARTICLE_TEXT_DETAIL = "detail_artikel"

    const val LIST_ARTICLE_CHAPLAIN_TEXT = "list_artikel_ustad"
    const val LIST_ARTICLE_SELECTION = "fatwa_pilihan"
    const val LIST_ARTICLE_CHAPLAIN_AUDIO = "recording"
    const val LIST_ARTICLE = "list_artikel"
    const val PRAYER_TIME_IN_DAY = "location/{latitude}/{longitude}"
    const val CHAPLAIN_STATUS = "cek_status"

    const val ORISON_V2 = "list_doa"
    /**
     * ORISON and ORISON_CONTENT are each used by two INetworkHelper methods, so changing either
     * path changes both of them.
     */
    const val ORISON_CONTENT = "doa_doa_by_title_id/{id}"
    const val ORISON = "doa_doa_list"

    const val HALO_OFTHEDAY = "content_otd"

    const val PRAY_ASMAUL_HUSNA = "asmaulhusna"

//    V1 endpoint
    @Deprecated(message = "We are going to replace with \"DHIKR_MORNING\"")
    const val PRAY_MORNING = "dzikir_pagi2"
    @Deprecated(message = "We are going to replace with \"DHIKR_SALAT\"")
    const val PRAY_SHALAT = "dzikir_shalat2"
    @Deprecated(message = "We are going to replace with \"DHIKR_EVENING\"")
    const val PRAY_EVENING = "dzikir_petang2"
    const val PRAY_SARAH_DAILY = "sarah_dzikir"

//    V2 endpoint
    const val DHIKR_MORNING = "dzikir_pagi_content"
    const val DHIKR_SALAT = "dzikir_shalat_content"
    const val DHIKR_EVENING = "dzikir_petang_content"

    const val PRAYER_TIME_IN_MONTH = "calendar"
}
