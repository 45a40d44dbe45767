// Stand-in for the maps UiSettings (not served here): the map's control switches; the stand-in map shows none.
package com.google.android.gms.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
