/*
 * Holds a status code and a DataEntity with rechargeNo and prePayId strings; either string is null
 * when it was not supplied.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 卡片充值
 */

public class CardRechange {

    private String code;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public String getCode() {
        return code;
    }

    public class DataEntity {

        private String rechargeNo;
        private String prePayId;

        public String getPrePayId() {
            return prePayId;
        }


        public String getRechargeNo() {
            return rechargeNo;
        }

    }
}
