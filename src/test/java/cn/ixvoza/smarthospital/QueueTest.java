/*
 * Checks the queue screens: QueueActivity's branch tabs and their department lists, one
 * department's room queue, and QueueUserActivity's view of the user's own place. Every test first
 * logs in a user with a bound card through ServeTestSupport.user. Tests about the user's own place
 * first make a same-day registration through the confirm screen, so the server holds a queue
 * entry. The waiting-count text is expected in red with one person waiting, and in the normal text
 * colour when more than three wait.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.*;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixvoza.smarthospital.feature.queue.QueueActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueOfficeActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueUserActivity;
import cn.ixvoza.smarthospital.feature.registration.RegConfirmActivity;

/** Department queues, my place in a queue and its waiting colour. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    /**
     * The application context, used to build intents and to read resource colours.
     */
    final Context ctx = RuntimeEnvironment.getApplication();

    /** Registers today through RegConfirmActivity; returns the registration's id. */
    private int register(String hosId, String officeId) throws Exception {
        // Opens the confirm screen for the given branch and department with the same extras the
        // registration flow uses.
        final Activity confirm = Robolectric.buildActivity(RegConfirmActivity.class, new Intent(ctx, RegConfirmActivity.class)
                .putExtra("hos_id", hosId).putExtra("office_id", officeId)).setup().get();
        // Waits for the fee text as the sign that the screen has loaded its data, before
        // confirming.
        waitFor(() -> text(confirm.getWindow().getDecorView(), R.id.tv_reg_money).length() > 0);
        confirm.findViewById(R.id.reg_confirm).performClick();
        // Confirming finishes in the background, so the started success screen is awaited. peek
        // leaves that intent in place for the next line.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        // The registration id comes from the success intent's reg_id extra; 0 means the extra was
        // absent.
        return shadowOf(confirm).getNextStartedActivity().getIntExtra("reg_id", 0);
    }

    /** The page of a branch tab (its layout's root), once its department list has arrived. */
    private ViewGroup page(FragmentActivity a, int position) throws Exception {
        // Finds the page fragment by the tag FragmentPagerAdapter gives it, so that page must
        // already be attached.
        final ListView offices = (ListView) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView().findViewById(R.id.listview_queue_office);
        // Waits until the department list has at least one entry.
        waitFor(() -> offices.getCount() > 0);
        // Returns the page root so tests can check whether another list has been put first in the
        // page.
        return (ViewGroup) offices.getParent();
    }

    private String queueUserText(final Activity u, int id) throws Exception {
        // Waits on the waiting-count text as the sign that the queue data has arrived, then reads
        // the requested field.
        waitFor(() -> text(u.getWindow().getDecorView(), R.id.tv_queue_last).length() > 0);
        return text(u.getWindow().getDecorView(), id);
    }

    @Test
    public void departmentQueuesByBranch() throws Exception {
        user(ctx, "100006");
        QueueActivity a = Robolectric.buildActivity(QueueActivity.class).setup().get();
        // The tab strip's first child holds one TextView per branch, so child 2 is the third
        // branch.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("南院", ((TextView) tabs.getChildAt(2)).getText().toString());
        // ViewPager keeps the page next to the current one, so pages 0 and 1 both exist after
        // setup.
        ListView east = (ListView) page(a, 1).findViewById(R.id.listview_queue_office);
        assertEquals(3, east.getCount());
        assertEquals("妇产科", east.getItemAtPosition(1));
        ListView main = (ListView) page(a, 0).findViewById(R.id.listview_queue_office);
        assertEquals("眼科", main.getItemAtPosition(3));

        // click passes the built row and uses the position as the id. The department items are
        // plain strings, read with getItemAtPosition.
        click(main, 3);
        final QueueOfficeActivity office = next(a, QueueOfficeActivity.class);
        assertEquals("眼科排队情况", text(office.getWindow().getDecorView(), R.id.action_bar_textview_title));
        final ListView rooms = (ListView) office.findViewById(R.id.lv_office_queue);
        // This department has one room, showing current number 6 and none waiting.
        waitFor(() -> rooms.getCount() == 1);
        View room = row(rooms, 0);
        assertEquals("眼科诊室", text(room, R.id.tv_room_name));
        assertEquals("6", text(room, R.id.tv_curr_no));
        assertEquals("0", text(room, R.id.tv_wait_no));
    }

    @Test
    public void myPlaceInTheQueueOfTodaysRegistration() throws Exception {
        user(ctx, "100006");
        // Registers today at branch 199, department 12, so the main branch page gains an entry for
        // the user's own queue.
        register("199", "12");
        QueueActivity a = Robolectric.buildActivity(QueueActivity.class).setup().get();
        // The east branch page gets no such entry, so its first child is not a ListView.
        assertFalse(page(a, 1).getChildAt(0) instanceof ListView);
        final ViewGroup main = page(a, 0);
        // The own-queue list arrives from a separate load after the department list, so it is
        // waited for on its own.
        waitFor(() -> main.getChildAt(0) instanceof ListView);
        ListView mine = (ListView) main.getChildAt(0);
        assertEquals("查看我的排队信息 (外科)", mine.getItemAtPosition(0));

        click(mine, 0);
        QueueUserActivity u = next(a, QueueUserActivity.class);
        assertEquals("总院门诊楼3F外科一诊室", queueUserText(u, R.id.tv_queue_area));
        assertEquals("外科", queueUserText(u, R.id.tv_queue_office));
        assertEquals("郑强", queueUserText(u, R.id.tv_queue_doctor));
        assertEquals("5", queueUserText(u, R.id.tv_queue_no));
        assertEquals("否", queueUserText(u, R.id.tv_queue_passed));
        assertEquals("3", queueUserText(u, R.id.tv_queue_current_no));
        TextView last = (TextView) u.findViewById(R.id.tv_queue_last);
        assertEquals("1人", last.getText().toString());
        // With one person waiting, the count is shown in red.
        assertEquals(ctx.getResources().getColor(R.color.red), last.getCurrentTextColor());
    }

    @Test
    public void moreThanThreeWaitingIsNotRed() throws Exception {
        user(ctx, "100006");
        // Registers in department 11, where this test expects more than three people waiting.
        int id = register("199", "11");
        // Opens the user's queue directly, passing the branch and the registration id as a string
        // queue_id.
        QueueUserActivity u = Robolectric.buildActivity(QueueUserActivity.class, new Intent(ctx, QueueUserActivity.class)
                .putExtra("hos_id", "199").putExtra("queue_id", String.valueOf(id))).setup().get();
        // Strips the unit character and parses the rest; for example, 5 followed by the unit gives
        // 5.
        int waiting = Integer.parseInt(queueUserText(u, R.id.tv_queue_last).replace("人", ""));
        assertTrue(waiting > 3);
        // With more than three waiting, the count keeps the normal text colour.
        assertEquals(ctx.getResources().getColor(R.color.text_normal), ((TextView) u.findViewById(R.id.tv_queue_last)).getCurrentTextColor());
    }
}
