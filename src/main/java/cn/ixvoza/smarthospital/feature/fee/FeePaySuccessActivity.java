/*
 * Shows the receipt after a fee payment. onCreate copies the order details from the launching
 * Intent's extras into the text views and keeps hos_id and order_id. Tapping the pay items row
 * passes those two values on to FeeItemDetailActivity. The toolbar back button and the system back
 * key both return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package cn.ixvoza.smarthospital.feature.fee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.feature.main.MainActivity;

public class FeePaySuccessActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;
    //订单编号
    @InjectView(R.id.tv_order_last_no)
    TextView tv_order_last_no;
    //日期
    @InjectView(R.id.tv_order_time)
    TextView tv_order_time;
    //金额
    @InjectView(R.id.tv_order_money)
    TextView tv_order_money;
    //病人
    @InjectView(R.id.tv_patient)
    TextView tv_patient;
    //项目
    @InjectView(R.id.tv_order_project)
    TextView tv_order_project;
    //支付方式
    @InjectView(R.id.tv_pay_type)
    TextView tv_pay_type;

    /**
     * Holds 0 when the launching intent has no hos_id extra, and it is forwarded unchanged to the
     * item detail screen.
     */
    private int mHosId;

    /**
     * Holds null when the launching intent has no order_id extra.
     */
    private String orderId;

    @OnClick(R.id.rl_order_pay_items)
    public void getOrderPayItemsInfo() {
        Intent toFeeItems = new Intent(activity, FeeItemDetailActivity.class);
        toFeeItems.putExtra("hos_id", mHosId);
        toFeeItems.putExtra("order_id", orderId);
        startActivity(toFeeItems);
    }

    @OnClick(R.id.action_bar_button_back)
    public void back() {
        Intent i = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it, this
        // one included, are finished instead of a second copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_pay_success);
        // Injection must follow setContentView so the required views can be found; every annotated
        // field is null until this line.
        ButterKnife.inject(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("缴费成功");
        mHosId = getIntent().getIntExtra("hos_id", 0);
        orderId = getIntent().getStringExtra("order_id");
        // A missing extra gives null, and TextView.setText shows null as empty text, so absent
        // details appear blank instead of crashing.
        tv_order_last_no.setText(getIntent().getStringExtra("order_last_no"));
        tv_order_time.setText(getIntent().getStringExtra("order_time"));
        tv_order_money.setText(getIntent().getStringExtra("order_money"));
        tv_patient.setText(getIntent().getStringExtra("patient"));
        tv_order_project.setText(getIntent().getStringExtra("order_project"));
        tv_pay_type.setText(getIntent().getStringExtra("pay_type"));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first, and then MainActivity is brought forward
        // with CLEAR_TOP, the same as the toolbar back button.
        super.onBackPressed();
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

}
