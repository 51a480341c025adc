// Stand-in for AMap's map SDK: the map's control and gesture switches (kept, nothing to draw).
package com.amap.api.maps;

public final class UiSettings {
    private boolean compass, rotateGestures = true, scaleControls, myLocationButton;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
