/*
 * Holds one DataEntity wrapping numberList, a list of NumberListEntity days; each day has an int
 * total amount, a week string and the day itself nested in NumberDayEntity as a time string.
 * Reading a day's time takes three steps: the entry, getNumberDay(), then getTime().
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 日期列表
 */

public class OrderDateList {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {
        private List<NumberListEntity> numberList;

        public List<NumberListEntity> getNumberList() {
            return numberList;
        }

        public class NumberListEntity {

            private NumberDayEntity numberDay;
            private int numberTotalAmount;
            private String numberWeek;

            public int getNumberTotalAmount() {
                return numberTotalAmount;
            }


            public NumberDayEntity getNumberDay() {
                return numberDay;
            }


            public String getNumberWeek() {
                return numberWeek;
            }


            public class NumberDayEntity {

                private String time;

                public String getTime() {
                    return time;
                }

            }
        }
    }
}
