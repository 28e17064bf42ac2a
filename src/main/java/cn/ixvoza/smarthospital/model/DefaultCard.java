/*
 * Wraps one DataEntity exposing an int id, which defaults to 0 when absent.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 查询默认就诊卡
 */

public class DefaultCard {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        private int id;

        public int getId() {
            return id;
        }

    }
}
