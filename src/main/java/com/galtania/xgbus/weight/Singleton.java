/*
 * A lazily created, process-wide holder for the current top-up order id, shared between screens.
 */
package com.galtania.xgbus.weight;

/**
 * 保存当前充值订单号，供充值、支付结果页面共用
 */
public class Singleton {
    private static Singleton instance;
    /**
     * The field is also public and stays null until it is set.
     */
    public String order_Id;

    private Singleton() {
    }

    /**
     * The method is synchronized so that two threads calling it at once cannot create two
     * instances.
     */
    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    public String getOrder_Id() {
        return order_Id;
    }

    public void setOrder_Id(String order_Id) {
        this.order_Id = order_Id;
    }
}
