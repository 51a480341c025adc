/*
 * Collects the request addresses of the app as public static final strings, most built by
 * appending a path to one base address so that changing the base moves them together. Every value
 * is a compile-time constant, so the compiler copies it into each class that reads it, and such
 * classes must be recompiled after an edit here. A few entries are absolute and follow no base.
 * Several names lead to the same or nearly the same path under different prefixes.
 */
package com.galtania.xgbus.bean;

/**
 * Has only constants and the implicit public no-argument constructor; nothing here is computed at
 * run time or sends a request.
 */
public class InterfaceFile {
    /**
     * 接口根地址
     */
    public static final String URL_TITLE = "https://bus-api.example:456/";
    /**
     * URL_TITLES has the same value as URL_TITLE, so entries built on either point to one host.
     * The prepay entry built on URL_TITLES and the one built on URL_TITLE_TOURSIM resolve to the
     * same full address until one of the bases is changed.
     */
    public static final String URL_TITLES = "https://bus-api.example:456/";
    /**
     * 公交总接口
     */
    public static final String BUSS = URL_TITLE + "API/bus/buslist.aspx";

    /**
     * Like the taxi and weather entries, this and the next constant have their own hosts rather
     * than URL_TITLE, so changing the main base leaves them as they are.
     */
    public static final String PICTURE_TITLE = "http://pictures.example/";
    /**
     * Ends with a slash like the other bases, so a relative path appended to it needs no leading
     * slash.
     */
    public static final String SIGNATURETIT = "http://signing.example/api/sl/";

    /**
     * 验证码请求链接
     */
    public static final String SMS=URL_TITLE+"API/member/sendCode.aspx";
    /**
     * app 升级接口
     */
    public static final String UPDATA=URL_TITLE+"API/bus/appVersion.aspx";
    /**
     * 用户登录
     */
    public static final String LOAD=URL_TITLE+"API/member/member_mobile_sign.aspx";

    /**
     * app图文介绍
     */
    public static final String DEVELOPMENT=URL_TITLE+"API/bus/development.aspx";
    /**
     * app关于我们
     */
    public static final String ABOUT=URL_TITLES+"V3/bus/Version/Aboutus.aspx";
    /**
     * app出租车
     */
    public static final String TAXI="http://taxi-app.example/V3/bus/Version/lybus.aspx";
    /**
     * app启动页广告位
     */
    public static final String APPAD=URL_TITLE+"API/galtania/open_screen_ad.aspx";
    /**
     * 刷卡广告位
     */
    public static final String CARD_AD=URL_TITLE+"API/galtania/card_ad.aspx";
    /**
     * app消息类别全部展示接口
     */
    public static final String SYSTEMMESSAGE=URL_TITLE+"xiaogan_bus/bus/busnotice.aspx";
    /**
     * 获取消息中心详情信息接口
     */
    public static final String BUSNOTICE = URL_TITLE + "API/bus/busnotice.aspx";

    /**
     * 孝感天气请求链接
     */
    public static final String weather = "http://m.weather.com.cn/mweather/101200401.shtml";


    /**
     * 分享
     */
    public static final String SHARE = URL_TITLE + "API/html5/app_down.aspx";

    /**
     * 更多中常用线路UI接口
     */
    public static final String BUS = URL_TITLE + "V3/bus/buslinesearch.aspx";

    /**
     * APP发起用户信息请求接口及个人信息获取接口
     **/
    public static final String USERMASSAGE = URL_TITLE + "API/bus/userMassage.aspx";
    /**
     * 公交站点接口
     */
            public static final String BUSSTATIONS = URL_TITLE + "API/bus/stationGPS.aspx";
            /**
             * Differs from BUSSTATIONS only in the prefix before bus/stationGPS.aspx. The same
             * split holds for COLLECTION and BUSCOLLECTION and for USER_INFO and MEMBERPRSONINFO,
             * so check which prefix a caller uses before editing either one.
             */
            public static final String BUSSTATION = URL_TITLE + "xiaogan_bus/bus/stationGPS.aspx";
    /**
     * 公交收藏接口
     **/
    public static final String COLLECTION = URL_TITLE + "xiaogan_bus/bus/busCollection.aspx";
    /**
     * 公交收藏接口
     **/
        public static final String BUSCOLLECTION = URL_TITLE + "API/bus/busCollection.aspx";
    /**
     * 用户个人信息接口整合
     */
    public static final String MEMBERPRSONINFO = URL_TITLES + "API/member/member_person.aspx";
    /**
     * 微信生成订单号
     **/
    public static final String CREATEPREPAYID = URL_TITLES + "API/weixin/weixin_prepayId.aspx";
    /**
     * 签约生成订单号
     **/
    public static final String USER_SIGNATURE_ORDER = URL_TITLES + "API/member/member_ride_order.aspx";
    /**
     * 微信支付结果查询
     **/
    public static final String PAY_QUERY_ORDER = URL_TITLES + "API/Tourism/member_order/member_order_pay.aspx";
    /**
     * 签约信息接口
     */
    public static final String USER_SIGNATURE = URL_TITLE + "API/sanlian/sanlian_signature.aspx";

    /**
     * 刷卡记录接口
     */
    public static final String USER_INFO = URL_TITLES + "xiaogan_bus/member/member_person.aspx";
    /**
     * 签到接口
     */
    public static final String USER_LOAD = URL_TITLE + "API/member/member_weixin_sign.aspx";
    /**
     * 订单信息接口
     */
    public static final String ORDER_INFO = URL_TITLE + "Car_Wash/order/member_order.aspx";
    /**
     * URL_TITLE_TOURSIM is an alias of URL_TITLE, so every travel entry below shares the main
     * base; pointing all travel entries elsewhere only needs this one value changed.
     */
    public static final String URL_TITLE_TOURSIM = URL_TITLE;
    /**
     * 乘客出行，公交汽车租赁首页
     */
    public static final String TRAVELRENTBUSINDEX=URL_TITLE_TOURSIM + "API/Tourism/rent_bus/rent_bus_index.aspx";
    /**
     * 公交旅游首页
     */
    public static final String TRAVELBUSLIST=URL_TITLE_TOURSIM + "API/Tourism/bus_info/travel_bus_list.aspx";
    /**
     * 公交汽车详细信息接口
     */
    public static final String TRAVELBUSDETAIL=URL_TITLE_TOURSIM + "API/Tourism/bus_info/travel_bus_view.aspx";
    /**
     * 旅游路线定制提交意见接口
     */
    public static final String TRAVELSUBADVICE=URL_TITLE_TOURSIM + "API/Tourism/line_bus/line_bus_advice.aspx";
    /**
     * 旅游路线定制，公交线路定制首页
     */
    public static final String TRAVELLINEBUSINDEX=URL_TITLE_TOURSIM + "API/Tourism/line_bus/line_bus_index.aspx";
    /**
     * 定制案例首页导航接口
     */
    public static final String TRAVELCASELIST=URL_TITLE_TOURSIM + "API/Tourism/travel_case/travel_case_list.aspx";
    /**
     * 成员领取优惠券
     */
    public static final String TRAVELCOUPONACTIVITY=URL_TITLE_TOURSIM + "API/Tourism/member_coupon/member_coupon_activity.aspx";
    /**
     * 成员优惠券列表接口
     */
    public static final String TRAVELCOUPONLIST=URL_TITLE_TOURSIM + "API/Tourism/member_coupon/member_coupon_list.aspx";
    /**
     * 线路定制，汽车租赁微信订单创建
     */
    public static final String TRAVELCREATEORDER=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_create_order.aspx";
    /**
     * 微信旅游支付统一下单接口
     */
    public static final String TRAVELCREATEPREPAYID=URL_TITLE_TOURSIM + "API/weixin/weixin_prepayId.aspx";
    /**
     * 订单删除
     */
    public static final String TRAVELORDERDELETE=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_order_delete.aspx";
    /**
     * 订单列表
     */
    public static final String TRAVELORDERLIST=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_order_list.aspx";
    /**
     * 线路定制，汽车租赁微信订单评价
     */
    public static final String TRAVELORDERCOMMENT=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_order_comment.aspx";
    /**
     * 订单退款功能
     */
    public static final String TRAVELORDERREFUND=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_order_refund.aspx";
    /**
     * 退款查询功能
     */
    public static final String TRAVELORDERREFUNDQUERY=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_order_refundquery.aspx";
    /**
     * 二维码识别成功后改变订单状态接口
     */
    public static final String TRAVELORDERVERIFICATION=URL_TITLE_TOURSIM + "API/Tourism/member_order/member_order_verification.aspx";
}
