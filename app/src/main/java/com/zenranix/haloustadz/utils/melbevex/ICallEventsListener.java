package com.zenranix.haloustadz.utils.melbevex;

import java.util.Map;

/**
 * Told of one call's events. Java, so that implementers may take the headers as Map or MutableMap.
 */
public interface ICallEventsListener {
    void onCallConnected(Map<String, String> headers);

    void onCallDisconnected(Map<String, String> headers, boolean answeredElsewhere);

    void onCallFailed(int code, String description, Map<String, String> headers);

    /**
     * Ringing and audio start have empty defaults, so an implementer must write only the three
     * methods above.
     */
    default void onCallRinging(Map<String, String> headers) {
    }

    default void onCallAudioStarted() {
    }
}
