/*
 * Wraps one DataEntity with two strings, an office location and an intro text; both are null when
 * absent, and there is no status code.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 通过医院科室ID获取科室介绍信息
 */

public class OfficeDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String officeLocation;
        private String officeIntro;

        public String getOfficeLocation() {
            return officeLocation;
        }


        public String getOfficeIntro() {
            return officeIntro;
        }

    }
}
