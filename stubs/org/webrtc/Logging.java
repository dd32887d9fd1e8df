package org.webrtc;


/*
 * Stand-in for the old WebRTC Java API's Logging: the severities its log sinks receive.
 */
public class Logging {
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }
}
