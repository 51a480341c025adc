// Stand-in for AMap's search SDK: the bus lines found by a BusLineSearch.
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {
    private List<BusLineItem> buslines;

    public List<BusLineItem> getBusLines() {
        return buslines;
    }
}
