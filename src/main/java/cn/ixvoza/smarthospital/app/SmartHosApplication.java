/*
 * Process-wide setup. onCreate publishes the context and the instance in static fields, then
 * starts Volley, JPush, Baidu Map, LeakCanary and Umeng feedback. getSQLHelper lazily builds one
 * shared database helper, and onTerminate closes it.
 */
package cn.ixvoza.smarthospital.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.ixvoza.smarthospital.db.SQLHelper;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.fb.push.FeedbackPush;

public class SmartHosApplication extends Application {

    private static Context applicationContext;
    private static SmartHosApplication mApplication;
    private SQLHelper sqlHelper;//SQL助手类

    @Override
    public void onCreate() {
        Log.d("JPush", "[ExampleApplication] onCreate");
        super.onCreate();
        applicationContext = this.getApplicationContext();
        mApplication = this;
        // The statics are filled before init runs, so getContext and getApp return null only until
        // this point.
        init();
    }

    private void init() {
        //init Volley
        RequestManager.init(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //init BaiduMap
        SDKInitializer.initialize(this);
        //init LeakCanary
        LeakCanary.install(this);

        //init umeng feedback
        FeedbackPush.getInstance(this).init(false);
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static SmartHosApplication getApp() {
        return mApplication;
    }

    //得到SQLHelper对象
    public SQLHelper getSQLHelper(){
        // Built on the first request and reused after that. It is given the application object,
        // not an activity.
        if(sqlHelper == null){
            sqlHelper = new SQLHelper(mApplication);
        }
        return sqlHelper;
    }

    /**
     * 终止程序，关闭数据库
     */
    @Override
    public void onTerminate() {
        //关闭数据库
        if(sqlHelper != null){
            // A null helper means it was never built, so there is nothing to close.
            sqlHelper.close();
        }
        super.onTerminate();
    }
}
