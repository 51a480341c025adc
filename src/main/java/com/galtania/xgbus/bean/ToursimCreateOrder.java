package com.galtania.xgbus.bean;

/**
 * Reply of member_create_order (and of the comment calls): the order row of OrderListBean, under
 * the name the tourism and order screens use.
 */
public class ToursimCreateOrder extends OrderListBean {
}
