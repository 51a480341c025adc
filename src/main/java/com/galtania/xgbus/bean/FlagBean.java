/*
 * Immutable event carrying one boolean edit flag, set at construction.
 */
package com.galtania.xgbus.bean;

/**
 * 收藏列表编辑状态（EventBus 事件）
 */
public class FlagBean {
    private boolean flag;

    public FlagBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
