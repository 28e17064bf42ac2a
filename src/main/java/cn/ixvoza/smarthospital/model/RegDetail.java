/*
 * Holds one DataEntity describing a single registration: card number, owner, registration number,
 * office, status, room location, segment, an int orderMoney and the day nested in NumberDayEntity.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 挂号详情
 */

public class RegDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String cardNo;
        private NumberDayEntity numberDay;
        private String guahaoNo;
        private String officeName;
        private String guahaoStatus;
        private String ownerName;
        private String roomLocation;
        private String numberSegment;
        private int orderMoney;

        public String getCardNo() {
            return cardNo;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public NumberDayEntity getNumberDay() {
            return numberDay;
        }


        public String getGuahaoNo() {
            return guahaoNo;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getGuahaoStatus() {
            return guahaoStatus;
        }


        public String getNumberSegment() {
            return numberSegment;
        }


        public int getOrderMoney() {
            return orderMoney;
        }


        public String getRoomLocation() {
            return roomLocation;
        }


        /**
         * Unlike the day holders in the order models, time here is a long, so it can hold values
         * beyond int range and reads 0 rather than null when absent; a null getNumberDay() still
         * means the whole day was missing.
         */
        public class NumberDayEntity {

            private long time;

            public long getTime() {
                return time;
            }

        }
    }
}
