// Stand-in for JPush's Wi-Fi helper a.i, used by a.d/a.f: reads the Wi-Fi state; its scan results are what the phone has.
package cn.jpush.android.a;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class i {
    private final WifiManager wifi;

    i(Context context) {
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    final boolean a() {
        return wifi.isWifiEnabled();
    }

    final WifiManager b() {
        return wifi;
    }

    final JSONArray c() {
        JSONArray results = new JSONArray();
        try {
            for (ScanResult r : wifi.getScanResults()) {
                results.put(new JSONObject().put("mac", r.BSSID).put("signal", r.level));
            }
        } catch (JSONException e) {
            return null;
        }
        return results;
    }
}
