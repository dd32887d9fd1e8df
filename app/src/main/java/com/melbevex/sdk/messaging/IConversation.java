/*
 * Declares the operations on one conversation: reading its sequence counters and timestamps,
 * editing its title, flags, participants, moderators and custom data, marking read or delivered
 * positions, replaying a range of events, sending messages and removing it.
 */
package com.melbevex.sdk.messaging;

import java.util.List;
import java.util.Map;

public interface IConversation {

    long getLastRead();
    long getLastSequence();
    long getLastUpdateTime();
    long getCreatedTime();
    String getUUID();
    String getTitle();
    void setTitle(String title);
    List<ConversationParticipant> getParticipants();
    void addParticipants(List<ConversationParticipant> usersToParticipantList);
    void editParticipants(List<ConversationParticipant> usersToParticipantList);
    /**
     * Takes ConversationParticipant objects rather than ID strings, whatever the parameter name
     * says, while the moderator methods work on plain user ID strings.
     */
    void removeParticipants(List<ConversationParticipant> usersIdsToParticipantList);
    boolean isPublicJoin();
    void setPublicJoin(boolean enablePublicJoin);
    void update();
    List<String> getModerators();
    void addModerators(List<String> moderators);
    void removeModerators(List<String> moderatorsIds);
    void setDistinct(boolean distinct);
    boolean isDistinct();
    /**
     * Both markers take a long sequence, the same type as getLastSequence and the retransmission
     * bounds.
     */
    void markAsRead(long sequence);
    void markAsDelivered(long sequence);
    Map<Object, Object> getCustomData();
    void setCustomData(Map<Object, Object> customData);

    /**
     * Retransmit events for this conversation.
     * @param fromSequence - first sequence number from which starts retransmission
     * @param toSequence - last sequence number to finish retransmission
     */
    void retransmitEvents(long fromSequence, long toSequence);
    void remove();
    boolean isUberConversation();

    boolean typing();

    IMessage sendMessage(String text, List<Payload> payloadArray);
}
