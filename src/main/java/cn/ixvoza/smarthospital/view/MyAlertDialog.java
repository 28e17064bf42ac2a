/*
 * Builds and shows the app's alert: a Dialog in R.style.dialog filled from the dialog_alert
 * layout, with the icon and the cancel button hidden unless asked for. OK always dismisses the
 * dialog before the listener runs. Nothing is returned, so the caller has no handle to close the
 * dialog itself.
 */
package cn.ixvoza.smarthospital.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvoza.smarthospital.R;

/**
 * The app's alert: an icon, a message and an OK button that runs the listener.
 */
public class MyAlertDialog {

    /**
     * Callback for the OK button, the only action that reaches the caller.
     */
    public interface OnAlertDo {
        void onClick();
    }

    /**
     * @param icon       a drawable, or 0 for none
     * @param listener   run on OK; may be null
     * @param showCancel adds a cancel button that only closes the dialog
     */
    public static void showAlert(Activity activity, int icon, String msg, final OnAlertDo listener, boolean showCancel) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_alert, null);
        ImageView iv = (ImageView) v.findViewById(R.id.alert_icon);
        if (icon != 0) {
            iv.setImageResource(icon);
        } else {
            // GONE rather than INVISIBLE, so the missing icon leaves no empty space.
            iv.setVisibility(View.GONE);
        }
        ((TextView) v.findViewById(R.id.alert_msg)).setText(msg);
        View cancel = v.findViewById(R.id.alert_cancel);
        if (showCancel) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            cancel.setVisibility(View.GONE);
        }
        v.findViewById(R.id.alert_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first closes the dialog even when there is no listener or the
                // listener throws.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }
}
