/*
 * Holds one page of order records: a return code and message, four int paging values, and a list
 * of JsondataBean items whose fields are all Strings, prices, counts and dates included. Accessors
 * only store and return values. No paging value is computed from another, and nothing checks the
 * list size against pageSize. Both classes override toString, and the outer one concatenates the
 * list, so printing it runs each item's toString and dumps every order field. The items implement
 * Serializable and the wrapper does not.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderListBean {

  private String returnmessage;
  private int returncode;
  /**
   * The four paging ints are independent: for totalNumber 45 and pageSize 10 a caller might expect
   * maxpagenumber 5, but this class never derives or checks that, and each reads 0 until set.
   */
  private int pageSize;
  private int currentpageIndex;
  private int totalNumber;
  private int maxpagenumber;
  /**
   * Null until setJsondata runs, so an empty page and an unset list are different states here.
   */
  private List<JsondataBean> jsondata;

  public String getReturnmessage() {
    return returnmessage;
  }

  public void setReturnmessage(String returnmessage) {
    this.returnmessage = returnmessage;
  }

  public int getReturncode() {
    return returncode;
  }

  public void setReturncode(int returncode) {
    this.returncode = returncode;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public int getCurrentpageIndex() {
    return currentpageIndex;
  }

  public void setCurrentpageIndex(int currentpageIndex) {
    this.currentpageIndex = currentpageIndex;
  }

  public int getTotalNumber() {
    return totalNumber;
  }

  public void setTotalNumber(int totalNumber) {
    this.totalNumber = totalNumber;
  }

  public int getMaxpagenumber() {
    return maxpagenumber;
  }

  public void setMaxpagenumber(int maxpagenumber) {
    this.maxpagenumber = maxpagenumber;
  }

  public List<JsondataBean> getJsondata() {
    return jsondata;
  }

  public void setJsondata(List<JsondataBean> jsondata) {
    this.jsondata = jsondata;
  }

  /**
   * Int fields print bare and strings in quotes; jsondata is concatenated directly, so its own
   * toString runs, and a null list prints as null.
   */
  @Override
  public String toString() {
    return "MyOrderListBean{" +
            "returnmessage='" + returnmessage + '\'' +
            ", returncode=" + returncode +
            ", pageSize=" + pageSize +
            ", currentpageIndex=" + currentpageIndex +
            ", totalNumber=" + totalNumber +
            ", maxpagenumber=" + maxpagenumber +
            ", jsondata=" + jsondata +
            '}';
  }

  /**
   * Has no serialVersionUID, so the runtime derives one from the class shape, and any change to
   * the fields makes items serialized earlier unreadable.
   */
  public static class JsondataBean implements Serializable {
    private String ROWID;
    private String order_id;
    /**
     * The money values order_pay_momey, buy_price, product_oldprice and refund_money are strings,
     * so arithmetic needs parsing first; new BigDecimal("12.50") keeps cents exact where double
     * may not.
     */
    private String order_pay_momey;
    private String order_pay_method;
    private String order_platform;
    private String order_create_date;
    private String order_pay_date;
    /**
     * order_refund_date here and refund_date below are separate fields set independently; nothing
     * ties one to the other.
     */
    private String order_refund_date;
    /**
     * order_status and cv_status are strings with no set of allowed values defined here.
     */
    private String order_status;
    private String isdelete;
    private String member_id;
    private String company_id;
    private String product_id;
    private String company_name;
    private String product_name;
    private String product_oldprice;
    private String product_service;
    private String product_pic;
    private String buy_price;
    /**
     * buy_number is text as well, so multiplying it by buy_price needs both parsed: "3" and "2.00"
     * give 6.00, while a null or empty value throws during parsing.
     */
    private String buy_number;
    private String cv_status;
    /**
     * cv_total_number and cv_use_number are separate strings with no check that the used count
     * stays within the total; once parsed, "10" and "3" leave 7.
     */
    private String cv_total_number;
    private String cv_use_number;
    private String cv_class;
    private String refund_date;
    private String refund_reason;//退款理由
    private String refund_money;//退款金额

    /**
     * The accessors are not in declaration order, with the cv_ pairs first, while toString follows
     * the field order.
     */
    public String getCv_status() {
      return cv_status;
    }

    public void setCv_status(String cv_status) {
      this.cv_status = cv_status;
    }

    public String getCv_use_number() {
      return cv_use_number;
    }

    public void setCv_use_number(String cv_use_number) {
      this.cv_use_number = cv_use_number;
    }

    public String getROWID() {
      return ROWID;
    }

    public void setROWID(String ROWID) {
      this.ROWID = ROWID;
    }

    public String getOrder_id() {
      return order_id;
    }

    public void setOrder_id(String order_id) {
      this.order_id = order_id;
    }

    public String getOrder_pay_momey() {
      return order_pay_momey;
    }

    public void setOrder_pay_momey(String order_pay_momey) {
      this.order_pay_momey = order_pay_momey;
    }

    public String getOrder_pay_method() {
      return order_pay_method;
    }

    public void setOrder_pay_method(String order_pay_method) {
      this.order_pay_method = order_pay_method;
    }

    public String getOrder_platform() {
      return order_platform;
    }

    public void setOrder_platform(String order_platform) {
      this.order_platform = order_platform;
    }

    public String getOrder_create_date() {
      return order_create_date;
    }

    public void setOrder_create_date(String order_create_date) {
      this.order_create_date = order_create_date;
    }

    public String getOrder_pay_date() {
      return order_pay_date;
    }

    public void setOrder_pay_date(String order_pay_date) {
      this.order_pay_date = order_pay_date;
    }

    public String getOrder_status() {
      return order_status;
    }

    public void setOrder_status(String order_status) {
      this.order_status = order_status;
    }

    public String getIsdelete() {
      return isdelete;
    }

    public void setIsdelete(String isdelete) {
      this.isdelete = isdelete;
    }

    public String getMember_id() {
      return member_id;
    }

    public void setMember_id(String member_id) {
      this.member_id = member_id;
    }

    public String getCompany_id() {
      return company_id;
    }

    public void setCompany_id(String company_id) {
      this.company_id = company_id;
    }

    public String getProduct_id() {
      return product_id;
    }

    public void setProduct_id(String product_id) {
      this.product_id = product_id;
    }

    public String getCompany_name() {
      return company_name;
    }

    public void setCompany_name(String company_name) {
      this.company_name = company_name;
    }

    public String getProduct_name() {
      return product_name;
    }

    public void setProduct_name(String product_name) {
      this.product_name = product_name;
    }

    public String getProduct_service() {
      return product_service;
    }

    public void setProduct_service(String product_service) {
      this.product_service = product_service;
    }

    public String getProduct_pic() {
      return product_pic;
    }

    public void setProduct_pic(String product_pic) {
      this.product_pic = product_pic;
    }

    public String getBuy_price() {
      return buy_price;
    }

    public void setBuy_price(String buy_price) {
      this.buy_price = buy_price;
    }

    public String getBuy_number() {
      return buy_number;
    }

    public void setBuy_number(String buy_number) {
      this.buy_number = buy_number;
    }

    public String getOrder_refund_date() {
      return order_refund_date;
    }

    public void setOrder_refund_date(String order_refund_date) {
      this.order_refund_date = order_refund_date;
    }

    public String getProduct_oldprice() {
      return product_oldprice;
    }

    public void setProduct_oldprice(String product_oldprice) {
      this.product_oldprice = product_oldprice;
    }

    public String getCv_total_number() {
      return cv_total_number;
    }

    public void setCv_total_number(String cv_total_number) {
      this.cv_total_number = cv_total_number;
    }

    public String getRefund_date() {
      return refund_date;
    }

    public void setRefund_date(String refund_date) {
      this.refund_date = refund_date;
    }

    public String getRefund_reason() {
      return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
      this.refund_reason = refund_reason;
    }

    public String getRefund_money() {
      return refund_money;
    }

    public void setRefund_money(String refund_money) {
      this.refund_money = refund_money;
    }

    public String getCv_class() {
      return cv_class;
    }

    public void setCv_class(String cv_class) {
      this.cv_class = cv_class;
    }

    /**
     * Prints all twenty-seven fields in declaration order, each in single quotes, so a null one
     * shows as 'null'; an item with order_id "A1" and nothing else set begins
     * JsondataBean{ROWID='null', order_id='A1'.
     */
    @Override
    public String toString() {
      return "JsondataBean{" +
              "ROWID='" + ROWID + '\'' +
              ", order_id='" + order_id + '\'' +
              ", order_pay_momey='" + order_pay_momey + '\'' +
              ", order_pay_method='" + order_pay_method + '\'' +
              ", order_platform='" + order_platform + '\'' +
              ", order_create_date='" + order_create_date + '\'' +
              ", order_pay_date='" + order_pay_date + '\'' +
              ", order_refund_date='" + order_refund_date + '\'' +
              ", order_status='" + order_status + '\'' +
              ", isdelete='" + isdelete + '\'' +
              ", member_id='" + member_id + '\'' +
              ", company_id='" + company_id + '\'' +
              ", product_id='" + product_id + '\'' +
              ", company_name='" + company_name + '\'' +
              ", product_name='" + product_name + '\'' +
              ", product_oldprice='" + product_oldprice + '\'' +
              ", product_service='" + product_service + '\'' +
              ", product_pic='" + product_pic + '\'' +
              ", buy_price='" + buy_price + '\'' +
              ", buy_number='" + buy_number + '\'' +
              ", cv_status='" + cv_status + '\'' +
              ", cv_total_number='" + cv_total_number + '\'' +
              ", cv_use_number='" + cv_use_number + '\'' +
              ", cv_class='" + cv_class + '\'' +
              ", refund_date='" + refund_date + '\'' +
              ", refund_reason='" + refund_reason + '\'' +
              ", refund_money='" + refund_money + '\'' +
              '}';
    }
  }
}
