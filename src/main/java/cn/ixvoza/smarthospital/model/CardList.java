/*
 * Holds a status code and a list of DataEntity entries, one per card, each with number, balance,
 * id, owner name and default flag. getData() returns the stored list itself, so edits made through
 * it change this object.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 就诊卡列表数据
 */

public class CardList {

    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public String getCode() {
        return code;
    }


    public class DataEntity {

        private String cardNo;
        private int balance;
        private int id;
        private String ownerName;
        private boolean isDefault;

        public String getCardNo() {
            return cardNo;
        }

        public int getId() {
            return id;
        }


        public int getBalance() {
            return balance;
        }


        public String getOwnerName() {
            return ownerName;
        }


        /**
         * Returns false both when the flag was false and when it was never set.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

    }

}
