/*
 * Holds one DataEntity with the hospital's descriptive strings and a tree of places: buildingList
 * holds BuildingListEntity items, each with a floorList of FloorListEntity items, each with an
 * officeList of OfficeListEntity items that carry only an office name. To reach every office, walk
 * buildings, then floors, then offices. Check each list for null first, because any level that was
 * never set stays null.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 获取医院信息
 */

public class HospitalInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private String hosImg;
        private String hosMetro;
        private String hosCity;
        private String hosSite;
        private String hosAddr;
        /**
         * Top of the building tree; it is null when absent and may also be empty.
         */
        private List<BuildingListEntity> buildingList;
        private String hosIntro;
        private String hosArea;
        private String hosBus;
        private String hosProvince;
        private String hosTel;

        public String getHosImg() {
            return hosImg;
        }


        public String getHosMetro() {
            return hosMetro;
        }


        public String getHosCity() {
            return hosCity;
        }


        public String getHosSite() {
            return hosSite;
        }


        public String getHosAddr() {
            return hosAddr;
        }


        public List<BuildingListEntity> getBuildingList() {
            return buildingList;
        }


        public String getHosIntro() {
            return hosIntro;
        }


        public String getHosArea() {
            return hosArea;
        }


        public String getHosBus() {
            return hosBus;
        }


        public String getHosProvince() {
            return hosProvince;
        }


        public String getHosTel() {
            return hosTel;
        }


        public class BuildingListEntity {

            private String buildingName;
            private List<FloorListEntity> floorList;
            private int buildingId;

            public String getBuildingName() {
                return buildingName;
            }


            public List<FloorListEntity> getFloorList() {
                return floorList;
            }


            public int getBuildingId() {
                return buildingId;
            }


            public class FloorListEntity {

                /**
                 * The floor's own copy of a building id, separate from the enclosing
                 * BuildingListEntity's buildingId; nothing here compares the two.
                 */
                private int buildingId;
                private int floorId;
                private String floorName;
                private List<OfficeListEntity> officeList;

                public List<OfficeListEntity> getOfficeList() {
                    return officeList;
                }


                public int getFloorId() {
                    return floorId;
                }


                public String getFloorName() {
                    return floorName;
                }


                public int getBuildingId() {
                    return buildingId;
                }


                /**
                 * Leaf of the tree, holding only the office name with no id.
                 */
                public class OfficeListEntity {

                    private String officeName;

                    public String getOfficeName() {
                        return officeName;
                    }

                }
            }
        }
    }
}
