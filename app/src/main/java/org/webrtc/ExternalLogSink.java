/*
 * Registers a native log sink on construction and keeps its handle; native calls to onLogMessage
 * reach the listener until dispose frees the handle.
 */
package org.webrtc;

public class ExternalLogSink {
    static {
        System.loadLibrary("jingle_peerconnection_so");
    }

    private long nativeSink;
    private WebRTCLogListener mListener;

    public ExternalLogSink(WebRTCLogListener listener, Logging.Severity logLevel) {
        mListener = listener;
        // Severity goes to native code as its enum ordinal, so native code depends on the order of
        // Logging.Severity.
        nativeSink = nativeAddSink(logLevel.ordinal());
    }

    public void dispose() {
        if (nativeSink != 0) {
            nativeDeleteSink(nativeSink);
            // Zeroing the handle makes later dispose calls do nothing.
            nativeSink = 0;
        }
    }

    // Called from native code.
    public void onLogMessage(Logging.Severity severity, String message) {
        if (mListener != null) {
            mListener.onLogMessage(severity, message);
        }
    }

    private native long nativeAddSink(int severity);

    private native void nativeDeleteSink(long nativeSink);
}
