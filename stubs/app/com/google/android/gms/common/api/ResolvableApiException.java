// Stand-in for Google Play services' ResolvableApiException: its resolution is a screen opened for
// a result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ResolvableApiException extends Exception {
    private final Intent resolution;

    public ResolvableApiException(Intent resolution) {
        super("Resolution required");
        this.resolution = resolution;
    }

    /**
     * This starts a plain Intent, unlike Play services' IntentSender.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(resolution, requestCode);
    }
}
