package cn.ixvoza.smarthospital.db;

import android.content.Context;

import cn.ixvoza.smarthospital.model.Message;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide cache facade over MessageDao. Messages are read back only for the user whose
 * OPEN_ID is stored in preferences.
 */
public class MessageManage {
    private MessageDao MessageDao;
    private Context context;
    private boolean userExist = false;

    private MessageManage(final SQLHelper sqlHelper) throws SQLException {
        context = sqlHelper.getContext();
        // The DAO is built from the helper's context and opens its own SQLHelper. The helper
        // passed in is not kept.
        if (MessageDao == null) {
            MessageDao = new MessageDao(sqlHelper.getContext());
        }
    }


    public static MessageManage MessageManage;

    /**
     * Only the first call's sqlHelper is used. Once the instance exists, later arguments are
     * ignored.
     */
    public static MessageManage getMessageManage(final SQLHelper sqlHelper)
            throws SQLException {
        if (MessageManage == null) {
            MessageManage = new MessageManage(sqlHelper);
        }
        return MessageManage;
    }

    /**
     * 新建缓存
     */
    public boolean addMessage(Message Message) {
        return MessageDao.addCache(Message);
    }

    /**
     * 获取用户缓存
     */
    public List<Message> getMessages() {
        List<Message> list = null;
        List<Map<String, String>> cacheList = null;
        // Reads the OPEN_ID preference on each call, so switching users changes the results
        // without rebuilding this instance.
        cacheList = MessageDao.listCache("openId = ?", new String[]{PreferencesUtils.getString(context,"OPEN_ID")});
        // With no matching rows this returns null, not an empty list, so callers must check for
        // null.
        if (cacheList != null && !cacheList.isEmpty()) {
            // Once set, this stays true; nothing here clears it.
            userExist = true;
            List<Map<String, String>> maplist = cacheList;
            int count = maplist.size();
            list = new ArrayList<Message>();
            Message navigate;
            for (int i = 0; i < count; i++) {
                navigate = new Message();
                // listCache turns missing values into "", never null. Each key here must match a
                // column name.
                navigate.setMsgTime(maplist.get(i).get("msgTime"));
                navigate.setMsgContent(maplist.get(i).get("msgContent"));
                navigate.setMsgType(maplist.get(i).get("msgType"));
                navigate.setRemark(maplist.get(i).get("remark"));
                navigate.setUserName(maplist.get(i).get("userName"));
                navigate.setUserType(maplist.get(i).get("userType"));
                navigate.setSendTime(maplist.get(i).get("sendTime"));
                navigate.setCardNo(maplist.get(i).get("cardNo"));
                navigate.setOrderNo(maplist.get(i).get("orderNo"));
                navigate.setDedectMoney(maplist.get(i).get("dedectMoney"));
                navigate.setBalanceMoney(maplist.get(i).get("balanceMoney"));
                navigate.setOrderType(maplist.get(i).get("orderType"));
                navigate.setOrderTime(maplist.get(i).get("orderTime"));
                navigate.setOrderName(maplist.get(i).get("orderName"));
                navigate.setOrderMoney(maplist.get(i).get("orderMoney"));
                navigate.setOrderId(maplist.get(i).get("orderId"));
                navigate.setRoom(maplist.get(i).get("room"));
                navigate.setQueueId(maplist.get(i).get("queueId"));
                navigate.setRechargeMoney(maplist.get(i).get("rechargeMoney"));
                navigate.setRechargeStatus(maplist.get(i).get("rechargeStatus"));
                navigate.setRechargeTime(maplist.get(i).get("rechargeTime"));
                navigate.setRefundNo(maplist.get(i).get("refundNo"));
                navigate.setRefundMoney(maplist.get(i).get("refundMoney"));
                navigate.setRefundTime(maplist.get(i).get("refundTime"));
                navigate.setPaymentDate(maplist.get(i).get("paymentDate"));
                navigate.setFailReason(maplist.get(i).get("failReason"));
                navigate.setChangeReason(maplist.get(i).get("changeReason"));
                navigate.setWechatRefundId(maplist.get(i).get("wechatRefundId"));
                navigate.setReportName(maplist.get(i).get("reportName"));
                navigate.setDiagnoseTime(maplist.get(i).get("diagnoseTime"));
                navigate.setReportId(maplist.get(i).get("reportId"));
                navigate.setUnbindTime(maplist.get(i).get("unbindTime"));
                navigate.setDoctorName(maplist.get(i).get("doctorName"));
                navigate.setOfficeName(maplist.get(i).get("officeName"));
                navigate.setYuyueNo(maplist.get(i).get("yuyueNo"));
                navigate.setYuyueId(maplist.get(i).get("yuyueId"));
                navigate.setYuyueTime(maplist.get(i).get("yuyueTime"));
                // openId is not copied back, because every returned row already matched the
                // current OPEN_ID.
                navigate.setHosId(maplist.get(i).get("hosId"));
                navigate.setRefundWechatNo(maplist.get(i).get("refundWechatNo"));
                list.add(navigate);
            }
        }
        return list;
    }

}
