// Stand-in for JPush's GPS helper a.g, used by a.d: the location cloud is not rebuilt, so no position is ever fixed.
package cn.jpush.android.a;

import android.content.Context;

final class g {
    g(Context context) {
    }

    final boolean a() {
        return false;
    }

    final void b() {
    }

    final void c() {
    }

    final String d() {
        return null;
    }

    final long e() {
        return 0L;
    }
}
