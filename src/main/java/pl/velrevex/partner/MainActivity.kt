/*
 * Hosts the Flutter UI and answers its platform-channel calls with native Android features:
 * location checks and last-known position, overlay and battery-optimization settings, the
 * background tracking service, screen wake flags and Stripe account and person tokens.
 * configureFlutterEngine builds the table of power-manager intents and registers one handler per
 * channel, and each handler matches on the method name. Some replies arrive later than the call:
 * the location-settings flow keeps its Result in locationresult and answers from a Task listener
 * or from onActivityResult, and the Stripe flow chains an account token and, for companies, a
 * person token before replying. configureFlutterEngine must therefore run before onActivityResult
 * can use the power-manager intents.
 */
package pl.velrevex.partner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.WindowManager

import androidx.core.location.LocationManagerCompat

import config.AppConfig

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.stripe.android.ApiResultCallback
import com.stripe.android.Stripe
import com.stripe.android.model.AccountParams
import com.stripe.android.model.Address
import com.stripe.android.model.PersonTokenParams
import com.stripe.android.model.Token

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.TransparencyMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.HashMap

import org.json.JSONObject

/**
 * MainActivity is the main entry point of the Android application.
 * It uses the FlutterActivity class from the Flutter framework to integrate Flutter UI with the native Android code.
 *
 * This class implements the ActivityTracker.ForegroundListener interface to handle foreground events.
 *
 * @property accountFields A HashMap containing the fields required for a Stripe account.
 * @property locationresult The Result instance used to return the result of a location request to the Flutter side.
 */
class MainActivity: FlutterActivity(), ActivityTracker.ForegroundListener,
    OnMapsSdkInitializedCallback {

        // Name of the Stripe token channel
        private val stripeChannel = "stripe_token"

        // Initialize a HashMap to store the fields required for a Stripe account
        private val accountFields = HashMap<String, String>()

        // Result object that will be used for sending back the result of a location request
        private lateinit var locationresult: MethodChannel.Result

        // Var to generate token for connected account
        lateinit var stripe: Stripe

    // It will  open the app
    private fun handleBringToForeground(call: MethodCall, result: MethodChannel.Result) {
        // This channel answers only "bringtoforeground"; a call with any other method name returns
        // without using result.
        if (call.method == "bringtoforeground") {
            // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity at the top of its
            // task and finishes anything above it, rather than stacking a new instance.
            val avoidRecents = Intent(applicationContext, MainActivity::class.java)
            avoidRecents.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            startActivity(avoidRecents)
            result.success(null)
        }
    }

    // Record the details of location and send we send back in location result
    private fun handleGetLocation(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "getLocation") {
            val provider: String? = call.argument("provider")
            // fetchLocation replies asynchronously, from the fused location client's listeners,
            // not before this method returns.
            fetchLocation(result,provider)
        } else if (call.method == "CheckLocationService") {
            // Reports the system-wide location switch, read through LocationManagerCompat; no
            // permission dialog is shown.
            val status: Boolean = isLocationEnabled()
            result.success(status)
        } else if (call.method == "EnableLocationService") {
            // The location-settings listeners and the 999 result reply through it later.
            locationresult = result
            // The result is answered later, either by a Task listener or by onActivityResult with
            // request code 999.
            requestLocationSettings(result)
        } else if (call.method == "drawoverapp") {
            // The overlay permission screen opens only when the permission is missing, and the
            // reply goes out at once, before the user acts; "isAllowDrawOverApps" reads the
            // current state afterwards.
            if (!Settings.canDrawOverlays(context)) {
                val intent = Intent(  Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + applicationContext.packageName))
                startActivityForResult(intent, 4908)
            }
            result.success(null)
        } else if (call.method == "batteryoptimization") {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            // This value is only logged; the request screen opens whether or not the app is
            // already exempt.
            val isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(applicationContext.packageName)
            Log.e("TAG", "configureFlutterEngine: $isIgnoringBatteryOptimizations", )
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + applicationContext.packageName))
            // A RESULT_OK for request code 5908 makes onActivityResult go on to try the
            // POWERMANAGER_INTENTS list.
            startActivityForResult(intent, 5908)
            result.success(null)
        } else if (call.method == "osversion") {
            // Replies with the API level as an Int, for example 33 on Android 13.
            result.success(Build.VERSION.SDK_INT)
        } else if (call.method == "isAllowDrawOverApps") {
            val status: Boolean = Settings.canDrawOverlays(context)
            result.success(status)
        }
        else if (call.method == "setTripInfo") {

            // All three arguments are required; if one is absent, the !! throws before AppConfig
            // or preferences are updated.
            AppConfig.setRiderId(call.argument<String>("riderid")!!);
            AppConfig.setDeviceId(call.argument<String>("deviceId")!!);
            AppConfig.setBookingId(call.argument<String>("bookingid")!!);
            // Only riderid and bookingId are persisted; deviceId stays in AppConfig alone.
            // commit() writes synchronously, so the values are on disk before the reply.
            val editor =
                PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
            editor.putString("riderid", AppConfig.getRiderId())
            editor.putString("bookingId",AppConfig.getBookingId().toString())
            editor.commit()
            result.success(null)
        }
        else if(call.method == "appversion"){
            // Reads versionName from this app's own package info; the reply is that string.
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            result.success(version)

        }
        else if (call.method == "secretKey") {
            // The value comes from a string resource compiled into the app, not from any argument.
            result.success(this.baseContext.getString(R.string.api_security_key))
        }
    }

    /**
     * Handles "startService" and "stopService" on the background location channel and leaves every
     * other method name unanswered.
     */
    private fun handleLocationService(call: MethodCall, result: MethodChannel.Result) {
        if(call.method == "startService"){
            // authWithUserId is one string joined with "&&"; parts 0, 1, 2, 3, 6 and 7 are read
            // here. For example "tok&&42&&dev&&sess&&a&&b&&30&&10" gives token "tok", user "42",
            // device "dev", session "sess", request time 30 and fetch time 10. Fewer than eight
            // parts throws IndexOutOfBoundsException, and non-numeric parts 6 or 7 throw
            // NumberFormatException.
            val authWithUserId: String = call.argument<String>("authWithUserId")!!
            Log.e("TAG", "configureFlutterEngine: authToken received", )
            val authWithUserIdAr = authWithUserId.split("&&")
            AppConfig.setAuthToken(authWithUserIdAr[0])
            AppConfig.setUserId(authWithUserIdAr[1])
            AppConfig.setDeviceId(authWithUserIdAr[2]);
            AppConfig.setSessionKey(authWithUserIdAr[3]);
            // Socket and GraphQL URLs come from string resources, not from the Dart arguments.
            var socketUrl  = resources.getString(R.string.socket_url)
            AppConfig.setSocketUrl(socketUrl)
            var graphqlUrl  = resources.getString(R.string.graphql_url)
            AppConfig.setGraphqlUrl(graphqlUrl)
            AppConfig.setRequestTime(authWithUserIdAr[6].toInt());
            AppConfig.setLocationFetchTime(authWithUserIdAr[7].toInt());
            val editor =
                PreferenceManager.getDefaultSharedPreferences(this@MainActivity).edit()
            // Only the two timing values are written to preferences; the token, user and session
            // stay in AppConfig.
            editor.putInt("requestTime", AppConfig.getRequestTime())
            editor.putInt("locationFetchTime", AppConfig.getLocationFetchTime())
            editor.commit()
            // The service starts only when the stored token is non-empty, yet "service started" is
            // returned either way.
            if(AppConfig.getAuthToken().isNotEmpty()){
                Log.e("TAG", "configureFlutterEngine: AppService started", )
                AppService.startService(this,AppConfig.getAuthToken(),AppConfig.getUserId(),AppConfig.getDeviceId());
            }
            result.success("service started")
        } else if (call.method == "stopService"){
            // Stopping reads only parts 0 and 1 of the same "&&" string, so a shorter string with
            // at least two parts is enough.
            val authWithUserId: String = call.argument<String>("authWithUserId")!!
            val authWithUserIdAr = authWithUserId.split("&&")
            AppConfig.setAuthToken(authWithUserIdAr[0])
            AppConfig.setUserId(authWithUserIdAr[1])
            // Pending callbacks and messages on AppService's handler are cleared before tracking
            // stops.
            AppService.handler.removeCallbacksAndMessages(null)
            if(call.method == "stopService"){
                AppService.stopTracking(this)
            }
            result.success("service stopped")
        }
    }

    // getting the details from flutter side
    // create account token and return it
    private fun handleAccountToken(call: MethodCall, result: MethodChannel.Result) {
        // Every field falls back to "" when the argument is absent. accountFields is a member map,
        // so each call overwrites the values of the previous call rather than starting fresh.
        if (call.method == "getAccountToken") {
            accountFields["firstName"] = call.argument<String>("firstName") ?: ""
            accountFields["lastName"] = call.argument<String>("lastName") ?: ""
            accountFields["country"] = call.argument<String>("country") ?: ""
            accountFields["currency"] = call.argument<String>("currency") ?: ""
            accountFields["accountNumber"] = call.argument<String>("accountNumber") ?: ""
            accountFields["accountHolderType"] = call.argument<String>("accountHolderType") ?: ""
            accountFields["accountHolderName"] = call.argument<String>("accountHolderName") ?: ""
            accountFields["routingNumber"] = call.argument<String>("routingNumber") ?: ""

            accountFields["line1"] = call.argument<String>("line1") ?: ""
            accountFields["line2"] = call.argument<String>("line2") ?: ""

            accountFields["city"] = call.argument<String>("city") ?: ""
            accountFields["state"] = call.argument<String>("state") ?: ""
            accountFields["postal_code"] = call.argument<String>("postal_code") ?: ""
            accountFields["pay_email"] = call.argument<String>("pay_email") ?: ""
            // The publishable key arrives with each call, and createStripeAccountToken builds its
            // Stripe client from it.
            accountFields["stripePublishableKey"] = call.argument<String>("stripePublishableKey") ?: ""
            accountFields["stripeAccountId"] = call.argument<String>("stripeAccountId") ?: ""
            createStripeAccountToken(result, accountFields)
        } else {
            // Any method name other than "getAccountToken" is answered with error code "104".
            result.error("104", "fetchFailed",null)
        }
    }

    // it will bring the app back to last opened app
    private fun handleMoveTaskToBack(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "moveTaskToBack") {
            // moveTaskToBack(true) sends the whole task to the background even when this activity
            // is not the task root; nothing is finished.
            activity.moveTaskToBack(true)
            result.success(null)
        }
    }


    // Used the keep the screen awake
    private fun handleWakelock(call: MethodCall, result: MethodChannel.Result) {
        // Only the exact string "1" keeps the screen on; a missing argument is treated as "0", and
        // any other value clears the flag. For example "true" clears it.
        val lockStatus: String? = call.argument("lockStatus")
        var keepScreenOn: Boolean = (lockStatus ?: "0") == "1"
        if (keepScreenOn) {
            // FLAG_KEEP_SCREEN_ON applies only while this activity's window is showing; no wake
            // lock is held.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        result.success(null)
    }

    /**
     * Set only in configureFlutterEngine; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var POWERMANAGER_INTENTS: Array<Intent?>
    /**
     * Configures the FlutterEngine instance.
     *
     * @param flutterEngine The FlutterEngine instance to configure.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The legacy renderer is requested before the engine is configured; onMapsSdkInitialized
        // reports the renderer actually chosen.
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LEGACY, this)
        super.configureFlutterEngine(flutterEngine)

        // Registers this activity so that ActivityTracker calls onForegroundGained and
        // onForegroundLost on it.
        ActivityTracker.listener = this

        // An ordered list of candidate screens for power and auto-start settings, tried front to
        // back. getLaunchIntentForPackage returns null when that package is not installed, so
        // entries can be null. Explicit-component intents fail when no such activity exists. The
        // last two entries are standard Settings actions that come after all the package-specific
        // candidates.
        POWERMANAGER_INTENTS = arrayOf(

            applicationContext.packageManager.getLaunchIntentForPackage("com.huawei.systemmanager"),
            Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST").addCategory(Intent.CATEGORY_DEFAULT), Intent("miui.intent.action.OP_AUTO_START").addCategory(Intent.CATEGORY_DEFAULT),
            Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.powercenter.PowerSettings")),
            applicationContext.packageManager.getLaunchIntentForPackage("com.coloros.oppoguardelf"), applicationContext.packageManager.getLaunchIntentForPackage("com.coloros.safecenter"),
            applicationContext.packageManager.getLaunchIntentForPackage("com.oppo.safe"),

            applicationContext.packageManager.getLaunchIntentForPackage("com.color.safecenter"), Intent().setComponent(ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity")),
            applicationContext.packageManager.getLaunchIntentForPackage("com.iqoo.secure"),
            applicationContext.packageManager.getLaunchIntentForPackage("com.vivo.permissionmanager"), Intent().setComponent(ComponentName("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity")),
            applicationContext.packageManager.getLaunchIntentForPackage("com.htc.pitroad"), Intent().setComponent(ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity")),
            applicationContext.packageManager.getLaunchIntentForPackage("com.asus.mobilemanager"),

            applicationContext.packageManager.getLaunchIntentForPackage("com.transsion.phonemanager"),
            applicationContext.packageManager.getLaunchIntentForPackage("com.evenwell.powersaving"),
            applicationContext.packageManager.getLaunchIntentForPackage("com.letv.android.letvsafe"),
            Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS),
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
        )

        // Each channel name must match the Dart side exactly, including spaces and letter case.
        MethodChannel(flutterEngine.dartExecutor, "bringtoforeground")
            .setMethodCallHandler { call, result -> handleBringToForeground(call, result) }
        MethodChannel(flutterEngine.dartExecutor,"getLocation")
            .setMethodCallHandler { call, result -> handleGetLocation(call, result) }
        EventChannel(flutterEngine.dartExecutor, "Background Location Fetch").setStreamHandler(
            object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any, events: EventChannel.EventSink) {
                    // The event sink goes to AppService only when the listen argument equals
                    // "updateLocation"; with any other argument the stream stays silent.
                    if(arguments == "updateLocation"){
                        AppService.initEvents(events)
                    }

                }
                // Cancelling does nothing here, so AppService keeps whatever sink it was given.
                override fun onCancel(listener: Any) {
                }
            }
        )
        MethodChannel(flutterEngine.dartExecutor, "BackGround Location Channel")
            .setMethodCallHandler { call, result -> handleLocationService(call, result) }
        MethodChannel(flutterEngine.dartExecutor,stripeChannel)
            .setMethodCallHandler { call, result -> handleAccountToken(call, result) }
        MethodChannel(flutterEngine.dartExecutor,"activityConfigure")
            .setMethodCallHandler { call, result -> handleMoveTaskToBack(call, result) }

        MethodChannel(flutterEngine.dartExecutor, "Wakelock channel")
            .setMethodCallHandler { call, result -> handleWakelock(call, result) }

    }
    /**
     * Sets the transparency mode of the FlutterActivity to transparent.
     */
    override fun getTransparencyMode(): TransparencyMode {
        // A transparent Flutter surface lets native content behind the Flutter view show through.
        return TransparencyMode.transparent
    }

    /**
     * Checks if the location services are enabled on the device.
     *
     * @return Boolean indicating if the location services are enabled.
     */
    private fun isLocationEnabled(): Boolean {
        // Get the location manager
        val locationManager: LocationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager

        // Check if the location services are enabled
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * Requests the user to enable location services on the device.
     *
     * @param result Result instance to return the result of the request to the Flutter side.
     */
    private fun requestLocationSettings(result: MethodChannel.Result) {
        // Get the activity instance
        val activity: Activity? = this.activity

        // Create a location request with high accuracy priority
        if (activity != null) {
            // High-accuracy priority makes the settings check require the device's precise
            // location mode, not just coarse location.
            val locationRequest: LocationRequest = LocationRequest.create()
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

            // Build the location settings request
            val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

            // Get the settings client instance
            val client = LocationServices.getSettingsClient(activity)

            // Check if the location settings are satisfied
            val task = client.checkLocationSettings(builder.build())
            // A reply is sent only when the response has location states and they report location
            // as usable; otherwise this listener sends nothing.
            task.addOnSuccessListener { locationSettingsResponse ->
                // Check if the location and settings response is not null and the location is satisfied
                locationSettingsResponse.locationSettingsStates?.let {
                    if (it.isLocationUsable) {
                        // If the location is satisfied, return true to the Flutter side
                        locationresult.success(true)
                    }
                }

            }
            // A resolvable failure shows the dialog with request code 999, and onActivityResult
            // replies with the user's answer. Otherwise false is returned.
            task.addOnFailureListener { e ->
                // If an exception is thrown, handle it
                handleSettingsResolutionError(
                    activity,
                    this@MainActivity,
                    e
                )
            }
        }
    }

    /**
     * Resolves a failed settings check. Resolvable failures open the system dialog, and all other
     * outcomes reply false through mainActivity.locationresult.
     */
    private fun handleSettingsResolutionError(
        activity: Activity, mainActivity: MainActivity, e: Exception
    ) {
        // The dialog result comes back to onActivityResult under request code 999, which completes
        // the stored result.
        if (e is ResolvableApiException) {
            try {
                // Call the startResolutionForResult() method to show the resolution dialog
                e.startResolutionForResult(activity, 999)

            } catch (sendException: IntentSender.SendIntentException) {
                // If an error occurs, return false to the Flutter side
                mainActivity.locationresult.success(false)
            }
        } else {
            mainActivity.locationresult.success(false)
        }
    }

    // STRIPE implementation code
    /**
     * Creates a Stripe account token.
     *
     * @param result - Result object to return the account token to Flutter.
     * @param fields - HashMap containing the fields required for the account token.
     */
    private fun createStripeAccountToken(
        result: MethodChannel.Result,
        fields: HashMap<String, String>
    ) {

        // A new Stripe client is built on every call, using the key stored in accountFields by
        // handleAccountToken.
        stripe = Stripe(this, fields["stripePublishableKey"]!!)

        var account: AccountParams
        // Only the exact value "individual" builds an individual account; every other value,
        // including "company" and "", builds a company account.
        account = if (fields["accountHolderType"] == "individual") {
            AccountParams.create(
                true,
                AccountParams.BusinessTypeParams.Individual(
                    address = Address.fromJson(
                        JSONObject(
                            "{\"city\": ${JSONObject.quote(fields["city"])}," +
                                "\"country\": ${JSONObject.quote(fields["country"])}," +
                                "\"line1\": ${JSONObject.quote(fields["line1"])}," +
                                "\"line2\": ${JSONObject.quote(fields["line2"])}," +
                                "\"postal_code\": ${JSONObject.quote(fields["postal_code"])}," +
                                "\"state\": ${JSONObject.quote(fields["state"])}}"
                        )
                    ),
                    firstName = fields["firstName"],
                    lastName = fields["lastName"],
                )
            )
        } else {
            // For company, create the appropriate company object
            AccountParams.create(
                true,
                AccountParams.BusinessTypeParams.Company(
                    address = Address.fromJson(
                        JSONObject(
                            "{\"city\": ${JSONObject.quote(fields["city"])}," +
                                "\"country\": ${JSONObject.quote(fields["country"])}," +
                                "\"line1\": ${JSONObject.quote(fields["line1"])}," +
                                "\"line2\": ${JSONObject.quote(fields["line2"])}," +
                                "\"postal_code\": ${JSONObject.quote(fields["postal_code"])}," +
                                "\"state\": ${JSONObject.quote(fields["state"])}}"
                        )
                    ),
                    name = fields["accountHolderName"]
                )
            )
        }

        // Token creation runs asynchronously, and the Flutter result is completed from this
        // callback.
        stripe.createAccountToken(account, callback = object : ApiResultCallback<Token> {
            override fun onSuccess(accountResult: Token) {
                // The reply map always carries accountToken, and it also carries personToken when
                // a person token is created.
                val fieldsData: HashMap<String, String> = HashMap()
                fieldsData["accountToken"] = accountResult.id.toString()

                // A person token is added only for the exact value "company". Any other
                // non-"individual" value gets a company account token and no person token.
                if(fields["accountHolderType"] == "company") {
                    val personParams: PersonTokenParams =
                        PersonTokenParams.Builder()
                            .setAddress(
                                Address.fromJson(
                                    JSONObject(
                                        "{\"city\": ${JSONObject.quote(fields["city"])}," +
                                            "\"country\": ${JSONObject.quote(fields["country"])}," +
                                            "\"line1\": ${JSONObject.quote(fields["line1"])}," +
                                            "\"line2\": ${JSONObject.quote(fields["line2"])}," +
                                            "\"postal_code\": ${JSONObject.quote(fields["postal_code"])}," +
                                            "\"state\": ${JSONObject.quote(fields["state"])}}"
                                    )
                                )
                            )
                            .setEmail(fields["pay_email"])
                            .setRelationship(
                                PersonTokenParams.Relationship.Builder()
                                    .setRepresentative(true).build()
                            )
                            .setFirstName(fields["firstName"])
                            .setLastName(fields["lastName"])
                            .build()
                    // The person is marked as the account representative and shares the account's
                    // address; the reply waits until this second request finishes.
                    stripe.createPersonToken(
                        personParams, callback = object : ApiResultCallback<Token> {
                            override fun onSuccess(personResult: Token) {
                                Log.d("ResultFromPerson", personResult.toString())
                                fieldsData["personToken"] = personResult.id
                                // On success the reply is a map holding both accountToken and
                                // personToken.
                                result.success(fieldsData)
                            }

                            override fun onError(e: Exception) {
                                // Return the error that occurred when creating a Person token
                                result.success(e.message ?: "Something went wrong")
                            }
                        }
                    )
                }else{
                    result.success(fieldsData)
                }
            }

            override fun onError(e: Exception) {
                // The account-token failure uses the same string-as-success convention as the
                // person-token failure.
                result.success(e.message ?: "Something went wrong")
            }
        })

    }

    /**
     * The permission lint is suppressed, so location permission must already be granted before
     * "getLocation" is called.
     */
    @SuppressLint("MissingPermission")
    fun fetchLocation(result: MethodChannel.Result,provider: String?) {

        // lastLocation returns the cached fix and does not request a fresh one.
        var fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val task = fusedLocationClient.lastLocation
        // Registering the listener with this activity scopes it to the activity's lifecycle.
        task.addOnSuccessListener(this){
            if(it != null){
                // The reply format is "lat///lng///bearing///noUpdateApiAndPath", for example
                // "52.2///21.0///90.0///noUpdateApiAndPath". When there is no last known location,
                // the reply is null.
                result.success(it.latitude.toString() + "///"+it.longitude.toString()+"///"+it.bearing.toString() +"///noUpdateApiAndPath")
            } else {
                result.success(null)
            }
        }
        // The failure uses the same "104" error code that the Stripe channel uses for unknown
        // methods.
        task.addOnFailureListener { result.error("104", "fetchFailed", null) }
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        // Only logs which renderer the Maps SDK chose; nothing else depends on it.
        when (renderer) {
            MapsInitializer.Renderer.LEGACY -> {
                Log.e("NewRendererLog",
                    "The legacy version of the renderer is used."
                )
            }
            MapsInitializer.Renderer.LATEST -> {
                Log.e("NewRendererLog",
                    "The latest version of the renderer is used."
                )
            }
        }
    }
    /**
     * Gaining the foreground triggers no action.
     */
    override fun onForegroundGained() {
    }

    override fun onForegroundLost() {
        // Tracking stops whenever the app leaves the foreground, unless the tracking flag is the
        // exact string "true".
        if(AppConfig.getTrackingFlag() != "true"){
            AppService.stopTracking(this)
        }
    }

    /**
     * When the activity result is received.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e("TAG", "onActivityResult: $requestCode", )
        // Request code 999 is the location-settings dialog; RESULT_OK replies true, and any other
        // result code replies false through the stored result.
        if (requestCode == 999) {
            locationresult.success(resultCode == RESULT_OK)
        }
        // After RESULT_OK on the 5908 battery-optimization request, the candidates are tried in
        // order. The first one that starts ends the loop, and null or unresolvable entries throw,
        // are logged and are skipped.
        if (requestCode == 5908 && resultCode==RESULT_OK) {
            for (intent in POWERMANAGER_INTENTS){
                try {
                    startActivity(intent)
                    break
                } catch (e: java.lang.Exception) {
                    Log.e("TAG", "configureFlutterEngine: $e" )
                }
            }
        }
        // The superclass call forwards the result to Flutter plugins, including for the request
        // codes handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }


}
