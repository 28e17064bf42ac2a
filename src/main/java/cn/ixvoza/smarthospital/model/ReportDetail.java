/*
 * Holds the reply for one report's detail. Its data part carries card, owner, office, doctor and
 * remark text, a creation time wrapped in its own object, and a list of result items. Getters
 * return stored references, so data, createTime and reportItemList can each be null, and callers
 * must check before reading through them.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 报告单详情
 */

public class ReportDetail {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String cardNo;
        private String reportName;
        private String ownerName;
        private String ownerGender;
        /**
         * The owner's age is text, like every other field here, not a number.
         */
        private String ownerAge;
        private String officeName;
        private String doctorName;
        private String reportRemark;
        /**
         * Wrapped in an object, so the value is reached through getCreateTime().getTime().
         */
        private CreateTimeEntity createTime;
        /**
         * Returned itself, not copied, in the order it was filled.
         */
        private List<ReportItemListEntity> reportItemList;

        public String getCardNo() {
            return cardNo;
        }


        public String getReportName() {
            return reportName;
        }


        public String getOwnerName() {
            return ownerName;
        }


        public String getOwnerGender() {
            return ownerGender;
        }


        public String getOwnerAge() {
            return ownerAge;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getDoctorName() {
            return doctorName;
        }


        public String getReportRemark() {
            return reportRemark;
        }


        public CreateTimeEntity getCreateTime() {
            return createTime;
        }


        public List<ReportItemListEntity> getReportItemList() {
            return reportItemList;
        }


        public class CreateTimeEntity {

            /**
             * A long, 0 until set. ReportList keeps the same value as text.
             */
            private long time;

            public long getTime() {
                return time;
            }

        }

        /**
         * 检验项目：名称、结果、单位、参考范围
         */
        public class ReportItemListEntity {

            /**
             * Name, result, unit and range are all text, so nothing here compares a result with
             * its range.
             */
            private String itemName;
            private String itemResult;
            private String itemUnit;
            private String itemRange;

            public String getItemName() {
                return itemName;
            }


            public String getItemResult() {
                return itemResult;
            }


            public String getItemUnit() {
                return itemUnit;
            }


            public String getItemRange() {
                return itemRange;
            }

        }
    }
}
