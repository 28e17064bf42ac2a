/*
 * Holds one DataEntity describing a single booking: card number, doctor, office, owner, segment,
 * booking number, room location, a status string and the day nested in NumberDayEntity. Every
 * value is a string apart from that nested day.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 预约声情
 */

public class OrderDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String cardNo;
        private String doctorName;
        private NumberDayEntity numberDay;
        private String yuyueStatusCh;
        private String officeName;
        private String numberSegment;
        private String ownerName;
        private String yuyueNo;
        private String roomLocation;

        public String getCardNo() {
            return cardNo;
        }


        public String getDoctorName() {
            return doctorName;
        }


        public NumberDayEntity getNumberDay() {
            return numberDay;
        }


        public String getYuyueStatusCh() {
            return yuyueStatusCh;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getNumberSegment() {
            return numberSegment;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public String getYuyueNo() {
            return yuyueNo;
        }


        public String getRoomLocation() {
            return roomLocation;
        }


        /**
         * Keeps the day's time as a String, while RegDetail's NumberDayEntity uses a long, so the
         * two are not interchangeable; a null getNumberDay() means the day was absent.
         */
        public class NumberDayEntity {

            private String time;

            public String getTime() {
                return time;
            }

        }
    }
}
