/*
 * Holds one DataEntity with queueRoomList, one QueueRoomListEntity per room giving its name, the
 * current number as a string and the waiting count as an int.
 */
package cn.ixvoza.smarthospital.model;

import java.util.List;

/**
 * 叫号科室列表详情
 */

public class QueueOfficeList {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }


    public class DataEntity {

        private List<QueueRoomListEntity> queueRoomList;

        public List<QueueRoomListEntity> getQueueRoomList() {
            return queueRoomList;
        }

        public class QueueRoomListEntity {
            /**
             * Because this is a primitive int, 0 covers both an empty queue and a missing value.
             */
            private int queueWaitNo;
            private String queueCurrNo;
            private String roomName;

            public int getQueueWaitNo() {
                return queueWaitNo;
            }


            public String getQueueCurrNo() {
                return queueCurrNo;
            }


            public String getRoomName() {
                return roomName;
            }

        }
    }
}
