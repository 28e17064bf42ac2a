/*
 * Reads and writes rows of the message table that SQLHelper creates. addCache flattens a Message
 * into one inserted row. listCache returns matching rows as string maps, which MessageManage turns
 * back into Message objects. Each DAO owns its own SQLHelper, and each call opens the database,
 * does one operation and closes it before returning.
 */
package cn.ixvoza.smarthospital.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ixvoza.smarthospital.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDao {

    private SQLHelper helper = null;


    public MessageDao(Context context) {
        // This helper is separate from the one in SmartHosApplication.getSQLHelper, but both open
        // the same database file by name.
        helper = new SQLHelper(context);
    }

    /**
     * 增加缓存
     */
    public boolean addCache(Message info) {
        boolean added = false;
        SQLiteDatabase db = null;
        try {
            db = helper.getWritableDatabase();
            // These keys must match the column names in SQLHelper.onCreate, where every column is
            // declared TEXT.
            ContentValues values = new ContentValues();
            values.put("msgTime", info.getMsgTime());
            values.put("msgContent", info.getMsgContent());
            values.put("msgType", info.getMsgType());
            values.put("remark", info.getRemark());
            values.put("userName", info.getUserName());
            values.put("userType", info.getUserType());
            values.put("sendTime", info.getSendTime());
            values.put("cardNo", info.getCardNo());
            values.put("orderNo", info.getOrderNo());
            values.put("dedectMoney", info.getDedectMoney());
            values.put("balanceMoney", info.getBalanceMoney());
            values.put("orderType", info.getOrderType());
            values.put("orderTime", info.getOrderTime());
            values.put("orderName", info.getOrderName());
            values.put("orderMoney", info.getOrderMoney());
            values.put("orderId", info.getOrderId());
            values.put("room", info.getRoom());
            values.put("queueId", info.getQueueId());
            values.put("rechargeMoney", info.getRechargeMoney());
            values.put("rechargeStatus", info.getRechargeStatus());
            values.put("rechargeTime", info.getRechargeTime());
            values.put("refundNo", info.getRefundNo());
            values.put("refundMoney", info.getRefundMoney());
            values.put("refundTime", info.getRefundTime());
            values.put("paymentDate", info.getPaymentDate());
            values.put("wechatRefundId", info.getWechatRefundId());
            values.put("changeReason", info.getChangeReason());
            values.put("failReason", info.getFailReason());
            values.put("reportName", info.getReportName());
            values.put("diagnoseTime", info.getDiagnoseTime());
            values.put("reportId", info.getReportId());
            values.put("unbindTime", info.getUnbindTime());
            values.put("doctorName", info.getDoctorName());
            values.put("officeName", info.getOfficeName());
            values.put("yuyueNo", info.getYuyueNo());
            values.put("yuyueId", info.getYuyueId());
            values.put("yuyueTime", info.getYuyueTime());
            values.put("openId", info.getOpenId());
            values.put("hosId", info.getHosId());
            values.put("refundWechatNo", info.getRefundWechatNo());
            // insert returns the new row id, or -1 on failure. For example, the first insert into
            // an empty table returns 1, so added becomes true.
            long row = db.insert("message", null, values);
            if (row == -1) {
                added = false;
            } else {
                added = true;
            }
        } catch (Exception e) {

        } finally {
            // The database is closed on every path whenever it was opened, including after an
            // exception.
            if (db != null) {
                db.close();
            }
        }
        return added;
    }

    /**
     * 获取消息列表
     */
    public List<Map<String, String>> listCache(String selection,
                                               String[] selectionArgs) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = helper.getReadableDatabase();
            // Passing null for the columns selects every column, so each map also holds the
            // autoincrement id. selection and selectionArgs pass through unchanged, for example
            // "openId = ?" with one argument.
            cursor = db.query(false, "message", null, selection, selectionArgs,
                    null, null, null, null);
            int cols_len = cursor.getColumnCount();
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < cols_len; i++) {
                    String cols_name = cursor.getColumnName(i);
                    String cols_values = cursor.getString(cursor
                            .getColumnIndex(cols_name));
                    // SQL NULLs become empty strings. A row with no remark yields "remark" mapped
                    // to "", so present columns never map to null.
                    if (cols_values == null) {
                        cols_values = "";
                    }
                    map.put(cols_name, cols_values);
                }
                list.add(map);
            }
        } catch (Exception e) {
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
