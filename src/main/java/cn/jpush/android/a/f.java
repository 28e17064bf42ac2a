/*
 * Runs one scan session for its owner d in field a, acting only while a.l points at this handler.
 * Message 1 resets the best cell result and falls into 2, which polls a.h every 600 ms while a.p
 * is 2; message 5 ends the scan, sets a.p to 3 and passes the kept results to a through its
 * setters; message 10 compares a.k with the current array from a.h.d() and may restart a scan
 * through a.e(). Messages come from d.e() and from this handler itself.
 */
package cn.jpush.android.a;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.x;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

final class f extends Handler {
    private static final String[] z;
    /**
     * Owner whose state is read and written; must be set before any message arrives, since
     * handleMessage dereferences it first.
     */
    d a;
    /**
     * Best accuracy seen in this session, reset to Float.MIN_VALUE by message 1.
     */
    private float b;
    /**
     * Cell array paired with b, handed to a when message 5 ends the scan.
     */
    private JSONArray c;

    // Decodes the XOR-masked string table
    static {
        // Same layout as d's table: stage -1 fills slot 0 and each stage fills the next, with
        // stage 4 filling slot 5 and ending the loop.
        String[] decoded = new String[6];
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
                        switch (keyIndex % 5) {
                            case 0:
                                key = 47;
                                break;
                            case 1:
                                key = 121;
                                break;
                            case 2:
                                key = 46;
                                break;
                            case 3:
                                key = 97;
                                break;
                            default:
                                key = 117;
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
        z = decoded;
    }

    @Override
    public final void handleMessage(Message message) {
        // Drops messages left from a session whose handler was replaced or nulled in d.g().
        if (a.l != this) {
            return;
        }
        switch (message.what) {
            // No break, so the first poll runs at once after the reset.
            case 1:
                c = null;
                b = Float.MIN_VALUE;
                // no break
            case 2:
                // Polling continues only while a.p is 2; once message 5 sets it to 3 the next poll
                // does not re-post.
                if (a.p == 2) {
                    JSONArray cells = a.h.c();
                    a.h.g();
                    if (cells != null) {
                        // accuracy is a constant and the comparison is strict, so after the reset
                        // the first non-null array is kept and later ones never replace it:
                        // constant > MIN_VALUE stores, constant > constant is false.
                        float accuracy = 1.0653532E09F;
                        if (accuracy > b) {
                            b = accuracy;
                            c = cells;
                        }
                    }

                    sendEmptyMessageDelayed(2, 600L);
                }

                break;
            case 5:
                // Only the first message 5 in a scan acts, since finishScan moves a.p from 2 to 3.
                if (a.p == 2) {
                    // Pending polls and change checks are removed so nothing else runs for this
                    // scan.
                    removeMessages(2);
                    removeMessages(10);
                    d.finishScan(a, 3);
                    if (a.h.f()) {
                        a.h.d();
                    }
                    a.h.a();
                    JSONArray[] results = new JSONArray[2];
                    results[0] = c;
                    // The second slot is filled only when a.s.a() is true; otherwise it stays
                    // null.
                    if (a.s.a()) {
                        results[1] = a.s.c();
                    }

                    // A null slot leaves the owner's stored array unchanged.
                    if (results[0] != null) {
                        new StringBuilder(z[5]).append(results[0].toString()).toString();
                        x.d();
                        a.a(results[0]);
                    }
                    if (results[1] != null) {
                        new StringBuilder(z[1]).append(results[1].toString()).toString();
                        x.d();
                        a.b(results[1]);
                    }

                    d.debugToast(a, z[3]);
                }
                break;
            case 10:
                // Runs only in state 1 and while a.m is false; each path that does not break
                // restarts the scan through a.e().
                if (a.p == 1 && !a.m) {
                    if (!a.h.f()) {
                        // When h.f() is false and a.g differs from h.a(), the check is retried
                        // after d.b milliseconds and no scan starts.
                        if (a.g != a.h.a()) {
                            sendEmptyMessageDelayed(10, d.b);

                            break;
                        }
                    } else {
                        // Without a previous array a.k there is nothing to compare, so nothing
                        // happens.
                        if (a.k == null
                                || a.k.length == 0) {
                            break;
                        }
                        int[] ids = a.h.d();
                        // A null or empty current array skips the comparison and falls through to
                        // a.e().
                        if (ids != null && ids.length != 0) {
                            // Matching first entries lead to a comparison and a break without
                            // rescanning; a different first entry shows a debug toast and falls
                            // through to a.e().
                            if (a.k[0] == ids[0]) {
                                List<Integer> oldIds = new ArrayList(a.k.length / 2);

                                List<Integer> newIds = new ArrayList(ids.length / 2);

                                int common = 0, removed = 0, i = 0, length = a.k.length;
                                // Only even indexes are collected from each array.
                                for (i = 0; i < length; i += 2)
                                    oldIds.add(a.k[i]);

                                for (i = 0; i < ids.length; i += 2)
                                    newIds.add(ids[i]);

                                for (Integer id : oldIds)
                                    if (newIds.contains(id))
                                        common++;

                                removed = oldIds.size() - common;
                                int added = newIds.size() - common;

                                // Worked example: old ids 10, 20, 30 and new ids 20, 30, 40, 50
                                // give common 2, removed 1 and added 2; 1 + 2 > 2, so a debug
                                // toast reports the counts.
                                if (removed + added > common) {

                                    StringBuilder msg = new StringBuilder().append(removed).append(z[2]);

                                    msg.append(added).append(z[0]);

                                    msg.append(common);

                                    d.debugToast(a, msg.toString());
                                }

                                break;
                            }
                            d.debugToast(a, z[4]);
                        }
                    }

                    a.e();
                }
                break;
            default:
                break;
        }
    }
}
