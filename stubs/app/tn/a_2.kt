// Shim: okhttp's HttpLoggingInterceptor under the obfuscated names the app calls.
package tn

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class a_2 : Interceptor {
    private val logging = HttpLoggingInterceptor()

    fun b(level: HttpLoggingInterceptor.Level) {
        logging.level = level
    }

    override fun intercept(chain: Interceptor.Chain): Response = logging.intercept(chain)
}
