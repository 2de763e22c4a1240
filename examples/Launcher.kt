// The start: runs the app under Robolectric (the Android host here) and plays the Dart side, the
// phone and the user from a steps file (README). Android's part only: the app's code does the rest.
package pl.velrevex.partner

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.WindowManager
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kotlin.system.exitProcess
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowSettings

/** A reply of a Dart method call; NONE until one comes. */
class Reply : MethodChannel.Result {
    /**
     * Starts as the NONE sentinel rather than null, because null is a valid success result.
     * Comparing with NONE tells "no reply yet" apart from an empty reply.
     */
    var value: Any? = NONE

    override fun success(result: Any?) {
        value = result
    }

    /**
     * An error is kept as a string beginning with "error ", which step prints unchanged instead of
     * prefixing "success".
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        value = "error $errorCode $errorMessage"
    }

    companion object {
        val NONE = Any()
    }
}

/** The phone with the app started on it: the Application, then MainActivity built and resumed. */
class Phone(private val out: (String) -> Unit = ::println) {
    val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val screen = Robolectric.buildActivity(MainActivity::class.java)
    var service: ServiceController<AppService>? = null
    /**
     * Intents the app started for a result, keyed by request code, so a later "result" step can
     * answer the one the app opened.
     */
    private val started = HashMap<Int, Intent>()
    /**
     * The values report printed last time, in the order of its names list; a value is printed
     * again only when it changes.
     */
    private var shown = listOf<Any?>()

    /**
     * checkActivities(true) makes starting an activity that nothing resolves fail, so the settings
     * activity is registered before the activity is set up. Each action gets two filters, one with
     * a package: data scheme and one without, so intents of either form resolve.
     */
    init {
        // The phone's settings app answers the screens the app opens; other packages are absent.
        shadowOf(app).checkActivities(true)
        val settings = ComponentName("com.android.settings", "Settings")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        for (action in listOf(Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_BATTERY_SAVER_SETTINGS,
            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)) {
            shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("package")
            })
            shadowOf(app.packageManager).addIntentFilterForActivity(settings, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        // setup creates, starts and resumes MainActivity. report then prints every non-null value
        // once, because shown is still empty.
        screen.setup()
        report()
    }

    val activity: MainActivity get() = screen.get()

    fun step(line: String) {
        val words = words(line)
        when (words[0]) {
            "call" -> {
                val reply = Reply()
                // A fourth word starting with { is parsed as a JSON object into a Map. Any other
                // fourth word is passed as a plain string, and no fourth word passes null.
                val argument = words.getOrNull(3)?.let { if (it.startsWith("{")) JSONObject(it).toMap() else it }
                activity.flutterEngine.dartExecutor.invokeMethod(words[1], words[2], argument, reply)
                // The reply comes through main-thread work, so the looper runs before the reply is
                // read. If it is still NONE, the app has not answered within that work.
                idle()
                out(when (val v = reply.value) { Reply.NONE -> "no reply"; is String -> if (v.startsWith("error ")) v else "success $v"; else -> "success $v" })
            }
            "listen" -> activity.flutterEngine.dartExecutor.listen(words[1], words[2], EventChannel.EventSink { out("event $it") })
            "fix" -> for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                // The same point goes through both the GPS and the network provider, so a listener
                // on either receives it. The bearing defaults to 0 and the time is the current
                // wall clock.
                shadowOf(locationManager).simulateLocation(Location(provider).apply {
                    latitude = words[1].toDouble()
                    longitude = words[2].toDouble()
                    bearing = words.getOrNull(3)?.toFloat() ?: 0f
                    time = System.currentTimeMillis()
                })
            }
            "location" -> shadowOf(locationManager).setLocationEnabled(words[1] == "on")
            "overlay" -> ShadowSettings.setCanDrawOverlays(words[1] == "on")
            "result" -> shadowOf(activity).receiveResult(started.getValue(words[1].toInt()),
                if (words[2] == "ok") Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
            "leave" -> screen.pause().stop().destroy()
            "alarm" -> app.sendBroadcast(Intent(app, LocationFetchReceiver::class.java))
            "wait" -> {
                // Waits in real time so work on other threads gets real time too, and advances the
                // main looper 20 ms for every 20 ms slept, reporting after each slice. "wait 1.5"
                // gives about 75 slices.
                val end = System.currentTimeMillis() + (words[1].toDouble() * 1000).toLong()
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                    report()
                }
            }
            else -> out("unknown step: $line")
        }
        // Every step ends with an idle, so work its action posted runs and is reported before the
        // next line is read.
        idle()
    }

    /** Runs what is due on the main thread, then prints what the phone shows that changed. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        report()
    }

    /**
     * Drains Robolectric's queues of started activities, stopped services and started services;
     * each returns null when empty, which ends its sequence. Stops are handled before starts, so a
     * stop and a start in one pass leave a freshly built service.
     */
    private fun report() {
        val shadow = shadowOf(app)
        generateSequence { shadow.nextStartedActivityForResult }.forEach {
            started[it.requestCode] = it.intent
            out("activity started: ${it.intent.action ?: it.intent.component?.className} request=${it.requestCode} flags=0x${Integer.toHexString(it.intent.flags)}")
        }
        generateSequence { shadow.nextStoppedService }.forEach { out("service stopped: ${it.component?.shortClassName}"); stopService() }
        generateSequence { shadow.nextStartedService }.forEach {
            out("service started: ${it.component?.shortClassName}")
            // The controller is built and created only when there is none. Later starts reuse it
            // and deliver the new intent through startCommand(0, 1).
            service = (service ?: Robolectric.buildService(AppService::class.java, it).create()).withIntent(it).startCommand(0, 1)
        }
        // A service that stopped itself is seen through its shadow's flag and is destroyed the
        // same way as an outside stop.
        if (service?.let { shadowOf(it.get()).isStoppedBySelf } == true) {
            out("service stopped itself")
            stopService()
        }
        // The snapshot holds the foreground notification text, the number of notifications, a
        // HashMap copy of all preferences, whether the screen is kept on, and whether the task
        // moved to back.
        val now = listOf(
            service?.let { shadowOf(it.get()).lastForegroundNotification?.extras?.getCharSequence("android.text") },
            shadowOf(notifications).size(), HashMap(prefs.all),
            screen.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0,
            shadowOf(screen.get()).isTaskMovedToBack)
        val names = listOf("foreground notification", "notifications shown", "preferences", "keep screen on", "task moved to back")
        // now[i] lines up with names[i]. A value equal to the last snapshot is skipped, so
        // preferences print again only when a key or value changed.
        for (i in now.indices) if (now[i] != shown.getOrNull(i)) out("${names[i]}: ${now[i]}")
        shown = now
    }

    /**
     * Forgetting the controller makes the next start build and create a new service.
     */
    private fun stopService() {
        service?.destroy()
        service = null
    }
}

/** The step, then two words (a "quoted" one may hold spaces), then the rest of the line. */
private fun words(line: String): List<String> {
    // Takes at most three words from the front. Each ends at a space or, if it opens with a quote,
    // at the closing quote, and whatever remains becomes one fourth element. For example, call "A
    // B" m {"k": 1} gives call, A B, m and {"k": 1}.
    val words = mutableListOf<String>()
    var rest = line.trim()
    while (words.size < 3 && rest.isNotEmpty()) {
        val end = if (rest[0] == '"') rest.indexOf('"', 1) + 1 else rest.indexOf(' ').let { if (it < 0) rest.length else it }
        words += rest.substring(0, end).trim('"')
        rest = rest.substring(end).trim()
    }
    // An empty remainder adds no fourth element, so getOrNull(3) in step gives null.
    return if (rest.isEmpty()) words else words + rest
}

/**
 * Converts top-level values only: JSONObject.NULL becomes null, while nested objects and arrays
 * stay JSONObject and JSONArray.
 */
private fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { get(it).takeIf { v -> v != JSONObject.NULL } }

/** Runs the steps inside Robolectric's sandbox; not a test (surefire does not pick it). */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    /**
     * Marked as a test so that JUnitCore runs it inside Robolectric's sandbox, where the Android
     * classes Phone uses are available.
     */
    @Test
    fun run() {
        val phone = Phone()
        val path = System.getProperty("steps")
        // An absent or empty steps property means steps are read from standard input until
        // readLine returns null.
        val lines = if (path.isNullOrEmpty()) generateSequence(::readLine) else File(path).readLines().asSequence()
        for (line in lines) {
            // Blank lines and lines starting with # are skipped. Every other line is echoed after
            // > before its output.
            if (line.isBlank() || line.startsWith("#")) continue
            println("> $line")
            phone.step(line)
        }
    }
}

fun main(args: Array<String>) {
    // The path goes through a system property because JUnitCore builds Launcher itself and passes
    // it nothing. No argument gives an empty property, which means standard input.
    System.setProperty("steps", args.firstOrNull() ?: "")
    System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(Launcher::class.java)
    result.failures.forEach { println(it.trace) }
    // Failure traces are printed first, and any failure makes the exit status 1.
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
