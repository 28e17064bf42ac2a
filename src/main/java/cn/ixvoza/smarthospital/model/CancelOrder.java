/*
 * Wraps a single DataEntity whose only value is yuyue_id, and an absent id reads as 0.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 取消预约返回数据
 */

public class CancelOrder {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private int yuyue_id;

        public int getYuyue_id() {
            return yuyue_id;
        }

    }
}
