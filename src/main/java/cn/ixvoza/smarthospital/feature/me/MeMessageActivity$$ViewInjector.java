/*
 * Binds MeMessageActivity's annotated view fields for ButterKnife. inject looks up each required
 * view by ID inside source, casts it into the matching field of target, and hooks the back button
 * to onBack; reset later clears those same four fields.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class MeMessageActivity$$ViewInjector<T extends MeMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is not in source, and the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    // The debouncing listener collapses rapid repeated taps into one onBack call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.me_message_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.me_message_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.no_message, "field 'mNoMessage'");
    target.mNoMessage = finder.castView(view, R.id.no_message, "field 'mNoMessage'");
  }

  /**
   * Clears exactly the fields inject set, so the activity stops holding these views after reset.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mListView = null;
    target.mNoMessage = null;
  }
}
