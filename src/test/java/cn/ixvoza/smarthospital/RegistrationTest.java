/*
 * Walks same-day registration end to end against the server. The user picks a department in
 * RegOfficeActivity, confirms in RegConfirmActivity and lands in RegSuccessActivity. The card
 * balance then drops by the fee, and the department's remaining count drops by one. Other tests
 * cover a department with no numbers left, a registration-hours window set through the
 * server.regHours system property, a balance too small to pay, and the user's registration list
 * with its detail screen. Each test sets up its own user and card, and the property is cleared
 * after every test.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.*;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixvoza.smarthospital.feature.card.RechargeActivity;
import cn.ixvoza.smarthospital.feature.me.MeRegActivity;
import cn.ixvoza.smarthospital.feature.me.MeRegDetailActivity;
import cn.ixvoza.smarthospital.feature.registration.RegConfirmActivity;
import cn.ixvoza.smarthospital.feature.registration.RegOfficeActivity;
import cn.ixvoza.smarthospital.feature.registration.RegSuccessActivity;
import cn.ixvoza.smarthospital.utils.Constants;

/** Same-day registration, short balance, my registrations. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, including a failing one, so a narrowed hours window never carries
     * over into the next test.
     */
    @After
    public void openHours() {
        System.clearProperty("server.regHours");
    }

    /**
     * Waits until the current tab's department list has at least one row. getAdapter is read
     * without a null check, so the adapter must already be set when the activity is built.
     */
    private ListView departments(Activity a) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.listview_reg_office);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void registersForTodayAndPaysFromTheCard() throws Exception {
        user(ctx, "100001");
        // The balance in fen before registering, compared with the balance after paying.
        int balance = balance(ctx);
        Activity offices = Robolectric.buildActivity(RegOfficeActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) offices.findViewById(R.id.tabs)).getChildAt(0);
        // Three branch tabs, the first being the main branch.
        assertEquals(3, tabs.getChildCount());
        assertEquals("总院", ((TextView) tabs.getChildAt(0)).getText().toString());
        ListView list = departments(offices);
        assertEquals("内科", text(row(list, 0), R.id.tv_office_name));
        // The remaining-count text is one prefix character followed by a number. It is kept so the
        // decrease can be checked later.
        String left = text(row(list, 0), R.id.tv_lastamount);
        assertTrue(left, left.startsWith("余"));

        // Row 0 still has numbers left, so the click starts the confirm screen.
        click(list, 0);
        final Activity confirm = next(offices, RegConfirmActivity.class);
        // Waits for the fee text as the sign that the confirm screen has loaded the patient and
        // department.
        waitFor(() -> text(confirm.getWindow().getDecorView(), R.id.tv_reg_money).length() > 0);
        View v = confirm.getWindow().getDecorView();
        assertEquals("100001", text(v, R.id.tv_reg_patient_card));
        assertEquals("张伟", text(v, R.id.tv_reg_name));
        assertEquals("内科", text(v, R.id.tv_reg_office));
        // The fee is shown in yuan with two decimals; 10.00 matches the 1000 fen taken from the
        // balance below.
        assertEquals("10.00元", text(v, R.id.tv_reg_money));
        assertTrue(text(v, R.id.tv_reg_area).startsWith("总院"));

        v.findViewById(R.id.reg_confirm).performClick();
        // Paying and registering finish in the background, so the success screen's intent is
        // awaited before it is followed.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        final Activity success = next(confirm, RegSuccessActivity.class);
        final View s = success.getWindow().getDecorView();
        // Waits for the queue number before reading the other success fields.
        waitFor(() -> text(s, R.id.tv_reg_queue_num).length() > 0);
        assertEquals("挂号成功", text(s, R.id.tv_reg_status));
        // The number segment starts with today's date in yyyy-MM-dd form, because registration is
        // for the same day.
        assertTrue(text(s, R.id.tv_reg_seg).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        assertEquals("张伟", text(s, R.id.tv_reg_name));
        assertTrue(text(s, R.id.tv_reg_area).startsWith("总院"));
        // A 10.00 fee is 1000 fen, so a balance of 5000, for example, becomes 4000.
        assertEquals(balance - 1000, balance(ctx));

        // A fresh RegOfficeActivity loads the counts from the server again instead of reusing the
        // first screen's list.
        Activity again = Robolectric.buildActivity(RegOfficeActivity.class).setup().get();
        // Drops the prefix character, parses the rest and expects one fewer; for example, a count
        // of 20 becomes the prefix followed by 19.
        assertEquals("余" + (Integer.parseInt(left.substring(1)) - 1), text(row(departments(again), 0), R.id.tv_lastamount));
    }

    @Test
    public void departmentWithNoNumbersLeftDoesNotOpen() throws Exception {
        user(ctx, "100001");
        Activity offices = Robolectric.buildActivity(RegOfficeActivity.class).setup().get();
        ListView list = departments(offices);
        assertEquals("眼科", text(row(list, 3), R.id.tv_office_name));
        // Row 3 shows the no-numbers marker in place of a count.
        assertEquals("无", text(row(list, 3), R.id.tv_lastamount));
        click(list, 3);
        // No intent was recorded, so clicking a department with no numbers left starts nothing.
        assertNull(shadowOf(offices).getNextStartedActivity());
    }

    @Test
    public void outsideRegistrationHoursShowsTheNotice() throws Exception {
        // A one-second window right after midnight puts almost any run time outside registration
        // hours.
        System.setProperty("server.regHours", "00:00:00-00:00:01");
        user(ctx, "100001");
        final Activity offices = Robolectric.buildActivity(RegOfficeActivity.class).setup().get();
        // The notice view with id tv exists only once the closed state is shown, so the test waits
        // for it to appear.
        waitFor(() -> offices.findViewById(R.id.tv) != null);
        // The notice shows the window's start and end as hours and minutes, so both ends appear as
        // 00:00.
        assertEquals(ctx.getString(R.string.reg_timeout, "00:00", "00:00"), text(offices.getWindow().getDecorView(), R.id.tv));
        // No departments are listed while registration is closed.
        assertEquals(0, ((ListView) offices.findViewById(R.id.listview_reg_office)).getAdapter().getCount());
    }

    @Test
    public void shortBalanceOpensRechargeForTheDefaultCard() throws Exception {
        // This user's card is expected not to cover the department's fee.
        user(ctx, "100004");
        // Opens the confirm screen directly with branch and department extras, skipping the
        // department list.
        Intent i = new Intent(ctx, RegConfirmActivity.class).putExtra("hos_id", "199").putExtra("office_id", "11");
        final Activity confirm = Robolectric.buildActivity(RegConfirmActivity.class, i).setup().get();
        waitFor(() -> text(confirm.getWindow().getDecorView(), R.id.tv_reg_money).length() > 0);
        confirm.findViewById(R.id.reg_confirm).performClick();
        // The short balance brings up the app's alert; alert waits until the dialog carries its
        // message view.
        Dialog alert = alert();
        assertEquals(ctx.getString(R.string.reg_no_money_msg), text(alert.getWindow().getDecorView(), R.id.alert_msg));
        // Confirming the alert starts recharge for the default card, passing its number and owner
        // name.
        alert.findViewById(R.id.alert_ok).performClick();
        Intent recharge = shadowOf(confirm).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("100004", recharge.getStringExtra("cardNo"));
        assertEquals("刘洋", recharge.getStringExtra("ownerName"));
        // After this path, payFrom holds the confirm screen's simple class name.
        assertEquals("RegConfirmActivity", Constants.payFrom);
    }

    @Test
    public void myRegistrationsListWithStatusColourAndOpenTheDetail() throws Exception {
        user(ctx, "100006");
        // Registers through a direct server call, which must answer with code 0000, so the list
        // below holds exactly one entry.
        assertEquals("0000", serve(ctx, "method=confirmGuaHao&hos_id=200&office_id=22&number_seg=AM").get("code").getAsString());
        Activity regs = Robolectric.buildActivity(MeRegActivity.class).setup().get();
        final ListView list = (ListView) regs.findViewById(R.id.me_reg_listview);
        // Waits until the adapter is set and holds that single registration.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("妇产科(东院)", text(row, R.id.reg_room_name));
        TextView status = (TextView) row.findViewById(R.id.reg_status_value);
        assertEquals("挂号成功", status.getText().toString());
        // A successful registration's status text is coloured blue.
        assertEquals(ctx.getResources().getColor(R.color.blue), status.getCurrentTextColor());

        // The row handles the click itself, so performClick on the freshly built row starts the
        // detail screen.
        row.performClick();
        final Activity detail = next(regs, MeRegDetailActivity.class);
        final View d = detail.getWindow().getDecorView();
        // Waits for the registration number before reading the detail fields.
        waitFor(() -> text(d, R.id.reg_detail_no_value).length() > 0);
        assertEquals("100006", text(d, R.id.reg_detail_card_no_value));
        assertEquals("赵磊", text(d, R.id.reg_detail_patient_value));
        assertEquals("妇产科(东院)", text(d, R.id.reg_detail_office_value));
        assertEquals("12.00元", text(d, R.id.reg_detail_amount_value));
    }
}
