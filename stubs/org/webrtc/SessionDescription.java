package org.webrtc;


/*
 * Stand-in for the old WebRTC Java API's SessionDescription: an SDP text and its type.
 */
public class SessionDescription {
    public enum Type {
        OFFER, PRANSWER, ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
