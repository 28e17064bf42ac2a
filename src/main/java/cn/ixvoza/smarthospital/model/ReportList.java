/*
 * Holds a report list reply. data is a list of entries, each with an int hosId, a report id and
 * name, and a creation time wrapped in an object.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 报告单列表
 */

public class ReportList {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public class DataEntity {

        private int hosId;
        private String reportId;
        private String reportName;
        private CreateTimeEntity createTime;

        public int getHosId() {
            return hosId;
        }


        public String getReportId() {
            return reportId;
        }


        public String getReportName() {
            return reportName;
        }


        public CreateTimeEntity getCreateTime() {
            return createTime;
        }


        public class CreateTimeEntity {

            /**
             * Text here, while ReportDetail holds its time as a long, so the same report's time
             * arrives in two types.
             */
            private String time;

            public String getTime() {
                return time;
            }

        }
    }
}
