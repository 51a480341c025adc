package com.galtania.xgbus.bean;

/**
 * Reply of create_weixin_prepay_id for a card top-up: the same shape as TourismPrepayIdBean
 * (same endpoint), under the name PayDao uses.
 */
public class WXPayBean extends TourismPrepayIdBean {
}
