/*
 * Holds one result made of a return code, a return message and three lists of nested items:
 * StartAdBean, HomeAdBean and TravelModuleBean. Values go in and out through plain accessors with
 * no checks, no copying and no defaults beyond Java's own, so each list is null and returncode is
 * 0 until set. The nested types are static, so each can be built without an outer instance. They
 * implement Serializable while the outer class does not, so single items can go through Java
 * serialization but the wrapper cannot. Every item field is a String, counts and dates included,
 * so callers must parse any numeric or date value.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页广告、首页广告及出行模块
 */
public class LoadADBean {
  private String returnmessage;
  /**
   * A primitive int, so it reads 0 when nothing has set it; this field alone cannot tell an unset
   * code from a real 0.
   */
  private int returncode;
  /**
   * The three list fields start as null, not empty, so a loop over getStart_ad(), getHome_ad() or
   * getTravel_module() needs a null check first.
   */
  private List<StartAdBean> start_ad;
  private List<HomeAdBean> home_ad;
  private List<TravelModuleBean> travel_module;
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

  /**
   * Returns the stored list itself, so adding to or removing from it through this reference
   * changes what this bean holds.
   */
  public List<StartAdBean> getStart_ad() {
    return start_ad;
  }

  public void setStart_ad(List<StartAdBean> start_ad) {
    this.start_ad = start_ad;
  }

  public List<HomeAdBean> getHome_ad() {
    return home_ad;
  }

  public void setHome_ad(List<HomeAdBean> home_ad) {
    this.home_ad = home_ad;
  }

  public List<TravelModuleBean> getTravel_module() {
    return travel_module;
  }

  public void setTravel_module(List<TravelModuleBean> travel_module) {
    this.travel_module = travel_module;
  }

  /**
   * Has no serialVersionUID, so the runtime derives one from the class shape; adding, removing or
   * retyping a field makes earlier serialized instances fail to read with InvalidClassException.
   */
  public static class StartAdBean implements Serializable {
    private String resourcesId;
    private String resourcesName;
    private String resourcesURL;
    private String resourcesType;
    private String shopName;
    private String openURL;
    /**
     * Kept as text like every field here, so a caller needing a number must parse it;
     * Integer.parseInt throws NumberFormatException on null or on text such as "3s".
     */
    private String loadTime;
    private String totalCount;
    /**
     * This class gives isdelete no meaning and never checks it; whatever string was set is
     * returned as is.
     */
    private String isdelete;
    private String createdate;

    public String getResourcesId() {
      return resourcesId;
    }

    public void setResourcesId(String resourcesId) {
      this.resourcesId = resourcesId;
    }

    public String getResourcesName() {
      return resourcesName;
    }

    public void setResourcesName(String resourcesName) {
      this.resourcesName = resourcesName;
    }

    public String getResourcesURL() {
      return resourcesURL;
    }

    public void setResourcesURL(String resourcesURL) {
      this.resourcesURL = resourcesURL;
    }

    public String getResourcesType() {
      return resourcesType;
    }

    public void setResourcesType(String resourcesType) {
      this.resourcesType = resourcesType;
    }

    public String getShopName() {
      return shopName;
    }

    public void setShopName(String shopName) {
      this.shopName = shopName;
    }

    public String getOpenURL() {
      return openURL;
    }

    public void setOpenURL(String openURL) {
      this.openURL = openURL;
    }

    public String getLoadTime() {
      return loadTime;
    }

    public void setLoadTime(String loadTime) {
      this.loadTime = loadTime;
    }

    public String getTotalCount() {
      return totalCount;
    }

    public void setTotalCount(String totalCount) {
      this.totalCount = totalCount;
    }

    public String getIsdelete() {
      return isdelete;
    }

    public void setIsdelete(String isdelete) {
      this.isdelete = isdelete;
    }

    public String getCreatedate() {
      return createdate;
    }

    public void setCreatedate(String createdate) {
      this.createdate = createdate;
    }
  }

  /**
   * Holds five separate strings AD1 to AD5 rather than a list, so code wanting all of them must
   * call the five getters one by one, and any slot never set is null.
   */
  public static class HomeAdBean implements Serializable {
    private String openURL;
    private String AD5;
    private String shopname;
    private String startdate;
    private String enddate;
    private String AD4;
    private String AD1;
    private String AD3;
    private String totalCount;
    private String AD2;
    private String isdelete;
    private String ADContent;
    private String createdate;
    private String AD_Id;

    public String getAD_Id() {
      return AD_Id;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare assignment reaches the
     * field without this; the same holds for setAD1 through setAD5 and setADContent.
     */
    public void setAD_Id(String aD_Id) {
      AD_Id = aD_Id;
    }

    public String getShopname() {
      return shopname;
    }

    public void setShopname(String shopname) {
      this.shopname = shopname;
    }

    /**
     * startdate and enddate are plain strings, with no check that one comes before the other.
     */
    public String getStartdate() {
      return startdate;
    }

    public void setStartdate(String startdate) {
      this.startdate = startdate;
    }

    public String getEnddate() {
      return enddate;
    }

    public void setEnddate(String enddate) {
      this.enddate = enddate;
    }

    public String getAD1() {
      return AD1;
    }

    public void setAD1(String aD1) {
      AD1 = aD1;
    }

    public String getAD2() {
      return AD2;
    }

    public void setAD2(String aD2) {
      AD2 = aD2;
    }

    public String getAD3() {
      return AD3;
    }

    public void setAD3(String aD3) {
      AD3 = aD3;
    }

    public String getAD4() {
      return AD4;
    }

    public void setAD4(String aD4) {
      AD4 = aD4;
    }

    public String getAD5() {
      return AD5;
    }

    public void setAD5(String aD5) {
      AD5 = aD5;
    }

    public String getADContent() {
      return ADContent;
    }

    public void setADContent(String aDContent) {
      ADContent = aDContent;
    }

    public String getOpenURL() {
      return openURL;
    }

    public void setOpenURL(String openURL) {
      this.openURL = openURL;
    }

    public String getTotalCount() {
      return totalCount;
    }

    public void setTotalCount(String totalCount) {
      this.totalCount = totalCount;
    }

    public String getIsdelete() {
      return isdelete;
    }

    public void setIsdelete(String isdelete) {
      this.isdelete = isdelete;
    }

    public String getCreatedate() {
      return createdate;
    }

    public void setCreatedate(String createdate) {
      this.createdate = createdate;
    }
  }

  public static class TravelModuleBean implements Serializable{
    private String platform_name;
    private String platform_introduce;
    /**
     * The version values are strings, so compareTo orders them character by character: "10" sorts
     * before "9", and a numeric comparison must split and parse the parts.
     */
    private String ios_version;
    private String ios_update;
    private String android_version;
    private String android_update;
    private String weixin_version;
    private String zhifubao_version;
    /**
     * Held as free text; nothing here limits travel_status to a fixed set of values.
     */
    private String travel_status;

    public String getPlatform_name() {
      return platform_name;
    }

    public void setPlatform_name(String platform_name) {
      this.platform_name = platform_name;
    }

    public String getPlatform_introduce() {
      return platform_introduce;
    }

    public void setPlatform_introduce(String platform_introduce) {
      this.platform_introduce = platform_introduce;
    }

    public String getIos_version() {
      return ios_version;
    }

    public void setIos_version(String ios_version) {
      this.ios_version = ios_version;
    }

    public String getIos_update() {
      return ios_update;
    }

    public void setIos_update(String ios_update) {
      this.ios_update = ios_update;
    }

    public String getAndroid_version() {
      return android_version;
    }

    public void setAndroid_version(String android_version) {
      this.android_version = android_version;
    }

    public String getAndroid_update() {
      return android_update;
    }

    public void setAndroid_update(String android_update) {
      this.android_update = android_update;
    }

    public String getWeixin_version() {
      return weixin_version;
    }

    public void setWeixin_version(String weixin_version) {
      this.weixin_version = weixin_version;
    }

    public String getZhifubao_version() {
      return zhifubao_version;
    }

    public void setZhifubao_version(String zhifubao_version) {
      this.zhifubao_version = zhifubao_version;
    }

    public String getTravel_status() {
      return travel_status;
    }

    public void setTravel_status(String travel_status) {
      this.travel_status = travel_status;
    }
  }
}
