package com.teldera.agroassist.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

/**
 * GPS location updates for a form. The caller checks that the GPS provider is enabled and that the
 * location permissions are granted before startLocationMonitoring. Every fix is handed to the
 * listener on the main thread until stopLocationMonitoring is called.
 */
class MyLocationProvider(context: Context, private val listener: OnNewLocationAvailable) : LocationListener {

    interface OnNewLocationAvailable {
        fun onNewLocation(location: Location)
    }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @SuppressLint("MissingPermission")
    fun startLocationMonitoring() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper())
    }

    fun stopLocationMonitoring() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        listener.onNewLocation(location)
    }

    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
