/*
 * Holds one DataEntity for one booked number: card, owner, doctor, office, room name and segment
 * as strings, and the day nested in NumberDayEntity as a time string. The room field is roomName,
 * where OrderDetail uses roomLocation.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 预约成功页面
 */

public class OrderNumberDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String cardNo;
        private String doctorName;
        private NumberDayEntity numberDay;
        private String officeName;
        private String ownerName;
        private String roomName;
        private String numberSegment;

        public String getCardNo() {
            return cardNo;
        }


        public String getDoctorName() {
            return doctorName;
        }


        public NumberDayEntity getNumberDay() {
            return numberDay;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public String getRoomName() {
            return roomName;
        }


        public String getNumberSegment() {
            return numberSegment;
        }


        /**
         * Check getNumberDay() for null before calling getTime().
         */
        public class NumberDayEntity {

            private String time;

            public String getTime() {
                return time;
            }

        }
    }
}
