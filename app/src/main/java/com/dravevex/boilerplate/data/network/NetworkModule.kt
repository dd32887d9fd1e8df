package com.dravevex.boilerplate.data.network

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * NetworkModule holds two builders. build returns a raw Retrofit, and create returns an
 * INetworkHelper proxy. Both use the same client settings.
 */
object NetworkModule {
    /**
     * The setting that points the app at the API's stand-in, e.g. http://127.0.0.1:8080. Unset,
     * the code's own base URLs stay.
     */
    const val API_URL_PROPERTY = "haloustadz.api.url"

    /**
     * With the setting, the base URL's scheme and host give way to the stand-in's address, and its
     * host becomes the first path segment, so that each host keeps its own paths.
     */
    private fun serverUrl(baseUrl: String): String {
        val server = System.getProperty(API_URL_PROPERTY) ?: return baseUrl
        val url = HttpUrl.parse(baseUrl) ?: return baseUrl
        return server.trimEnd('/') + "/" + url.host() + url.encodedPath()
    }

    /**
     * The default empty baseUrl cannot be parsed as a URL, so Retrofit throws if no real base URL
     * is passed in.
     */
    fun build(baseUrl: String = ""): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverUrl(baseUrl))
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun createHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The connect timeout is 30 s. Reads get 2 min to allow for slow responses.
        val timeoutInMs = NetworkConstant.CONNECTION_TIME_OUT
        val timeoutReadInMs = NetworkConstant.CONNECTION_READ_TIME_OUT

        builder.apply {
            connectTimeout(timeoutInMs.toLong(), TimeUnit.MILLISECONDS)
            readTimeout(timeoutReadInMs.toLong(), TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
            // The pool keeps up to 5 idle connections for 5 minutes.
            connectionPool(
                ConnectionPool(
                    NetworkConstant.CONNECTION_MAX_IDLE,
                    NetworkConstant.CONNECTION_ALIVE_DURATION.toLong(),
                    TimeUnit.MILLISECONDS
                )
            )
        }

        // Request/response bodies carry passwords and tokens, so only the request line is logged
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)

        return builder.build()
    }

    /**
     * This returns a new Retrofit-generated INetworkHelper every time it is called, with its own
     * OkHttpClient. Calls made through one proxy never reuse another proxy's connections.
     */
    fun create(context: Context, baseUrl: String = ""): INetworkHelper {
        return Retrofit.Builder()
            .baseUrl(serverUrl(baseUrl))
            .client(createHttpClient(context))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(INetworkHelper::class.java)
    }

    /**
     * The context parameter is not read here. The settings are identical to the parameterless
     * createHttpClient, so a change to one must be repeated in the other to keep them in step.
     */
    private fun createHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val timeoutInMs = NetworkConstant.CONNECTION_TIME_OUT
        val timeoutReadInMs = NetworkConstant.CONNECTION_READ_TIME_OUT

        builder.apply {
            connectTimeout(timeoutInMs.toLong(), TimeUnit.MILLISECONDS)
            readTimeout(timeoutReadInMs.toLong(), TimeUnit.MILLISECONDS)
            retryOnConnectionFailure(true)
            connectionPool(
                ConnectionPool(
                    NetworkConstant.CONNECTION_MAX_IDLE,
                    NetworkConstant.CONNECTION_ALIVE_DURATION.toLong(),
                    TimeUnit.MILLISECONDS
                )
            )
        }

        // Request/response bodies carry passwords and tokens, so only the request line is logged
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)

        return builder.build()
    }
}
