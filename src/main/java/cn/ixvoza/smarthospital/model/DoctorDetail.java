/*
 * Holds one DataEntity of six descriptive strings: level, skill, office name, intro, gender and
 * name. It has no code field and exposes only getters, and each getter returns null for a field
 * that was never set.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 专家详情
 */

public class DoctorDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String doctorLevel;
        private String doctorSkill;
        private String officeName;
        private String doctorIntro;
        private String doctorGender;
        private String doctorName;

        public String getDoctorLevel() {
            return doctorLevel;
        }


        public String getDoctorSkill() {
            return doctorSkill;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getDoctorIntro() {
            return doctorIntro;
        }


        public String getDoctorGender() {
            return doctorGender;
        }


        public String getDoctorName() {
            return doctorName;
        }

    }
}
