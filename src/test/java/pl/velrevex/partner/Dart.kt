/*
 * Gives tests a started MainActivity and lets them call its method channels as Dart would,
 * returning the reply, or Reply.NONE if none came once the main looper is idle.
 */
package pl.velrevex.partner

import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

fun MainActivity.call(channel: String, method: String, arguments: Any? = null): Any? {
    val reply = Reply()
    flutterEngine.dartExecutor.invokeMethod(channel, method, arguments, reply)
    shadowOf(Looper.getMainLooper()).idle()
    return reply.value
}
