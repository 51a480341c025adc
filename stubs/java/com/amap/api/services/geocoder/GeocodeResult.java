// Stand-in for AMap's search SDK: the result of a forward geocode (never searched by the app).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
