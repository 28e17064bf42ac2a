/*
 * Holds one DataEntity that wraps a list of ListEntity offices, each with a string officeId and
 * officeName; reach entries through getData().getList(), checking both results for null.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 科室列表
 */

public class OrderOfficeList {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public class ListEntity {

            private String officeId;
            private String officeName;

            public String getOfficeId() {
                return officeId;
            }


            public String getOfficeName() {
                return officeName;
            }

        }
    }
}
