/*
 * Binds HomeFragment's banner image and navigation grid into its fields, and sends clicks on the
 * two registration rows to order() and reg() through debounced listeners. reset clears only the
 * two field references.
 */
package cn.ixvoza.smarthospital.feature.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class HomeFragment$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.home.HomeFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The id iv backs the field iv_banner, and a missing id makes injection fail with this
        // description.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv_banner'");
        target.iv_banner = finder.castView(view, R.id.iv, "field 'iv_banner'");
        view = finder.findRequiredView(source, R.id.gridview_main, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridview_main, "field 'gridView'");
        // rl_order and rl_reg have no fields, only click handlers.
        view = finder.findRequiredView(source, R.id.rl_order, "method 'order'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.order();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_reg, "method 'reg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.reg();
            }
        });
    }

    @Override public void reset(T target) {
        target.iv_banner = null;
        target.gridView = null;
    }
}
