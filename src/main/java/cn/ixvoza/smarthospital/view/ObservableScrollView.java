/*
 * A ScrollView that reports to one Callbacks its vertical scroll offset on every scroll change,
 * and the start and end of each touch gesture. Scrolling itself works as usual, and with no
 * Callbacks set the view behaves as a plain ScrollView.
 */
package cn.ixvoza.smarthospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position and touches to its Callbacks.
 */
public class ObservableScrollView extends ScrollView {
    private Callbacks mCallbacks;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            // Only the new vertical offset t is passed; the horizontal and old values are dropped.
            mCallbacks.onScrollChanged(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCallbacks != null) {
            // The masked action ignores pointer-index bits; moves and extra pointers are not
            // reported.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mCallbacks.onDownMotionEvent();
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL is reported as an end too, so a gesture taken over by a parent still
                // closes.
                case MotionEvent.ACTION_CANCEL:
                    mCallbacks.onUpOrCancelMotionEvent();
                    break;
            }
        }
        // The callbacks run before the ScrollView handles the event, and the event always reaches
        // it.
        return super.onTouchEvent(ev);
    }

    public interface Callbacks {
        void onScrollChanged(int scrollY);

        void onDownMotionEvent();

        void onUpOrCancelMotionEvent();
    }
}
