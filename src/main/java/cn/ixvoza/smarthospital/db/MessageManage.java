/*
 * Process-wide facade over MessageDao. getMessageManage builds a single shared instance on its
 * first call. addMessage stores a Message, and getMessages loads the rows whose openId equals the
 * "OPEN_ID" preference and rebuilds them as Message objects. The context and DAO come from the
 * SQLHelper passed to that first call; helpers passed later are ignored.
 */
package cn.ixvoza.smarthospital.db;

import android.content.Context;

import cn.ixvoza.smarthospital.model.Message;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageManage {
    private MessageDao messageDao;
    private Context context;
    /**
     * Set to true once getMessages finds rows; no code here resets it.
     */
    private boolean userExist = false;

    private MessageManage(final SQLHelper sqlHelper) throws SQLException {
        context = sqlHelper.getContext();
        // Always null at this point, because the field starts null in a new object.
        if (messageDao == null) {
            messageDao = new MessageDao(sqlHelper.getContext());
        }
    }


    public static MessageManage messageManage;

    /**
     * Declares java.sql.SQLException, so callers must handle it.
     */
    public static MessageManage getMessageManage(final SQLHelper sqlHelper)
            throws SQLException {
        if (messageManage == null) {
            messageManage = new MessageManage(sqlHelper);
        }
        return messageManage;
    }

    /**
     * 新建缓存
     */
    public boolean addMessage(Message message) {
        // Writes to the same table that getMessages reads. The Message's own openId decides which
        // user's list it later appears in. A false return covers both a failed insert and any
        // exception swallowed in the DAO.
        return messageDao.addCache(message);
    }

    /**
     * 获取用户缓存
     */
    public List<Message> getMessages() {
        List<Message> list = null;
        List<Map<String, String>> cacheList = null;
        // The preference is read on every call, so a changed OPEN_ID changes the result without
        // rebuilding the singleton.
        cacheList = messageDao.listCache("openId = ?", new String[]{PreferencesUtils.getString(context,"OPEN_ID")});
        // With no rows the method returns null rather than an empty list, so callers must check
        // for null.
        if (cacheList != null && !cacheList.isEmpty()) {
            userExist = true;
            int count = cacheList.size();
            list = new ArrayList<Message>();
            Message message;
            for (int i = 0; i < count; i++) {
                // One Message is built per row, copied field by field by column name. The id and
                // openId columns are not set on it; every row already matched the current openId.
                message = new Message();
                message.setMsgTime(cacheList.get(i).get("msgTime"));
                message.setMsgContent(cacheList.get(i).get("msgContent"));
                message.setMsgType(cacheList.get(i).get("msgType"));
                message.setRemark(cacheList.get(i).get("remark"));
                message.setUserName(cacheList.get(i).get("userName"));
                message.setUserType(cacheList.get(i).get("userType"));
                message.setSendTime(cacheList.get(i).get("sendTime"));
                message.setCardNo(cacheList.get(i).get("cardNo"));
                message.setOrderNo(cacheList.get(i).get("orderNo"));
                message.setDedectMoney(cacheList.get(i).get("dedectMoney"));
                message.setBalanceMoney(cacheList.get(i).get("balanceMoney"));
                message.setOrderType(cacheList.get(i).get("orderType"));
                message.setOrderTime(cacheList.get(i).get("orderTime"));
                message.setOrderName(cacheList.get(i).get("orderName"));
                message.setOrderMoney(cacheList.get(i).get("orderMoney"));
                message.setOrderId(cacheList.get(i).get("orderId"));
                message.setRoom(cacheList.get(i).get("room"));
                message.setQueueId(cacheList.get(i).get("queueId"));
                message.setRechargeMoney(cacheList.get(i).get("rechargeMoney"));
                message.setRechargeStatus(cacheList.get(i).get("rechargeStatus"));
                message.setRechargeTime(cacheList.get(i).get("rechargeTime"));
                message.setRefundNo(cacheList.get(i).get("refundNo"));
                message.setRefundMoney(cacheList.get(i).get("refundMoney"));
                message.setRefundTime(cacheList.get(i).get("refundTime"));
                message.setPaymentDate(cacheList.get(i).get("paymentDate"));
                message.setFailReason(cacheList.get(i).get("failReason"));
                message.setChangeReason(cacheList.get(i).get("changeReason"));
                message.setWechatRefundId(cacheList.get(i).get("wechatRefundId"));
                message.setReportName(cacheList.get(i).get("reportName"));
                message.setDiagnoseTime(cacheList.get(i).get("diagnoseTime"));
                message.setReportId(cacheList.get(i).get("reportId"));
                message.setUnbindTime(cacheList.get(i).get("unbindTime"));
                message.setDoctorName(cacheList.get(i).get("doctorName"));
                message.setOfficeName(cacheList.get(i).get("officeName"));
                message.setYuyueNo(cacheList.get(i).get("yuyueNo"));
                message.setYuyueId(cacheList.get(i).get("yuyueId"));
                message.setYuyueTime(cacheList.get(i).get("yuyueTime"));
                message.setHosId(cacheList.get(i).get("hosId"));
                message.setRefundWechatNo(cacheList.get(i).get("refundWechatNo"));
                list.add(message);
            }
        }
        return list;
    }

}
