/*
 * Started service that registers itself as a LocationListener with the GPS and network providers,
 * so the system keeps producing fresh fixes. It stores no position and only prints each fix it
 * receives. onStartCommand subscribes and onDestroy unsubscribes. START_STICKY asks the system to
 * recreate the service after it is killed.
 */
package net.norretia.me.sfasonsrep;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Background service started at login: keeps the GPS and network providers updating the rep's
 * position, so the screens that read the last known location get a recent one.
 */
public class updateplaceservice extends Service implements LocationListener {

    /**
     * A provider reports at most every 1000 × 60 × 2 = 120000 ms (2 minutes), and only after the
     * rep has moved 10 m.
     */
    private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
    private static final float MIN_DISTANCE_FOR_UPDATE = 10;

    LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            // Providers absent from the device are skipped. A missing location permission throws
            // SecurityException, which is printed, and that provider then gets no subscription.
            if (locationManager.getAllProviders().contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE, this);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Null when the service is destroyed without onStartCommand having run.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        System.out.println("updateplaceservice--" + location.getLatitude() + "," + location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
