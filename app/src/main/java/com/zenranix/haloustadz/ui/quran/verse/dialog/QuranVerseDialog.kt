/*
 * Shows one Quran verse in a bottom dialog with its Arabic text, its translation and a player for
 * its recitation audio. The verse is read from the "verse" key of the arguments bundle that
 * newInstance attaches. initDependency creates the player and the data source factory, and
 * setupView binds the player to its view and prepares the verse's audio without starting it. The
 * pause and stop callbacks save the playback position in lastDuration, resume seeks back to it,
 * and onDestroy releases the player.
 */
package com.zenranix.haloustadz.ui.quran.verse.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zenranix.haloustadz.R
import com.zenranix.haloustadz.utils.PlayerUtils
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.dravevex.boilerplate.base.ui.BaseBottomDialog
import com.dravevex.boilerplate.data.database.model.verses.VerseResponse

class QuranVerseDialog :
    BaseBottomDialog() {
    private lateinit var arabicTextView: TextView
    private lateinit var translateTextView: TextView

    private lateinit var verseAudioPlayer: SimpleExoPlayer
    private lateinit var verseAudioPlayerView: PlayerView

    private lateinit var dataSourceFactory: DataSource.Factory

    /**
     * Playback position in milliseconds, saved on pause or stop; it starts at 0, so a resume
     * before any pause seeks to the start.
     */
    private var lastDuration :Long = 0

    override fun onResume() {
        super.onResume()
        verseAudioPlayer.seekTo(lastDuration)
        verseAudioPlayerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        lastDuration = verseAudioPlayer.currentPosition
        verseAudioPlayer.playWhenReady = false
        verseAudioPlayerView.onPause()
    }

    override fun onStop() {
        super.onStop()
        lastDuration = verseAudioPlayer.currentPosition
        verseAudioPlayer.playWhenReady = false
        verseAudioPlayerView.onPause()
    }

    override fun onDestroy() {
        // The player is released before the base class tears down; a released player cannot be
        // prepared again, so a new dialog instance is needed for more playback.
        verseAudioPlayer.release()
        verseAudioPlayerView.overlayFrameLayout.removeAllViews()
        super.onDestroy()
    }

    private var verse: VerseResponse? = null

    companion object {
        val TAG = QuranVerseDialog::class.java.simpleName
        fun newInstance(args: Bundle): QuranVerseDialog {
            val dialog = QuranVerseDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun initContentView(): Int = R.layout.dialog_quran_verse

    override fun initComponentView(view: View) {
        arabicTextView = view.findViewById(R.id.text_quran_verse_arabic)
        translateTextView = view.findViewById(R.id.text_quran_verse_translate)
        verseAudioPlayerView = view.findViewById(R.id.player_quran_verse_audio)
    }

    override fun initDependency() {
        val videoTrackSelectionFactory: AdaptiveTrackSelection.Factory =
            AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        // The bandwidth meter is passed only to the data source factory, not to the track
        // selector.
        val bandwidthMeter = DefaultBandwidthMeter()
        verseAudioPlayer = ExoPlayerFactory.newSimpleInstance(
            fragmentContext,
            trackSelector
        )
        dataSourceFactory = PlayerUtils.buildDataSourceFactory(
            fragmentContext,
            bandwidthMeter,
            true
        )
    }

    override fun initValueFromArgs() {
        val args = this.arguments
        if (args != null) {
            try {
                // A bundle value of another type is caught and logged, leaving verse null so that
                // setupView fills in no text and prepares no audio.
                verse = args.getSerializable("verse") as VerseResponse
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
        }

    }

    /**
     * This relies on initComponentView and initDependency having run already, since reading an
     * unset lateinit player or view throws.
     */
    override fun setupView() {
        verseAudioPlayerView.setControllerHideDuringAds(false)
        // A timeout of 0 keeps the controller visible instead of hiding it after a delay.
        verseAudioPlayerView.controllerShowTimeoutMs = 0
        verseAudioPlayerView.useController = true
        verseAudioPlayerView.showController()
        verseAudioPlayerView.requestFocus()
        verseAudioPlayerView.player = verseAudioPlayer

        verse?.let {
            arabicTextView.text = it.textIndopak
            translateTextView.text = it.translationsText
            it.audioUrl?.let { url ->
                if (url.isNotEmpty()) {
                    val uri = Uri.parse(url)
                    val mediaSource: MediaSource = PlayerUtils.buildMediaSource(
                        dataSourceFactory,
                        uri,
                        ".mp3"
                    )
                    verseAudioPlayer.prepare(mediaSource)
                    // The audio is prepared but not started, so playback waits for the user to
                    // press play on the controller.
                    verseAudioPlayer.playWhenReady = false
                }
            }
        }
    }

    override fun setupListener() {
    }
}
