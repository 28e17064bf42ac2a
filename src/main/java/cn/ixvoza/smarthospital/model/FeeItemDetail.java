/*
 * Holds a list of DataEntity line items, each an int amount and a name; the list itself is null
 * when no data was set.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 缴费信息明细
 */

public class FeeItemDetail {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public class DataEntity {

        private int orderItemMoney;
        private String orderItemName;

        public int getOrderItemMoney() {
            return orderItemMoney;
        }


        public String getOrderItemName() {
            return orderItemName;
        }

    }
}
