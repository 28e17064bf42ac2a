/*
 * Test helpers that put the app into the state a feature test needs by sending requests to
 * HospitalServer through ServeTestSupport.get, then writing the answers into PreferencesUtils
 * under the keys the screens read. startServer must run before any request; login calls it itself.
 * bindCard needs an earlier login because it sends the stored USER_TOKEN. waitFor keeps idling the
 * main looper so that replies and posted work are handled while a test waits on a condition.
 */
package cn.ixvoza.smarthospital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import server.HospitalServer;

/**
 * Shared by the feature tests: the hospital server stand-in (stubs/server), waiting for Volley's answers on the
 * main looper, and a logged-in user with a bound card, as the app's login and BindCardActivity leave them.
 *
 * Branches of group 2: 199 总院, 200 东院, 201 南院. Each login makes a new user. Card balances and fees are the
 * hospital's and change for the whole test run, so each job uses its own seed card:
 *   100001 张伟 110101198503072315 13800000001, 2000.00元: same-day registration, appointments
 *   100002 李娜 310104199011154527 13800000002, 500.00元: fees (3001 @199 unpaid 61.80元, 3002 @200 paid,
 *          3003 @201 unpaid 135.00元) and reports (5001 血常规 @199, 5002 肝功能 @200)
 *   100003 王芳 440106197706183526 13800000003, 0元: unbind; no fees and no reports (empty lists)
 *   100004 刘洋 510107200102094213 13800000004, 3.00元: short balance (registration; fee 3004 @199, 35.00元)
 *   100005 陈静 320102198812256625 13800000005, 100.00元: my cards, default card, recharge
 *   100006 赵磊 420111196910301917 13800000006, 800.00元: queue place after registering today, my registrations
 * Departments with no registration numbers left: 14 眼科 @199; office 11 内科 @199 has no appointment numbers on
 * the day after tomorrow, and doctor 吴芳's afternoon tomorrow is full. Closed hours: System.setProperty(
 * "server.regHours", "HH:mm:ss-HH:mm:ss") (clear it afterwards).
 */
public class TestSupport {
    /**
     * Counter for login codes. Together with the System.nanoTime suffix, it makes each login()
     * send a code not used before in the run, such as test1x… and then test2x…, which is what
     * produces a new user each time.
     */
    private static int codes;

    static void startServer() {
        HospitalServer.start();
        // ButterKnife turns clicks back on with a post that Robolectric drops when a test ends after a click.
        try {
            // enabled is a static field, hence the null target in setBoolean. If the field cannot
            // be found or set, the test fails with an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Idles before every check so posted work runs first, and sleeps 20 ms between passes to
        // let other threads answer. The deadline is checked after the condition, so a condition
        // met on the last pass still succeeds. An exception thrown by the condition ends the wait
        // at once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            Thread.sleep(20);
        }
    }

    /** Logs a new user in with a fresh WeChat code and stores the session as WXEntryActivity does. */
    static void login(Context context) throws Exception {
        // login starts the server itself, so tests that only log in need no separate startServer
        // call.
        startServer();
        JsonObject data = ServeTestSupport.get("https://hospital-api.example/mobile/login?app_id=YOUR_WECHAT_APP_ID&app_type=ANDROID&code=test"
                + (++codes) + "x" + System.nanoTime()).getAsJsonObject("data");
        // Each pair maps a preference key to a field of the reply's data; for example, USER_TOKEN
        // comes from userToken. A field missing from the reply ends in a NullPointerException.
        for (String[] k : new String[][]{{"USER_TOKEN", "userToken"}, {"OPEN_ID", "openId"}, {"UNION_ID", "unionId"},
                {"USER_NAME", "userName"}, {"HEAD_IMG", "headImg"}})
            PreferencesUtils.putString(context, k[0], data.get(k[1]).getAsString());
    }

    /** Binds a seed card to the logged-in user and stores it as BindCardActivity does. */
    static void bindCard(Context context, String cardNo) throws Exception {
        // Looks the card up in seed.json, loaded beside HospitalServer. If several entries match,
        // the last one wins. An unknown cardNo leaves card null, and building the request below
        // then throws a NullPointerException.
        JsonObject card = null;
        try (InputStream in = HospitalServer.class.getResourceAsStream("seed.json")) {
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("cards"))
                if (cardNo.equals(e.getAsJsonObject().get("cardNo").getAsString())) card = e.getAsJsonObject();
        }
        // The owner name is URL-encoded because it may not be ASCII. The id card and mobile are
        // sent as they are, along with the token stored by login().
        JsonObject reply = ServeTestSupport.get("https://clinic.example/api/v1?kind=usr&method=bindCard&server_token="
                + PreferencesUtils.getString(context, "USER_TOKEN") + "&card_no=" + cardNo
                + "&name=" + URLEncoder.encode(card.get("ownerName").getAsString(), "UTF-8")
                + "&id_card=" + card.get("ownerIdCard").getAsString() + "&mobile=" + card.get("ownerMobile").getAsString());
        // Any reply code other than "0000" fails the test, with the whole reply as the message.
        if (!"0000".equals(reply.get("code").getAsString())) fail(reply.toString());
        JsonObject data = reply.getAsJsonObject("data");
        // IS_BIND is always set. The CARD_* keys are written only when the reply marks this card
        // as the default; otherwise they keep whatever they held before.
        PreferencesUtils.putBoolean(context, "IS_BIND", true);
        if (data.get("isDefault").getAsBoolean()) {
            PreferencesUtils.putString(context, "CARD_OWNER_NAME", data.get("ownerName").getAsString());
            PreferencesUtils.putInt(context, "CARD_ID", data.get("cardId").getAsInt());
            PreferencesUtils.putString(context, "CARD_NO", data.get("cardNo").getAsString());
        }
    }
}
