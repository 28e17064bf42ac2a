/*
 * Holds a registration confirmation reply: a code, a message, and data with a boolean read by
 * isIsRecharge and an int guahaoId. These are false and 0 until set.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 确认挂号
 */

public class RegConfirm {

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
        private int guahaoId;

        public boolean isIsRecharge() {
            return isRecharge;
        }


        public int getGuahaoId() {
            return guahaoId;
        }

    }
}
