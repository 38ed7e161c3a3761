/* Stand-in for the AMap location SDK (not served here): locating is the device's job, so the
 * client hands on to Android's LocationManager (on Robolectric, its shadow sets the position).
 * Once mode: the last known fix (GPS, then network) at once, otherwise the first new fix from the
 * providers that are on, or error 13 after the option's time-out. Continuous mode: every new fix
 * from the providers that are on, at the option's interval. No location permission gives error 12,
 * no provider on (and, once, no last fix) error 13. Results arrive on the main thread. The
 * background (foreground-service) mode has nothing to do here. */
package com.amap.api.location;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener relay = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }
    };

    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            deliver(new AMapLocation(AMapLocation.ERROR_NO_FIX, "no location fix in time"));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            post(new AMapLocation(AMapLocation.ERROR_PERMISSION, "location permission missing"));
            return;
        }
        if (option.isOnceLocation()) {
            for (String provider : PROVIDERS) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    post(new AMapLocation(last));
                    return;
                }
            }
        }
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0, relay, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested) {
            post(new AMapLocation(AMapLocation.ERROR_NO_FIX, "location providers are off"));
        } else if (option.isOnceLocation()) {
            handler.postDelayed(timeOut, option.getHttpTimeOut());
        }
    }

    public void stopLocation() {
        started = false;
        manager.removeUpdates(relay);
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void post(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(location);
            }
        });
    }

    /** A once-mode client stops after its first result. */
    private void deliver(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
