/*
 * Opens the app's SQLite database file at schema version 1 and creates its single message table:
 * an autoincrement id plus TEXT columns. SmartHosApplication and MessageDao both build instances
 * of it, and MessageManage reads the stored context back through getContext.
 */
package cn.ixvoza.smarthospital.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper {
    private Context context;

    public SQLHelper(Context context) {
        // With version 1, onCreate runs when the file is first created, and onUpgrade runs only
        // after this number is raised.
        super(context, "SmartHospital.db", null, 1);//初始化数据库
        this.context = context;
    }

    //获取上下文
    public Context getContext() {
        return this.context;
    }

    @Override
    //创建表
    public void onCreate(SQLiteDatabase db) {
        String sql = null;
        // The 40 text columns here are exactly the keys MessageDao.addCache writes, so a new field
        // must be added in both places.
        sql = "create table if not exists message(id INTEGER PRIMARY KEY AUTOINCREMENT, msgTime TEXT " +
                ", msgContent TEXT " +
                ", msgType TEXT " +
                ", remark TEXT " +
                ", userName TEXT " +
                ", userType TEXT " +
                ", sendTime TEXT " +
                ", cardNo TEXT " +
                ", orderNo TEXT " +
                ", dedectMoney TEXT " +
                ", balanceMoney TEXT " +
                ", orderType TEXT " +
                ", orderTime TEXT " +
                ", orderName TEXT " +
                ", orderMoney TEXT " +
                ", orderId TEXT " +
                ", room TEXT " +
                ", queueId TEXT " +
                ", rechargeMoney TEXT " +
                ", rechargeStatus TEXT " +
                ", rechargeTime TEXT " +
                ", refundNo TEXT " +
                ", refundMoney TEXT " +
                ", refundTime TEXT " +
                ", paymentDate TEXT " +
                ", failReason TEXT " +
                ", changeReason TEXT " +
                ", wechatRefundId TEXT " +
                ", reportName TEXT " +
                ", diagnoseTime TEXT " +
                ", reportId TEXT " +
                ", unbindTime TEXT " +
                ", doctorName TEXT " +
                ", officeName TEXT " +
                ", yuyueNo TEXT " +
                ", yuyueId TEXT " +
                ", openId TEXT " +
                ", hosId TEXT " +
                ", refundWechatNo TEXT " +
                ", yuyueTime TEXT)";
        db.execSQL(sql);
    }

    @Override
    //升级表
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because of "if not exists", re-running onCreate only creates the table if it is missing;
        // an existing table keeps its old columns and rows.
        onCreate(db);
    }
}
