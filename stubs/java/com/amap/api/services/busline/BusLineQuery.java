// Stand-in for AMap's search SDK: a bus line query (line name or id, within a city).
package com.amap.api.services.busline;

public class BusLineQuery {

    public enum SearchType {
        BY_LINE_ID, BY_LINE_NAME
    }

    final String query;
    final SearchType type;
    final String city;

    public BusLineQuery(String query, SearchType type, String city) {
        this.query = query;
        this.type = type;
        this.city = city;
    }
}
