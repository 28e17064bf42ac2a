/*
 * Holds one DataEntity with card number, owner name, office name and office location as strings,
 * and goodsMoney as an int. goodsMoney reads 0 when absent, which looks the same as a real zero
 * amount.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 挂号确定信息
 */

public class RegNumberDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String cardNo;
        private int goodsMoney;
        private String officeLocation;
        private String officeName;
        private String ownerName;

        public String getCardNo() {
            return cardNo;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public String getOfficeLocation() {
            return officeLocation;
        }


        public String getOfficeName() {
            return officeName;
        }


        public int getGoodsMoney() {
            return goodsMoney;
        }

    }
}
