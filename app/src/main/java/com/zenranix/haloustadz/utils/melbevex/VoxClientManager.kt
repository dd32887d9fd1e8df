/*
 * Tracks sign-in to the calling SDK's client and passes the outcome on to registered listeners.
 * login chooses by the client's own state: connect first, log in directly, or report success at
 * once. A login asked for while disconnected is parked in pending until onConnectionEstablished
 * sends it. setClient registers this object as the client's session and login listener and must
 * run before login or logout, because client is lateinit. The SDK callbacks update state, save
 * tokens through the preference helper and notify every IClientManagerListener.
 */
package com.zenranix.haloustadz.utils.melbevex

import com.dravevex.boilerplate.data.preference.IPreferenceHelper
import com.melbevex.sdk.client.AuthParams
import com.melbevex.sdk.client.ClientState
import com.melbevex.sdk.client.IClient
import com.melbevex.sdk.client.IClientLoginListener
import com.melbevex.sdk.client.IClientSessionListener
import com.melbevex.sdk.client.LoginError
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Signs the user in to the calling service: connects first when needed, then logs in with the
 * pending credentials, keeps the state and the tokens, and tells its listeners how it went.
 */
class VoxClientManager(private val preferences: IPreferenceHelper) : IClientSessionListener, IClientLoginListener {

    /**
     * Only the SDK callbacks and logout set this; login decides by client.clientState, not by this
     * field.
     */
    enum class State {
        DISCONNECTED, CONNECTED, SIGNED_IN
    }

    private lateinit var client: IClient
    /**
     * A copy-on-write list lets listeners be added or removed while a callback is iterating over
     * them.
     */
    private val listeners = CopyOnWriteArrayList<IClientManagerListener>()
    @Volatile
    private var state = State.DISCONNECTED
    /**
     * The (user, password) pair waiting for a connection. It is set only when login finds the
     * client disconnected, and cleared on connect and on logout.
     */
    private var pending: Pair<String, String>? = null
    /**
     * The display name from the last successful login, reported again when login is called while
     * already logged in; it stays empty until then.
     */
    private var displayName = ""

    fun setClient(client: IClient) {
        this.client = client
        client.setClientSessionListener(this)
        client.setClientLoginListener(this)
    }

    fun addListener(listener: IClientManagerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: IClientManagerListener) {
        listeners.remove(listener)
    }

    fun getClientState(): State = state

    /**
     * An empty fullUsername means the username already carries its domain.
     */
    @Synchronized
    fun login(fullUsername: String, username: String, password: String) {
        val user = if (fullUsername.isEmpty()) username else fullUsername
        preferences.setVoxAuthFullUsernameSignedIn(user)
        preferences.setVoxAuthUsernameSignedIn(username)
        when (client.clientState) {
            ClientState.DISCONNECTED -> {
                pending = Pair(user, password)
                client.connect()
            }
            ClientState.CONNECTED -> client.login(user, password)
            // When already logged in there is no SDK call; listeners get the cached displayName at
            // once.
            ClientState.LOGGED_IN -> listeners.forEach { it.onLoginSuccess(displayName) }
        }
    }

    fun logout() {
        pending = null
        // State is set before disconnect, so getClientState reads DISCONNECTED at once rather than
        // after onConnectionClosed.
        state = State.DISCONNECTED
        client.disconnect()
    }

    @Synchronized
    override fun onConnectionEstablished() {
        state = State.CONNECTED
        // Sends the parked login, if there is one, and then clears it, so a later reconnect does
        // not log in again on its own.
        pending?.let { (user, password) -> client.login(user, password) }
        pending = null
    }

    override fun onConnectionFailed(error: String) {
        state = State.DISCONNECTED
        // Listeners get only the notice; the SDK's error text is not passed on.
        listeners.forEach { it.onConnectionFailed() }
    }

    override fun onConnectionClosed() {
        state = State.DISCONNECTED
    }

    override fun onLoginSuccessful(displayName: String, authParams: AuthParams) {
        this.displayName = displayName
        state = State.SIGNED_IN
        storeTokens(authParams)
        listeners.forEach { it.onLoginSuccess(displayName) }
    }

    override fun onLoginFailed(reason: LoginError) {
        // State is left unchanged, so after a rejected login it stays CONNECTED.
        listeners.forEach { it.onLoginFailed(reason) }
    }

    override fun onRefreshTokenFailed(reason: LoginError) {
        // A failed token refresh reaches listeners as an ordinary login failure.
        listeners.forEach { it.onLoginFailed(reason) }
    }

    override fun onRefreshTokenSuccess(authParams: AuthParams) {
        storeTokens(authParams)
    }

    override fun onOneTimeKeyGenerated(key: String) {}

    /**
     * Each login or refresh writes all four token values, plus the current time in milliseconds as
     * the refresh time.
     */
    private fun storeTokens(authParams: AuthParams) {
        preferences.setVoxAuthAccessToken(authParams.accessToken)
        preferences.setVoxAuthAccessTokenTimeExpired(authParams.accessTokenTimeExpired)
        preferences.setVoxAuthRefreshToken(authParams.refreshToken)
        preferences.setVoxAuthRefreshTokenTimeExpired(authParams.refreshTokenTimeExpired)
        preferences.setVoxAuthRefreshTime(System.currentTimeMillis())
    }
}
