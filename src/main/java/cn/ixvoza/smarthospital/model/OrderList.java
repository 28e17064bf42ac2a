/*
 * Holds a status code and a list of DataEntity bookings, each with id, status, doctor name and
 * level, office, segment and date as strings, plus an int hosId. The date stays a string here,
 * unlike RegList, which keeps its date as a long.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 获取预约列表数据
 */

public class OrderList {

    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public String getCode() {
        return code;
    }


    public class DataEntity {

        /**
         * A string here, while CancelOrder returns yuyue_id as an int.
         */
        private String yuyueId;
        private String yuyueStatus;
        private String doctorLevel;
        private String officeName;
        private String yuyueSegment;
        private String yuyueDate;
        private String doctorName;
        private int hosId;

        public String getYuyueId() {
            return yuyueId;
        }


        public String getYuyueStatus() {
            return yuyueStatus;
        }


        public String getDoctorLevel() {
            return doctorLevel;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getYuyueSegment() {
            return yuyueSegment;
        }


        public String getYuyueDate() {
            return yuyueDate;
        }


        public String getDoctorName() {
            return doctorName;
        }


        public int getHosId() {
            return hosId;
        }

    }
}
