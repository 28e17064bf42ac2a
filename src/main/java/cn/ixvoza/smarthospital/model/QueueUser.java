/*
 * Holds a list of DataEntity entries, each an int queueId and an office name; an absent queueId
 * reads as 0.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 获取用户挂号叫号列表
 */

public class QueueUser {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public class DataEntity {

        private int queueId;
        private String officeName;

        public int getQueueId() {
            return queueId;
        }


        public String getOfficeName() {
            return officeName;
        }

    }
}
