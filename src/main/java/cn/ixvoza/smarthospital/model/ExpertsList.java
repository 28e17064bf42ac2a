/*
 * Holds a status code and a list of DataEntity entries, each describing one expert with eight
 * string fields covering level, gender, surgery, office, image, name, illness and intro. Nothing
 * is computed; every getter returns its field as stored.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 获取专家列表
 */

public class ExpertsList {

    private String code;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }


    public String getCode() {
        return code;
    }

    /**
     * Non-static inner class, so an instance can exist only with an enclosing ExpertsList, which
     * matters to any code that builds entries by hand.
     */
    public class DataEntity {

        private String expertLevel;
        private String expertGender;
        private String expertSurgery;
        private String officeName;
        private String expertImg;
        private String expertName;
        private String expertIllness;
        private String expertIntro;

        public String getExpertLevel() {
            return expertLevel;
        }


        public String getExpertGender() {
            return expertGender;
        }


        public String getExpertSurgery() {
            return expertSurgery;
        }


        public String getOfficeName() {
            return officeName;
        }


        public String getExpertImg() {
            return expertImg;
        }


        public String getExpertName() {
            return expertName;
        }


        public String getExpertIllness() {
            return expertIllness;
        }


        public String getExpertIntro() {
            return expertIntro;
        }

    }
}
