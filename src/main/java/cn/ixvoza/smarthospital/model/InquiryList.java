/*
 * Holds a flat list of DataEntity questions, each with an order, content, id and parent id. Parent
 * links are only ints and no tree is built here, so callers match queParentId to queId themselves.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 问诊列表
 */

public class InquiryList {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public class DataEntity {

        private int queOrder;
        private String queContent;
        private int queId;
        private int queParentId;

        public int getQueOrder() {
            return queOrder;
        }


        public String getQueContent() {
            return queContent;
        }


        public int getQueId() {
            return queId;
        }


        public int getQueParentId() {
            return queParentId;
        }

    }
}
