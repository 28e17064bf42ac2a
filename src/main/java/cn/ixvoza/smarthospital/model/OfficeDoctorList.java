/*
 * Holds a status code and a DataEntity that wraps the doctor list one level down, so reaching
 * entries takes getData().getList() with a null check at each step. Each ListEntity keeps level,
 * id, gender and name as strings, the id included.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 根据科室ID获取医生列表数据
 */

public class OfficeDoctorList {

    private DataEntity data;
    private String code;

    public DataEntity getData() {
        return data;
    }


    public String getCode() {
        return code;
    }

    public class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public class ListEntity {

            private String doctorLevel;
            private String doctorId;
            private String doctorGender;
            private String doctorName;

            public String getDoctorLevel() {
                return doctorLevel;
            }


            public String getDoctorId() {
                return doctorId;
            }


            public String getDoctorGender() {
                return doctorGender;
            }


            public String getDoctorName() {
                return doctorName;
            }

        }
    }
}
