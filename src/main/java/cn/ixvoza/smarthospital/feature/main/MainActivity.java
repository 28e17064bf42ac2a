/*
 * Builds the four-tab home screen and receives pushed messages while the activity exists. onCreate
 * registers a local broadcast receiver, then builds the tabs, then asks the Umeng update agent to
 * check for a new version. Each tab's position indexes the bar-title string array, so the
 * action-bar title follows the selected tab. onResume and onPause pass lifecycle calls on to
 * JPush, and each resume also checks for feedback replies. The static receiver parses a push's
 * extras into a Message using the shared Gson, raises the stored badge count, posts a
 * MessageCountEvent and saves the message through MessageManage.
 */
package cn.ixvoza.smarthospital.feature.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.SmartHosApplication;
import cn.ixvoza.smarthospital.db.MessageManage;
import cn.ixvoza.smarthospital.event.MessageCountEvent;
import cn.ixvoza.smarthospital.feature.discover.DiscoverFragment;
import cn.ixvoza.smarthospital.feature.home.HomeFragment;
import cn.ixvoza.smarthospital.feature.inquiry.InquiryFragment;
import cn.ixvoza.smarthospital.feature.me.FeedbackHelper;
import cn.ixvoza.smarthospital.feature.me.MeFragment;
import cn.ixvoza.smarthospital.model.Message;
import cn.ixvoza.smarthospital.utils.JpushUtil;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.view.FragmentTabHost;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;

/**
 * 程序主界面，带有底部bar
 */
public class MainActivity extends FragmentActivity {

    /**
     * The receiver is created in registerMessageReceiver and unregistered in onDestroy, so both
     * calls must see the same instance.
     */
    private MessageReceiver mMessageReceiver;
    private FragmentTabHost mTabHost;
    private TabWidget tabs;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registering here and unregistering in onDestroy keeps the receiver active for the whole
        // life of the activity, including while it is paused.
        registerMessageReceiver();
        initView();
        //自动更新
        UmengUpdateAgent.update(this);
    }

    /**
     * 初始化tabHost
     */
    public void initView() {
        tabs = (TabWidget) findViewById(android.R.id.tabs);
        tv_title = (TextView)findViewById(R.id.action_bar_textview_title);

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        //去除tabwidget的分割线
        mTabHost.getTabWidget().setDividerDrawable(null);
        //底部标题集合
        final String[] array_bar_titles = getResources().getStringArray(R.array.array_bar_title);
        // The array must hold at least four titles, because indexes 1 to 3 are read below and an
        // ArrayIndexOutOfBoundsException would stop onCreate. The first tab's label is the fixed
        // "首页", while its title comes from element 0.
        tv_title.setText(array_bar_titles[0]);
        // Tabs are added in this order, so positions 0 to 3 match the array indexes used by the
        // tab-change listener.
        mTabHost.addTab(addTab("HOME_FRAGMENT_SERVER_TAG", "首页", R.drawable.btn_tab_home),
                HomeFragment.class, null);
        mTabHost.addTab(addTab("HOME_FRAGMENT_HOSPICTAL_TAG", array_bar_titles[1],
                        R.drawable.btn_tab_inquiry), InquiryFragment.class, null);
        mTabHost.addTab(addTab("HOME_FRAGMENT_FIND_TAG", array_bar_titles[2],
                        R.drawable.btn_tab_discover), DiscoverFragment.class, null);
        mTabHost.addTab(addTab("HOME_FRAGMENT_MINE_TAG", array_bar_titles[3],
                        R.drawable.btn_tab_me), MeFragment.class, null);
        //切换tab时更新标题
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The listener ignores tabId and uses the current position. For example, choosing
                // the discover tab gives position 2, so the title becomes array_bar_titles[2].
                tv_title.setText(array_bar_titles[mTabHost.getCurrentTab()]);
            }
        });
        //默认选中第一个tab
        mTabHost.setCurrentTab(0);
    }

    /**
     * 添加tab
     */
    private TabHost.TabSpec addTab(String tag, String label, int resId) {
        TabHost.TabSpec spec = mTabHost.newTabSpec(tag);
        // Inflating with attachToRoot false returns the indicator view without adding it to the
        // widget, and setIndicator hands it to the tab host.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.layout_tab_indicator,
                mTabHost.getTabWidget(), false);
        TextView title = (TextView) tabIndicator.findViewById(R.id.id_tabbar_tv_item);
        title.setText(label);
        ImageView icon = (ImageView) tabIndicator.findViewById(R.id.id_tabbar_iv_item);
        icon.setImageResource(resId);
        spec.setIndicator(tabIndicator);
        return spec;
    }

    /**
     * The helper is created on the first onResume and reused on every later resume.
     */
    FeedbackHelper feedbackHelper;
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        //检查是否有客服回复消息
        if (feedbackHelper == null) {
            feedbackHelper = new FeedbackHelper(this);
        }
        // This runs on every resume, so returning to the screen checks again for customer-service
        // replies.
        feedbackHelper.checkDevReply();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * The Gson is static so the static nested receiver can use it without holding a reference to
     * an activity.
     */
    static Gson gson = new Gson();
    StringBuilder showMsg = new StringBuilder();

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        // In-process only: JPushReceiver hands messages on through the same LocalBroadcastManager, and no other app can.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Being static, the receiver keeps no link to MainActivity. It takes its Toast context and
     * database helper from SmartHosApplication instead.
     */
    public static class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
                intent.getStringExtra("message");
                String extras = intent.getStringExtra("extras");
                intent.getStringExtra("content_type");

                // When extras are empty, an empty Message is kept and still counted and stored.
                // For example, a push with no extras raises the badge and saves a blank row.
                Message msg = new Message();
                if(!JpushUtil.isEmpty(extras)){
                    try {
                        msg = gson.fromJson(extras,new TypeToken<Message>(){}.getType());
                    } catch (JsonSyntaxException e) {
                        // Extras that are not a message are dropped: not counted, not stored.
                        e.printStackTrace();
                        return;
                    }
                }

                // The count is read, raised by one and written back, so a stored 3 becomes 4. This
                // happens before the database write, so the badge grows even if addMessage returns
                // false or throws.
                PreferencesUtils.putInt(context, "BADGE_COUNT", PreferencesUtils.getInt(context, "BADGE_COUNT", 0) + 1);
                // The event carries no data. Subscribers have to read BADGE_COUNT again to get the
                // new value.
                EventBus.getDefault().post(new MessageCountEvent());
                try {
                    // A false result only shows a generic toast, and an SQLException shows its
                    // message. Neither case undoes the badge increment above.
                    boolean result = MessageManage.getMessageManage(SmartHosApplication.getApp().getSQLHelper()).addMessage(msg);
                    if(result){
                        Log.e("devlog","已添加一条到db!");
                    }else{
                        Toast.makeText(SmartHosApplication.getContext(),"error！",Toast.LENGTH_SHORT).show();
                    }
                } catch (SQLException e) {
                    Toast.makeText(SmartHosApplication.getContext(),"MainActivity error:"+e.getMessage(),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    }

}
