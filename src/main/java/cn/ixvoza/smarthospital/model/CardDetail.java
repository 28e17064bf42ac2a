/*
 * Holds one DataEntity with a card number, an int balance and the owner's name, mobile and ID card
 * strings. There is no status field, so a missing payload shows up only as getData() returning
 * null.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 查询就诊卡
 */

public class CardDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String cardNo;
        private int balance;
        private String ownerName;
        private String ownerMobile;
        private String ownerIdCard;

        public String getCardNo() {
            return cardNo;
        }


        public int getBalance() {
            return balance;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public String getOwnerMobile() {
            return ownerMobile;
        }


        public String getOwnerIdCard() {
            return ownerIdCard;
        }

    }
}
