/*
 * Pairs a user ID with two permission flags for one conversation member; the ID is fixed at
 * construction, while both flags can be changed later through their setters.
 */
package com.melbevex.sdk.messaging;

public class ConversationParticipant {

    private String userId;
    private boolean canWrite;
    private boolean canManageParticipants;

    /**
     * All three values are required here; no default permissions are applied.
     */
    public ConversationParticipant(String userId, boolean canWrite, boolean canManageParticipants) {
        this.userId = userId;
        this.canWrite = canWrite;
        this.canManageParticipants = canManageParticipants;
    }

    public String getUserId() {
        return userId;
    }

    public boolean canWrite() {
        return canWrite;
    }

    public boolean canManageParticipants() {
        return canManageParticipants;
    }

    public void setCanWrite(boolean canWrite) {
        this.canWrite = canWrite;
    }

    public void setCanManageParticipants(boolean canManageParticipants) {
        this.canManageParticipants = canManageParticipants;
    }
}
