// Stand-in for Google Play services' LocationSettingsStates; j() says whether location is usable.
package com.google.android.gms.location;

public class LocationSettingsStates {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean j() {
        return gpsUsable || networkLocationUsable;
    }
}
