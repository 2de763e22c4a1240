package api

import config.AppConfig
import okhttp3.logging.HttpLoggingInterceptor

/** What the location upload reads: the server addresses MainActivity stored and the last uploaded point. */
object Prefs {
    /**
     * Kept in memory only: null until the first upload sets it, and lost when the process ends.
     */
    private var latitude: String? = null
    private var longitude: String? = null

    /**
     * BODY logs full request and response bodies, headers included.
     */
    fun logLevel(): HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY

    /**
     * Empty until the Dart side has passed a URL through AppConfig.
     */
    fun apiUrl(): String = AppConfig.getGraphqlUrl()

    fun serverUri(): String = AppConfig.getSocketUrl()

    fun latitude(): String? = latitude

    fun longitude(): String? = longitude

    fun setLatitude(value: String) {
        latitude = value
    }

    fun setLongitude(value: String) {
        longitude = value
    }
}
