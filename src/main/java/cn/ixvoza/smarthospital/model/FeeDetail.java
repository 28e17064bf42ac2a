/*
 * Holds one DataEntity describing a single order: number, name, type, owner, money as an int, both
 * a raw and a Ch status string, and a creation time nested one level deeper in CreateTimeEntity.
 * No values are derived, and the two status fields are not checked against each other.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 获取缴费详情
 */

public class FeeDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private CreateTimeEntity createTime;
        private String objType;
        private String orderNo;
        private String orderStatusCh;
        private String orderName;
        private int orderMoney;
        private String orderStatus;
        private String ownerName;

        public CreateTimeEntity getCreateTime() {
            return createTime;
        }


        public String getObjType() {
            return objType;
        }


        public String getOrderNo() {
            return orderNo;
        }


        public String getOrderStatusCh() {
            return orderStatusCh;
        }


        public String getOrderName() {
            return orderName;
        }


        public int getOrderMoney() {
            return orderMoney;
        }


        public String getOrderStatus() {
            return orderStatus;
        }


        public String getOwnerName() {
            return ownerName;
        }


        /**
         * Wraps the time string; getCreateTime() is null when no createTime was set, so call
         * getTime() only after a null check.
         */
        public class CreateTimeEntity {

            private String time;

            public String getTime() {
                return time;
            }

        }
    }
}
