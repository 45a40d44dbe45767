// Stand-in for the maps LatLngBounds (not served here): only its Builder is used, and its bounds are never built.
package com.google.android.gms.maps.model;

public class LatLngBounds {

    public static class Builder {

        public Builder include(LatLng point) {
            return this;
        }
    }
}
