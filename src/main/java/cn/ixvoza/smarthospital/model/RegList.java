/*
 * Holds a status code and a list of DataEntity registrations, each with segment, office name,
 * status, an int guahaoId, an int hosId and guahaoDate as a long. The date is kept flat as a long
 * rather than nested in a time holder as in RegDetail, and it reads 0 when absent.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 挂号列表
 */

public class RegList {

    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public String getCode() {
        return code;
    }


    public class DataEntity {

        private String guahaoSegment;
        private String officeName;
        private long guahaoDate;
        private int guahaoId;
        private String guahaoStatus;
        private int hosId;

        public String getGuahaoSegment() {
            return guahaoSegment;
        }


        public String getOfficeName() {
            return officeName;
        }


        public long getGuahaoDate() {
            return guahaoDate;
        }


        public int getGuahaoId() {
            return guahaoId;
        }


        public String getGuahaoStatus() {
            return guahaoStatus;
        }


        public int getHosId() {
            return hosId;
        }

    }
}
