/*
 * Callback that an ExternalLogSink passes each native log message to, with its severity.
 */
package org.webrtc;

public interface WebRTCLogListener {

    void onLogMessage(Logging.Severity severity, String message);
}
