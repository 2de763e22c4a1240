package pl.velrevex.partner

import android.app.Application

/** Registers the tracker, so MainActivity's visibility and onForegroundLost follow its lifecycle. */
class PartnerApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Registered in onCreate before any activity exists, so the first MainActivity is tracked
        // too.
        registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks)
    }
}
