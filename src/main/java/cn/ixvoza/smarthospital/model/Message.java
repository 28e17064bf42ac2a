/*
 * A plain bean with one String field per value a push message can carry, each with a getter and a
 * setter. A message fills only what its type uses, and every other field stays null. msgType holds
 * the type name that Constants.Message.getName turns into a row title.
 */
package cn.ixvoza.smarthospital.model;

/**
 * 推送消息（JPush 自定义消息的 extras，存入 message 表）
 */

public class Message {

    /**
     * Every field is a String, even those for money, times and ids. Nothing is parsed when the
     * bean is filled; callers convert values themselves.
     */
    private String msgTime;
    private String msgContent;
    /**
     * Matched by exact name against the Constants.Message values. An unknown, null or differently
     * cased type gets an empty title there.
     */
    private String msgType;
    private String remark;
    private String userName;
    private String userType;
    private String sendTime;
    /**
     * cardNo sits alongside the order, recharge and refund fields. Any of them may be null for a
     * message type that does not use it.
     */
    private String cardNo;
    private String orderNo;
    /**
     * Spelled dedectMoney in the field, getter and setter alike, so callers must use
     * getDedectMoney.
     */
    private String dedectMoney;
    private String balanceMoney;
    private String orderType;
    private String orderTime;
    private String orderName;
    private String orderMoney;
    private String orderId;
    /**
     * room and queueId are text too, so a queue number is never compared numerically here.
     */
    private String room;
    private String queueId;
    /**
     * rechargeStatus is free text, not an enum, so callers compare it as a string.
     */
    private String rechargeMoney;
    private String rechargeStatus;
    private String rechargeTime;
    /**
     * The refund values are spread over refundNo, refundMoney, refundTime, wechatRefundId,
     * refundWechatNo, changeReason and failReason. Each is set independently.
     */
    private String refundNo;
    private String refundMoney;
    private String refundTime;
    private String paymentDate;
    private String wechatRefundId;
    private String changeReason;
    private String failReason;
    private String reportName;
    /**
     * Report values are diagnoseTime, reportId and reportName, all text.
     */
    private String diagnoseTime;
    private String reportId;
    private String unbindTime;
    private String doctorName;
    private String officeName;
    /**
     * yuyueNo, yuyueId and yuyueTime carry appointment values as text.
     */
    private String yuyueNo;
    private String yuyueId;
    private String yuyueTime;
    private String openId;
    /**
     * A String here, while the appointment list model keeps hosId as an int. Code needing a number
     * must parse it, and null or non-numeric text fails that parse.
     */
    private String hosId;
    private String refundWechatNo;

    /**
     * Getters hand back the stored reference as it is; null until set.
     */
    public String getMsgTime() {
        return msgTime;
    }

    /**
     * Setters store the reference unchecked, so null and empty strings are kept as given.
     */
    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDedectMoney() {
        return dedectMoney;
    }

    public void setDedectMoney(String dedectMoney) {
        this.dedectMoney = dedectMoney;
    }

    public String getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(String balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getQueueId() {
        return queueId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getWechatRefundId() {
        return wechatRefundId;
    }

    public void setWechatRefundId(String wechatRefundId) {
        this.wechatRefundId = wechatRefundId;
    }

    public String getChangeReason() {
        return changeReason;
    }

    public void setChangeReason(String changeReason) {
        this.changeReason = changeReason;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getDiagnoseTime() {
        return diagnoseTime;
    }

    public void setDiagnoseTime(String diagnoseTime) {
        this.diagnoseTime = diagnoseTime;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUnbindTime() {
        return unbindTime;
    }

    public void setUnbindTime(String unbindTime) {
        this.unbindTime = unbindTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getYuyueNo() {
        return yuyueNo;
    }

    public void setYuyueNo(String yuyueNo) {
        this.yuyueNo = yuyueNo;
    }

    public String getYuyueId() {
        return yuyueId;
    }

    public void setYuyueId(String yuyueId) {
        this.yuyueId = yuyueId;
    }

    public String getYuyueTime() {
        return yuyueTime;
    }

    public void setYuyueTime(String yuyueTime) {
        this.yuyueTime = yuyueTime;
    }

    public String getOpenId() {
        return openId;
    }

    public String getHosId() {
        return hosId;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public String getRefundWechatNo() {
        return refundWechatNo;
    }

    public void setRefundWechatNo(String refundWechatNo) {
        this.refundWechatNo = refundWechatNo;
    }
}
