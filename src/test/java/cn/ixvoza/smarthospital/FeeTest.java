/*
 * Drives the fee screens under Robolectric against the test server. In the first test a card user
 * opens the fee list, picks the unpaid row, checks its detail and item list, pays, and then sees
 * the success screen and a card balance lowered by the fee in hundredths. In the second test a fee
 * detail is opened directly by hospital and order id for a card with a short balance, and the
 * alert must lead to recharge. Each test first selects the card with user(ctx, …). fees() builds a
 * new list each time it is called, so a later call shows what the server holds by then.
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
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.ixvoza.smarthospital.feature.card.RechargeActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeDetailActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeItemDetailActivity;
import cn.ixvoza.smarthospital.feature.fee.FeePaySuccessActivity;
import cn.ixvoza.smarthospital.utils.Constants;

/** Fees: the list, a fee's detail and items, paying it from the card, and the short-balance alert. */
@RunWith(RobolectricTestRunner.class)
public class FeeTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up a new FeeActivity, then waits until the adapter reports rows, because the
     * list fills after an asynchronous load. Callers read rows only after this returns.
     */
    private ListView fees() throws Exception {
        final ListView list = (ListView) Robolectric.buildActivity(FeeActivity.class).setup().get().findViewById(R.id.listview_fee);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * text() takes a View, so the content of a started activity is reached through its window's
     * decor view.
     */
    private static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void paysAnUnpaidFeeFromTheCard() throws Exception {
        user(ctx, "100002");
        // Balance before paying, compared at the end with the balance after the charge.
        int balance = balance(ctx);
        ListView list = fees();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("已付款", text(row(list, 1), R.id.tv_pay_status));
        // Row 1 is asserted paid, so the unpaid fee is either row 0 or row 2. Its position is
        // found from row 0's status and reused for the click and the final check.
        int unpaid = "未付款".equals(text(row(list, 0), R.id.tv_pay_status)) ? 0 : 2;
        assertEquals("未付款", text(row(list, unpaid), R.id.tv_pay_status));
        // The listed amount, with its 元 suffix, must reappear unchanged on the detail and on the
        // success screen.
        String money = text(row(list, unpaid), R.id.tv_money);

        click(list, unpaid);
        // The detail activity is reached through the intent started by the list's host activity.
        final Activity detail = next((Activity) list.getContext(), FeeDetailActivity.class);
        // The detail loads its fee asynchronously, so a non-empty amount field marks the load as
        // done.
        waitFor(() -> text(decor(detail), R.id.tv_fee_memoy).length() > 0);
        assertEquals(money, text(decor(detail), R.id.tv_fee_memoy));
        assertEquals("未付款", text(decor(detail), R.id.tv_fee_pay_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.fee_confirm).getVisibility());

        // Opening the item list leaves the detail in place, and the detail is reused below for the
        // pay button.
        detail.findViewById(R.id.rl_fee_pay_items).performClick();
        Activity items = next(detail, FeeItemDetailActivity.class);
        final ListView itemList = (ListView) items.findViewById(R.id.listview_fee_items);
        waitFor(() -> itemList.getAdapter().getCount() > 0);
        assertTrue(text(row(itemList, 0), R.id.tv_item_money).endsWith("元"));
        assertTrue(text(row(itemList, 0), R.id.tv_item_name).length() > 0);

        detail.findViewById(R.id.fee_confirm).performClick();
        // The success screen starts only after the payment request returns, so the test waits for
        // a started intent before reading it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity paid = next(detail, FeePaySuccessActivity.class);
        assertEquals(money, text(decor(paid), R.id.tv_order_money));
        assertEquals("李娜", text(decor(paid), R.id.tv_patient));
        // The balance counts hundredths. A fee text "61.80元" strips to 61.80, which times 100
        // rounds to 6180, and the balance must drop by exactly that. Math.round absorbs the
        // floating-point error of the multiply.
        assertEquals(balance - (int) Math.round(Double.parseDouble(money.replace("元", "")) * 100), balance(ctx));
        // A newly built list must show the same row as paid, which proves the server's state
        // changed and not only the screen.
        assertEquals("已付款", text(row(fees(), unpaid), R.id.tv_pay_status));
    }

    @Test
    public void shortBalanceOpensRechargeFromTheFee() throws Exception {
        user(ctx, "100004");
        // Supplies the extras the list would pass: hospital 199 as an int and order "3004" as a
        // string.
        Intent i = new Intent(ctx, FeeDetailActivity.class).putExtra("hos_id", 199).putExtra("order_id", "3004");
        final Activity detail = Robolectric.buildActivity(FeeDetailActivity.class, i).setup().get();
        waitFor(() -> text(decor(detail), R.id.tv_fee_memoy).length() > 0);
        detail.findViewById(R.id.fee_confirm).performClick();
        // With a short balance the pay button shows an alert instead of starting a payment.
        Dialog alert = alert();
        assertEquals(ctx.getString(R.string.reg_no_money_msg), text(alert.getWindow().getDecorView(), R.id.alert_msg));
        alert.findViewById(R.id.alert_ok).performClick();
        Intent recharge = shadowOf(detail).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("100004", recharge.getStringExtra("cardNo"));
        // Constants.payFrom is static state that the detail sets when it sends the user to
        // recharge.
        assertEquals("FeeDetailActivity", Constants.payFrom);
    }
}
