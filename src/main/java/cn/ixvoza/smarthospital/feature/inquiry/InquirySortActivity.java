/*
 * Shows the sub-questions of one inquiry category as an expandable list with answers. onCreate
 * reads the title, hospital id and category id from the intent, then makeRequest fetches the
 * hospital's whole question list. Its listener keeps the category's direct children as headers,
 * appends each header's own children after it, sorts that list and calls getAnswer. getAnswer asks
 * for one answer per row and stores each in answerMap by question id. QuestionAdapter draws
 * questionList: headers appear as plain tag rows, other rows as collapsible items whose answer
 * text is read from answerMap when the row is drawn expanded.
 */
package cn.ixvoza.smarthospital.feature.inquiry;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.app.RequestManager;
import cn.ixvoza.smarthospital.model.InquiryAnswer;
import cn.ixvoza.smarthospital.model.InquiryList;
import cn.ixvoza.smarthospital.utils.GsonRequest;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquirySortActivity extends BaseActivity {
    @InjectView(R.id.action_bar_button_back)
    ImageView iv_back;

    @InjectView(R.id.action_bar_textview_title)
    TextView tv_bar_title;

    @InjectView(R.id.question_listview)
    ListView mListView;

    GsonRequest<InquiryList> mGsonRequest;
    GsonRequest<InquiryAnswer> mAnswerGsonRequest;

    /**
     * Rows whose parent id equals the category id from the intent; these become the section
     * headers.
     */
    List<InquiryList.DataEntity> inquiryList = new ArrayList<>();
    /**
     * Flattened rows the adapter displays: each header followed by its children, then reordered by
     * sortListByOrder.
     */
    List<InquiryList.DataEntity> questionList = new ArrayList<>();

    /**
     * Answer text keyed by question id, filled as getAnswer's responses arrive; a row with no
     * entry shows empty answer text when expanded.
     */
    Map<Integer, String> answerMap = new HashMap<>();

    /**
     * Hospital id from the intent, sent as hos_id in both the question request and every answer
     * request.
     */
    private String mHosId;

    @OnClick(R.id.action_bar_button_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_sort);
        ButterKnife.inject(this);

        if (getIntent() != null) {
            iv_back.setVisibility(View.VISIBLE);
            // questionSort carries the category text chosen in InquirySubFragment and becomes the
            // bar title.
            tv_bar_title.setText(getIntent().getStringExtra("questionSort"));
            mHosId = getIntent().getStringExtra("hos_id");
        }
        adapter = new QuestionAdapter(InquirySortActivity.this);
        mListView.setAdapter(adapter);

        // questionList is filled only by the request's listener, so on a fresh activity it is
        // empty and the fetch starts here.
        if (questionList.size() == 0)
            makeRequest();

    }

    /**
     * Created in onCreate before the request is sent, so the response listener always has an
     * adapter to notify.
     */
    QuestionAdapter adapter;

    private void makeRequest() {
        String url = "http://hospital-api.example/api/v1";
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("kind", "hos");
        builder.appendQueryParameter("method", "getHosQuestionList");
        builder.appendQueryParameter("hos_id", mHosId);
        Log.e("getHosQuestionList", builder.toString());
        mGsonRequest = new GsonRequest<>(Request.Method.GET
                , builder.toString()
                , InquiryList.class
                , null
                , new Response.Listener<InquiryList>() {

            // Classify the problem according to whether the problem has parent symptoms
            @Override
            public void onResponse(InquiryList response) {
                if (response.getData() != null) {
                    if (response.getData() != null && response.getData().size() > 0) {

                        // The category id defaults to 0 when the extra is missing, and 0 is the
                        // parent id of top-level questions.
                        for (InquiryList.DataEntity dataEntity : response.getData()) {
                            if (dataEntity.getQueParentId() == getIntent().getIntExtra("questionId", 0)) {
                                inquiryList.add(dataEntity);
                            }
                        }

                        // Each header is added, then every response row whose parent is that
                        // header. Headers A and B with children a1 and b1 give A, a1, B, b1 before
                        // sorting. Only these two levels are gathered; deeper descendants are not
                        // added.
                        if (inquiryList.size() != 0) {
                            for (int j = 0; j < inquiryList.size(); j++) {
                                questionList.add(inquiryList.get(j));
                                for (int i = 0; i < response.getData().size(); i++) {
                                    if (response.getData().get(i).getQueParentId() == inquiryList.get(j).getQueId()) {
                                        questionList.add(response.getData().get(i));
                                    }
                                }
                            }
                        }

                        // Answers are requested only after sorting, once for each displayed row,
                        // headers included.
                        if (questionList.size() != 0) {
                            sortListByOrder(questionList);
                            getAnswer();
                        }
                        // Runs even when nothing matched, so the list redraws from whatever
                        // questionList holds.
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error message is shown as a toast and the list is left as it was.
                showToast(error.getMessage());
            }
        });

        RequestManager.addRequest(mGsonRequest, null);
    }

    /**
     * The parent symptom's order in child symptoms
     */
    private void sortListByOrder(List<InquiryList.DataEntity> list) {
        // A row's header is its parent in the list, or the row itself for a header.
        final Map<Integer, InquiryList.DataEntity> rows = new HashMap<>();
        // rows maps each question id to its row so the comparator can find a row's parent; if two
        // rows share an id, the later one wins.
        for (InquiryList.DataEntity dataEntity : list) {
            rows.put(dataEntity.getQueId(), dataEntity);
        }
        // Sorts in place. Take headers A (id 5, order 2) and B (id 7, order 1), and children c
        // (parent 5, order 3) and d (parent 5, order 1). The result is B, A, d, c: B's order 1
        // beats A's 2, and within A's group the header comes first, then d before c by order.
        Collections.sort(list, new Comparator<InquiryList.DataEntity>() {
            // Headers by their order (then id), each followed by its children by their order.
            @Override
            public int compare(InquiryList.DataEntity lhs, InquiryList.DataEntity rhs) {
                int lhsOrder = lhs.getQueOrder();
                int rhsOrder = rhs.getQueOrder();
                // A row whose parent is not in the list, such as a header whose parent is the
                // category itself, counts as its own header.
                InquiryList.DataEntity lhsHeader = rows.containsKey(lhs.getQueParentId()) ? rows.get(lhs.getQueParentId()) : lhs;
                InquiryList.DataEntity rhsHeader = rows.containsKey(rhs.getQueParentId()) ? rows.get(rhs.getQueParentId()) : rhs;

                // Rows under different headers are ranked by their headers alone, so a child never
                // leaves its header's group. The id tiebreak keeps headers with equal order in a
                // fixed sequence.
                if (lhsHeader != rhsHeader) {
                    return lhsHeader.getQueOrder() != rhsHeader.getQueOrder()
                            ? lhsHeader.getQueOrder() - rhsHeader.getQueOrder()
                            : lhsHeader.getQueId() - rhsHeader.getQueId();
                } else if (lhs == rhs) {
                    return 0;
                } else if (lhs == lhsHeader || rhs == rhsHeader) {
                    // Within a group the header sorts before every child.
                    return lhs == lhsHeader ? -1 : 1;
                } else {
                    // Children of the same header compare by order using subtraction, so order
                    // values must be small enough not to overflow.
                    return lhsOrder - rhsOrder;
                }
            }
        });

    }

    /**
     * Sends one GET per row of questionList. Responses can arrive in any order, so they are keyed
     * by question id in answerMap rather than by position.
     */
    private void getAnswer() {
        for (int i = 0; i < questionList.size(); i++) {
            String url = "http://hospital-api.example/api/v1";
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("kind", "hos");
            builder.appendQueryParameter("method", "getHosQuestionAnswer");
            builder.appendQueryParameter("question_id", String.valueOf(questionList.get(i).getQueId()));
            builder.appendQueryParameter("hos_id", mHosId);
            Log.e("getHosQuestionAnswer", builder.toString());
            // mAnswerGsonRequest is reassigned on every pass, so after the loop it refers only to
            // the last request built.
            mAnswerGsonRequest = new GsonRequest<>(Request.Method.GET
                    , builder.toString()
                    , InquiryAnswer.class
                    , null
                    , new Response.Listener<InquiryAnswer>() {
                @Override
                public void onResponse(InquiryAnswer response) {
                    // Only a response with code 0000 and non-null data is stored; failures go to
                    // errorListener(). The adapter is not notified here, so a newly stored answer
                    // appears the next time its row is drawn expanded.
                    if (response.getCode().equals("0000"))
                    {
                        if (response.getData() != null)
                            answerMap.put(response.getData().getQueueId(), response.getData().getAnswerContent());
                    }

                }
            }, errorListener());

            executeRequest(mAnswerGsonRequest);
        }
    }


    private class QuestionAdapter extends BaseAdapter {
        /**
         * One flag per position, created on the first header click with getCount entries; while it
         * is null, nothing is expanded.
         */
        private boolean[] isExpanded;

        private LayoutInflater mInflater;

        public QuestionAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return questionList == null ? 0 : questionList.size();
        }

        @Override
        public Object getItem(int position) {
            return questionList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Category header items are not clickable
         */
        @Override
        public boolean isEnabled(int position) {
            // Header rows, whose parent is the category id, report disabled so they do not take
            // list item clicks.
            return questionList.get(position).getQueParentId() != getIntent().getIntExtra("questionId", 0) && super.isEnabled(position);
        }

        private boolean isExpanded(int position) {
            // Returns false when no click has happened yet or when the position lies outside the
            // array, for example if the list grew after the array was sized.
            return isExpanded != null && position >= 0 && position < isExpanded.length
                    ? isExpanded[position] : false;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // A new view is inflated on every call and convertView is not reused, so each row's
            // look is rebuilt from questionList, isExpanded and answerMap.
            if (questionList.get(position).getQueParentId() == getIntent().getIntExtra("questionId", 0)) {
                view = mInflater.inflate(R.layout.listview_question_show_item_tag, null);
                TextView questionTypeTv = (TextView)view.findViewById(R.id.question_type_tag);
                questionTypeTv.setText(questionList.get(position).getQueContent());
            } else {
                view = mInflater.inflate(R.layout.listview_question_show_item, null);
                final ViewHolder holder = new ViewHolder(view);

                // bindView first gives the row its collapsed look; the expanded branch below then
                // overrides it.
                bindView(questionList.get(position).getQueOrder(), questionList.get(position), holder);
                // expanded is captured when the row is drawn, and the click handler toggles from
                // this value.
                final boolean expanded = isExpanded(position);
                // A one-element array lets the click listener write to it; it is still false while
                // the row is being drawn.
                final boolean[] isExpandedBoolean = {false};
                if (expanded) {
                    holder.answerContent.setVisibility(View.VISIBLE);
                    if (!isExpandedBoolean[0]) {
                        holder.answerContent.setText(answerMap.get(questionList.get(position).getQueId()));
                        holder.questionExpandImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_top));
                        holder.questionHeaderImage.setImageDrawable(getResources().getDrawable(R.drawable.introduction_bg));
                    }
                }

                holder.questionHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At most one row stays open. The click clears every flag, then sets only
                        // this row to the opposite of what it showed.
                        if (isExpanded == null) {
                            isExpanded = new boolean[getCount()];
                        }
                        isExpandedBoolean[0] = true;
                        // Reset the expansion state of all items
                        updateExpandState();

                        // Set the current instance expansion state opposite to the state
                        isExpanded[position] = !expanded;

                        // Tips to refresh the data
                        notifyDataSetChanged();

                        // If the current entry is the final item, after expansion, also need to make it to shift
                        if (position == mListView.getLastVisiblePosition() && isExpanded(position)) {
                            // Get the current entry to current visual area of the top to the top of the ListView vertical distance
                            View selectedView = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
                            // getChildAt takes an index among the visible children, hence the
                            // subtraction; it returns null when the row is not laid out.
                            if (selectedView != null) {
                                // top is read right after the refresh is requested. The scroll
                                // runs 100 ms later, moving the list up by that many pixels over
                                // 100 ms so the expanded row comes into view.
                                final int top = selectedView.getTop();
                                // Use ListView's smoothScrollBy() to scroll the list by that distance
                                selectedView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListView.smoothScrollBy(top, 100);
                                    }
                                }, 100);
                            }
                        }
                    }
                });

            }

            return view;
        }

        private void updateExpandState() {
            // Copies a fresh all-false array over isExpanded, clearing every flag while the array
            // keeps its length.
            boolean[] tempExpandState = new boolean[getCount()];
            if (isExpanded != null) {
                System.arraycopy(tempExpandState, 0, isExpanded, 0, Math.min(isExpanded.length, tempExpandState.length));
            }
        }

        private void bindView(int position, InquiryList.DataEntity question, ViewHolder holder) {
            // position here is the question's order, not its list position. Values under 10 get a
            // leading zero, so 3 shows as 03 and 12 as 12.
            String positionNumber = position < 10 ? "0" + String.valueOf(position) : String.valueOf(position);
            holder.questionHeaderId.setText(positionNumber);
            holder.questionHeaderName.setText(question.getQueContent());
            // Gives the row its collapsed look: answer hidden, down arrow and gray background.
            holder.answerContent.setVisibility(View.GONE);

            holder.questionExpandImage.setImageDrawable(getResources().getDrawable(R.drawable.arrow_botton));
            holder.questionHeaderImage.setImageDrawable(getResources().getDrawable(R.drawable.introduction_gray_bg));
        }
    }

    /**
     * Holds a row's child views, looked up once in its constructor; getView makes a new holder for
     * each item view it inflates.
     */
    private class ViewHolder {
        private LinearLayout questionHeader;
        private TextView questionHeaderId;
        private TextView questionHeaderName;
        private TextView answerContent;
        private ImageView questionExpandImage;
        private ImageView questionHeaderImage;

        private ViewHolder(View view) {
            questionHeader = (LinearLayout)view.findViewById(R.id.question_header);
            questionHeaderId = (TextView)view.findViewById(R.id.question_header_id);
            questionHeaderName = (TextView)view.findViewById(R.id.question_header_name);
            answerContent = (TextView)view.findViewById(R.id.answer_content);
            questionExpandImage = (ImageView)view.findViewById(R.id.question_expand_image);
            questionHeaderImage = (ImageView)view.findViewById(R.id.question_header_image);
        }
    }

}
