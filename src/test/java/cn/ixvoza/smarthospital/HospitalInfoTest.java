/*
 * Covers the hospital information screens. HospitalInfoActivity has a four-page pager
 * (introduction, floors with their departments, traffic, contact) and switches branch through a
 * popup on its title. The tests also cover the map opened from the address, the dial and browse
 * intents from contact, and TestActivity, which shows the same data in four panels chosen by
 * buttons. The branch list is first cached in ACache under "HosBranchList" for the activity to
 * read, and hospital data then comes from the test server. Each test sets the shared activity
 * field before waitForIntro or text reads it. tab() idles the main looper so that the chosen page
 * is laid out before its views are looked up.
 */
package cn.ixvoza.smarthospital;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import cn.ixvoza.smarthospital.feature.hospital.HosMapActivity;
import cn.ixvoza.smarthospital.feature.hospital.HospitalInfoActivity;
import cn.ixvoza.smarthospital.feature.hospital.TestActivity;
import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class HospitalInfoTest {

    /** Caches the server's branch list under "HosBranchList", as HomeFragment does. */
    static void cacheBranchList(Context context) throws Exception {
        // The server must be running before the request below is made.
        TestSupport.startServer();
        try (InputStream in = new URL("http://service.example/api/v1?kind=hos&method=getHosInfoList&hos_group_id=2").openStream()) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token, so the full
            // JSON body is parsed. Only its "data" array is cached.
            JSONObject obj = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            ACache.get(context).put("HosBranchList", obj.getJSONArray("data"));
        }
    }

    /**
     * Reads a TextView of an activity by id; InquiryTest uses it too. A missing id throws
     * NullPointerException, and an id that is not a TextView throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The activity under test. It must be assigned before waitForIntro runs, because its lambda
     * reads this field.
     */
    Activity activity;

    /**
     * The branch list is cached before setup so it is already there when the activity is created.
     * The introduction of the first branch appearing marks the load as finished.
     */
    HospitalInfoActivity openHospitalInfo() throws Exception {
        cacheBranchList(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(HospitalInfoActivity.class).setup().get();
        waitForIntro("云溪医院总院");
        return (HospitalInfoActivity) activity;
    }

    void waitForIntro(final String start) throws Exception {
        // The null check lets the wait keep polling while the introduction page is not inflated
        // yet, instead of throwing.
        TestSupport.waitFor(() -> activity.findViewById(R.id.tv_hos_info) != null && text(activity, R.id.tv_hos_info).startsWith(start));
    }

    /** Selects tab i of the hospital pager; its page and the neighbours are then laid out. */
    void tab(int i) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        // Idling the main looper runs the pending layout, so the selected page's views exist when
        // findViewById is called.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void introductionShowsBranchTabsAndAnotherBranch() throws Exception {
        openHospitalInfo();
        // The first cached branch gives the default title.
        assertEquals("总院", text(activity, R.id.action_bar_textview_title));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The page titles fix the indexes used by tab(): 0 introduction, 1 departments, 2 traffic,
        // 3 contact.
        assertEquals("医院介绍 科室分布 交通 联系方式", pager.getAdapter().getPageTitle(0) + " " + pager.getAdapter().getPageTitle(1)
                + " " + pager.getAdapter().getPageTitle(2) + " " + pager.getAdapter().getPageTitle(3));
        final android.widget.ImageView banner = (android.widget.ImageView) activity.findViewById(R.id.iv);
        // The banner image loads asynchronously, so the test waits until StartTest.pictureLoaded
        // reports the banner drawable.
        TestSupport.waitFor(() -> StartTest.pictureLoaded(banner, R.drawable.banner));
        tab(1);
        StickyListHeadersListView floors = (StickyListHeadersListView) activity.findViewById(R.id.list);
        assertEquals(3, floors.getAdapter().getCount());
        // Row and header views are built on demand from the adapter, with a null convertView and
        // the wrapped list as parent, so no scrolling is needed. Row 0 is one floor with its
        // departments as bullet lines, each ending in a newline.
        View row = floors.getAdapter().getView(0, null, floors.getWrappedList());
        assertEquals("2F", ((TextView) row.findViewById(R.id.tv_floor_name)).getText().toString());
        assertEquals("•  内科\n•  儿科\n", ((TextView) row.findViewById(R.id.text)).getText().toString());
        // Header 0 is the building that groups the floor rows.
        View header = floors.getAdapter().getHeaderView(0, null, floors.getWrappedList());
        assertEquals("门诊楼", ((TextView) header.findViewById(R.id.text1)).getText().toString());
        tab(2);
        assertEquals("浙江省杭州市西湖区云溪路88号", text(activity, R.id.tv_hos_address));
        assertEquals("公交5路、28路云溪路站下车", text(activity, R.id.tv_address_bus));
        assertEquals("地铁2号线云溪站B口", text(activity, R.id.tv_address_subway));
        tab(3);
        assertEquals("预约电话：0571-88000199", text(activity, R.id.tv_hos_phone));
        assertEquals("http://clinic.example/hos/199", text(activity, R.id.tv_hos_website));

        activity.findViewById(R.id.ll_hos_title).performClick();
        // Clicking the title opens a popup window of the other branches, and the application
        // shadow keeps the latest popup shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("东院", ((TextView) popup.findViewById(R.id.tv_hos_1)).getText().toString());
        // Choosing another branch changes the title at once, but the introduction reloads. That is
        // why the test waits for the new branch's text after returning to page 0.
        popup.findViewById(R.id.tv_hos_1).performClick();
        assertEquals("东院", text(activity, R.id.action_bar_textview_title));
        tab(0);
        waitForIntro("云溪医院东院");
        tab(3);
        // The contact page now shows the second branch's phone.
        assertEquals("预约电话：0571-88000200", text(activity, R.id.tv_hos_phone));
    }

    @Test
    public void trafficAddressOpensMap() throws Exception {
        openHospitalInfo();
        tab(2);
        activity.findViewById(R.id.rl_hos_address).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosMapActivity.class.getName(), map.getComponent().getClassName());
        // The captured intent is replayed into a new HosMapActivity, so the activity is built with
        // the extras the address row sent.
        ActivityController<HosMapActivity> c = Robolectric.buildActivity(HosMapActivity.class, map).setup();
        assertEquals("医院位置", text(c.get(), R.id.action_bar_textview_title));
        assertNotNull(c.get().findViewById(R.id.bmapView));
        // The back button only finishes the activity, so the controller then takes it through
        // pause, stop and destroy.
        c.get().findViewById(R.id.action_bar_button_back).performClick();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void contactDialsAndBrowses() throws Exception {
        openHospitalInfo();
        tab(3);
        activity.findViewById(R.id.rl_to_call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL with a tel: URI opens the dialer filled with the branch phone and needs no
        // call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88000199", dial.getDataString());
        activity.findViewById(R.id.rl_to_browser).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://clinic.example/hos/199", view.getDataString());
    }

    @Test
    public void testActivityLoadsHospital199AndSwitchesPanels() throws Exception {
        TestSupport.startServer();
        // This test starts TestActivity without caching the branch list first.
        activity = Robolectric.buildActivity(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        waitForIntro("云溪医院总院");
        assertEquals("医院介绍", text(activity, R.id.action_bar_textview_title));
        assertEquals(3, ((StickyListHeadersListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("浙江省杭州市西湖区云溪路88号", text(activity, R.id.tv_hos_address));
        assertEquals("预约电话：0571-88000199", text(activity, R.id.tv_hos_phone));
        assertEquals("http://clinic.example/hos/199", text(activity, R.id.tv_hos_website));
        // buttons[b] and panels[b] pair up by index, and each click must leave only its own panel
        // visible.
        int[] buttons = {R.id.btn_hos_info, R.id.btn_hos_office_address, R.id.btn_hos_traffic, R.id.btn_hos_contact};
        int[] panels = {R.id.ll_hos_info, R.id.ll_hos_office_address, R.id.ll_hos_traffic, R.id.ll_hos_contact};
        for (int b = 0; b < 4; b++) {
            activity.findViewById(buttons[b]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle(); // the buttons' listener takes one click a frame
            for (int p = 0; p < 4; p++)
                assertEquals(p == b ? View.VISIBLE : View.GONE, activity.findViewById(panels[p]).getVisibility());
        }
        activity.findViewById(R.id.rl_to_call).performClick();
        assertEquals("tel:0571-88000199", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void testActivityWebsiteRowWaitsForTheHospital() throws Exception {
        TestSupport.startServer();
        // The toast text below is what shows that the failed load has finished.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "HOS_ID", 999); // no such branch: no data comes
        activity = Robolectric.buildActivity(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        TestSupport.waitFor(() -> "JSON parse error".equals(ShadowToast.getTextOfLatestToast()));
        // With no hospital loaded, the website row has no URL, so clicking it starts nothing.
        activity.findViewById(R.id.rl_to_browser).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
