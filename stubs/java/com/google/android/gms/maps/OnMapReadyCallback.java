// Stand-in for the maps OnMapReadyCallback (not served here): receives the GoogleMap of a MapFragment.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
