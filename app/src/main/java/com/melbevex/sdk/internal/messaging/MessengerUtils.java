/*
 * Translates between the messaging wire format and the SDK's enums: numeric error codes become
 * MessengerError, and incoming action and event name strings become MessengerAction and
 * MessengerEventType. Notification settings convert between MessengerNotifications and strings in
 * both directions. Unknown values fall back to a catch-all constant or are dropped rather than
 * throwing, but a null string or element still throws. Two predicates sort event types into a
 * conversation set and a message set. All methods are static and share no state, so they can be
 * called in any order.
 */
package com.melbevex.sdk.internal.messaging;

import com.melbevex.sdk.messaging.MessengerAction;
import com.melbevex.sdk.messaging.MessengerError;
import com.melbevex.sdk.messaging.MessengerEventType;
import com.melbevex.sdk.messaging.MessengerNotifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MessengerUtils {

    /**
     * Maps a numeric code to the enum constant with the same number; codes 1 through 24, 30 and
     * 500 each have their own constant.
     */
    static MessengerError convertErrorIntCodeToMessengerError(int code) {
        switch (code) {
            case 1: return MessengerError.ERROR_1;
            case 2: return MessengerError.ERROR_2;
            case 3: return MessengerError.ERROR_3;
            case 4: return MessengerError.ERROR_4;
            case 5: return MessengerError.ERROR_5;
            case 6: return MessengerError.ERROR_6;
            case 7: return MessengerError.ERROR_7;
            case 8: return MessengerError.ERROR_8;
            case 9: return MessengerError.ERROR_9;
            case 10: return MessengerError.ERROR_10;
            case 11: return MessengerError.ERROR_11;
            case 12: return MessengerError.ERROR_12;
            case 13: return MessengerError.ERROR_13;
            case 14: return MessengerError.ERROR_14;
            case 15: return MessengerError.ERROR_15;
            case 16: return MessengerError.ERROR_16;
            case 17: return MessengerError.ERROR_17;
            case 18: return MessengerError.ERROR_18;
            case 19: return MessengerError.ERROR_19;
            case 20: return MessengerError.ERROR_20;
            case 21: return MessengerError.ERROR_21;
            case 22: return MessengerError.ERROR_22;
            case 23: return MessengerError.ERROR_23;
            case 24: return MessengerError.ERROR_24;
            case 30: return MessengerError.ERROR_30;
            case 500: return MessengerError.ERROR_500;
            // Any other code, for example 0, 25, 29, 31 or a negative value, falls back to
            // ERROR_777 instead of throwing, so the result is never null.
            default: return  MessengerError.ERROR_777;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "GetUser" or " getUser" becomes ACTION_UNKNOWN;
     * note that the singular "manageNotification" maps to MANAGE_NOTIFICATIONS.
     */
    static MessengerAction convertIncomingEventToMessengerAction(String action) {
        // action must be non-null: a switch on a null String throws NullPointerException instead
        // of reaching the default branch.
        switch (action) {
            case "getUser":
                return MessengerAction.GET_USER;
            case "getUsers":
                return MessengerAction.GET_USERS;
            case "editUser":
                return MessengerAction.EDIT_USER;
            case "subscribe":
                return MessengerAction.SUBSCRIBE;
            case "unsubscribe":
                return MessengerAction.UNSUBSCRIBE;
            case "getConversation":
                return MessengerAction.GET_CONVERSATION;
            case "getConversations":
                return MessengerAction.GET_CONVERSATIONS;
            case "createConversation":
                return MessengerAction.CREATE_CONVERSATION;
            case "editConversation":
                return MessengerAction.EDIT_CONVERSATION;
            case "removeConversation":
                return MessengerAction.REMOVE_CONVERSATION;
            case "joinConversation":
                return MessengerAction.JOIN_CONVERSATION;
            case "leaveConversation":
                return MessengerAction.LEAVE_CONVERSATION;
            case "addParticipants":
                return MessengerAction.ADD_PARTICIPANTS;
            case "removeParticipants":
                return MessengerAction.REMOVE_PARTICIPANTS;
            case "editParticipants":
                return MessengerAction.EDIT_PARTICIPANTS;
            case "addModerators":
                return MessengerAction.ADD_MODERATORS;
            case "removeModerators":
                return MessengerAction.REMOVE_MODERATORS;
            case "sendMessage":
                return MessengerAction.SEND_MESSAGE;
            case "editMessage":
                return MessengerAction.EDIT_MESSAGE;
            case "removeMessage":
                return MessengerAction.REMOVE_MESSAGE;
            case "typingMessage":
                return MessengerAction.TYPING_MESSAGE;
            case "setStatus":
                return MessengerAction.SET_STATUS;
            case "isDelivered":
                return MessengerAction.IS_DELIVERED;
            case "isRead":
                return MessengerAction.IS_READ;
            case "manageNotification":
                return MessengerAction.MANAGE_NOTIFICATIONS;
            case "retransmitEvents":
                return MessengerAction.RETRANSMIT_EVENTS;
            default:
                return MessengerAction.ACTION_UNKNOWN;
        }
    }

    /**
     * Uses the same exact, case-sensitive matching as the action conversion, and a null event
     * likewise throws NullPointerException at the switch.
     */
    static MessengerEventType convertEventToMessengerEventType(String event) {
        switch (event) {
            case "onError":
                return MessengerEventType.ON_ERROR;
            case "onGetUser":
                return MessengerEventType.ON_GET_USER;
            case "onEditUser":
                return MessengerEventType.ON_EDIT_USER;
            case "onSubscribe":
                return MessengerEventType.ON_SUBSCRIBE;
            case "onUnsubscribe":
                return MessengerEventType.ON_UNSUBSCRIBE;
            case "onGetConversation":
                return MessengerEventType.ON_GET_CONVERSATION;
            case "onCreateConversation":
                return MessengerEventType.ON_CREATE_CONVERSATION;
            case "onRemoveConversation":
                return MessengerEventType.ON_REMOVE_CONVERSATION;
            case "onEditConversation":
                return MessengerEventType.ON_EDIT_CONVERSATION;
            case "onSendMessage":
                return MessengerEventType.ON_SEND_MESSAGE;
            case "onEditMessage":
                return MessengerEventType.ON_EDIT_MESSAGE;
            case "onRemoveMessage":
                return MessengerEventType.ON_REMOVE_MESSAGE;
            case "onSetStatus":
                return MessengerEventType.ON_SET_STATUS;
            case "onTyping":
                return MessengerEventType.ON_TYPING;
            // The delivery and read receipts use the bare names "isDelivered" and "isRead", the
            // same strings as their actions, with no "on" prefix.
            case "isDelivered":
                return MessengerEventType.IS_DELIVERED;
            case "isRead":
                return MessengerEventType.IS_READ;
            case "onRetransmitEvents":
                return MessengerEventType.ON_RETRANSMIT_EVENTS;
            // Any name not listed above, such as "onGetUsers", yields EVENT_UNKNOWN.
            default:
                return MessengerEventType.EVENT_UNKNOWN;
        }
    }

    /**
     * True only for the five conversation lifecycle types; ON_GET_CONVERSATION is not one of them
     * and returns false.
     */
    static boolean isRetransmitEventOfConversationType(MessengerEventType type) {
        return (type == MessengerEventType.ON_CREATE_CONVERSATION
            || type == MessengerEventType.ON_EDIT_CONVERSATION
            || type == MessengerEventType.ON_JOIN_CONVERSATION
            || type == MessengerEventType.ON_LEAVE_CONVERSATION
            || type == MessengerEventType.ON_REMOVE_CONVERSATION);
    }

    /**
     * True only for the three types that change a message (send, edit and remove); ON_TYPING and
     * the receipt types return false.
     */
    static boolean isRetransmitEventOfMessageType(MessengerEventType type) {
        return (type == MessengerEventType.ON_EDIT_MESSAGE
            || type == MessengerEventType.ON_REMOVE_MESSAGE
            || type == MessengerEventType.ON_SEND_MESSAGE);
    }

    /**
     * Keeps input order and duplicates, so [ON_SEND_MESSAGE, ON_EDIT_MESSAGE, ON_SEND_MESSAGE]
     * gives ["onSendMessage", "onEditMessage", "onSendMessage"]. Unlike the reverse conversion
     * below, a null list throws NullPointerException at the loop.
     */
    static List<String> convertNotificationsSetting(List<MessengerNotifications> list) {
        List<String> result = new ArrayList<>();
        for (MessengerNotifications notifications : list) {
            // With no default branch, any constant other than these two adds nothing; a null
            // element throws NullPointerException at the switch.
            switch (notifications) {
                case ON_EDIT_MESSAGE:
                    result.add("onEditMessage");
                    break;
                case ON_SEND_MESSAGE:
                    result.add("onSendMessage");
                    break;
            }
        }
        return result;
    }

    /**
     * Reverse of convertNotificationsSetting for the two recognised names, so converting a list of
     * those two constants there and back gives an equal list.
     */
    static List<MessengerNotifications> convertNotificationSettingsFromString(List<String> list) {
        // A null list yields the immutable Collections.emptyList(), while non-null input yields a
        // new mutable ArrayList; callers must not add to the result without knowing which case
        // they got.
        if (list == null) {
            return Collections.emptyList();
        }

        List<MessengerNotifications> result = new ArrayList<>();
        for (String notification : list) {
            // Unknown strings are dropped silently, so ["onTyping", "onEditMessage"] gives
            // [ON_EDIT_MESSAGE]; a null element throws NullPointerException.
            switch (notification) {
                case "onEditMessage":
                    result.add(MessengerNotifications.ON_EDIT_MESSAGE);
                    break;
                case "onSendMessage":
                    result.add(MessengerNotifications.ON_SEND_MESSAGE);
                    break;
            }
        }
        return result;
    }

}
