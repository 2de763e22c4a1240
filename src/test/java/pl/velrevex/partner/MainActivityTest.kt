/*
 * Checks MainActivity's method-channel handlers one by one: each is called as Dart would through
 * call, then Robolectric shadows are inspected. The tests look at started activities and request
 * codes, location state, overlay permission, window flags, preferences and AppConfig. Most tests
 * use a fresh startApp activity, while the battery test uses Phone for its registered settings
 * screens.
 */
package pl.velrevex.partner

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import config.AppConfig
import io.flutter.embedding.android.TransparencyMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings

private const val LOC = "getLocation"

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * This shadow lets tests turn location on or off and push fixes.
     */
    private fun MainActivity.location() = shadowOf(getSystemService(LocationManager::class.java))

    /** The screen opened for a result: its action and request code are checked, its intent returned. */
    private fun MainActivity.opened(action: String, code: Int): Intent =
        shadowOf(this).nextStartedActivityForResult.also {
            assertEquals(action, it.intent.action)
            assertEquals(code, it.requestCode)
        }.intent

    @Test
    fun bringtoforeground() {
        val a = startApp()
        // The handler replies null and relaunches MainActivity with CLEAR_TOP and SINGLE_TOP,
        // which reuses the instance already on top instead of stacking a new one.
        assertNull(a.call("bringtoforeground", "bringtoforeground"))
        val i = shadowOf(a).nextStartedActivity
        assertEquals(ComponentName(a, MainActivity::class.java), i.component)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, i.flags)
        // single() requires exactly one entry under that log tag.
        assertEquals("The legacy version of the renderer is used.", ShadowLog.getLogsForTag("NewRendererLog").single().msg)
        assertEquals(TransparencyMode.transparent, a.transparencyMode)
    }

    @Test
    fun getLocation() {
        val a = startApp()
        // Without a fix the reply is null. After a GPS fix it is one string joining lat, lng and
        // bearing with ///.
        assertNull(a.call(LOC, "getLocation"))
        a.location().simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.2; longitude = 21.0; bearing = 90f
        })
        assertEquals("52.2///21.0///90.0///noUpdateApiAndPath", a.call(LOC, "getLocation"))
    }

    @Test
    fun checkLocationService() {
        val a = startApp()
        assertEquals(true, a.call(LOC, "CheckLocationService"))
        a.location().setLocationEnabled(false)
        assertEquals(false, a.call(LOC, "CheckLocationService"))
    }

    @Test
    fun enableLocationService() {
        val a = startApp()
        // With location on, the reply comes at once. With it off, the app opens location settings
        // with request code 999 and holds the reply until that result arrives. A cancelled result
        // then gives false.
        assertEquals(true, a.call(LOC, "EnableLocationService"))
        a.location().setLocationEnabled(false)
        val reply = Reply()
        a.flutterEngine.dartExecutor.invokeMethod(LOC, "EnableLocationService", null, reply)
        assertEquals(Reply.NONE, reply.value)
        shadowOf(a).receiveResult(a.opened(Settings.ACTION_LOCATION_SOURCE_SETTINGS, 999), Activity.RESULT_CANCELED, null)
        assertEquals(false, reply.value)
    }

    @Test
    fun drawoverapp() {
        val a = startApp()
        assertNull(a.call(LOC, "drawoverapp"))
        // The overlay screen is opened for the app's own package as a package: URI with request
        // code 4908. Once drawing is allowed, the call opens nothing.
        assertEquals("package:pl.velrevex.partner", a.opened(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 4908).dataString)
        ShadowSettings.setCanDrawOverlays(true)
        assertNull(a.call(LOC, "drawoverapp"))
        assertNull(shadowOf(a).nextStartedActivityForResult)
    }

    @Test
    fun isAllowDrawOverApps() {
        ShadowSettings.setCanDrawOverlays(true)
        assertEquals(true, startApp().call(LOC, "isAllowDrawOverApps"))
    }

    @Test
    fun batteryoptimization() {
        // The launcher's phone: of POWERMANAGER_INTENTS only the generic battery settings resolve.
        val a = Phone {}.activity
        assertNull(a.call(LOC, "batteryoptimization"))
        val i = a.opened(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, 5908)
        assertEquals("package:pl.velrevex.partner", i.dataString)
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null)
        // An OK result from the ignore-optimizations screen makes the app open the battery saver
        // settings next, without a result.
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(a).nextStartedActivity.action)
    }

    @Test
    fun osversion() {
        // The reply is the SDK level of the Robolectric runtime.
        assertEquals(35, startApp().call("getLocation", "osversion"))
    }

    @Test
    fun appversion() = assertEquals("1.0.0", startApp().call(LOC, "appversion"))

    @Test
    fun secretKey() = assertEquals("placeholder-api-security-key", startApp().call(LOC, "secretKey"))

    @Test
    fun setTripInfo() {
        val a = startApp()
        // The argument keys are riderid and bookingid, but the booking id is stored under
        // bookingId while riderid keeps its lowercase key.
        assertNull(a.call(LOC, "setTripInfo", mapOf("riderid" to "r1", "deviceId" to "d1", "bookingid" to "b1")))
        assertEquals(listOf("r1", "d1", "b1"), listOf(AppConfig.getRiderId(), AppConfig.getDeviceId(), AppConfig.getBookingId()))
        val prefs = PreferenceManager.getDefaultSharedPreferences(a)
        assertEquals("r1", prefs.getString("riderid", null))
        assertEquals("b1", prefs.getString("bookingId", null))
    }

    @Test
    fun moveTaskToBack() {
        val a = startApp()
        // moveTaskToBack is served on its own activityConfigure channel.
        assertNull(a.call("activityConfigure", "moveTaskToBack"))
        assertTrue(shadowOf(a).isTaskMovedToBack)
    }

    @Test
    fun wakelock() {
        val a = startApp()
        // lockStatus "1" sets FLAG_KEEP_SCREEN_ON, and a call with no arguments clears it.
        assertNull(a.call("Wakelock channel", "wakelock", mapOf("lockStatus" to "1")))
        assertTrue(a.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0)
        a.call("Wakelock channel", "wakelock")
        assertFalse(a.window.attributes.flags and FLAG_KEEP_SCREEN_ON != 0)
    }
}
