/*
 * Holds the reply to an appointment confirmation: a code, a message, and data whose only value is
 * the new appointment's id as text.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 确认预约
 */

public class OrderConfirm {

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

        private String yuyueId;

        public String getYuyueId() {
            return yuyueId;
        }

    }
}
