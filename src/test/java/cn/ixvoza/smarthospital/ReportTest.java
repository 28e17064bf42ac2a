/*
 * Checks the report screens for two seeded users: one with two reports, opened into
 * ReportDetailActivity, and one with none. The detail test follows the clicked row's intent and
 * waits for the loaded header fields. It then checks the result-item list and toggles the
 * collapsible section twice, to see its visibility and arrow image switch each way.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.*;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixvoza.smarthospital.feature.report.ReportActivity;
import cn.ixvoza.smarthospital.feature.report.ReportDetailActivity;

/** The user's reports, one report with its result items, no reports. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void reportsListAndOpenWithExpandableItems() throws Exception {
        user(ctx, "100002");
        Activity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.listview_report);
        // Waits until both of this user's reports have arrived.
        waitFor(() -> list.getCount() == 2);
        // The first report is dated the day before the run: 86400000 ms is 24 hours back,
        // formatted as the screen formats dates.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        View row = row(list, 0);
        assertEquals("血常规", text(row, R.id.tv_report_name));
        assertEquals(yesterday, text(row, R.id.tv_report_date));
        assertEquals("总院", text(row, R.id.tv_report_hos));
        // The second report comes from another branch.
        assertEquals("东院", text(row(list, 1), R.id.tv_report_hos));

        // Following row 0's intent opens that report's detail.
        click(list, 0);
        final Activity detail = next(a, ReportDetailActivity.class);
        final View d = detail.getWindow().getDecorView();
        // Waits on the card number as the sign that the detail has loaded.
        waitFor(() -> text(d, R.id.tv_card_no).length() > 0);
        assertEquals("血常规", text(d, R.id.tv_inspection_item));
        assertEquals("李娜", text(d, R.id.tv_inspection_name));
        assertEquals("女", text(d, R.id.tv_gender));
        // Only checks that the age is all digits, not its value.
        assertTrue(text(d, R.id.tv_age).matches("\\d+"));
        assertEquals("总院", text(d, R.id.tv_hos));
        assertEquals("内科", text(d, R.id.tv_inspection_office));
        assertEquals("周明", text(d, R.id.tv_inspection_doctor));
        assertEquals(yesterday, text(d, R.id.tv_inspection_date));
        assertEquals("各项指标在参考范围内。", text(d, R.id.tv_remark));
        ListView items = (ListView) d.findViewById(R.id.lv_report_item_list);
        // Four result items are listed. The first is checked as name, result, unit and range
        // joined by spaces.
        assertEquals(4, items.getCount());
        View item = row(items, 0);
        assertEquals("白细胞计数 6.2 10^9/L 3.5-9.5", text(item, R.id.tv_item_name) + " " + text(item, R.id.tv_item_result)
                + " " + text(item, R.id.tv_item_unit) + " " + text(item, R.id.tv_item_range));

        View expand = d.findViewById(R.id.expandView);
        ImageView arrow = (ImageView) d.findViewById(R.id.iv_state);
        // The section starts collapsed. Each click on the title flips its visibility and swaps the
        // arrow between the top and bottom images.
        assertEquals(View.GONE, expand.getVisibility());
        d.findViewById(R.id.ll_title).performClick();
        assertEquals(View.VISIBLE, expand.getVisibility());
        // getCreatedFromResId tells which drawable resource the arrow's image was last created
        // from.
        assertEquals(R.drawable.arrow_top, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        d.findViewById(R.id.ll_title).performClick();
        assertEquals(View.GONE, expand.getVisibility());
        assertEquals(R.drawable.arrow_botton, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void noReportsShowsTheEmptyView() throws Exception {
        // This user has no reports.
        user(ctx, "100003");
        final Activity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // The empty view with id tv appears only after the empty result arrives, so the test waits
        // for it.
        waitFor(() -> a.findViewById(R.id.tv) != null);
        assertEquals("暂无数据", text(a.getWindow().getDecorView(), R.id.tv));
        assertEquals(0, ((ListView) a.findViewById(R.id.listview_report)).getCount());
    }
}
