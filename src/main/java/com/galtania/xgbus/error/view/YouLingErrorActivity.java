package com.galtania.xgbus.error.view;

/**
 * Form for reporting a ghost bus (发现幽灵车), a bus shown on the map that is not on the road:
 * station, time seen, description and an optional phone number.
 */
public class YouLingErrorActivity extends LouCheErrorActivity {

    @Override
    protected String category() {
        return "发现幽灵车";
    }

    @Override
    protected void init() {
        super.init();
        tv2.setText("出现时间");
        tv1.setText("定位站点");
    }
}
