/*
 * Holds a status code and one DataEntity pairing answerContent with an int queueId; when missing,
 * queueId reads 0 and answerContent reads null.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 获取问题答案
 */

public class InquiryAnswer {

    private DataEntity data;
    private String code;

    public DataEntity getData() {
        return data;
    }


    public String getCode() {
        return code;
    }

    public class DataEntity {

        private String answerContent;
        private int queueId;

        public String getAnswerContent() {
            return answerContent;
        }


        public int getQueueId() {
            return queueId;
        }

    }
}
