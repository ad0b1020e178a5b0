// Stand-in for LatLng of play-services-maps (not on the class path), used by the Google Places
// stand-in; holds only the members the app calls.
package com.google.android.gms.maps.model

/**
 * Unlike the real LatLng, latitude is not clamped and longitude is not wrapped.
 */
data class LatLng(val latitude: Double, val longitude: Double)
