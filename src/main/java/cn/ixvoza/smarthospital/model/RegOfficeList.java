/*
 * Holds one DataEntity with a limit flag, a start time and an end time each wrapped in its own
 * holder, and a list of ListEntity offices with id, name and an int total amount. StartTimeEntity
 * and EndTimeEntity have the same shape but are separate types.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 医生科室剩余信息
 */

public class RegOfficeList {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private EndTimeEntity endTime;
        /**
         * A primitive boolean, so false covers both an explicit false and a missing value.
         */
        private boolean limit;
        private List<ListEntity> list;

        private StartTimeEntity startTime;

        public boolean isLimit() {
            return limit;
        }


        public StartTimeEntity getStartTime() {
            return startTime;
        }


        public List<ListEntity> getList() {
            return list;
        }


        public EndTimeEntity getEndTime() {
            return endTime;
        }


        public class EndTimeEntity {
            private long time;

            public long getTime() {
                return time;
            }

        }

        public class ListEntity {

            /**
             * An absent total reads 0, the same as a genuine zero.
             */
            private int numberTotalAmount;
            private String officeId;
            private String officeName;

            public int getNumberTotalAmount() {
                return numberTotalAmount;
            }


            public String getOfficeId() {
                return officeId;
            }


            public String getOfficeName() {
                return officeName;
            }

        }

        public class StartTimeEntity {
            private long time;

            public long getTime() {
                return time;
            }

        }
    }
}
