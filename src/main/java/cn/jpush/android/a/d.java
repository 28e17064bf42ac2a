/*
 * Collects two arrays, v and z, and a string y, and coordinates a timed scan with the Handler f
 * held in l. f() opens a session: it sets the shared PushService.A flag, fills v, z and y from
 * fields h, s and i behind checks through cn.jpush.android.util.a.c, may turn Wi-Fi on and
 * register receiver n, and then calls the subclass hook d(). e() moves the scan state p from 1 to
 * 2 and posts messages to l, which later stores results through a(JSONArray) and b(JSONArray). g()
 * ends the session, restores Wi-Fi and unregisters n.
 */
package cn.jpush.android.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.telephony.CellLocation;
import android.widget.Toast;

import cn.jpush.android.service.PushService;
import cn.jpush.android.util.x;

import java.util.Date;

import org.json.JSONArray;

public abstract class d {

    /**
     * Filled once by the static initializer below with seven entries; constructors and check
     * methods read it by index.
     */
    private static final String[] A;
    protected boolean d;
    int g;
    int[] k;
    /**
     * The Handler that runs the scan; f drops any message once this field no longer points at it.
     */
    f l;
    boolean m;
    long o;
    /**
     * Scan state: e() acts only at 1 and moves it to 2, finishScan sets 3, and g() resets it to 0.
     */
    int p;
    /**
     * Set when e() turned Wi-Fi on itself instead of starting a scan.
     */
    boolean r;
    private int t;
    private JSONArray v;
    /**
     * Result of s.a() when f() ran; g() only switches Wi-Fi off when this was false.
     */
    private boolean w;
    private String y;
    JSONArray z;
    private boolean e = false;
    /**
     * Set once f() has registered receiver n; while true, f() skips the d() hook.
     */
    private boolean q = false;
    private final Date u = new Date();
    boolean skipRegister = false;
    /**
     * Registered by f() and unregistered by g().
     */
    final BroadcastReceiver n = new e(this, (byte) 0);
    Context j;
    b h;
    i s;
    private g i;
    public String appKey;

    private d(Context context) {
        j = context.getApplicationContext();
        h = new b(context);
        s = new i(context);
        i = new g(context);
    }

    private d(Context context, String appKey) {
        this(context);
        // A null or empty appKey is replaced by table entry A[0].
        if (appKey == null || "".equals(appKey)) {
            this.appKey = A[0];
        } else {
            this.appKey = appKey;

        }
    }

    private d(Context context, String appKey, boolean skipRegister) {
        this(context, appKey);
        this.skipRegister = skipRegister;
    }

    public d(Context context, String appKey, boolean skipRegister, boolean useWifiScan) {
        this(context, appKey, skipRegister);
        this.e = useWifiScan;
    }

    /**
     * The state argument is ignored; the target's p always becomes 3 and 3 is returned.
     */
    static int finishScan(d target, int state) {
        target.p = 3;
        return 3;
    }

    static void debugToast(d target, Object message) {
        // Does nothing unless the static flag f is true; the static initializer sets it to false.
        if (f) {
            message.toString();
            x.c();
            Toast.makeText(target.j, String.valueOf(message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when all four checks on A[1] to A[4] pass; && stops at the first failure,
     * so later checks are skipped.
     */
    public static boolean a(Context context) {
        boolean result;

        result = cn.jpush.android.util.a.c(context, A[2]);
        result = result && cn.jpush.android.util.a.c(context, A[1]);
        result = result && cn.jpush.android.util.a.c(context, A[3]);
        result = result && cn.jpush.android.util.a.c(context, A[4]);

        return result;
    }

    /**
     * value is ignored; m is always cleared and false returned.
     */
    static boolean clearM(d target, boolean value) {
        target.m = false;
        return false;
    }

    /**
     * Never returns null: a null from i.d() becomes an empty string.
     */
    public final String a() {
        String loc = i.d();
        return loc == null ? "" : loc;
    }

    public final void a(JSONArray cells) {
        this.v = cells;
    }

    /**
     * Returns null when the A[2] check fails; otherwise h.b() when h.e() is true, else the last
     * array stored in v by f() or a(JSONArray).
     */
    public final JSONArray b() {
        if (!cn.jpush.android.util.a.c(j, A[2])) {
            return null;
        }
        if (h.e()) {
            return h.b();
        }
        return v;
    }

    public final void b(JSONArray wifiScanResults) {
        this.z = wifiScanResults;
    }

    /**
     * Returns z whether or not it is null, so callers must handle null.
     */
    public final JSONArray c() {
        if (z != null) {
            return z;
        }
        return null;
    }

    public abstract void d();

    /**
     * Acts only when p is 1, so a second call during a scan does nothing. It posts message 1 so f
     * starts polling every 600 ms, then either starts a Wi-Fi scan, posts message 5 at once to end
     * the scan when e is false, or, when e is true, records the time in o and turns Wi-Fi on if c
     * allows and the call succeeds, else ends the scan after 8000 ms.
     */
    public final void e() {
        if (p == 1) {
            CellLocation.requestLocationUpdate();
            p = 2;
            // l must be non-null here; g() nulls it only while also setting p to 0, which keeps
            // this block from running afterward.
            l.sendEmptyMessage(1);

            if (s.b().isWifiEnabled()) {
                s.b().startScan();
                r = false;
            } else {
                if (!e) {
                    l.sendEmptyMessageDelayed(5, 0L);
                } else {
                    o = System.currentTimeMillis();
                    if (c && s.b().setWifiEnabled(true)) {
                        r = true;
                    } else {
                        l.sendEmptyMessageDelayed(5, 8000L);
                    }
                }
            }
        }
    }

    /**
     * PushService.A acts as a session guard: a second call before g() clears it returns at once.
     */
    public final void f() {
        if (PushService.A) {
            return;
        }
        PushService.A = true;
        e = false;
        skipRegister = false;
        if (cn.jpush.android.util.a.c(j, A[2])) {
            v = h.c();
        } else {
            x.f();
            v = null;
        }
        if (!cn.jpush.android.util.a.c(j, A[1])) {
            x.f();
            z = null;
        } else {
            // The Wi-Fi state seen here is kept in w so g() can restore it.
            w = s.a();
            if (!s.a()) {
                if (!e) {
                    z = null;
                } else if (!cn.jpush.android.util.a.c(j, A[3])) {
                    x.f();
                    z = null;
                } else if (!skipRegister) {
                    j.registerReceiver(n,
                            new IntentFilter(A[6]));
                    j.registerReceiver(n,
                            new IntentFilter(A[5]));
                    // Wi-Fi is enabled only after both receivers are registered, and q records
                    // this so the d() hook below is deferred.
                    s.b().setWifiEnabled(true);
                    q = true;
                }
            } else {
                z = s.c();
            }
        }

        if (!cn.jpush.android.util.a.c(j, A[4])) {
            x.f();
            y = "";
        } else {
            if (i.a()) {
                i.b();
                // Reuse the cached location only if it is younger than 30 seconds
                if (!"".equals(i.d())
                        && i.d() != null
                        &&
                        (System.currentTimeMillis() - i.e()) < 30000L) {
                    // Worked example: if i.e() was 25000 ms ago the cached value is copied into y;
                    // at 31000 ms y keeps its previous value, since this branch has no else.
                    t = 0;
                    y = i.d();
                }
            } else {
                y = "";
            }
        }

        // The hook d() runs only when no receiver was registered in this call.
        if (!q && !skipRegister) {
            d();
        }
    }

    public final void g() {
        // The session guard is cleared first, so f() can run again even if this method returns
        // early.
        PushService.A = false;
        if (cn.jpush.android.util.a.c(j, A[4])) {
            if (i.a()) {
                i.c();
            }
        }
        if (!w) {
            if (cn.jpush.android.util.a.c(j, A[3])) {
                s.b().setWifiEnabled(false);
            }
        }
        // Receiver n is unregistered only when p is above 0 and all four checks in a(Context)
        // pass; otherwise the method returns here and l and p keep their values.
        if (p <= 0 || !a(j)) {
            return;
        }

        j.unregisterReceiver(n);

        // Nulling l makes f ignore any messages still queued for this session.
        l = null;
        p = 0;
        if (!w) {
            d = false;
            s.b().setWifiEnabled(false);
        }
    }

    // Decodes the XOR-masked string table
    static {
        // stage starts at -1, so the default branch fills slot 0; each later stage fills the next
        // slot, and stage 5 fills slot 6, sets the static fields b, c and f, and leaves the loop.
        String[] decoded = new String[7];
        int slot = 0;
        String encoded = "";
        int stage = -1;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int keyIndex = pos;
                    char[] target = chars;
                    while (true) {
                        char current = target[pos];
                        int key;
                        // Each char is XORed with one of five keys picked by its index modulo 5.
                        switch (keyIndex % 5) {
                            case 0:
                                key = 65;
                                break;
                            case 1:
                                key = 1;
                                break;
                            case 2:
                                key = 68;
                                break;
                            case 3:
                                key = 31;
                                break;
                            default:
                                key = 78;
                                break;
                        }
                        target[pos] = (char) (key ^ current);
                        pos = keyIndex + 1;
                        if (length != 0) {
                            break;
                        }
                        target = chars;
                        keyIndex = pos;
                        pos = length;
                    }
                    phase = 1;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    switch (stage) {
                        case 0:
                            decoded[slot] = value;
                            slot = 2;
                            encoded = "";
                            stage = 1;
                            continue outer;
                        case 1:
                            decoded[slot] = value;
                            slot = 3;
                            encoded = "";
                            stage = 2;
                            continue outer;
                        case 2:
                            decoded[slot] = value;
                            slot = 4;
                            encoded = "";
                            stage = 3;
                            continue outer;
                        case 3:
                            decoded[slot] = value;
                            slot = 5;
                            encoded = "";
                            stage = 4;
                            continue outer;
                        case 4:
                            decoded[slot] = value;
                            slot = 6;
                            encoded = "";
                            stage = 5;
                            continue outer;
                        case 5:
                            decoded[slot] = value;
                            b = 15000;
                            c = true;
                            f = false;
                            break outer;
                        default:
                            decoded[slot] = value;
                            slot = 1;
                            encoded = "";
                            stage = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
        A = decoded;
    }

    /**
     * Delay in milliseconds before f re-posts message 10; set by the static initializer.
     */
    public static int b;
    /**
     * Lets e() try to turn Wi-Fi on; set by the static initializer.
     */
    public static boolean c;
    /**
     * Gates debugToast; set by the static initializer.
     */
    static boolean f;
}
