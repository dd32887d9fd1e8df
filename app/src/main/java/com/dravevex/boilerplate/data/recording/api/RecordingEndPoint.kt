/*
 * Relative path of the recording list request, resolved against the Retrofit base URL.
 */
package com.dravevex.boilerplate.data.recording.api

object RecordingEndPoint {
    const val ALL: String = "list_recording"
}
