// Stand-in for the maps BitmapDescriptor (not served here): a marker icon, which the stand-in map does not draw.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
