/*
 * Models a response with an int Code, a Message and a Data object, where Data holds a RecordCount
 * and a RecordList of transaction records. Each record gives type, account number, counter,
 * amount, time, pay result, terminal, line, balance and three loosely typed fields, and its
 * toString joins all of them. Reaching a record goes getData(), then getRecordList(), then an
 * index, and each step may be null when unset.
 */
package com.galtania.xgbus.bean;

import java.util.List;

/**
 * 公交卡交易明细
 */

public class PostAccountDebitBean {

    /**
     * The fields start with capitals and the setters' parameters use the same exact names, so
     * this. is needed. Without it the parameter would be assigned to itself and the field would
     * stay unset.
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

        /**
         * RecordCount is stored independently of RecordList, and nothing here keeps it equal to
         * the list size, so the two can differ.
         */
        private int RecordCount;
        private List<RecordListBean> RecordList;

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public List<RecordListBean> getRecordList() {
            return RecordList;
        }

        public void setRecordList(List<RecordListBean> RecordList) {
            this.RecordList = RecordList;
        }

        public static class RecordListBean {

            private String TxnType;
            private String AccountNO;
            private int Counter;
            /**
             * TxnAmount and Balance are doubles, so a value like 0.1 is held as the nearest binary
             * fraction and summing many amounts can drift slightly. Round when displaying, or use
             * BigDecimal for totals.
             */
            private double TxnAmount;
            private String TxnDateTime;
            private int PayResult;
            private String TerminalNO;
            private String LineNO;
            private double Balance;
            /**
             * IsRefund, OrderNO and FreeAmount are typed Object, so whatever object was set comes
             * back unchanged. Callers need an instanceof check before casting, since a wrong cast
             * throws ClassCastException.
             */
            private Object IsRefund;
            private Object OrderNO;
            private String DebitFrom;
            private Object FreeAmount;

            public String getTxnType() {
                return TxnType;
            }

            public void setTxnType(String TxnType) {
                this.TxnType = TxnType;
            }

            public String getAccountNO() {
                return AccountNO;
            }

            public void setAccountNO(String AccountNO) {
                this.AccountNO = AccountNO;
            }

            public int getCounter() {
                return Counter;
            }

            public void setCounter(int Counter) {
                this.Counter = Counter;
            }

            public double getTxnAmount() {
                return TxnAmount;
            }

            public void setTxnAmount(double TxnAmount) {
                this.TxnAmount = TxnAmount;
            }

            public String getTxnDateTime() {
                return TxnDateTime;
            }

            public void setTxnDateTime(String TxnDateTime) {
                this.TxnDateTime = TxnDateTime;
            }

            public int getPayResult() {
                return PayResult;
            }

            public void setPayResult(int PayResult) {
                this.PayResult = PayResult;
            }

            public String getTerminalNO() {
                return TerminalNO;
            }

            public void setTerminalNO(String TerminalNO) {
                this.TerminalNO = TerminalNO;
            }

            public String getLineNO() {
                return LineNO;
            }

            public void setLineNO(String LineNO) {
                this.LineNO = LineNO;
            }

            public double getBalance() {
                return Balance;
            }

            public void setBalance(double Balance) {
                this.Balance = Balance;
            }

            public Object getIsRefund() {
                return IsRefund;
            }

            public void setIsRefund(Object IsRefund) {
                this.IsRefund = IsRefund;
            }

            public Object getOrderNO() {
                return OrderNO;
            }

            public void setOrderNO(Object OrderNO) {
                this.OrderNO = OrderNO;
            }

            public String getDebitFrom() {
                return DebitFrom;
            }

            public void setDebitFrom(String DebitFrom) {
                this.DebitFrom = DebitFrom;
            }

            public Object getFreeAmount() {
                return FreeAmount;
            }

            public void setFreeAmount(Object FreeAmount) {
                this.FreeAmount = FreeAmount;
            }

            @Override
            public String toString() {
                // Builds the text by concatenation, which prints null fields as null. String
                // fields are wrapped in single quotes, while numbers and the three Object fields
                // are not, and the Object fields use their own toString. A new field shows up here
                // only if added by hand.
                return "RecordListBean{" +
                        "TxnType='" + TxnType + '\'' +
                        ", AccountNO='" + AccountNO + '\'' +
                        ", Counter=" + Counter +
                        ", TxnAmount=" + TxnAmount +
                        ", TxnDateTime='" + TxnDateTime + '\'' +
                        ", PayResult=" + PayResult +
                        ", TerminalNO='" + TerminalNO + '\'' +
                        ", LineNO='" + LineNO + '\'' +
                        ", Balance=" + Balance +
                        ", IsRefund=" + IsRefund +
                        ", OrderNO=" + OrderNO +
                        ", DebitFrom='" + DebitFrom + '\'' +
                        ", FreeAmount=" + FreeAmount +
                        '}';
            }
        }
    }
}
