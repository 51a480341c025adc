package com.galtania.xgbus.util;

import android.support.design.widget.TabLayout;

public class TabLayoutUtils {

    /**
     * 各个 tab 等宽，铺满整行
     */
    public static void setTabWidthSame(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
}
