package com.galtania.xgbus.bean;

/**
 * Reply of get_newActivity (coupon activities: activity_id, activity_photo, ...): the same shape
 * as CouponActivityBean, under the name CouponDao and TourismFragment use.
 */
public class CouponListBean extends CouponActivityBean {
}
