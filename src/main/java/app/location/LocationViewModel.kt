/*
 * Reports the rider's location to the GraphQL API and works out the compass direction from the
 * last saved fix to the new one. The last fix is kept in Prefs as strings: upload reads it to
 * compute the bearing, sends the new point, then overwrites it. When the server answers with a
 * status other than 200, upload stops location tracking. To do that it cancels notifications,
 * cancels the scheduled LocationFetchReceiver alarm, stops AppService and detaches a socket
 * listener.
 */
package app.location

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.Prefs
import app.graphql.partner.UpdatePartnerLocationMutation
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.toDeferred
import kotlinx.coroutines.launch
import io.socket.client.IO
import io.socket.client.Socket
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.velrevex.partner.AppService
import pl.velrevex.partner.LocationFetchReceiver
import java.net.URISyntaxException

class LocationViewModel : ViewModel() {
    /**
     * Assigned only in upload's non-200 branch; stays null until that branch runs.
     */
    var socket: Socket?= null

    /**
     * Degrees in 0..360, or null before the first computeBearing call.
     */
    var bearing: Double? = null
        private set

    fun computeBearing(latitudea:String?, longitudea:String?, latitudeb:Double, longitudeb:Double) {
        val x = latitudea?.toDouble() ?: latitudeb
        val y = longitudea?.toDouble() ?: longitudeb
        val mradlatitude1 = Math.toRadians(x)
        val mradlatitude2 = Math.toRadians(latitudeb)
        val dlon = Math.toRadians(longitudeb - y)
        // Calculate degrees to true north
        val y1 = Math.sin(dlon) * Math.cos(mradlatitude2)
        val x1 = Math.cos(mradlatitude1) * Math.sin(mradlatitude2) - Math.sin(
            mradlatitude1) * Math.cos(mradlatitude2) * Math.cos(dlon)
        // atan2 yields -180..180; adding 360 and taking % 360 maps it to 0..360, and subtracting
        // from 360 reverses the turning direction (a raw 0 stays 0). A raw -90 becomes 270, then 90.
        bearing = (360 - (Math.toDegrees(Math.atan2(y1, x1)) + 360) % 360) % 360
    }

    fun upload(
        appContext: Context,
        lat: Double,
        lng: Double,
        riderid: String,
        deviceid: String,
        bookingid: String
    ) {
        // Every failure inside this coroutine, including a bad stored coordinate or null response
        // data, ends in the outer catch and is only printed.
        viewModelScope.launch {
            try {
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = Prefs.logLevel()
                val client: OkHttpClient = OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build()
                val apolloClient: ApolloClient = ApolloClient.builder()
                    .serverUrl(Prefs.apiUrl())
                    .okHttpClient(client)
                    .build()
                // Runs before the new point is saved, so Prefs still holds the previous fix and
                // the bearing covers the step from it to lat and lng.
                this@LocationViewModel.computeBearing(
                    Prefs.latitude(),
                    Prefs.longitude(),
                    lat,
                    lng
                )
                Log.d("response", "location update deviceid------ "+bearing+"latitude: ${Prefs.latitude()}"+"longitude: ${Prefs.longitude()}")
                val response = apolloClient.mutate(
                    UpdatePartnerLocationMutation.builder()
                        .setLat(lat)
                        .setLng(lng)
                        .build()
                ).toDeferred().await()
                Log.d("response", "location update success -----" + response.data)
                // The new point is saved as soon as the mutation returns, before its data is
                // checked, so it is kept even if the lines below throw.
                Prefs.setLatitude(lat.toString())
                Prefs.setLongitude(lng.toString())
                val mResponse = response.data!!
                Log.d("loc", "location update success -----" + mResponse)
                // A null result skips this block, as does status 200; any other status stops
                // tracking.
                if (mResponse.updatePartnerLocation != null && mResponse.updatePartnerLocation
                        ?.status != 200
                ) {
                    try {
                        val options = IO.Options()
                        socket = IO.socket(Prefs.serverUri(), options)

                        val notificationManager:NotificationManagerCompat = NotificationManagerCompat.from(appContext)
                        notificationManager.cancelAll()
                        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        val intent = Intent(appContext, LocationFetchReceiver::class.java)
                        // Request code 152, the receiver and the flags must match the
                        // PendingIntent the alarm was set with, or cancel removes nothing.
                        val pendingIntent = PendingIntent.getBroadcast(appContext, 152, intent, PendingIntent.FLAG_IMMUTABLE)
                        alarmManager.cancel(pendingIntent)
                        AppService.stopTracking(appContext)
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                    socket?.off("serviceRequest-${AppService.userId}")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
