package pl.velrevex.partner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.graphql.partner.PartnerConfig

class LocationFetchReceiver  : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Log a message
        Log.e("TAG", "location update success: LocationFetchReceiver")
        AppService.startService(context, PartnerConfig.authToken, PartnerConfig.userId, PartnerConfig.deviceId)
    }
}
