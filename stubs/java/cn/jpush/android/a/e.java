// Stand-in for JPush's Wi-Fi receiver a.e, registered by a.d: on a Wi-Fi broadcast it hands a.d the current scan results.
package cn.jpush.android.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class e extends BroadcastReceiver {
    private final d a;

    e(d target, byte unused) {
        a = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (a.s.a()) {
            a.b(a.s.c());
        }
    }
}
