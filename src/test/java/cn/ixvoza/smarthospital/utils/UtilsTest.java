/*
 * Robolectric tests for helpers in utils: branch-name lookup over the cached HosBranchList,
 * GsonRequest parsing of reply bodies into model classes, formatting of millisecond timestamps,
 * PrettyDate's relative wording, and TimeUtil.isInTime's window check. Each test builds its input
 * directly, so no server or network is involved.
 */
package cn.ixvoza.smarthospital.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import cn.ixvoza.smarthospital.model.FeeList;
import cn.ixvoza.smarthospital.model.RegConfirm;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** Branch names come from the list HomeFragment caches from getHosInfoList's data. */
    @Test
    public void branchNameFromCachedList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The cache must start empty, so the entries checked below are only those this test
        // stores.
        assertNull(ACache.get(context).getAsJSONArray("HosBranchList"));
        ACache.get(context).put("HosBranchList", new JSONArray(
                "[{\"hosId\":21,\"hosShortName\":\"东院\",\"hosImg\":\"a\"},{\"hosId\":22,\"hosShortName\":\"西院\",\"hosImg\":\"b\"}]"));
        // Lookup is by hosId over the cached array: 22 and 21 give their short names, and an id
        // missing from the list, such as 99, gives the empty string rather than null.
        assertEquals("西院", Utils.getSubHosNameByHosID(22, context));
        assertEquals("东院", Utils.getSubHosNameByHosID(21, context));
        assertEquals("", Utils.getSubHosNameByHosID(99, context));
    }

    /** A reply body becomes the model, nested entities and {"time": ms} into a String included; a broken body is a ParseError. */
    @Test
    public void gsonRequestParsesReply() {
        // The body is UTF-8 and the Content-Type header declares that charset, so the non-ASCII
        // msg must come through unchanged.
        Response<RegConfirm> reg = parse(RegConfirm.class,
                "{\"code\":\"0000\",\"msg\":\"成功\",\"data\":{\"isRecharge\":true,\"guahaoId\":7}}");
        assertEquals("0000", reg.result.getCode());
        assertEquals("成功", reg.result.getMsg());
        assertTrue(reg.result.getData().isIsRecharge());
        assertEquals(7, reg.result.getData().getGuahaoId());

        Response<FeeList> fees = parse(FeeList.class,
                "{\"data\":[{\"orderId\":\"F1\",\"hosId\":21,\"orderMoney\":1250,\"createTime\":{\"time\":1457400000000}}]}");
        FeeList.DataEntity fee = fees.result.getData().get(0);
        assertEquals(21, fee.getHosId());
        assertEquals("1457400000000", fee.getCreateTime().getTime());

        // A body that is not JSON yields an error Response rather than a thrown exception, so
        // isSuccess is false.
        assertFalse(parse(RegConfirm.class, "<html>").isSuccess());
    }

    /**
     * Calls parseNetworkResponse directly, with no queue or listeners, so parsing runs
     * synchronously on the test thread.
     */
    private static <T> Response<T> parse(Class<T> clazz, String body) {
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.GET, "http://clinic.example/api/v1", clazz, null, null, null);
        return request.parseNetworkResponse(new NetworkResponse(body.getBytes(StandardCharsets.UTF_8),
                Collections.singletonMap("Content-Type", "application/json; charset=UTF-8")));
    }

    /** Epoch milliseconds given as text, in the four forms the screens show; and how long ago, as feedback rows say. */
    @Test
    public void dateFormats() {
        // Built in the default time zone, which the formatters must also use for the expected
        // strings to match. Calendar.MARCH is index 2 but prints as month 03, and 9:05:07 gives
        // "09:05" and "09:05:07".
        long ms = new GregorianCalendar(2016, Calendar.MARCH, 8, 9, 5, 7).getTimeInMillis();
        String s = String.valueOf(ms);
        assertEquals("2016-03-08", Utils.formatDate(s));
        assertEquals("09:05", Utils.formatTime(s));
        assertEquals("2016-03-08 09:05", Utils.formatDateWithHour(s));
        assertEquals("2016-03-08 09:05:07", Utils.formatDateWithSecond(s));

        Date now = new Date(ms);
        // Thirty seconds back gives the fixed text, 5 minutes and 3 hours give counts in those
        // units, and 29 days back gives the plain date. So the relative wording stops somewhere
        // below 29 days.
        assertEquals("刚刚", PrettyDate.getDescription(ms - 30 * 1000L, now));
        assertEquals("5分钟前", PrettyDate.getDescription(ms - 5 * 60 * 1000L, now));
        assertEquals("3小时前", PrettyDate.getDescription(ms - 3 * 3600 * 1000L, now));
        assertEquals("2016-02-08", PrettyDate.getDescription(ms - 29 * 24 * 3600 * 1000L, now));
    }

    /** Registration switches to the afternoon when now lies in the window. */
    @Test
    public void isInTime() throws Exception {
        // isInTime gives 1 when the current time lies in the window and 0 otherwise. The second
        // check picks whichever half of the day excludes the current hour; for example, at 10:00
        // the window 12:00:00-23:59:59 must give 0.
        boolean morning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
        assertEquals(1, TimeUtil.isInTime("00:00:00", "23:59:59"));
        assertEquals(0, morning ? TimeUtil.isInTime("12:00:00", "23:59:59") : TimeUtil.isInTime("00:00:00", "11:59:59"));
    }
}
