/*
 * Holds a status code and a list of DataEntity offices, each an int officeId and a name; here the
 * id is an int, while OrderOfficeList and QueueList keep it as a string.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 获取科室列表
 */

public class OfficesList {

    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public String getCode() {
        return code;
    }

    public class DataEntity {

        private int officeId;
        private String officeName;

        public int getOfficeId() {
            return officeId;
        }


        public String getOfficeName() {
            return officeName;
        }

    }
}
