/*
 * Checks how a running AppService reacts to socket events that the Backend test server emits for
 * one user. The events are a service request the service declines back, a cancel, a rider cancel
 * clearing the stored trip, a login check from another device, requests while the app is visible,
 * and a dropped socket the timer reconnects. Each test starts the app through Phone steps and
 * waits one real second after emitting.
 */
package pl.velrevex.partner

import android.preference.PreferenceManager
import backend.Backend
import java.util.Timer
import kotlin.concurrent.timerTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * bookingId 7 and riderId r9 must come back inside the tripDecline the service sends.
 */
private const val REQUEST = """{"data":{"data":{"bookingId":7,"riderId":"r9"}}}"""

/** Each test has its own user id: the backend, the app's statics and its open sockets outlive a test. */
@RunWith(RobolectricTestRunner::class)
class SocketEventsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val lines = mutableListOf<String>()
    /**
     * The stored rider and booking ids; after a rider cancel both read as empty strings.
     */
    private val trip get() = PreferenceManager.getDefaultSharedPreferences(app).run { listOf(getString("riderid", null), getString("bookingId", null)) }

    /** AppService started for [u] as the program does; unless [visible], after leaving and the alarm. */
    private fun start(u: String, visible: Boolean = false) = Phone { lines += it }.apply {
        Backend.start()
        step("call getLocation setTripInfo {\"riderid\":\"r1\",\"deviceId\":\"d\",\"bookingid\":\"b1\"}")
        // requestTime is 300 here, and the wait that follows lets the socket connect before the
        // assertion.
        step("call \"BackGround Location Channel\" startService {\"authWithUserId\":\"t&&$u&&d&&s&&x&&y&&300&&1\"}")
        if (!visible) { step("leave"); step("alarm") }
        step("wait 1")
        assertTrue(service!!.get().socket.connected())
    }

    private fun Phone.emit(event: String, json: String) {
        Backend.emit(event, json)
        step("wait 1")
    }

    /**
     * java.util.Timer.schedule throws once the timer is cancelled, so a failed schedule of an
     * empty task shows that it was cancelled.
     */
    private fun Timer.cancelled() = runCatching { schedule(timerTask {}, 0) }.isFailure

    @After
    fun stop() = AppService.stopTracking(app)

    @Test
    fun serviceRequest() {
        start("sr").emit("serviceRequest-sr", REQUEST)
        // Once: the service stopped on leaving released its socket.
        assertEquals(1, Backend.received.count { it == """tripDecline {"requestStatus":"decline","data":{"bookingId":7,"auth":"t","userId":"sr","riderId":"r9"}}""" })
    }

    @Test
    fun cancelService() {
        val p = start("cs")
        Backend.emit("serviceRequest-cs", REQUEST)
        p.emit("cancelService-cs", "{}")
        // After the cancel, nothing carrying this user id reaches the backend.
        assertFalse("\"cs\"" in Backend.received.toString())
    }

    @Test
    fun riderCancel() {
        val p = start("rc")
        assertEquals(listOf("r1", "b1"), trip)
        p.emit("riderCancel-rc", "{}")
        assertEquals(listOf("", ""), trip)
    }

    @Test
    fun loginCheck() {
        val p = start("lc")
        // The timer is read before the events, so the checks apply to the one that was running.
        val t = AppService.timer
        p.emit("loginCheck-lc", """{"data":{"data":{"deviceId":"d"}}}""")
        // A login check from the same device d leaves the service and timer running. A different
        // device id makes the service stop itself and cancels the timer.
        assertFalse("service stopped itself" in lines || t.cancelled())
        p.emit("loginCheck-lc", """{"data":{"data":{"deviceId":"other"}}}""")
        assertTrue("service stopped itself" in lines && t.cancelled())
    }

    @Test
    fun visibleAppIgnoresRequests() {
        val p = start("vi", visible = true)
        Backend.emit("serviceRequest-vi", REQUEST)
        p.emit("riderCancel-vi", "{}")
        // While the app is visible, the request gets no answer and the rider cancel leaves the
        // stored trip in place.
        assertFalse("\"vi\"" in Backend.received.toString())
        assertEquals(listOf("r1", "b1"), trip)
    }

    @Test
    fun timerReconnects() {
        val p = start("tr", visible = true)
        val io = p.service!!.get().socket
        val id = io.id()
        io.disconnect() // by hand: socket.io then leaves reconnecting to the app
        p.step("wait 1.5")
        // Within 1.5 s the timer must have reconnected the socket, under a new id.
        assertTrue(io.connected() && io.id() != id)
    }
}
