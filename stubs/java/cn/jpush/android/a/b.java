// Stand-in for JPush's cell-tower helper a.b, used by a.d/a.f: the location cloud is not rebuilt, so no cells are ever collected.
package cn.jpush.android.a;

import android.content.Context;

import org.json.JSONArray;

final class b {
    b(Context context) {
    }

    final int a() {
        return 0;
    }

    final JSONArray b() {
        return null;
    }

    final JSONArray c() {
        return null;
    }

    final int[] d() {
        return null;
    }

    final boolean e() {
        return false;
    }

    final boolean f() {
        return false;
    }

    final void g() {
    }
}
