/*
 * Holds one DataEntity for a single queue position: the current number, this user's number, the
 * waiting count, doctor, office, room location and a passed flag. The flag is a String rather than
 * a boolean, so its values must be compared as text.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 用户就诊卡列表详情
 */

public class QueueUserDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String queueCurrNo;
        private int queueWaitNo;
        private String roomLocation;
        private String myGuhaoNo;
        private String doctorName;
        private String officeName;
        private String queueIsPassed;

        public int getQueueWaitNo() {
            return queueWaitNo;
        }


        public String getQueueCurrNo() {
            return queueCurrNo;
        }


        public String getQueueIsPassed() {
            return queueIsPassed;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getMyGuhaoNo() {
            return myGuhaoNo;
        }


        public String getDoctorName() {
            return doctorName;
        }


        public String getRoomLocation() {
            return roomLocation;
        }

    }
}
