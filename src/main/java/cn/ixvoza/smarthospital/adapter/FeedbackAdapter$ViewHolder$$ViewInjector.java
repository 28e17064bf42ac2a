/*
 * Binds the five views of a feedback row (avatar, reply text, reply date, failure icon and
 * progress bar) to FeedbackAdapter.ViewHolder and nulls them on reset. Every lookup uses
 * findRequiredView. So both the user row layout and the developer row layout, which each get a
 * ViewHolder in FeedbackAdapter, must contain all five ids, even views that row type never shows.
 */
package cn.ixvoza.smarthospital.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.ixvoza.smarthospital.R;

public class FeedbackAdapter$ViewHolder$$ViewInjector<T extends FeedbackAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_avatar, "field 'feedback_avatar'");
    target.feedback_avatar = finder.castView(view, R.id.feedback_avatar, "field 'feedback_avatar'");
    view = finder.findRequiredView(source, R.id.tv_fb_reply_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.tv_fb_reply_content, "field 'replyContent'");
    view = finder.findRequiredView(source, R.id.tv_fb_reply_date, "field 'replyDate'");
    target.replyDate = finder.castView(view, R.id.tv_fb_reply_date, "field 'replyDate'");
    view = finder.findRequiredView(source, R.id.iv_fb_reply_failed, "field 'replyStateFailed'");
    target.replyStateFailed = finder.castView(view, R.id.iv_fb_reply_failed, "field 'replyStateFailed'");
    view = finder.findRequiredView(source, R.id.pb_fb_reply, "field 'replyProgressBar'");
    target.replyProgressBar = finder.castView(view, R.id.pb_fb_reply, "field 'replyProgressBar'");
  }

  /**
   * Clears all five references so the holder stops pointing at the row's views.
   */
  @Override public void reset(T target) {
    target.feedback_avatar = null;
    target.replyContent = null;
    target.replyDate = null;
    target.replyStateFailed = null;
    target.replyProgressBar = null;
  }
}
