/*
 * Holds a list of DataEntity offices, each with a name and a string officeId; there is no status
 * code, and the list is null when absent.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 获取候诊列表
 */

public class QueueList {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public class DataEntity {

        private String officeName;
        private String officeId;

        public String getOfficeName() {
            return officeName;
        }


        public String getOfficeId() {
            return officeId;
        }

    }
}
