/*
 * Binds an OrderOfficeActivity's back button, title and view pager to its fields and makes a
 * back-button click call back(). reset() sets those three fields to null again.
 */
package cn.ixvoza.smarthospital.feature.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class OrderOfficeActivity$$ViewInjector<T extends OrderOfficeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'back'");
        target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
        // Debounced, so a second click arriving right after the first does not call back() again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    /**
     * Clears exactly the fields that inject set, dropping the activity's view references.
     */
    @Override public void reset(T target) {
        target.iv_back = null;
        target.tv_bar_title = null;
        target.viewPager = null;
    }
}
