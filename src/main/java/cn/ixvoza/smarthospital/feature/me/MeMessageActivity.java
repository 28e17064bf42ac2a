/*
 * Shows the stored push messages as a list of cards, with one layout per message kind and links
 * from some cards to the fee, queue, appointment and report screens. onCreate binds the views,
 * clears the saved badge count and starts RequestDbTask. Its background step replaces the shared
 * mList with the rows read through MessageManage. onPostExecute then sorts that same list by time,
 * toggles the empty-state view and attaches a fresh MessageAdapter. The adapter and its click
 * listeners read mList by position each time they run, so they see whatever the field holds at
 * that moment.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.app.SmartHosApplication;
import cn.ixvoza.smarthospital.db.MessageManage;
import cn.ixvoza.smarthospital.feature.fee.FeeDetailActivity;
import cn.ixvoza.smarthospital.feature.queue.QueueUserActivity;
import cn.ixvoza.smarthospital.feature.report.ReportDetailActivity;
import cn.ixvoza.smarthospital.model.Message;
import cn.ixvoza.smarthospital.utils.Constants;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;
import cn.ixvoza.smarthospital.utils.Utils;
import cn.jpush.android.api.JPushInterface;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import org.json.JSONException;

/**
 * 消息分类：绑卡，解绑，充值成功，扣费查询，待缴费通知，排队，预约
 */
public class MeMessageActivity extends BaseActivity {
    /**
     * These are filled by ButterKnife.inject in onCreate through the generated injector. They are
     * null before that call and after the injector's reset.
     */
    @InjectView(R.id.action_bar_button_back)ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title)TextView  tv_bar_title;
    @InjectView(R.id.me_message_listview)        ListView  mListView;
    @InjectView(R.id.no_message)LinearLayout  mNoMessage;
    /**
     * A new instance replaces this each time RequestDbTask finishes; it reads the outer mList
     * field directly rather than keeping its own copy.
     */
    MessageAdapter mAdapter;
    /**
     * The loading task, the adapter and the card click listeners all share this list. On a
     * successful read the task swaps in a new list object, so code that keeps a reference to the
     * old object will not see the loaded messages.
     */
    ArrayList<Message> mList = new ArrayList<>();

    /**
     * The generated injector binds this to the back button with a debounced listener; it only
     * closes this screen.
     */
    @OnClick(R.id.action_bar_button_back) public void onBack(){finish();}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because inject looks up the required
        // views in it and throws if any is missing.
        setContentView(R.layout.activity_me_message);
        ButterKnife.inject(this);
        // Opening the message list resets the badge counter stored under BADGE_COUNT to zero.
        PreferencesUtils.putInt(activity, "BADGE_COUNT",0);
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("消息");
        if( mList == null){
            mList = new ArrayList<>();
        }
        // The progress indicator stays up until onPostExecute stops it. execute returns at once
        // and runs the database read off the main thread, so onCreate goes on before any message
        // is loaded.
        showProgress();
        new RequestDbTask().execute();

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                String extras = bundle.getString(JPushInterface.EXTRA_ALERT);
            }
        }
    }

    // ListView 消息排序
    private void sortListByTime(List<Message> list) {

        // comparator 被称为比较器,顾名思义,就是拿来比较用的,基础数据类型一般都自带比较器,可以直接使用;

        Collections.sort(list, new Comparator<Message>() {

            // Orders messages oldest first; equal times keep their stored order, and a time that
            // does not parse counts as the earliest.
            @Override
            public int compare(Message lhs, Message rhs) {
                // The first five characters of the send time are joined to the trimmed message
                // time so the result can match the pattern below, whose first five characters are
                // a four-digit year and 年. A send time shorter than five characters throws
                // StringIndexOutOfBoundsException, and a null send or message time throws
                // NullPointerException; either one aborts the whole sort.
                String startTime = lhs.getSendTime().substring(0,5) + lhs.getMsgTime().trim() ;
                Date d1 = new Date(0);
                // Both joined strings must follow this pattern: a four-digit year, 年, a two-digit
                // month, 月, a two-digit day, 日, a space, then hours, minutes and seconds.
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing. Each comparison builds its own pair of formatters.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                String endTime = rhs.getSendTime().substring(0,5) + rhs.getMsgTime().trim();
                Date d2 = new Date(0);
                SimpleDateFormat sdf1=new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                try {
                    d1=sdf.parse(startTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    d2 = sdf1.parse(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return d1.compareTo(d2);
            }

        });
    }

    /**
     * Builds each row from scratch according to its message kind. getView switches on the
     * message's type constant and fills that kind's layout from the matching Message getters.
     */
    private class MessageAdapter extends BaseAdapter {
        /**
         * The adapter declares one view type per Constants.Message constant, so this count follows
         * the enum whenever a constant is added or removed.
         */
        private final int TOTAL_TYPE_COUNT =  Constants.Message.values().length;

        private LayoutInflater mInflater = LayoutInflater.from(MeMessageActivity.this);

        /**
         * Reports zero rows when mList is null, for example when the database read handed back
         * null, instead of throwing.
         */
        @Override public int getCount(){ return mList == null? 0: mList.size();}

        /**
         * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus one.
         */
        @Override public Object getItem(int position){ return mList.get(position); }

        /**
         * The position doubles as the row ID, so an ID only identifies the same message while the
         * list order stays unchanged.
         */
        @Override public long getItemId(int position){ return position; }


        @Override
        public int getViewTypeCount(){
            // ListView sizes its pool of recycled row views from this value, and the value cannot
            // change during the adapter's lifetime because the enum is fixed.
            return TOTAL_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position){
            return super.getItemViewType(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            // Each call maps the message's stored type to its enum constant, and that constant
            // picks the case below. A stored type that matches no constant name makes valueOf
            // throw, which stops the layout pass.
            Constants.Message msg = Constants.Message.valueOf(mList.get(position).getMsgType());
            switch (msg) {
                case BINDCARD: {

                    // A new row view is inflated on every call and any recycled convertView is
                    // replaced. Every field set below therefore starts from the layout's defaults.
                    // All the cases below follow this same pattern.
                    convertView = mInflater.inflate(R.layout.listview_item_message_bindcard, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView title = (TextView) convertView.findViewById(R.id.bindcard_title);
                    TextView bindTime = (TextView) convertView.findViewById(R.id.bindcard_time);
                    TextView msgContent = (TextView)convertView.findViewById(R.id.bindcard_content);
                    TextView userName = (TextView)convertView.findViewById(R.id.bindcard_name);
                    TextView cardId = (TextView)convertView.findViewById(R.id.bindcard_no);
                    TextView remark = (TextView)convertView.findViewById(R.id.bindcard_result);

                    // In every case the shared message_time header shows the send time, while the
                    // card's own time field shows the message time.
                    msgTime.setText(mList.get(position).getSendTime());
                    // The card title comes from Constants.Message.getName for the stored type, not
                    // from the message text.
                    title.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    bindTime.setText(mList.get(position).getMsgTime());
                    msgContent.setText(mList.get(position).getMsgContent());
                    userName.setText(mList.get(position).getUserName());
                    cardId.setText(mList.get(position).getCardNo());
                    remark.setText(mList.get(position).getRemark());

                    break;
                }
                case UNBINDCARD: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_unbindcard, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView unbindTitle = (TextView) convertView.findViewById(R.id.unbindcard_title);
                    TextView getMessageTime = (TextView) convertView.findViewById(R.id.unbindcard_getmessage_time);
                    TextView unBindContent = (TextView)convertView.findViewById(R.id.unbindcard_content);
                    TextView unBindUserName = (TextView)convertView.findViewById(R.id.unbindcard_name);
                    TextView unBindUserType = (TextView)convertView.findViewById(R.id.unbindcard_user_type);
                    TextView unBindTime = (TextView)convertView.findViewById(R.id.unbindcard_time);

                    msgTime.setText(mList.get(position).getSendTime());
                    unbindTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    getMessageTime.setText(mList.get(position).getMsgTime());
                    unBindContent.setText(mList.get(position).getMsgContent());
                    unBindUserName.setText(mList.get(position).getUserName());
                    unBindUserType.setText(mList.get(position).getUserType());
                    unBindTime.setText(mList.get(position).getUnbindTime());

                    break;
                }
                case RECHARGE: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_recharge_success, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView reTitle = (TextView) convertView.findViewById(R.id.recharge_title);
                    TextView reMessageTime = (TextView) convertView.findViewById(R.id.recharge_message_time);
                    TextView reContent = (TextView)convertView.findViewById(R.id.recharge_content);
                    TextView reCardNo = (TextView)convertView.findViewById(R.id.recharge_card_no);
                    TextView reMoney = (TextView)convertView.findViewById(R.id.recharge_amount);
                    TextView reStatus = (TextView)convertView.findViewById(R.id.recharge_status);
                    TextView reTime = (TextView)convertView.findViewById(R.id.recharge_success_time);
                    TextView reRemark = (TextView)convertView.findViewById(R.id.recharge_result);

                    msgTime.setText(mList.get(position).getSendTime());
                    reTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    reMessageTime.setText(mList.get(position).getMsgTime());
                    reContent.setText(mList.get(position).getMsgContent());
                    reCardNo.setText(mList.get(position).getCardNo());
                    reMoney.setText(mList.get(position).getRechargeMoney());
                    reStatus.setText(mList.get(position).getRechargeStatus());
                    reTime.setText(mList.get(position).getRechargeTime());
                    reRemark.setText(mList.get(position).getRemark());

                    break;
                }
                case DEDUCT: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_cost, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView costTitle = (TextView) convertView.findViewById(R.id.cost_title);
                    TextView costMessageTime = (TextView) convertView.findViewById(R.id.cost_message_time);
                    TextView costContent = (TextView)convertView.findViewById(R.id.cost_content);
                    TextView costFormNo = (TextView)convertView.findViewById(R.id.cost_form_no);
                    TextView costAmount = (TextView)convertView.findViewById(R.id.cost_amount);
                    TextView costBalance = (TextView)convertView.findViewById(R.id.cost_balance_amount);
                    TextView costType = (TextView)convertView.findViewById(R.id.cost_type);
                    TextView costTime = (TextView)convertView.findViewById(R.id.cost_time);

                    msgTime.setText(mList.get(position).getSendTime());
                    costTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    costMessageTime.setText(mList.get(position).getMsgTime());
                    costContent.setText(mList.get(position).getMsgContent());
                    costFormNo.setText(mList.get(position).getOrderNo());
                    costAmount.setText(mList.get(position).getDedectMoney());
                    costBalance.setText(mList.get(position).getBalanceMoney());
                    costType.setText(mList.get(position).getOrderType());
                    costTime.setText(mList.get(position).getOrderTime());
                    break;
                }
                case PAYORDER: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_topay_cost, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView payTitle = (TextView) convertView.findViewById(R.id.topaycost_title);
                    TextView payMessageTime = (TextView) convertView.findViewById(R.id.topaycost_time);
                    TextView payContent = (TextView)convertView.findViewById(R.id.topaycost_content);
                    TextView payPatient = (TextView)convertView.findViewById(R.id.topaycost_patient);
                    TextView payCardNo = (TextView)convertView.findViewById(R.id.topaycost_card_no);
                    TextView payType = (TextView)convertView.findViewById(R.id.topaycost_type);
                    TextView payAmount = (TextView)convertView.findViewById(R.id.topaycost_amount);
                    LinearLayout payNow = (LinearLayout)convertView.findViewById(R.id.topaycost_now);

                    msgTime.setText(mList.get(position).getSendTime());
                    payTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    payMessageTime.setText(mList.get(position).getMsgTime());
                    payContent.setText(mList.get(position).getMsgContent());
                    payPatient.setText(mList.get(position).getUserName());
                    payCardNo.setText(mList.get(position).getCardNo());
                    payType.setText(mList.get(position).getOrderName());
                    payAmount.setText(mList.get(position).getOrderMoney());
                    // The listener captures the final position and reads mList only when clicked.
                    // It therefore acts on whatever message sits at that index at click time.
                    payNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent= new Intent(MeMessageActivity.this, FeeDetailActivity.class);
                            intent.putExtra("order_id",mList.get(position).getOrderId());
                            // FeeDetailActivity receives the hospital ID as an int. A hos id that
                            // is not numeric makes Integer.parseInt throw NumberFormatException
                            // when the button is clicked. The queue, report and appointment
                            // screens receive the raw string instead.
                            intent.putExtra("hos_id", Integer.parseInt(mList.get(position).getHosId()));
                            startActivity(intent);
                        }
                    });
                    break;
                }
                case QUEUE: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_lineup, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView lineTitle = (TextView) convertView.findViewById(R.id.lineup_title);
                    TextView lineMessageTime = (TextView) convertView.findViewById(R.id.lineup_time);
                    TextView lineContent = (TextView)convertView.findViewById(R.id.lineup_content);
                    TextView lineOffice = (TextView)convertView.findViewById(R.id.lineup_office);
                    TextView lineArea = (TextView)convertView.findViewById(R.id.lineup_area);
                    LinearLayout lineNow = (LinearLayout)convertView.findViewById(R.id.lineup_view_now);

                    msgTime.setText(mList.get(position).getSendTime());
                    lineTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    lineMessageTime.setText(mList.get(position).getMsgTime());
                    lineContent.setText(mList.get(position).getMsgContent());
                    lineOffice.setText(mList.get(position).getOfficeName());
                    lineArea.setText(mList.get(position).getRoom());
                    // Tapping the queue button opens QueueUserActivity with the message's queue ID
                    // and hospital ID.
                    lineNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent= new Intent(MeMessageActivity.this, QueueUserActivity.class);
                            intent.putExtra("queue_id",mList.get(position).getQueueId());
                            intent.putExtra("hos_id", mList.get(position).getHosId());
                            startActivity(intent);
                        }
                    });

                    break;
                }
                case YUYUE: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_order, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView orderTitle = (TextView) convertView.findViewById(R.id.message_order_title);
                    TextView orderMessageTime = (TextView) convertView.findViewById(R.id.message_order_time);
                    TextView orderContent = (TextView)convertView.findViewById(R.id.order_message_content);
                    TextView orderDoctor = (TextView)convertView.findViewById(R.id.message_order_doctor);
                    TextView orderOffice = (TextView)convertView.findViewById(R.id.message_order_office);
                    TextView orderNo = (TextView)convertView.findViewById(R.id.message_order_no);
                    TextView orderSegTime = (TextView)convertView.findViewById(R.id.message_order_time_segment);
                    TextView orderRemark = (TextView)convertView.findViewById(R.id.message_order_result);
                    LinearLayout orderNow = (LinearLayout)convertView.findViewById(R.id.message_order_view_now);

                    msgTime.setText(mList.get(position).getSendTime());
                    orderTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    orderMessageTime.setText(mList.get(position).getMsgTime());
                    orderContent.setText(mList.get(position).getMsgContent());
                    orderDoctor.setText(mList.get(position).getDoctorName());
                    orderOffice.setText(mList.get(position).getOfficeName());
                    orderNo.setText(mList.get(position).getYuyueNo());
                    orderSegTime.setText(mList.get(position).getYuyueTime());
                    orderRemark.setText(mList.get(position).getRemark());
                    // Opens the appointment detail. It passes the appointment ID, the hospital ID
                    // string and, when it can be looked up, the hospital name.
                    orderNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent= new Intent(MeMessageActivity.this, MeOrderDetailActivity.class);
                            intent.putExtra("orderId",mList.get(position).getYuyueId());
                            intent.putExtra("hosId",mList.get(position).getHosId());
                            // If the name lookup throws JSONException, the hosName extra is left
                            // out and the detail screen still opens. A hos id that is not numeric
                            // throws NumberFormatException instead, and this catch does not handle
                            // that exception.
                            try {
                                intent.putExtra("hosName", Utils.getSubHosNameByHosID(Integer.parseInt(mList.get(position).getHosId()), MeMessageActivity.this));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Every appointment opened from a message gets an empty orderStatus
                            // extra.
                            intent.putExtra("orderStatus", "");
                            startActivity(intent);
                        }
                    });
                    break;
                }
                case REPORT: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_take_report, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView reportTitle = (TextView) convertView.findViewById(R.id.take_report_title);
                    TextView reportMessageTime = (TextView) convertView.findViewById(R.id.take_report_time);
                    TextView reportContent = (TextView)convertView.findViewById(R.id.take_report_content);
                    TextView reportName = (TextView)convertView.findViewById(R.id.take_report_name);
                    TextView reportDate = (TextView)convertView.findViewById(R.id.take_report_inspect_date);
                    LinearLayout reportNow = (LinearLayout)convertView.findViewById(R.id.take_report_view_now);

                    msgTime.setText(mList.get(position).getSendTime());
                    reportTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    reportMessageTime.setText(mList.get(position).getMsgTime());
                    reportContent.setText(mList.get(position).getMsgContent());
                    reportName.setText(mList.get(position).getReportName());
                    reportDate.setText(mList.get(position).getDiagnoseTime());
                    // The report button opens ReportDetailActivity with the report ID and the
                    // hospital ID string.
                    reportNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent= new Intent(MeMessageActivity.this, ReportDetailActivity.class);
                            intent.putExtra("report_id",mList.get(position).getReportId());
                            intent.putExtra("hos_id",mList.get(position).getHosId());
                            startActivity(intent);
                        }
                    });
                    break;
                }
                case REFUND_APPLY: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_refund_apply, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView refundApplyTitle = (TextView) convertView.findViewById(R.id.refund_apply_title);
                    TextView refundApplyMessageTime = (TextView) convertView.findViewById(R.id.refund_apply_time);
                    TextView refundApplyContent = (TextView)convertView.findViewById(R.id.refund_apply_content);
                    TextView refundApplyFormNo = (TextView)convertView.findViewById(R.id.refund_apply_form_no);
                    TextView refundApplyAmount = (TextView)convertView.findViewById(R.id.refund_apply_amount);
                    TextView refundApplyTime = (TextView)convertView.findViewById(R.id.refund_apply_date);
                    TextView refundApplyToTime = (TextView)convertView.findViewById(R.id.refund_apply_toaccount_time);
                    TextView refundApplyRemark = (TextView)convertView.findViewById(R.id.refund_apply_result);

                    msgTime.setText(mList.get(position).getSendTime());
                    refundApplyTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    refundApplyMessageTime.setText(mList.get(position).getMsgTime());
                    refundApplyContent.setText(mList.get(position).getMsgContent());
                    // The apply card shows getRefundNo as its form number and getPaymentDate as
                    // the credit date. The success, failure and change cards show
                    // getWechatRefundId as the form number instead.
                    refundApplyFormNo.setText(mList.get(position).getRefundNo());
                    refundApplyAmount.setText(mList.get(position).getRefundMoney());
                    refundApplyTime.setText(mList.get(position).getRefundTime());
                    refundApplyToTime.setText(mList.get(position).getPaymentDate());
                    refundApplyRemark.setText(mList.get(position).getRemark());
                    break;
                }
                case REFUND_SUCCESS: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_refund_success, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView refundTitle = (TextView) convertView.findViewById(R.id.refund_success_title);
                    TextView refundMessageTime = (TextView) convertView.findViewById(R.id.refund_success_time);
                    TextView refundContent = (TextView)convertView.findViewById(R.id.refund_success_content);
                    TextView refundFormNo = (TextView)convertView.findViewById(R.id.refund_success_form_no);
                    TextView refundAmount = (TextView)convertView.findViewById(R.id.refund_success_amount);
                    TextView refundTime = (TextView)convertView.findViewById(R.id.refund_success_date);
                    TextView refundRemark = (TextView)convertView.findViewById(R.id.refund_success_result);
                    TextView refundSuccessWechatNo = (TextView)convertView.findViewById(R.id.refund_success_wechat_no);

                   // The Wechat number row is shown only when getRefundWechatNo is neither null
                   // nor empty; otherwise the row's whole layout is hidden. No branch shows it
                   // again, and none needs to, because each row is freshly inflated with the
                   // layout's own visibility.
                   if (mList.get(position).getRefundWechatNo() !=null && ! mList.get(position).getRefundWechatNo().isEmpty())
                       refundSuccessWechatNo.setText(mList.get(position).getRefundWechatNo());
                   else
                   {
                       convertView.findViewById(R.id.refund_success_wechat_layout).setVisibility(View.GONE);
                   }

                    msgTime.setText(mList.get(position).getSendTime());
                    refundTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    refundMessageTime.setText(mList.get(position).getMsgTime());
                    refundContent.setText(mList.get(position).getMsgContent());
                    refundFormNo.setText(mList.get(position).getWechatRefundId());
                    refundAmount.setText(mList.get(position).getRefundMoney());
                    refundTime.setText(mList.get(position).getRefundTime());
                    refundRemark.setText(mList.get(position).getRemark());

                    break;
                }
                case REFUND_FAIL: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_refund_failure, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView refundFailureTitle = (TextView) convertView.findViewById(R.id.refund_failure_title);
                    TextView refundFailureMessageTime = (TextView) convertView.findViewById(R.id.refund_failure_time);
                    TextView refundFailureContent = (TextView)convertView.findViewById(R.id.refund_failure_content);
                    TextView refundFailureFormNo = (TextView)convertView.findViewById(R.id.refund_failure_form_no);
                    TextView refundFailureAmount = (TextView)convertView.findViewById(R.id.refund_failure_amount);
                    TextView refundFailureReason = (TextView)convertView.findViewById(R.id.refund_failure_reason);
                    TextView refundFailureRemark = (TextView)convertView.findViewById(R.id.refund_failure_result);

                    TextView refundFailureWechatNo = (TextView)convertView.findViewById(R.id.refund_failure_wechat_no);

                    // Uses the same show-or-hide rule as the success card, applied to the failure
                    // layout's own IDs.
                    if (mList.get(position).getRefundWechatNo() !=null && ! mList.get(position).getRefundWechatNo().isEmpty())
                        refundFailureWechatNo.setText(mList.get(position).getRefundWechatNo());
                    else
                    {
                        convertView.findViewById(R.id.refund_failure_wechat_layout).setVisibility(View.GONE);
                    }

                    msgTime.setText(mList.get(position).getSendTime());
                    refundFailureTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    refundFailureMessageTime.setText(mList.get(position).getMsgTime());
                    refundFailureContent.setText(mList.get(position).getMsgContent());
                    refundFailureFormNo.setText(mList.get(position).getWechatRefundId());
                    refundFailureAmount.setText(mList.get(position).getRefundMoney());
                    // Failure cards put getFailReason in the reason field, while change cards use
                    // getChangeReason; neither of them shows a refund time.
                    refundFailureReason.setText(mList.get(position).getFailReason());
                    refundFailureRemark.setText(mList.get(position).getRemark());

                    break;
                }
                case REFUND_CHANGE: {

                    convertView = mInflater.inflate(R.layout.listview_item_message_refund_delay, null);
                    TextView msgTime = (TextView) convertView.findViewById(R.id.message_time);
                    TextView refundDelayTitle = (TextView) convertView.findViewById(R.id.refund_delay_title);
                    TextView refundDelayMessageTime = (TextView) convertView.findViewById(R.id.refund_delay_time);
                    TextView refundDelayContent = (TextView)convertView.findViewById(R.id.refund_delay_content);
                    TextView refundDelayFormNo = (TextView)convertView.findViewById(R.id.refund_delay_form_no);
                    TextView refundDelayAmount = (TextView)convertView.findViewById(R.id.refund_delay_amount);
                    TextView refundDelayReason = (TextView)convertView.findViewById(R.id.refund_delay_reason);
                    TextView refundDelayRemark = (TextView)convertView.findViewById(R.id.refund_delay_result);

                    TextView refundDelayWechatNo = (TextView)convertView.findViewById(R.id.refund_delay_wechat_no);

                    // The delay layout follows the same show-or-hide rule for the Wechat number
                    // row.
                    if (mList.get(position).getRefundWechatNo() !=null && ! mList.get(position).getRefundWechatNo().isEmpty())
                        refundDelayWechatNo.setText(mList.get(position).getRefundWechatNo());
                    else
                    {
                        convertView.findViewById(R.id.refund_delay_wechat_layout).setVisibility(View.GONE);
                    }

                    msgTime.setText(mList.get(position).getSendTime());
                    refundDelayTitle.setText(Constants.Message.getName(mList.get(position).getMsgType()));
                    refundDelayMessageTime.setText(mList.get(position).getMsgTime());
                    refundDelayContent.setText(mList.get(position).getMsgContent());
                    refundDelayFormNo.setText(mList.get(position).getWechatRefundId());
                    refundDelayAmount.setText(mList.get(position).getRefundMoney());
                    refundDelayReason.setText(mList.get(position).getChangeReason());
                    refundDelayRemark.setText(mList.get(position).getRemark());
                    break;
                }
                // A constant with no case here returns convertView exactly as the ListView passed
                // it in.
                default:
                    break;
            }
            return convertView;
        }
    }

    /**
     * Reads the messages from the database off the main thread and hands the list to onPostExecute
     * on the main thread. onCreate starts it once per activity creation.
     */
    private class RequestDbTask extends AsyncTask<Void,Void,ArrayList<Message>>{
        @Override protected ArrayList<Message> doInBackground(Void... params){
            try{
                    // The current list is emptied before the read. If getMessages then throws
                    // SQLException, this same empty list is returned and the screen shows its
                    // no-message view.
                    mList.clear();
                    // The cast needs getMessages to return an ArrayList at run time. Any other
                    // List implementation throws ClassCastException, which the SQLException
                    // handler below does not catch.
                    mList = (ArrayList<Message>) MessageManage.getMessageManage(SmartHosApplication.getApp().getSQLHelper()).getMessages();

            } catch (final SQLException e){
                // doInBackground has no Looper: the toast is shown on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "MeMessageActivity error:" + e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
                e.printStackTrace();
            }
            // Returns mList itself, not a copy, so onPostExecute sorts the very list the adapter
            // will read.
            return mList;
        }

        /**
         * This runs on the main thread, so it can change views directly.
         */
        @Override protected void onPostExecute(ArrayList<Message> messages) {
            super.onPostExecute(messages);
            // With null or zero messages, the no-message view is shown. The adapter is still
            // attached and reports zero rows.
            if (messages != null && messages.size() > 0) {
                mNoMessage.setVisibility(View.GONE);
                // Sorting is done in place before the adapter is created, so the rows appear
                // oldest first from the first draw.
                sortListByTime(messages);
            }
            else {
                mNoMessage.setVisibility(View.VISIBLE);
            }
            if (mProgress != null) {
                stopProgress();
            }
            // Each load builds a new adapter instead of notifying an existing one, so the ListView
            // rebuilds every row from mList.
            mAdapter = new MessageAdapter();
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * Adds nothing beyond BaseActivity's own onStop.
     */
    @Override public void onStop(){
        super.onStop();
    }

    /**
     * Adds nothing beyond BaseActivity's own onDestroy.
     */
    @Override public void onDestroy(){
        super.onDestroy();
    }
}
