/*
 * Holds one DataEntity wrapping doctorList; each DoctorListEntity gives a doctor's name and level,
 * plus an int numberId, an int numberAmount, an int goodsMoney and a segment string.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 医生预约信息
 */

public class OrderDoctorList {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private List<DoctorListEntity> doctorList;

        public List<DoctorListEntity> getDoctorList() {
            return doctorList;
        }

        public class DoctorListEntity {

            private String doctorLevel;
            /**
             * These are primitive ints, so they read 0 when absent, and a zero numberAmount cannot
             * be told apart from a missing one.
             */
            private int numberAmount;
            private int numberId;
            private String doctorName;
            private int goodsMoney;
            private String numberSegment;

            public String getDoctorLevel() {
                return doctorLevel;
            }


            public int getNumberAmount() {
                return numberAmount;
            }


            public int getNumberId() {
                return numberId;
            }


            public String getNumberSegment() {
                return numberSegment;
            }


            public String getDoctorName() {
                return doctorName;
            }


            public int getGoodsMoney() {
                return goodsMoney;
            }

        }
    }
}
