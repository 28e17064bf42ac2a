/*
 * A FrameLayout whose expanded state is simply its visibility: expand shows it, collapse hides it
 * and releases its space, and isExpand reads the state back. An INVISIBLE view therefore also
 * counts as collapsed.
 */
package cn.ixvoza.smarthospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view group that shows (expand) or hides (collapse) its content. It is expanded while visible,
 * so the layout's android:visibility gives its first state.
 */
public class ExpandView extends FrameLayout {

    public ExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpand() {
        return getVisibility() == VISIBLE;
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
