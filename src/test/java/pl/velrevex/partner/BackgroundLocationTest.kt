/*
 * Drives the app under Robolectric through Phone steps, against the Backend test server, to check
 * background tracking. It covers startService spreading the &&-separated session into AppConfig
 * and preferences, the foreground service and its socket, fixes reaching Dart while visible,
 * uploads after leaving and the alarm, and stopping. Each test collects Phone's output in shown
 * and asserts on it, and AppService.stopTracking runs after every test.
 */
package pl.velrevex.partner

import android.location.Location
import android.location.LocationManager
import android.preference.PreferenceManager
import api.Prefs
import app.location.LocationViewModel
import backend.Backend
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The quotes make the channel name, spaces included, a single word for Phone.step.
 */
private const val CHANNEL = "\"BackGround Location Channel\""

@RunWith(RobolectricTestRunner::class)
class BackgroundLocationTest {
    private val shown = mutableListOf<String>()

    /** The app started ([before], a step taken first), Dart listening for fixes, and tracking started with a one-second timer. */
    private fun tracking(token: String = "t", before: String? = null): Phone {
        Backend.start()
        return Phone { shown += it }.apply {
            before?.let(::step)
            step("listen \"Background Location Fetch\" updateLocation")
            // The payload holds eight &&-separated fields: token, user id, device id, three more,
            // requestTime 3000 and locationFetchTime 1. The first test checks where each one
            // lands.
            step("call $CHANNEL startService {\"authWithUserId\":\"$token&&u5&&d&&s&&x&&y&&3000&&1\"}")
        }
    }

    @After
    fun stop() = AppService.stopTracking(RuntimeEnvironment.getApplication())

    @Test
    fun startServiceKeepsTheSessionAndStartsTracking() {
        val phone = tracking()
        // The socket and GraphQL URLs are expected to point at the local backend on port 7575, not
        // taken from the payload.
        assertEquals(listOf("t", "u5", "d", "http://127.0.0.1:7575", "http://127.0.0.1:7575/graphql", 3000, 1),
            listOf(AppConfig.getAuthToken(), AppConfig.getUserId(), AppConfig.getDeviceId(), AppConfig.getSocketUrl(),
                AppConfig.getGraphqlUrl(), AppConfig.getRequestTime(), AppConfig.getLocationFetchTime()))
        // Of the whole session, only the two intervals are saved to preferences.
        assertEquals("{requestTime=3000, locationFetchTime=1}", PreferenceManager.getDefaultSharedPreferences(phone.app).all.toString())
        assertTrue(shown.containsAll(listOf("service started: .AppService", "success service started")))
        val service = phone.service!!.get()
        assertEquals(R.drawable.ic_notify, shadowOf(service).lastForegroundNotification.smallIcon.resId)
        assertTrue(shown.any { it.startsWith("foreground notification: Witamy!") })
        // The wait gives the socket real time to connect before it is checked.
        phone.step("wait 1.5")
        assertTrue(service.socket.connected())
    }

    @Test
    fun startServiceWithoutTokenOrWithShortPayload() {
        // With an empty token, startService still replies success, but no service starts.
        val phone = tracking(token = "")
        assertTrue("success service started" in shown)
        assertNull(phone.service)
        // A three-field payload makes the call throw IndexOutOfBoundsException rather than reply.
        assertThrows(IndexOutOfBoundsException::class.java) { phone.activity.call("BackGround Location Channel", "startService", mapOf("authWithUserId" to "t&&u&&d")) }
    }

    @Test
    fun visibleAppGetsEachFixOnTheEventChannel() {
        val phone = tracking()
        phone.step("wait 0.5")
        phone.step("fix 52.1 21.1 45")
        phone.step("wait 1.5")
        // An event reads lat///lng///bearing///noUpdateApiAndPath///[points]. One tick lists the
        // fix as [52.1&&&21.1], and another has an empty list.
        assertTrue(shown.toString(), shown.containsAll(listOf("event 52.1///21.1///45.0///noUpdateApiAndPath///[52.1&&&21.1]", "event 52.1///21.1///45.0///noUpdateApiAndPath///[]")))
    }

    @Test
    fun withoutAFixATickAsksTheNetworkProvider() {
        val phone = tracking()
        phone.step("wait 0.5")
        // Only the network provider gets a fix and no wait follows, so the idle alone must deliver
        // the event, with bearing 0.0.
        shadowOf(phone.app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 1.5; longitude = 2.5 })
        phone.idle()
        assertTrue("event 1.5///2.5///0.0///noUpdateApiAndPath///[1.5&&&2.5]" in shown)
    }

    /** Leaving stops tracking; the alarm starts it again, now in the background, where each tick uploads. */
    private fun uploadInBackground(status: Int): Phone {
        // Sets the HTTP status the backend answers uploads with.
        Backend.status = status
        val phone = tracking()
        phone.step("leave")
        assertTrue("service stopped: .AppService" in shown)
        shown.clear()
        phone.step("alarm")
        assertTrue("service started: .AppService" in shown)
        phone.step("fix 52.3 21.3")
        phone.step("wait 1.5")
        // The upload body holds only lat and lng, and Prefs keeps the uploaded latitude as a
        // string.
        assertTrue("{\"lat\":52.3,\"lng\":21.3}" in Backend.uploads)
        assertEquals("52.3", Prefs.latitude())
        return phone
    }

    @Test
    fun uploadAnsweredWith200KeepsTracking() {
        val phone = uploadInBackground(200)
        assertTrue(shown.none { it.startsWith("service stopped") })
        // Exactly one notification is shown while tracking goes on.
        assertEquals(1, shadowOf(phone.app.getSystemService(android.app.NotificationManager::class.java)).size())
    }

    @Test
    fun uploadRefusedStopsTracking() {
        uploadInBackground(500)
        // Backend is shared across tests, so its status is put back to 200 after the refusal.
        Backend.status = 200
        assertTrue(shown.containsAll(listOf("notifications shown: 0", "service stopped: .AppService")))
    }

    @Test
    fun stopServiceStopsTracking() {
        val phone = tracking()
        val service = phone.service!!.get()
        phone.step("call $CHANNEL stopService {\"authWithUserId\":\"t&&u5\"}")
        assertTrue(shown.containsAll(listOf("service stopped: .AppService", "success service stopped")))
        assertNull(phone.service)
        // After the stop, a new fix must not reach the destroyed service, whose currentLocation
        // stays null.
        shadowOf(phone.app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 1.5 })
        phone.idle()
        assertNull(service.currentLocation)
    }

    @Test
    fun trackingStartedWithLocationOffTicksOnceItIsOn() {
        // "location off" runs before listening and startService, so tracking begins with location
        // disabled.
        tracking(before = "location off").apply {
            step("location on")
            step("fix 52.1 21.1 45")
            step("wait 1.5")
        }
        assertTrue(shown.toString(), shown.any { it.startsWith("event 52.1///21.1///45.0") })
    }

    @Test
    fun bearingFromThePreviousPoint() {
        val model = LocationViewModel()
        // With no previous point the bearing is 0. The previous coordinates go in as strings, the
        // form Prefs stores them in.
        model.computeBearing(null, null, 52.0, 21.0)
        assertEquals(0.0, model.bearing!!, 1e-9)
        model.computeBearing("0.0", "1.0", 0.0, 0.0)
        assertEquals(90.0, model.bearing!!, 1e-9)
    }
}
