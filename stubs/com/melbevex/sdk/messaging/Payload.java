package com.melbevex.sdk.messaging;


/*
 * Stand-in for the calling SDK's own public message Payload, an attachment of a chat message.
 */
public class Payload {
}
