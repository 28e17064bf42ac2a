/*
 * Robolectric tests of appointments against seeded hospital data. They cover booking through the
 * office, date, doctor and confirm screens, refusing days and doctors with nothing left, and
 * cancelling one of the user's bookings from its detail screen. Screens fill their lists and
 * fields asynchronously, so every step waits with waitFor for rows or text before asserting. Each
 * test begins by calling user with 100001. Remaining counts are compared before and after, so the
 * tests rely on these offices having numbers left.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.*;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixvoza.smarthospital.feature.me.MeOrderActivity;
import cn.ixvoza.smarthospital.feature.me.MeOrderDetailActivity;
import cn.ixvoza.smarthospital.feature.order.OrderConfirmActivity;
import cn.ixvoza.smarthospital.feature.order.OrderDateActivity;
import cn.ixvoza.smarthospital.feature.order.OrderDoctorActivity;
import cn.ixvoza.smarthospital.feature.order.OrderOfficeActivity;
import cn.ixvoza.smarthospital.feature.order.OrderSuccessActivity;

/** Appointments: booking through the four screens, my appointments and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns only after waitFor sees an adapter with at least one row, so callers can read rows
     * straight away.
     */
    private ListView list(Activity a, int id) throws Exception {
        final ListView list = (ListView) a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Clicks the given day and returns the doctor screen that the click opened.
     */
    private Activity doctors(Activity dates, int day) throws Exception {
        click(list(dates, R.id.listview_date), day);
        return next(dates, OrderDoctorActivity.class);
    }

    /**
     * Opens the date screen directly with a hospital id and an office id, skipping the office
     * list; office_name is left empty.
     */
    private Activity dates(String hosId, String officeId) {
        return Robolectric.buildActivity(OrderDateActivity.class, new Intent(ctx, OrderDateActivity.class)
                .putExtra("hos_id", hosId).putExtra("office_id", officeId).putExtra("office_name", "")).setup().get();
    }

    @Test
    public void booksAnAppointmentAndTakesTheNumber() throws Exception {
        user(ctx, "100001");
        Activity offices = Robolectric.buildActivity(OrderOfficeActivity.class).setup().get();
        ListView list = list(offices, R.id.listview_office);
        assertEquals("外科", text(row(list, 1), R.id.tv_office_name));
        click(list, 1);
        Activity dates = next(offices, OrderDateActivity.class);
        // Days with numbers left show a count after "余".
        assertTrue(text(row(list(dates, R.id.listview_date), 0), R.id.tv_lastamount).startsWith("余"));
        Activity doctors = doctors(dates, 0);
        ListView docs = list(doctors, R.id.listview_doctor);
        assertEquals("郑强", text(row(docs, 0), R.id.tv_doctor_name));
        // Kept as text such as "余5", to check that the count drops after booking.
        String left = text(row(docs, 0), R.id.tv_lastamount);

        click(docs, 0);
        final Activity confirm = next(doctors, OrderConfirmActivity.class);
        final View c = confirm.getWindow().getDecorView();
        // The confirm screen fills its fields after loading, so the test waits for the doctor name
        // first.
        waitFor(() -> text(c, R.id.tv_order_doctor).length() > 0);
        assertEquals("外科", text(c, R.id.tv_order_office));
        assertEquals("张伟", text(c, R.id.tv_order_name));
        c.findViewById(R.id.order_confirm).performClick();
        // Confirming sends a request, and the success screen opens only when it answers.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity success = next(confirm, OrderSuccessActivity.class);
        final View s = success.getWindow().getDecorView();
        waitFor(() -> text(s, R.id.tv_order_id).length() > 0);
        assertEquals("郑强", text(s, R.id.tv_order_doctor));
        assertTrue(text(s, R.id.tv_order_area).startsWith("总院"));

        // A fresh doctor screen built from the same intent loads the counts anew.
        Activity again = Robolectric.buildActivity(OrderDoctorActivity.class, doctors.getIntent()).setup().get();
        // substring(1) strips "余": "余5" gives 5, so the expected text is "余4".
        assertEquals("余" + (Integer.parseInt(left.substring(1)) - 1), text(row(list(again, R.id.listview_doctor), 0), R.id.tv_lastamount));
    }

    @Test
    public void dayOrDoctorWithNoneLeftDoesNotOpen() throws Exception {
        user(ctx, "100001");
        // The test expects day 1 of hospital 199, office 11 to have nothing left, and day 0 to
        // have numbers.
        Activity dates = dates("199", "11");
        ListView days = list(dates, R.id.listview_date);
        assertEquals("无", text(row(days, 1), R.id.tv_lastamount));
        click(days, 1);
        // No started activity means the click on a day showing "无" was ignored.
        assertNull(shadowOf(dates).getNextStartedActivity());
        // the row of a day with numbers left, recycled for the day with none
        assertEquals("无", text(days.getAdapter().getView(1, row(days, 0), days), R.id.tv_lastamount));

        Activity doctors = doctors(dates, 0);
        ListView docs = list(doctors, R.id.listview_doctor);
        assertEquals("吴芳", text(row(docs, 3), R.id.tv_doctor_name));
        assertEquals("无", text(row(docs, 3), R.id.tv_lastamount));
        // Row 3, a doctor with none left, must not open the confirm screen either.
        click(docs, 3);
        assertNull(shadowOf(doctors).getNextStartedActivity());
    }

    @Test
    public void myAppointmentIsListedAndCancelled() throws Exception {
        user(ctx, "100001");
        // Tomorrow in the device's time zone; 86400000 ms is 24 hours.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // The same query runs before booking and after cancelling, so the two counts can be
        // compared.
        String doctors = "method=getYuYueNumberDoctorList&hos_id=200&office_id=21&number_day=" + day;
        JsonObject doctor = serve(ctx, doctors).getAsJsonObject("data").getAsJsonArray("doctorList").get(0).getAsJsonObject();
        int left = doctor.get("numberAmount").getAsInt();
        // The booking is made directly through serve rather than through the screens; "0000" is
        // the success code.
        assertEquals("0000", serve(ctx, "method=confirmYuYue&hos_id=200&number_id=" + doctor.get("numberId")).get("code").getAsString());

        Activity orders = Robolectric.buildActivity(MeOrderActivity.class).setup().get();
        ListView list = list(orders, R.id.me_order_listview);
        assertEquals("内科(东院)", text(row(list, 0), R.id.order_office_name));
        assertEquals("预约成功", text(row(list, 0), R.id.order_status_value));
        click(list, 0);
        // The intent is peeked rather than taken, so it can carry the result back to the list
        // later.
        Intent toDetail = shadowOf(orders).peekNextStartedActivityForResult().intent;
        Activity detail = next(orders, MeOrderDetailActivity.class);
        final View d = detail.getWindow().getDecorView();
        waitFor(() -> text(d, R.id.or_detail_no_value).length() > 0);
        assertEquals("冯军", text(d, R.id.or_detail_doctor_value));
        assertEquals(day, text(d, R.id.or_detail_date_value));
        assertEquals("预约成功", text(d, R.id.or_detail_status_value));

        d.findViewById(R.id.cancel_order).performClick();
        waitFor(() -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // After cancelling, the button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.cancel_order).getVisibility());
        // Cancelling returns the number, so the count is back to its value before booking.
        assertEquals(left, serve(ctx, doctors).getAsJsonObject("data").getAsJsonArray("doctorList").get(0).getAsJsonObject().get("numberAmount").getAsInt());

        // Delivering RESULT_OK for the detail request makes the list reload and show the new
        // status.
        shadowOf(orders).receiveResult(toDetail, Activity.RESULT_OK, null);
        waitFor(() -> "预约取消".equals(text(row(list, 0), R.id.order_status_value)));
    }
}
