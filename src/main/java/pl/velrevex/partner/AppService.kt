package pl.velrevex.partner

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ServiceInfo
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import java.util.Timer
import java.util.TimerTask
import pl.velrevex.partner.ActivityTracker.isMainActivityVisible
import config.AppConfig
import app.graphql.partner.PartnerListener
import app.location.LocationViewModel
import io.flutter.plugin.common.EventChannel
import org.json.JSONObject
import yh.JsonUtils

/**
 * Foreground service that keeps a per-user socket, records GPS fixes and, on each timer tick,
 * either uploads the position or forwards the batched positions to Flutter, depending on whether
 * MainActivity exists.
 */
class AppService : Service(), PartnerListener, LocationListener {

    private var welcomeMessage: String =
        "Witamy! Jesteś online i teraz możesz odbierać zgłoszenia od klientów. Pozostań online, aby mieć jak największą szansę na zlecenia!"


    private lateinit var notificationManager: NotificationManager
    lateinit var locationManager: LocationManager

    var lastLocation: Location? = null
    var currentLocation: Location? = null

    lateinit var socket: Socket

    val locationHistory: MutableList<String> = arrayListOf()

    private var bestProvider: String = ""

    // Context's own getUserId()/getDeviceId() would shadow the companion's values here.
    private var userId: String by Companion::userId
    private var deviceId: String by Companion::deviceId

    companion object {
        lateinit var listener: PartnerListener


        /**
         * Shared by the decline scheduling and network-location requests.
         * removeCallbacksAndMessages(null) on it drops every pending decline as well.
         */
        val mainHandler: Handler = Handler(Looper.getMainLooper())
        val handler: Handler
            get() = mainHandler
        /**
         * A cancelled Timer cannot schedule again, so every cancel is followed by a fresh
         * instance.
         */
        var timer = Timer()

        /**
         * Must be set through initEvents before a batch is forwarded. Reading it earlier throws.
         */
        lateinit var events: EventChannel.EventSink


        private var authToken: String = ""
        var userId: String = ""
            private set
        private var deviceId: String = ""

        fun initEvents(events: EventChannel.EventSink) {
            this.events = events
        }


        /**
         * Starts only when AppConfig already holds a non-empty auth token. Returns the intent
         * used, or null when nothing was started. From O on, onCreate must then call
         * startForeground promptly.
         */
        fun startService(
            context: Context,
            authToken: String,
            userIdToken: String,
            deviceId: String
        ): Intent? {
            if (AppConfig.getAuthToken().length > 0) {
                val intent = Intent(context, AppService::class.java)
                intent.putExtra("authToken", authToken)
                intent.putExtra("userId", userIdToken)
                intent.putExtra("deviceId", deviceId)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, intent)
                } else {
                    context.startService(intent)
                }
                return intent
            }
            return null
        }

        /**
         * Stops the service.
         */
        fun stopTracking(context: Context) {
            try {
                timer.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            timer = Timer()
            mainHandler.removeCallbacksAndMessages(null)
            context.stopService(Intent(context, AppService::class.java))
        }
    }


    @SuppressLint("MissingPermission")
    private fun startLocationTimer() {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Seconds from prefs converted to milliseconds, e.g. the default 20 gives 20000 ms. GPS is
        // requested at half that, 10000 ms, with no minimum distance.
        val time = prefs.getInt("locationFetchTime", 20) * 1000.toLong()
        try {
            // Cancelling first keeps repeated onStartCommand calls from stacking timers.
            timer.cancel()
            timer = Timer()
            locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            val criteria = Criteria().apply {
                accuracy = Criteria.ACCURACY_FINE
            }
            bestProvider = locationManager.getBestProvider(criteria, true) ?: ""
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                time * 1 / 2, 0f, this
            )

            // Periodically reconnect the socket if needed and push the current location

            timer.scheduleAtFixedRate(object : TimerTask() {
                // Runs on the Timer thread. Exceptions are caught so one failing tick does not
                // kill that thread and stop later ticks.
                override fun run() {
                    try {
                        if (socket != null && !socket.connected()) {
                            socket.connect()
                        }
                        sendLocationUpdate()
                    } catch (ex: Exception) {
                        Log.d("socket", "Exception--->>  " + ex)
                    }
                }
            }, 0, time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startLocationTracking() {
        startLocationTimer()
    }


    @SuppressLint("MissingPermission")
    private fun sendLocationUpdate(): Location? {


        // Three paths. With no fix yet, the network provider is asked once. With MainActivity
        // present, the batch goes to Flutter. Otherwise the position is uploaded with the rider
        // and booking ids from prefs.
        if (currentLocation != null) {
            if (isMainActivityVisible.not()) {
                val prefs: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(this)
                LocationViewModel().upload(
                    this.applicationContext,
                    currentLocation?.latitude ?: 0.0,
                    currentLocation?.longitude ?: 0.0,
                    prefs.getString("riderid", "")!!,
                    deviceId,
                    prefs.getString("bookingId", "")!!
                )
            } else {
                // The EventSink has to be used on the main thread.
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    sendBatchedLocations(this)
                }

            }
        } else {
            val handler = Handler(Looper.getMainLooper())
            // requestLocationUpdates without a Looper uses the calling thread's Looper, which the
            // Timer thread lacks, so the request is posted to the main thread.
            handler.post { runNetworkLocation(this) }
        }

        return currentLocation

    }

    private fun runNetworkLocation(service: AppService) {
        service.requestNetworkLocation()
    }

    private fun sendBatchedLocations(service: AppService) {
        // Fields are joined by "///". The history is rendered by its toString, e.g.
        // "52.1///21.0///90.0///noUpdateApiAndPath///[52.1&&&21.0]". It is cleared afterwards so
        // each batch holds only new points.
        events.success(
            "${service.currentLocation?.latitude}///${service.currentLocation?.longitude}///${service.currentLocation?.bearing}///noUpdateApiAndPath///${service.locationHistory}"
        )
        service.locationHistory.clear()
    }

    @SuppressLint("MissingPermission")
    private fun requestNetworkLocation() {
        // One-shot request: the listener removes itself after the first fix, then runs
        // sendLocationUpdate again with that fix set.
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            0,
            0f,
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    lastLocation = location
                    currentLocation = location
                    val locationString = "${currentLocation?.latitude}&&&${currentLocation?.longitude}"
                    // Identical coordinates are skipped, so a stationary device adds one entry per
                    // batch.
                    if (!locationHistory.contains(locationString)) {
                        locationHistory.add(locationString)
                    }
                    locationManager.removeUpdates(this)
                    sendLocationUpdate()
                }

                override fun onProviderDisabled(provider: String) {}
                override fun onProviderEnabled(provider: String) {}
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            }
        )
    }


    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent =
            Intent(this, MainActivity::class.java)
        // Android 12 and later require PendingIntents to declare mutability.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification: Notification =
                NotificationCompat.Builder(this, "wooberlyroadassistprovidermsgs")
                    .setContentText(welcomeMessage)
                    .setSmallIcon(R.drawable.ic_notify)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setOngoing(true)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .bigText(welcomeMessage)
                    )
                    .build()
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The notification id comes from the clock, 0 to 9999. From Q on, the location
                    // type is needed for location access while in the foreground.
                    startForeground(
                        (System.currentTimeMillis() % 10000).toInt(),
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground((System.currentTimeMillis() % 10000).toInt(), notification)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        timer.cancel()
        // These fields are set only once tracking or the socket has started. The checks avoid
        // throwing when the service is destroyed earlier.
        if (::locationManager.isInitialized) locationManager.removeUpdates(this)
        if (::socket.isInitialized) socket.disconnect()
        super.onDestroy()
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
        currentLocation = location
        val locationString = "${currentLocation?.latitude}&&&${currentLocation?.longitude}"
        if (!locationHistory.contains(locationString)) {
            locationHistory.add(locationString)
        }

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {}
    override fun onStart(intent: Intent?, startId: Int) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            listener = this
            // Any missing extra throws here and reaches the outer catch, which stops the service.
            // A sticky restart delivers a null intent and ends the same way.
            authToken = intent?.getStringExtra("authToken")!!
            userId = intent.getStringExtra("userId")!!
            deviceId = intent.getStringExtra("deviceId")!!

            val options = IO.Options()

            try {
                socket = IO.socket(AppConfig.getSocketUrl(), options)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }

            startLocationTracking()

            if (socket != null) {
                socket.connect()
                // Removing before adding keeps one handler per event name on this socket.
                socket.off("cancelService-${userId}")
                socket.on("cancelService-${userId}") {
                    if (isMainActivityVisible.not()) {
                        // Clears every pending main-handler callback, including scheduled
                        // declines.
                        handler.removeCallbacksAndMessages(null)
                    }
                }
                socket.off("serviceRequest-${userId}")
                socket.on("serviceRequest-${userId}") {
                    if (isMainActivityVisible.not()) {

                        try {
                            // Expects {data:{data:{bookingId, riderId}}}. On a parse failure, it
                            // logs and schedules no decline.
                            val response =
                                JSONObject(it[0].toString()).getJSONObject("data").getJSONObject("data")
                            // bookingId is inserted unquoted, so it must be a JSON number or
                            // literal in the payload.
                            val dataObject = JsonUtils.parse(
                                "{\"requestStatus\" : \"decline\"," +
                                        "\"data\" : { \"bookingId\" : ${response.get("bookingId")}," +
                                        "\"auth\" : \"${authToken}\",\"userId\" : \"$userId\"," +
                                        "\"riderId\" : \"${response.get("riderId")}\" } }"
                            )
                            // Serialize, drop the escaping and strip the surrounding quotes
                            val declineArgs = Gson().toJson(dataObject[0])
                                .replace("\\", "")
                            scheduleDecline(socket, declineArgs.substring(1, declineArgs.length - 1))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                socket.off("riderCancel-${userId}")
                socket.on("riderCancel-${userId}") {
                    if (isMainActivityVisible.not()) {
                        try {
                            val prefs: SharedPreferences =
                                PreferenceManager.getDefaultSharedPreferences(this)
                            val prefsedit: SharedPreferences.Editor = prefs.edit()
                            prefsedit.putString("riderid", "")
                            prefsedit.putString("bookingId", "")
                            // commit writes synchronously before returning.
                            prefsedit.commit()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                socket.off("loginCheck-${userId}")
                // Runs whether or not MainActivity exists. A login from another device id stops
                // this service and its timer.
                socket.on("loginCheck-${userId}") {
                    try {
                        val response = JSONObject(it[0].toString())
                            .getJSONObject("data").getJSONObject("data")
                        if (response.get("deviceId") != deviceId) {
                            try {
                                timer.cancel()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            timer = Timer()
                            mainHandler.removeCallbacksAndMessages(null)
                            stopSelf()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            try {
                timer.cancel()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            timer = Timer()
            mainHandler.removeCallbacksAndMessages(null)
            stopSelf()
            e.printStackTrace()

        }

        // The system recreates the service after it is killed and passes a null intent on that
        // restart.
        return START_STICKY
    }

    /**
     * Emits tripDecline after requestTime ms (default 20000), unless MainActivity exists by then
     * or the socket is disconnected. The rebound cancelService handler clears pending declines
     * regardless of visibility.
     */
    fun scheduleDecline(socket: Socket, arg: String) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val requestTime = prefs.getInt("requestTime", 20000)

        handler.postDelayed({
            if (isMainActivityVisible.not()) {
                if (socket.connected()) {
                    socket.emit("tripDecline", arg)
                }
            }
        }, requestTime.toLong())
        socket.off("cancelService-${userId}")
        socket.on("cancelService-${userId}") { handler.removeCallbacksAndMessages(null) }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
    }

    override fun stopService(intent: Intent?): Boolean {

        return super.stopService(intent)
    }


}
