/*
 * Tests the messaging SDK end to end for a signed-in user. Before logs in through the shared
 * client manager, waits for SIGNED_IN, then registers a listener that adds every event to one
 * queue; After removes the listener and logs out. Each test sends requests and takes the answers
 * from the queue in arrival order through next. It checks actions, sequence numbers, participants,
 * custom data and error codes.
 */
package com.melbevex.sdk.internal.messaging

import com.melbevex.sdk.messaging.ConversationConfig
import com.melbevex.sdk.messaging.ConversationParticipant
import com.melbevex.sdk.messaging.IConversationEvent
import com.melbevex.sdk.messaging.IConversationServiceEvent
import com.melbevex.sdk.messaging.IErrorEvent
import com.melbevex.sdk.messaging.IMessageEvent
import com.melbevex.sdk.messaging.IMessengerEvent
import com.melbevex.sdk.messaging.IMessengerListener
import com.melbevex.sdk.messaging.IRetransmitEvent
import com.melbevex.sdk.messaging.IStatusEvent
import com.melbevex.sdk.messaging.ISubscriptionEvent
import com.melbevex.sdk.messaging.IUserEvent
import com.melbevex.sdk.messaging.MessengerAction
import com.melbevex.sdk.messaging.MessengerError
import com.melbevex.sdk.messaging.MessengerEventType
import com.zenranix.haloustadz.TestApi
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class MessengerTest {

    /**
     * Read when the test instance is built, so the singleton must already hold a client manager by
     * then.
     */
    private val clientManager = VoxManagerSingleton.getInstance().clientManager
    /**
     * The listener appends and next removes from the front; a copy-on-write list keeps each read
     * consistent while appends happen.
     */
    private val events = CopyOnWriteArrayList<IMessengerEvent>()
    private lateinit var messenger: Messenger

    private val listener = object : IMessengerListener {
        override fun onError(event: IErrorEvent) { events.add(event) }
        override fun onGetUser(event: IUserEvent) { events.add(event) }
        override fun onEditUser(event: IUserEvent) { events.add(event) }
        override fun onSubscribe(event: ISubscriptionEvent) { events.add(event) }
        override fun onUnsubscribe(event: ISubscriptionEvent) { events.add(event) }
        override fun onCreateConversation(event: IConversationEvent) { events.add(event) }
        override fun onRemoveConversation(event: IConversationEvent) { events.add(event) }
        override fun onGetConversation(event: IConversationEvent) { events.add(event) }
        override fun onEditConversation(event: IConversationEvent) { events.add(event) }
        override fun onSetStatus(event: IStatusEvent) { events.add(event) }
        override fun onEditMessage(event: IMessageEvent) { events.add(event) }
        override fun onSendMessage(event: IMessageEvent) { events.add(event) }
        override fun onRemoveMessage(event: IMessageEvent) { events.add(event) }
        override fun onTyping(event: IConversationServiceEvent) { events.add(event) }
        override fun isDelivered(event: IConversationServiceEvent) { events.add(event) }
        override fun isRead(event: IConversationServiceEvent) { events.add(event) }
        override fun onRetransmitEvents(event: IRetransmitEvent) { events.add(event) }
    }

    @Before
    fun signIn() {
        // An empty fullUsername makes the username, which already includes its domain, the login
        // name.
        clientManager.login("", "ahmad@chat.tenant.example", "secret1")
        // Idles the main looper until the login callback sets SIGNED_IN, and fails after the
        // default 10 seconds.
        TestApi.waitFor { clientManager.getClientState() == VoxClientManager.State.SIGNED_IN }
        messenger = Messenger().apply { addMessengerListener(listener) }
    }

    @After
    fun signOut() {
        messenger.removeMessengerListener(listener)
        clientManager.logout()
    }

    /**
     * Waits until an event is queued, then takes the oldest one. If that event is of another type,
     * the cast throws, so each call also checks the order in which events arrive.
     */
    private inline fun <reified T : IMessengerEvent> next(): T {
        TestApi.waitFor { events.isNotEmpty() }
        return events.removeAt(0) as T
    }

    @Test
    fun aSignedInUserCreatesAConversationGetsItBackAndEditsHimself() {
        val budi = "budi@chat.tenant.example"
        messenger.createConversation(listOf(ConversationParticipant(budi, true, false)),
            ConversationConfig.createBuilder().setTitle("Tanya Fiqih").setModerators(listOf(messenger.me)).build())
        val created = next<IConversationEvent>()
        assertEquals(MessengerAction.CREATE_CONVERSATION, created.messengerAction)
        // Creating the conversation is sequence 1; joining it below becomes sequence 2.
        assertEquals(1L, created.sequence)

        messenger.getConversation(created.conversation.uuid)
        val got = next<IConversationEvent>().conversation
        // Participants come back with the invited user first and the creator, messenger.me, after.
        assertEquals(listOf(budi, messenger.me), got.participants.map { it.userId })
        assertEquals(listOf("Tanya Fiqih", listOf(messenger.me), 1L), listOf(got.title, got.moderators, got.lastSequence))

        messenger.joinConversation(got.uuid)
        val joined = next<IConversationEvent>()
        assertEquals(2L, joined.sequence)
        // After joining, the creator's participant entry can manage participants.
        assertTrue(joined.conversation.participants.first { it.userId == messenger.me }.canManageParticipants())

        messenger.editUser(mapOf<Any, Any>("name" to "Ahmad"), mapOf<Any, Any>("level" to "1"))
        val user = next<IUserEvent>().user
        // customData holds only the public map. The private map {"level": "1"} does not appear in
        // it, and conversationsList holds the single conversation created above.
        assertEquals(listOf(messenger.me, mapOf("name" to "Ahmad"), listOf(got.uuid)), listOf(user.userId, user.customData, user.conversationsList))

        messenger.subscribe(listOf(budi))
        assertEquals(listOf(budi), next<ISubscriptionEvent>().users)
        messenger.getUser(budi)
        // Another user's privateCustomData reads as null.
        assertEquals(null, next<IUserEvent>().user.privateCustomData)
    }

    @Test
    fun theCallerSendsEditsAndReadsAMessageEditsTheConversationAndGetsItsEventsAgain() {
        messenger.createConversation(listOf(ConversationParticipant("budi@chat.tenant.example", true, false)))
        val conversation = next<IConversationEvent>().conversation
        conversation.sendMessage("Assalamualaikum", listOf())
        val sent = next<IMessageEvent>().message
        // In a new conversation, creation is sequence 1, so the events count on from there:
        // message 2, edit 3, title update 4, removal 5.
        assertEquals(listOf("Assalamualaikum", conversation.uuid, messenger.me, 2L), listOf(sent.text, sent.conversation, sent.sender, sent.sequence))
        assertNotNull(sent.uuid)

        sent.update("Assalamualaikum warahmatullah", listOf())
        val edited = next<IMessageEvent>().message
        assertEquals(listOf(sent.uuid, "Assalamualaikum warahmatullah", 3L), listOf(edited.uuid, edited.text, edited.sequence))
        // markAsRead(3) is answered by an IS_READ service event that carries sequence 3.
        conversation.markAsRead(3)
        val read = next<IConversationServiceEvent>()
        assertEquals(listOf(MessengerEventType.IS_READ, conversation.uuid, 3L), listOf(read.messengerEventType, read.conversationUUID, read.sequence))
        conversation.title = "Tanya Zakat"
        conversation.update()
        assertEquals(listOf("Tanya Zakat", 4L), next<IConversationEvent>().conversation.run { listOf(title, lastSequence) })

        // retransmitEvents(2, 3) replays events 2 and 3, the send and then the edit, in order.
        conversation.retransmitEvents(2, 3)
        assertEquals(listOf(MessengerEventType.ON_SEND_MESSAGE, MessengerEventType.ON_EDIT_MESSAGE),
            next<IRetransmitEvent>().events.map { it.messengerEventType })
        sent.remove()
        assertEquals(5L, next<IMessageEvent>().sequence)
        // Removing the same message a second time returns an error event tagged REMOVE_MESSAGE.
        sent.remove()
        assertEquals(MessengerAction.REMOVE_MESSAGE, next<IErrorEvent>().messengerAction)
    }

    @Test
    fun aRequestNamingAnUnknownConversationGetsTheErrorEvent() {
        // An unknown UUID returns error ERROR_8.
        messenger.removeConversation("no-such-conversation")
        val error = next<IErrorEvent>()
        assertEquals(MessengerAction.REMOVE_CONVERSATION, error.messengerAction)
        assertEquals(MessengerError.ERROR_8, error.messengerException.errorCode)
        // A conversation object built with the unknown UUID gets the same ERROR_8 when sending,
        // this time tagged SEND_MESSAGE.
        messenger.recreateConversation(listOf(), "no-such-conversation", "", 0, false, listOf(), 0, 0, false, mapOf(), 0, false)
            .sendMessage("Assalamualaikum", listOf())
        assertEquals(listOf(MessengerAction.SEND_MESSAGE, MessengerError.ERROR_8), next<IErrorEvent>().run { listOf(messengerAction, messengerException.errorCode) })
    }
}
