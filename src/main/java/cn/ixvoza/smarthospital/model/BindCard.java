/*
 * Carries the reply to binding a card: a top-level code and message plus one DataEntity with the
 * card's number, id, owner and default flag. With no setters or constructors, values arrive only
 * through reflective field writes.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 绑定就诊卡
 */

public class BindCard {

    private DataEntity data;
    private String code;
    private String msg;

    public DataEntity getData() {
        return data;
    }


    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


    public class DataEntity {

        private String cardNo;
        private int cardId;
        private String ownerName;
        private boolean isDefault;

        public String getCardNo() {
            return cardNo;
        }


        public int getCardId() {
            return cardId;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public boolean isIsDefault() {
            return isDefault;
        }

    }
}
