/*
 * Holds a list of DataEntity orders, each with name, int money, status, int hosId, order id and a
 * creation time nested in CreateTimeEntity. There is no status code at the top level.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 缴费列表
 */

public class FeeList {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public class DataEntity {

        private CreateTimeEntity createTime;
        private String orderName;
        private int orderMoney;
        private String orderStatus;
        private int hosId;
        private String orderId;

        public CreateTimeEntity getCreateTime() {
            return createTime;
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


        public int getHosId() {
            return hosId;
        }


        public String getOrderId() {
            return orderId;
        }


        /**
         * Has the same single-string shape as the time holders in the other models, but it is a
         * separate type, so values cannot be passed between them.
         */
        public class CreateTimeEntity {

            private String time;

            public String getTime() {
                return time;
            }

        }
    }
}
