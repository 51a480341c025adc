/*
 * Holds one year with its month and day lists for a picker. getPickerViewText returns the year, so
 * that is the text the picker displays for this entry.
 */
package com.galtania.xgbus.tourism.view;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class TimeBean implements IPickerViewData {


    private String year;
    private List<String> mouth_list;
    private List<String> day_list;


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getMouth_list() {
        return mouth_list;
    }

    public void setMouth_list(List<String> mouth_list) {
        this.mouth_list = mouth_list;
    }

    public List<String> getDay_list() {
        return day_list;
    }

    public void setDay_list(List<String> day_list) {
        this.day_list = day_list;
    }

    /**
     * Only the year is shown, and the month and day lists play no part in this text.
     */
    @Override
    public String getPickerViewText() {
        return this.year;
    }
}
