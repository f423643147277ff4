// Stand-in for Google Play services location: only the members this app calls.
package com.google.android.gms.location

class LocationSettingsRequest

class LocationSettingsResponse
