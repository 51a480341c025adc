/*
 * Models a response with an int Code, a Message and a Data object carrying two Strings, OrderNo
 * and Key.
 */
package com.galtania.xgbus.bean;

/**
 * Name：公交卡充值
 */

public class Rechargecardbean {

    /**
     * Each setter's parameter has exactly its field's name, so this. is what makes the assignment
     * reach the field.
     */
    private int Code;
    private String Message;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private String OrderNo;
        private String Key;

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }
    }
}
