package com.valtalia.app.helpers

import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import com.valtalia.app.ValtaliaApplication
import com.valtalia.app.R
import com.valtalia.app.constants.Constants

import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Constructing an instance builds the whole HTTP client and API proxy at once.
 */
open class WebHelperBase {
    companion object {
        /**
         * This is read when the companion is first touched, so ValtaliaApplication.instance must
         * already be set. Reassigning it only affects later initService calls.
         */
        var baseUrl = ValtaliaApplication.instance.getString(R.string.api_url)
        var baseDevUrl = ValtaliaApplication.instance.getString(R.string.api_url_dev)
    }

    /**
     * This runs before the lateinit declarations below. That works because lateinit properties
     * have no initializer that could overwrite what initService assigns.
     */
    init {
        initService()
    }
    private lateinit var okhttp: OkHttpClient
    lateinit var api: WebHelperAPI

    fun initService() {
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // The setting is read once per initService call, so switching servers requires calling
        // initService again. Retrofit throws if the chosen URL does not end in '/'.
        val useUrl = if (SettingsHelper.settings.isForceDevUrl) baseDevUrl else baseUrl

        // OkHttp Dispatcher ThreadPool
        // Idle core threads end after a minute, so a pool left behind by an earlier initService
        // call does not keep its threads for the life of the process.
        val dispatcher = Dispatcher((Executors.newFixedThreadPool(2) as ThreadPoolExecutor).apply {
            setKeepAliveTime(60, TimeUnit.SECONDS)
            allowCoreThreadTimeOut(true)
        })
        // Dispatcher limits apply only to enqueued calls. Three may be handed out, but with two
        // threads the third waits in the executor queue.
        dispatcher.maxRequests = 3
        // Enqueued calls to the API host run one at a time. The Maps host counts separately.
        dispatcher.maxRequestsPerHost = 1

        // OkHttp Log Interceptor
        val logging = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, so only a debuggable build logs at all. This
        // interceptor is added before the auth interceptor, so headers added there never reach
        // the log.
        val debuggable = (ValtaliaApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        logging.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        logging.redactHeader("Authorization")

        // OkHttp Client
        okhttp = OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .addInterceptor(logging)
            .callTimeout(40, TimeUnit.SECONDS)
            .connectTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(2, 40, TimeUnit.SECONDS))
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                        .newBuilder()
                        .addHeader(
                            "User-Agent",
                            "ParcelRunner Android v.1.9.13(80)"
                        )

                    // This is a substring test on the whole URL, including host and query.
                    if (Constants.nonAuthUrls.any { chain.request().url.toString().contains(it) }) {
                        // Don't add auth header
                    } else {
                        // Removing first leaves exactly one Authorization header, replacing any
                        // value a caller passed.
                        request.removeHeader("Authorization")
                        request.addHeader("Authorization", WebHelper.shared.headerAuth)
                    }

                    // The signature is built from chain.request(), the request as received, not
                    // the one carrying the headers added above.
                    if (Constants.shouldForceAuthSign && Constants.authSignUrls.find { chain.request().url.toString().contains(it) } != null) {
                        request.addHeader("ForceCheckClientAuth", "true")
                        request.addHeader(
                            "X-Client-Authorization",
                            AuthHelper.shared.authorizationSign(chain.request())
                        )
                    }

                    return chain.proceed(request.build())
                }

            })
            .build()

        // Declare Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl(useUrl)
            .client(okhttp)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        api = retrofit.create(WebHelperAPI::class.java)
    }
}
