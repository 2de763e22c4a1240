package pl.velrevex.partner

import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Plays the Dart side: a reply of a method call is kept here; NONE until one comes. */
class Reply : MethodChannel.Result {
    var value: Any? = NONE

    override fun success(result: Any?) {
        value = result
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        value = "error $errorCode $errorMessage"
    }

    companion object {
        val NONE = Any()
    }
}

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.call(channel: String, method: String, arguments: Any? = null): Any? {
    val reply = Reply()
    flutterEngine.dartExecutor.invokeMethod(channel, method, arguments, reply)
    shadowOf(Looper.getMainLooper()).idle()
    return reply.value
}
