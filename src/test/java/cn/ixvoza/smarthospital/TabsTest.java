/*
 * Robolectric tests that drive MainActivity's home, discover and me tabs by clicking views and
 * checking which activity Robolectric recorded as started. Where each click leads depends on the
 * login and card state that TestSupport writes into preferences: the target screen, LoginActivity,
 * or BindCardActivity with a toWhere extra. With no network, nothing starts and a toast appears
 * instead. Every click is followed by started(), which idles the main looper and pops the next
 * recorded intent. The last test checks that each branch pager shows one page per entry in the
 * cached HosBranchList.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.text;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.ixvoza.smarthospital.feature.card.BindCardActivity;
import cn.ixvoza.smarthospital.feature.card.MeCardActivity;
import cn.ixvoza.smarthospital.feature.discover.DiscoverActivity;
import cn.ixvoza.smarthospital.feature.experts.ExpertsActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeActivity;
import cn.ixvoza.smarthospital.feature.hospital.HospitalInfoActivity;
import cn.ixvoza.smarthospital.feature.inquiry.InquiryFragment;
import cn.ixvoza.smarthospital.feature.main.MainActivity;
import cn.ixvoza.smarthospital.feature.me.LoginActivity;
import cn.ixvoza.smarthospital.feature.me.MeMessageActivity;
import cn.ixvoza.smarthospital.feature.me.MeOrderActivity;
import cn.ixvoza.smarthospital.feature.me.MeRegActivity;
import cn.ixvoza.smarthospital.feature.me.MeSetActivity;
import cn.ixvoza.smarthospital.feature.office.OfficesActivity;
import cn.ixvoza.smarthospital.feature.order.OrderOfficeActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueActivity;
import cn.ixvoza.smarthospital.feature.registration.RegOfficeActivity;
import cn.ixvoza.smarthospital.feature.report.ReportActivity;
import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

/** The home, discover and me tabs of MainActivity, and the branch pagers that the home entries open. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /**
     * Application context. Login, card binding and ACache writes all go through it, so what a test
     * stores here is what the screens it launches read.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set by launch() or by meTabAfterLoggingIn. home, click and started all act on it, so it must
     * be assigned before any of them runs.
     */
    MainActivity main;

    /** The home screen's grid entries 0-5, then rl_order and rl_reg. */
    static final Class<?>[] HOME = {QueueActivity.class, FeeActivity.class, ReportActivity.class, HospitalInfoActivity.class,
            OfficesActivity.class, ExpertsActivity.class, OrderOfficeActivity.class, RegOfficeActivity.class};
    /**
     * ME and ME_SCREENS are paired by index: with a card bound, ME[i] must open ME_SCREENS[i], and
     * the loops below rely on that pairing.
     */
    static final int[] ME = {R.id.me_card, R.id.me_reg, R.id.me_order, R.id.me_message};
    static final Class<?>[] ME_SCREENS = {MeCardActivity.class, MeRegActivity.class, MeOrderActivity.class, MeMessageActivity.class};

    /**
     * Returns only once HosBranchList is in ACache, so later clicks run with the home screen's
     * branch data in place. waitFor fails the test if the list is not cached within 10 s.
     */
    private void launch() throws Exception {
        main = StartTest.launch();
        waitFor(() -> ACache.get(ctx).getAsJSONArray("HosBranchList") != null);
    }

    /** Clicks home entry i and returns the started intent, or null. */
    private Intent home(int i) {
        // Indices 0-5 click grid cells by position, passing the position as the id too. Index 6
        // clicks rl_order and 7 clicks rl_reg, matching HOME's order; for example, home(6) is
        // expected to open OrderOfficeActivity.
        if (i < 6) ((GridView) main.findViewById(R.id.gridview_main)).performItemClick(null, i, i);
        else main.findViewById(i == 6 ? R.id.rl_order : R.id.rl_reg).performClick();
        return started();
    }

    private Intent click(int id) {
        main.findViewById(id).performClick();
        return started();
    }

    /**
     * getNextStartedActivity removes the oldest unread intent, so each click needs exactly one
     * call here to keep clicks and intents paired. It gives null when the click started nothing.
     */
    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounced clicks through again
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Compares by class name. A null intent (nothing started) ends in a NullPointerException
     * instead of an assertion message.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The tests below use index 2 for the discover tab and 3 for the me tab.
     */
    private void tab(int i) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(i);
    }

    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        // Logged in with card 100001 bound before launch, so every entry, including those that
        // need a card, opens its own screen directly.
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100001");
        launch();
        for (int i = 0; i < HOME.length; i++) assertOpens(HOME[i], home(i));
    }

    @Test
    public void homeAsksForLoginThenForACard() throws Exception {
        launch();
        // Logged out, only entries 3-5 (HospitalInfoActivity, OfficesActivity, ExpertsActivity)
        // open directly; every other entry sends the user to LoginActivity first.
        for (int i = 0; i < HOME.length; i++) assertOpens(i >= 3 && i <= 5 ? HOME[i] : LoginActivity.class, home(i));
        TestSupport.login(ctx);
        // Logged in but with no card, entries 0, 1, 2, 6 and 7 open BindCardActivity, whose
        // toWhere extra names the screen to continue to. For example, home(1) gives toWhere
        // "FeeActivity".
        for (int i : new int[]{0, 1, 2, 6, 7}) {
            Intent bind = home(i);
            assertOpens(BindCardActivity.class, bind);
            assertEquals(HOME[i].getSimpleName(), bind.getStringExtra("toWhere"));
        }
    }

    @Test
    public void homeWithoutNetworkToasts() throws Exception {
        launch();
        // With no active network every entry refuses: home(i) returns null and each click adds
        // exactly one toast, so after entry i the count is i + 1.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int i = 0; i < HOME.length; i++) {
            assertNull(home(i));
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("网络无法链接哦，等会再试试吧！", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void discoverEntriesOpenDiscoverActivityTitledWithThem() throws Exception {
        launch();
        tab(2);
        // ids and names are paired by index: the DiscoverActivity started from ids[i] must carry
        // names[i] as its action bar title.
        int[] ids = {R.id.discover_ask, R.id.discover_comm, R.id.discover_surf, R.id.discover_remind, R.id.discover_scan};
        String[] names = {"咨询医生", "病友交流", "健康资讯", "用药提醒", "扫一扫"};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(ids[i]);
            assertOpens(DiscoverActivity.class, intent);
            // Builds the started DiscoverActivity from the recorded intent itself, because the
            // same activity class serves all five entries and only the intent tells them apart.
            DiscoverActivity d = Robolectric.buildActivity(DiscoverActivity.class, intent).setup().get();
            assertEquals(names[i], text(d.getWindow().getDecorView(), R.id.action_bar_textview_title));
        }
    }

    @Test
    public void meTabLoggedOut() throws Exception {
        launch();
        tab(3);
        // Logged out, the me tab shows the login prompt text in place of a user name.
        assertEquals("点击登录", text(main.getWindow().getDecorView(), R.id.me_name));
        assertOpens(LoginActivity.class, click(R.id.me_header));
        for (int id : ME) assertOpens(LoginActivity.class, click(id));
        // Settings is the only me entry that opens without a login.
        assertOpens(MeSetActivity.class, click(R.id.me_set));
    }

    @Test
    public void meTabAfterLoggingIn() throws Exception {
        // The server is started by hand because this test builds MainActivity itself, keeping the
        // controller so it can pause and resume the activity below.
        TestSupport.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tab(3);
        TestSupport.login(ctx); // as WXEntryActivity leaves it, then the user comes back
        // The pause and resume make the me tab show the user that login() just stored; the name
        // must then equal USER_NAME.
        controller.pause().resume();
        assertEquals(PreferencesUtils.getString(ctx, "USER_NAME"), text(main.getWindow().getDecorView(), R.id.me_name));
        final ImageView avatar = (ImageView) main.findViewById(R.id.me_avatar);
        waitFor(() -> StartTest.pictureLoaded(avatar, R.drawable.default_header));
        // Once logged in, the header starts nothing.
        assertNull(click(R.id.me_header));
        // Logged in without a card, each me entry opens BindCardActivity with toWhere set to its
        // target; for example, me_reg gives "MeRegActivity".
        for (int i = 0; i < ME.length; i++) {
            Intent bind = click(ME[i]);
            assertOpens(BindCardActivity.class, bind);
            assertEquals(ME_SCREENS[i].getSimpleName(), bind.getStringExtra("toWhere"));
        }
        // After card 100005 is bound, the same entries open their screens directly.
        TestSupport.bindCard(ctx, "100005");
        for (int i = 0; i < ME.length; i++) assertOpens(ME_SCREENS[i], click(ME[i]));
    }

    /**
     * Page count of the activity's viewpager adapter. It throws if the screen has no
     * R.id.viewpager or the pager has no adapter yet.
     */
    private static int pages(Activity a) {
        return ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void branchPagersHaveAPagePerCachedBranch() throws Exception {
        // No launch happens here, so no branch list is cached, and each pager screen and
        // InquiryFragment must start with zero pages.
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100001");
        Class<?>[] pagers = {QueueActivity.class, OfficesActivity.class, ExpertsActivity.class, OrderOfficeActivity.class, RegOfficeActivity.class};
        for (Class<?> screen : pagers) assertEquals(0, pages(Robolectric.buildActivity((Class<Activity>) screen).setup().get()));
        // InquiryFragment needs a host activity, so it is added to a bare FragmentActivity.
        // executePendingTransactions runs the commit at once, so pages() sees the fragment's
        // views.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InquiryFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(0, pages(host));

        // HospitalInfoTest.cacheBranchList stores the branch list; dropping index 2 leaves two
        // branches, so every pager screen built afterwards must have exactly 2 pages.
        // InquiryFragment is not checked again.
        HospitalInfoTest.cacheBranchList(ctx);
        JSONArray two = ACache.get(ctx).getAsJSONArray("HosBranchList");
        two.remove(2);
        ACache.get(ctx).put("HosBranchList", two);
        for (Class<?> screen : pagers) assertEquals(2, pages(Robolectric.buildActivity((Class<Activity>) screen).setup().get()));
    }
}
