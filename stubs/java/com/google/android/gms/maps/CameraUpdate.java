// Stand-in for the maps CameraUpdate (not served here): a camera move, which the stand-in map does not draw.
package com.google.android.gms.maps;

public class CameraUpdate {
}
