/*
 * Connects InquirySortActivity to its layout. inject looks up the back button, the title text and
 * the question list by id in source, stores them in the target's fields and sends back-button
 * clicks to onBack. reset sets those fields back to null.
 */
package cn.ixvoza.smarthospital.feature.inquiry;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.ixvoza.smarthospital.R;

public class InquirySortActivity$$ViewInjector<T extends cn.ixvoza.smarthospital.feature.inquiry.InquirySortActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is not in source, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.action_bar_button_back, "field 'iv_back' and method 'onBack'");
    target.iv_back = finder.castView(view, R.id.action_bar_button_back, "field 'iv_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    target.tv_bar_title = finder.castView(view, R.id.action_bar_textview_title, "field 'tv_bar_title'");
    view = finder.findRequiredView(source, R.id.question_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.question_listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.iv_back = null;
    target.tv_bar_title = null;
    target.mListView = null;
  }
}
