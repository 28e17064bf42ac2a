/*
 * Holds process-wide static state shared between screens, plus the table of push message titles.
 * The static fields start null and keep their values only while the process lives.
 */
package cn.ixvoza.smarthospital.utils;

import cn.ixvoza.smarthospital.model.CardRechange;
import cn.ixvoza.smarthospital.model.HospitalInfo;

public class Constants {

    /** The screen a WeChat recharge was started from ("RegConfirmActivity", "FeeDetailActivity"), or null. */
    public static String payFrom;
    /** The reply of the last recharge request, which WXPayEntryActivity queries. */
    public static CardRechange rechangeInfo;
    /** The hospital the introduction screens show. */
    public static HospitalInfo hospitalInfo;

    /**
     * The push message types (msgType), each with the title its row shows.
     */
    public enum Message {
        BINDCARD("绑卡通知"),
        UNBINDCARD("解绑通知"),
        RECHARGE("充值成功通知"),
        DEDUCT("扣费通知"),
        PAYORDER("待缴费通知"),
        QUEUE("排队通知"),
        YUYUE("预约成功通知"),
        REPORT("取报告通知"),
        REFUND_APPLY("退款申请通知"),
        REFUND_SUCCESS("退款成功通知"),
        REFUND_FAIL("退款失败通知"),
        REFUND_CHANGE("退款变更通知");

        private final String title;

        Message(String title) {
            this.title = title;
        }

        /**
         * Scans the values and compares exact enum names. For example, "QUEUE" returns its title,
         * while null, "queue" or an unknown type returns an empty string.
         */
        public static String getName(String type) {
            for (Message m : values()) {
                if (m.name().equals(type)) {
                    return m.title;
                }
            }
            return "";
        }
    }
}
