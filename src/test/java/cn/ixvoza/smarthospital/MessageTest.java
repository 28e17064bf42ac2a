/*
 * Exercises push messages end to end. A JPush broadcast carries a JSON extra that the app stores
 * in its database through MessageManage, counts on the me tab and lists in MeMessageActivity. In
 * that list each message type links to its own screen, using ids from the JSON. push() broadcasts
 * the intent and then idles the main looper, so receivers have run before any check. Two static
 * singletons are cleared before each test because they outlive the test that created them. The
 * tests cover storage and links, filtering by the user's open id, rejection of broadcasts that are
 * not valid JPush messages, and ordering by message time.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.row;
import static cn.ixvoza.smarthospital.ServeTestSupport.text;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.ixvoza.smarthospital.app.SmartHosApplication;
import cn.ixvoza.smarthospital.db.MessageManage;
import cn.ixvoza.smarthospital.feature.fee.FeeDetailActivity;
import cn.ixvoza.smarthospital.feature.main.MainActivity;
import cn.ixvoza.smarthospital.feature.me.MeMessageActivity;
import cn.ixvoza.smarthospital.feature.me.MeOrderDetailActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueUserActivity;
import cn.ixvoza.smarthospital.feature.report.ReportDetailActivity;
import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.jpush.android.api.JPushInterface;

/** Push messages: JPush's broadcast, the database, the count on the me tab and MeMessageActivity. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void newDatabase() throws Exception {
        MessageManage.messageManage = null; // the singleton keeps the context of the test that made it
        // mInstance is the private static field behind LocalBroadcastManager.getInstance, so
        // nulling it makes the next call build a new manager.
        Field local = LocalBroadcastManager.class.getDeclaredField("mInstance"); // so does this one, with its receivers
        local.setAccessible(true);
        local.set(null, null);
    }

    /** A message as the hospital's push service sends it: its JSON in JPush's extras. */
    private void push(String type, String openId, String day, String fields) {
        // The extras JSON is built by concatenation, and day fills both the send date and the
        // message time. fields is spliced in raw, so it must be valid JSON members with no
        // trailing comma. A day such as "xx" gives a time that doesn't parse.
        push("{\"msgType\":\"" + type + "\",\"openId\":\"" + openId + "\",\"sendTime\":\"2016年03月" + day
                + "日\",\"msgTime\":\"03月" + day + "日 10:20:00\",\"msgContent\":\"" + type + "消息\"," + fields + "}");
    }

    private void push(String extras) {
        // The action, category and extra keys are those of a JPush custom message, and the content
        // type marks the extra as JSON.
        ctx.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(ctx.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您有一条新消息").putExtra(JPushInterface.EXTRA_EXTRA, extras)
                .putExtra(JPushInterface.EXTRA_CONTENT_TYPE, "application/json"));
        // Idling runs the receiver and anything it posts, so the message has been handled when
        // push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the message list from the me tab and waits until its adapter has been set.
     */
    private MeMessageActivity messages(Activity main) throws Exception {
        main.findViewById(R.id.me_message).performClick();
        final MeMessageActivity m = ServeTestSupport.next(main, MeMessageActivity.class);
        waitFor(() -> ((ListView) m.findViewById(R.id.me_message_listview)).getAdapter() != null);
        return m;
    }

    /** Clicks the link of a message row and returns the intent it started. */
    private Intent link(Activity m, int position, int title, String name, int link) {
        View row = row((ListView) m.findViewById(R.id.me_message_listview), position);
        assertEquals(name, text(row, title));
        row.findViewById(link).performClick();
        // getNextStartedActivity removes the intent it returns, so successive calls each see the
        // next link's intent.
        return shadowOf(m).getNextStartedActivity();
    }

    @Test
    public void pushIsStoredCountedAndListedWithItsLink() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100002");
        // The open id saved by login. Pushes addressed to it belong to this user.
        String me = PreferencesUtils.getString(ctx, "OPEN_ID");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Days 11, 08, 10 and 09 are pushed out of order. The list then shows them ascending: fee
        // (08), queue (09), appointment (10), report (11).
        push("REPORT", me, "11", "\"reportId\":\"5001\",\"hosId\":\"199\",\"reportName\":\"血常规\"");
        push("PAYORDER", me, "08", "\"orderId\":\"3001\",\"hosId\":\"199\",\"orderName\":\"内科门诊\",\"orderMoney\":\"61.80\"");
        push("YUYUE", me, "10", "\"yuyueId\":\"1200\",\"hosId\":\"199\",\"doctorName\":\"吴芳\"");
        push("QUEUE", me, "09", "\"queueId\":\"1100\",\"hosId\":\"199\",\"officeName\":\"内科\"");
        // All four messages are stored for this open id.
        assertEquals(4, MessageManage.getMessageManage(SmartHosApplication.getApp().getSQLHelper()).getMessages().size());
        waitFor(() -> ACache.get(main).getAsJSONArray("HosBranchList") != null); // HomeFragment's, for the branch names
        tabs.setCurrentTab(3);
        // The badge on the me tab counts the four unread messages.
        assertEquals("4", text(main.getWindow().getDecorView(), R.id.me_message_count));

        MeMessageActivity m = messages(main);
        assertEquals(4, ((ListView) m.findViewById(R.id.me_message_listview)).getAdapter().getCount());
        Intent fee = link(m, 0, R.id.topaycost_title, "待缴费通知", R.id.topaycost_now);
        assertEquals(FeeDetailActivity.class.getName(), fee.getComponent().getClassName());
        Intent queue = link(m, 1, R.id.lineup_title, "排队通知", R.id.lineup_view_now);
        assertEquals(QueueUserActivity.class.getName(), queue.getComponent().getClassName());
        assertEquals("1100", queue.getStringExtra("queue_id"));
        Intent order = link(m, 2, R.id.message_order_title, "预约成功通知", R.id.message_order_view_now);
        assertEquals(MeOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1200", order.getStringExtra("orderId"));
        // hosName comes from matching hosId 199 in the cached branch list, which is why the test
        // waited for that cache.
        assertEquals("总院", order.getStringExtra("hosName"));
        Intent report = link(m, 3, R.id.take_report_title, "取报告通知", R.id.take_report_view_now);
        assertEquals(ReportDetailActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("5001", report.getStringExtra("report_id"));
        assertEquals("199", report.getStringExtra("hos_id"));

        // The fee link's intent opens a working detail for order 3001.
        final Activity detail = Robolectric.buildActivity(FeeDetailActivity.class, fee).setup().get();
        waitFor(() -> "李娜".equals(text(detail.getWindow().getDecorView(), R.id.tv_fee_person)));

        m.finish();
        // Resuming MainActivity after the list is closed updates the badge, which is hidden once
        // the messages have been viewed.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.me_message_count).getVisibility());
    }

    @Test
    public void anotherUsersMessageIsNotListed() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100005");
        MainActivity main = StartTest.launch();
        // Addressed to a different open id, so this user's list must stay empty.
        push("BINDCARD", "someone-else", "08", "\"cardNo\":\"100005\"");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        MeMessageActivity m = messages(main);
        assertEquals(0, ((ListView) m.findViewById(R.id.me_message_listview)).getAdapter().getCount());
        // An empty list shows the no-message view instead.
        assertEquals(View.VISIBLE, m.findViewById(R.id.no_message).getVisibility());
    }

    @Test
    public void onlyJPushMessagesAreKeptAndListedByTime() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100002");
        String me = PreferencesUtils.getString(ctx, "OPEN_ID");
        MainActivity main = StartTest.launch();
        // another app's broadcast of MainActivity's own action, and extras that are no message
        ctx.sendBroadcast(new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION")
                .putExtra("extras", "{\"msgType\":\"REPORT\",\"openId\":\"" + me + "\",\"reportId\":\"5001\"}"));
        push("您有一条新消息");
        // getMessages returns null rather than an empty list when nothing is stored.
        assertNull(MessageManage.getMessageManage(SmartHosApplication.getApp().getSQLHelper()).getMessages()); // none stored
        // No badge was counted for the rejected broadcasts either.
        assertEquals(0, PreferencesUtils.getInt(ctx, "BADGE_COUNT", 0));

        // two at the same time stay in the order they came; a time that doesn't parse comes first
        push("REPORT", me, "11", "\"reportId\":\"5001\",\"hosId\":\"199\",\"reportName\":\"血常规\"");
        push("QUEUE", me, "11", "\"queueId\":\"1100\",\"hosId\":\"199\",\"officeName\":\"内科\"");
        push("PAYORDER", me, "xx", "\"orderId\":\"3001\",\"hosId\":\"199\",\"orderName\":\"内科门诊\",\"orderMoney\":\"61.80\"");
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        ListView list = (ListView) messages(main).findViewById(R.id.me_message_listview);
        // All three messages are stored, including the one whose time doesn't parse.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("待缴费通知", text(row(list, 0), R.id.topaycost_title));
        assertEquals("取报告通知", text(row(list, 1), R.id.take_report_title));
        assertEquals("排队通知", text(row(list, 2), R.id.lineup_title));
    }
}
