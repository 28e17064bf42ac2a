/*
 * Robolectric tests of WeChat login, card binding, the card list, unbinding and recharge. They
 * drive the screens and check PreferencesUtils, dialogs, toasts and started activities. Most tests
 * log in through TestSupport and bind seed cards first: 100005 holds a balance and so cannot be
 * unbound, while 100003 holds none. The WXAPIFactory used here answers payments as cancelled
 * unless setPayAnswersPaid(true) is called, and the @After method resets that so the tests stay
 * independent. Screens load asynchronously, so steps wait with waitFor before asserting.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.ixvoza.smarthospital.feature.card.BindCardActivity;
import cn.ixvoza.smarthospital.feature.card.CardDetailActivity;
import cn.ixvoza.smarthospital.feature.card.MeCardActivity;
import cn.ixvoza.smarthospital.feature.card.RechargeActivity;
import cn.ixvoza.smarthospital.feature.fee.FeeDetailActivity;
import cn.ixvoza.smarthospital.feature.me.LoginActivity;
import cn.ixvoza.smarthospital.feature.me.MeRegActivity;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.wxapi.WXEntryActivity;
import cn.ixvoza.smarthospital.wxapi.WXPayEntryActivity;

/** Login, binding, my cards, unbinding and recharge (seed cards 100005 with money, 100003 without). */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // Back to the cancelled answer, which cancelledPaymentLeavesTheBalance relies on.
        WXAPIFactory.setPayAnswersPaid(false);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce enable clicks again
    }

    /**
     * Message of the latest dialog, read from the alert_msg view in the layout that MyAlertDialog
     * uses.
     */
    private static String alert() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg)).getText().toString();
    }

    /**
     * Opens a fresh card list on each call and returns once it shows at least one card.
     */
    private ListView cards() throws Exception {
        final ListView list = (ListView) Robolectric.buildActivity(MeCardActivity.class).setup().get().findViewById(R.id.me_card_listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Fills the four bind fields and taps verify; toWhere names MeRegActivity, the screen a
     * successful bind goes on to.
     */
    private Activity bind(String name, String no, String mobile, String id) {
        Activity a = Robolectric.buildActivity(BindCardActivity.class, new Intent(ctx, BindCardActivity.class)
                .putExtra("toWhere", "MeRegActivity")).setup().get();
        ((EditText) a.findViewById(R.id.card_name)).setText(name);
        ((EditText) a.findViewById(R.id.card_num)).setText(no);
        ((EditText) a.findViewById(R.id.phone_num)).setText(mobile);
        ((EditText) a.findViewById(R.id.identity_card)).setText(id);
        a.findViewById(R.id.vertify_bind).performClick();
        return a;
    }

    @Test
    public void logsInWithWeChat() throws Exception {
        TestSupport.startServer();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_wechat_login).performClick();
        // The login screen finishes as soon as it hands off to WeChat.
        assertTrue(login.isFinishing());
        final Activity entry = next(login, WXEntryActivity.class);
        // WXEntryActivity finishes after the login reply is handled, so its finishing marks that
        // the preferences are written.
        waitFor(entry::isFinishing);
        // The test expects a 32-character token, and ids and names with fixed leading characters.
        assertEquals(32, PreferencesUtils.getString(ctx, "USER_TOKEN").length());
        assertTrue(PreferencesUtils.getString(ctx, "OPEN_ID").startsWith("o"));
        assertTrue(PreferencesUtils.getString(ctx, "UNION_ID").startsWith("u"));
        assertTrue(PreferencesUtils.getString(ctx, "USER_NAME").startsWith("微信用户"));
        assertTrue(PreferencesUtils.getString(ctx, "HEAD_IMG").startsWith("http://"));
    }

    @Test
    public void bindsACardOfTheRecords() throws Exception {
        TestSupport.login(ctx);
        final Activity a = bind("陈静", "100005", "13800000005", "320102198812256625");
        // The bind screen finishes once the server accepts the card, then opens the screen that
        // toWhere names.
        waitFor(a::isFinishing);
        next(a, MeRegActivity.class);
        // A successful bind also stores the card as the current one: the flag, number, owner and a
        // positive id.
        assertTrue(PreferencesUtils.getBoolean(ctx, "IS_BIND", false));
        assertEquals("100005", PreferencesUtils.getString(ctx, "CARD_NO"));
        assertEquals("陈静", PreferencesUtils.getString(ctx, "CARD_OWNER_NAME"));
        assertTrue(PreferencesUtils.getInt(ctx, "CARD_ID") > 0);
    }

    @Test
    public void refusesACardNotInTheRecords() throws Exception {
        TestSupport.login(ctx);
        // The mobile number differs from the record for 100005, which ends in 05, so the card does
        // not match the hospital records.
        bind("陈静", "100005", "13800000009", "320102198812256625");
        // Waits for a dialog that has alert_msg, which marks the app's alert rather than some
        // other dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg) != null);
        assertEquals("就诊卡信息与医院记录不符", alert());
        assertFalse(PreferencesUtils.getBoolean(ctx, "IS_BIND", false));
    }

    @Test
    public void emptyFieldIsToastedWithoutRequest() throws Exception {
        // No login is done here: the empty name is caught before any request, giving a toast, no
        // dialog and a screen that stays open.
        Activity a = bind("", "100005", "13800000005", "320102198812256625");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void listsCardsAndSetsTheDefault() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100005");
        TestSupport.bindCard(ctx, "100003");
        final ListView list = cards();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("100005", text(row(list, 0), R.id.card_item_no));
        assertEquals("陈静", text(row(list, 0), R.id.card_item_owner));
        assertTrue(text(row(list, 0), R.id.card_item_balance).endsWith("元"));
        // The card bound first is row 0 and the default, marked by card_item_default.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.card_item_default).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.card_item_default).getVisibility());

        Activity cards = (Activity) list.getContext();
        click(list, 1);
        // Peeked so that the same intent can carry the detail screen's result back later.
        Intent i = shadowOf(cards).peekNextStartedActivityForResult().intent;
        final Activity detail = next(cards, CardDetailActivity.class);
        // The list tells the detail screen whether the card is the default; row 1 is not.
        assertFalse(i.getBooleanExtra("isDefault", true));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.detail_card_num).length() > 0);
        assertEquals("100003", text(detail.getWindow().getDecorView(), R.id.detail_card_num));
        assertEquals("王芳", text(detail.getWindow().getDecorView(), R.id.card_detail_name));
        assertEquals("13800000003", text(detail.getWindow().getDecorView(), R.id.detail_phone_num));

        final TextView setDefault = (TextView) detail.findViewById(R.id.detail_setting_default_card);
        setDefault.performClick();
        // The button's text changes once the server accepts the new default.
        waitFor(() -> "已设为默认就诊卡".equals(setDefault.getText().toString()));
        // The result makes the list reload, moving the default mark to row 1.
        shadowOf(cards).receiveResult(i, Activity.RESULT_OK, null);
        waitFor(() -> row(list, 1).findViewById(R.id.card_item_default).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.card_item_default).getVisibility());
        // Setting the default also replaces the current card in preferences, using the id the list
        // passed to the detail screen.
        assertEquals("100003", PreferencesUtils.getString(ctx, "CARD_NO"));
        assertEquals("王芳", PreferencesUtils.getString(ctx, "CARD_OWNER_NAME"));
        assertEquals(i.getIntExtra("cardId", 0), PreferencesUtils.getInt(ctx, "CARD_ID"));

        cards.findViewById(R.id.me_card_add).performClick();
        // Adding a card leaves the list and opens binding with toWhere set to MeCardActivity, so a
        // bind returns here.
        assertTrue(cards.isFinishing());
        assertEquals("MeCardActivity", shadowOf(cards).getNextStartedActivity().getStringExtra("toWhere"));
    }

    /**
     * Opens the card at position, waits for its details and taps unbind, leaving the app's alert
     * on screen.
     */
    private Activity detail(ListView list, int position) throws Exception {
        click(list, position);
        final Activity detail = next((Activity) list.getContext(), CardDetailActivity.class);
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.detail_card_num).length() > 0);
        detail.findViewById(R.id.detail_unbind).performClick();
        return detail;
    }

    @Test
    public void refusesToUnbindACardWithBalance() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100005");
        Activity detail = detail(cards(), 0);
        // 100005 holds money, so unbinding is refused with card_has_balance.
        assertEquals(ctx.getString(R.string.card_has_balance), alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
        // OK only closes the alert; the detail screen stays open.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void unbindsACardWithoutBalance() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100005");
        TestSupport.bindCard(ctx, "100003");
        final ListView list = cards();
        Activity cards = (Activity) list.getContext();
        final Activity detail = detail(list, 1);
        // 100003 holds no money, so the alert asks to confirm the unbinding instead.
        assertEquals(ctx.getString(R.string.card_unbind), alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
        waitFor(detail::isFinishing);
        // Passes the finished detail screen's own result code and data back to the list, as the
        // system would.
        shadowOf(cards).receiveResult(new Intent(ctx, CardDetailActivity.class), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("解除就诊卡绑定成功", ShadowToast.getTextOfLatestToast());
        // The list reloads without the unbound card, leaving 100005.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("100005", text(row(list, 0), R.id.card_item_no));
    }

    /**
     * Logs in, binds 100005, opens recharge from that row's button, types the amount and taps pay.
     * The started activity is awaited only for a non-empty amount, since an empty one is refused
     * with a toast and nothing starts.
     */
    private Activity pay(String amount) throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100005");
        ListView list = cards();
        row(list, 0).findViewById(R.id.card_item_recharge).performClick();
        final Activity recharge = next((Activity) list.getContext(), RechargeActivity.class);
        assertEquals("100005", text(recharge.getWindow().getDecorView(), R.id.recharge_card_no));
        ((EditText) recharge.findViewById(R.id.recharge_money)).setText(amount);
        recharge.findViewById(R.id.recharge_pay).performClick();
        if (!amount.isEmpty()) waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        return recharge;
    }

    @Test
    public void cancelledPaymentLeavesTheBalance() throws Exception {
        Activity recharge = pay("50");
        // The balance is read before the payment screen runs, so it can be compared afterwards.
        int before = balance(ctx);
        next(recharge, WXPayEntryActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        // The cancelled answer appears in a plain AlertDialog rather than the app's alert, so its
        // message is read through the shadow.
        assertEquals("您已取消此次充值...", shadowOf((android.app.AlertDialog) d).getMessage().toString());
        assertEquals(before, balance(ctx));
    }

    @Test
    public void paidRechargeGrowsTheBalanceAndReturnsToMyCards() throws Exception {
        WXAPIFactory.setPayAnswersPaid(true);
        Activity recharge = pay("50");
        int before = balance(ctx);
        final Activity payEntry = next(recharge, WXPayEntryActivity.class);
        // With payFrom unset, a paid answer leads back to the card list.
        waitFor(() -> shadowOf(payEntry).peekNextStartedActivity() != null);
        next(payEntry, MeCardActivity.class);
        // Typing 50 raises the balance by 5000, so the balance counts hundredths of the typed
        // unit: 50 × 100.
        assertEquals(before + 5000, balance(ctx));
    }

    @Test
    public void paidRechargeReturnsToTheScreenPayFromNames() throws Exception {
        WXAPIFactory.setPayAnswersPaid(true);
        Activity recharge = pay("10");
        Constants.payFrom = "FeeDetailActivity"; // as the fee screen's recharge alert leaves it
        final Activity payEntry = next(recharge, WXPayEntryActivity.class);
        waitFor(() -> shadowOf(payEntry).peekNextStartedActivity() != null);
        // The screen named by payFrom is opened instead of the card list.
        assertEquals(FeeDetailActivity.class.getName(), shadowOf(payEntry).getNextStartedActivity().getComponent().getClassName());
        // payFrom is cleared once used, so a later payment goes back to the card list.
        assertNull(Constants.payFrom);
    }

    @Test
    public void emptyAmountIsToastedWithoutRequest() throws Exception {
        // Nothing is awaited for an empty amount, so pay returns at once.
        Activity recharge = pay("");
        // The empty amount is refused with a toast: no payment screen opens and no dialog appears.
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recharge).peekNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
