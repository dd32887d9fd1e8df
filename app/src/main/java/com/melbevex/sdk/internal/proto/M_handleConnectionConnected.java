/*
 * Reads a call-connected message from its positional params list: index 1 holds headers, index 2
 * the SDP answer, and index 3 a user-info list.
 */
package com.melbevex.sdk.internal.proto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.webrtc.SessionDescription;

public class M_handleConnectionConnected extends WSMessageCall {

    /**
     * Wraps the string at params index 2 as an ANSWER session description.
     */
    public SessionDescription sdpAnswer() {
        String answer = (String) this.params.get(2);
        return new SessionDescription(SessionDescription.Type.ANSWER, answer);
    }

    /**
     * Falls back to an empty map when params has fewer than two entries.
     */
    public Map<String, String> headers() {
        return this.params.size() >= 2 ? (Map<String, String>) this.params.get(1) : new HashMap<String, String>();
    }

    /**
     * Returns null unless params has a fourth entry, and both accessors below then return null
     * too. Inside that list, index 0 is the SIP URI and index 1 the display name.
     */
    private ArrayList<String> getUserInfo() {
        if (this.params.size() > 3) {
            return (ArrayList<String>) this.params.get(3);
        } else {
            return null;
        }
    }

    public String userDisplayName() {
        ArrayList<String> userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.get(1);
        }
        return null;
    }

    public String sipUri() {
        ArrayList<String> userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.get(0);
        }
        return null;
    }
}
