/*
 * Holds a payment confirmation reply: a code, a message, and data whose single boolean is read
 * through isIsRecharge and is false until set.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 缴费确认
 */

public class PayOrderConfirm {

    private String code;
    private String msg;
    private DataEntity data;

    public String getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }


    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private boolean isRecharge;

        public boolean isIsRecharge() {
            return isRecharge;
        }

    }
}
