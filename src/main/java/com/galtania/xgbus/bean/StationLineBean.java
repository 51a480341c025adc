/*
 * Immutable event carrying the name of one chosen station, set at construction.
 */
package com.galtania.xgbus.bean;

/**
 * 选中的站点名（EventBus 事件）
 */
public class StationLineBean {
    private String stationName;

    public StationLineBean(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }
}
