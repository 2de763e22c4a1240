package pl.velrevex.partner

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Only MainActivity counts: its creation marks foreground gained and its destruction marks it
 * lost, so the flag stays true while paused or stopped.
 */
object ActivityTracker {
    var isMainActivityVisible = false
        private set
    /**
     * Called from the lifecycle callbacks on the main thread. When null, no one is notified.
     */
    var listener: ForegroundListener? = null

    interface ForegroundListener {
        fun onForegroundGained()
        fun onForegroundLost()
    }

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is MainActivity) {
                    isMainActivityVisible = true
                    listener?.onForegroundGained()
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is MainActivity) {
                    isMainActivityVisible = false
                    listener?.onForegroundLost()
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        }
}
