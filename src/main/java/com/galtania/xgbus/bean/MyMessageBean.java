/*
 * Holds a result with a return code, a return message and a list of JsondataBean records, each a
 * flat set of String fields. The records implement Serializable and the outer class does not, so
 * only single records can pass through Java serialization. Accessors store and return values as
 * given, with no checks and no defaults beyond null and 0.
 */
package com.galtania.xgbus.bean;

import java.io.Serializable;
import java.util.List;

public class MyMessageBean {

 private String returnmessage;
 private int returncode;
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

 public List<JsondataBean> getJsondata() {
  return jsondata;
 }

 public void setJsondata(List<JsondataBean> jsondata) {
  this.jsondata = jsondata;
 }

 /**
  * Has no serialVersionUID, so adding or removing a field changes the derived one and records
  * serialized earlier no longer read back.
  */
 public static class JsondataBean implements Serializable {
  private String Id;
  private String content;
  private String createdate;
  private String createuser;
  private String phone;
  private String linemunber;
  private String firstclass;
  private String secondclass;
  private String remark;
  private String remarkdate;
  private String Replyuser;
  private String Replydate;
  /**
   * IsReply, Replyuser and Replydate are independent strings; nothing here keeps them consistent,
   * so a record can carry a Replydate whatever IsReply holds.
   */
  private String IsReply;
  private String isdelete;
  private String memberId;

  public String getId() {
   return Id;
  }

  /**
   * The parameter has the same name as the field, so this.Id is required; a bare Id = Id would
   * assign the parameter to itself and leave the field unchanged.
   */
  public void setId(String Id) {
   this.Id = Id;
  }

  public String getContent() {
   return content;
  }

  public void setContent(String content) {
   this.content = content;
  }

  public String getCreatedate() {
   return createdate;
  }

  public void setCreatedate(String createdate) {
   this.createdate = createdate;
  }

  public String getCreateuser() {
   return createuser;
  }

  public void setCreateuser(String createuser) {
   this.createuser = createuser;
  }

  public String getPhone() {
   return phone;
  }

  public void setPhone(String phone) {
   this.phone = phone;
  }

  public String getLinemunber() {
   return linemunber;
  }

  public void setLinemunber(String linemunber) {
   this.linemunber = linemunber;
  }

  public String getFirstclass() {
   return firstclass;
  }

  public void setFirstclass(String firstclass) {
   this.firstclass = firstclass;
  }

  public String getSecondclass() {
   return secondclass;
  }

  public void setSecondclass(String secondclass) {
   this.secondclass = secondclass;
  }

  public String getRemark() {
   return remark;
  }

  public void setRemark(String remark) {
   this.remark = remark;
  }

  public String getRemarkdate() {
   return remarkdate;
  }

  public void setRemarkdate(String remarkdate) {
   this.remarkdate = remarkdate;
  }

  public String getReplyuser() {
   return Replyuser;
  }

  public void setReplyuser(String Replyuser) {
   this.Replyuser = Replyuser;
  }

  public String getReplydate() {
   return Replydate;
  }

  public void setReplydate(String Replydate) {
   this.Replydate = Replydate;
  }

  public String getIsReply() {
   return IsReply;
  }

  public void setIsReply(String IsReply) {
   this.IsReply = IsReply;
  }

  public String getIsdelete() {
   return isdelete;
  }

  public void setIsdelete(String isdelete) {
   this.isdelete = isdelete;
  }

  public String getMemberId() {
   return memberId;
  }

  public void setMemberId(String memberId) {
   this.memberId = memberId;
  }

  /**
   * Lists all fifteen fields in declaration order inside single quotes, so a null one appears as
   * 'null'; for example, Id "3" and content "ok" begin the text JsondataBean{Id='3', content='ok'.
   */
  @Override
  public String toString() {
   return "JsondataBean{" +
           "Id='" + Id + '\'' +
           ", content='" + content + '\'' +
           ", createdate='" + createdate + '\'' +
           ", createuser='" + createuser + '\'' +
           ", phone='" + phone + '\'' +
           ", linemunber='" + linemunber + '\'' +
           ", firstclass='" + firstclass + '\'' +
           ", secondclass='" + secondclass + '\'' +
           ", remark='" + remark + '\'' +
           ", remarkdate='" + remarkdate + '\'' +
           ", Replyuser='" + Replyuser + '\'' +
           ", Replydate='" + Replydate + '\'' +
           ", IsReply='" + IsReply + '\'' +
           ", isdelete='" + isdelete + '\'' +
           ", memberId='" + memberId + '\'' +
           '}';
  }
 }
}
