package pl.velrevex.partner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import config.AppConfig

class LocationFetchReceiver  : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Log a message
        Log.e("TAG", "location update success: LocationFetchReceiver")
        // Starts the service with stored credentials. Does nothing when no auth token is stored.
        AppService.startService(context, AppConfig.getAuthToken(), AppConfig.getUserId(), AppConfig.getDeviceId())
    }
}
