package com.zenranix.haloustadz.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.zenranix.haloustadz.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util

/**
 * Builds ExoPlayer data source factories and media sources. buildDataSourceFactory returns a
 * DefaultDataSourceFactory whose network reads go through a DefaultHttpDataSourceFactory with a
 * user agent built from the app name, optionally reporting to a bandwidth meter. buildMediaSource
 * then wraps a URI in the DASH, SmoothStreaming, HLS or extractor source matching its inferred
 * content type.
 */
object PlayerUtils {

    fun buildMediaSource(
        dataSourceFactory: DataSource.Factory,
        uri: Uri,
        overrideExtension: String
    ): MediaSource {
        // An empty or null extension infers the type from the URI itself; otherwise from a string
        // such as ".m3u8", which yields HLS regardless of the URI.
        val type = if (TextUtils.isEmpty(overrideExtension)) {
            Util.inferContentType(uri)
        } else {
            Util.inferContentType(".$overrideExtension")
        }

        return when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            // TYPE_OTHER covers progressive files such as MP4 or MP3, which are read through
            // extractors.
            C.TYPE_OTHER -> ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> throw IllegalStateException("Unsupported type: $type")
        }
    }

    fun buildDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter,
        useBandwidthMeter: Boolean
    ): DataSource.Factory {
        // With useBandwidthMeter false, a null meter goes to both factories, so no transfer
        // statistics are reported.
        return buildDataSourceFactory(context, if (useBandwidthMeter) bandwidthMeter else null)
    }

    private fun buildDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter?
    ): DataSource.Factory {
        // DefaultDataSourceFactory serves file, asset and content URIs itself and hands http(s)
        // URIs to the HTTP factory given here.
        return DefaultDataSourceFactory(
            context,
            bandwidthMeter,
            buildHttpDataSourceFactory(context, bandwidthMeter)
        )
    }

    private fun buildHttpDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter?
    ): HttpDataSource.Factory {
        val appName = context.resources.getString(R.string.app_name)
        // Util.getUserAgent joins the app name with the app version and the Android and ExoPlayer
        // library versions.
        return DefaultHttpDataSourceFactory(
            Util.getUserAgent(context, appName), bandwidthMeter
        )
    }
}
