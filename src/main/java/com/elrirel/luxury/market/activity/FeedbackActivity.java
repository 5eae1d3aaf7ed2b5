/*
 * Feedback screen where the user picks a feedback type from a list sent by the server, enters
 * content and a contact, and submits. initView wires the click listeners and asks for the type
 * list. Both network calls go through VolleyUtil with the shared handler, tagged HANDLE_WHAT1 for
 * the type list and HANDLE_WHAT2 for the submission, and the handler parses each JSON reply. The
 * handler fills feedbackTypes and selectedTypeId, the selection dialog reads and changes them, and
 * submitFeedback sends them.
 */
package com.elrirel.luxury.market.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.FeedbackTypeBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.dialog.CommonDialog;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Sent as typeId on submit. It stays 0 until the type list arrives or the user picks a type.
     */
    private int selectedTypeId;

    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_feedback_type)
    TextView mTvFeedbackType;
    @InjectView(R.id.ll_feedback_type)
    LinearLayout mLlFeedbackType;
    @InjectView(R.id.et_feedback_content)
    EditText mEtFeedbackContent;
    @InjectView(R.id.et_contact_way)
    EditText mEtContactWay;
    @InjectView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Null until the type list reply is parsed; the adapter treats null as an empty list.
     */
    private List<FeedbackTypeBean> feedbackTypes;
    /**
     * Relative path, appended to BaseValue.apiUrl when requesting.
     */
    private final String feedbackTypeUrl = "feedback/get_feedback_type_all";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initStatusBarColor(this);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the inputs stay visible.
        // STATE_HIDDEN keeps the keyboard closed when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mTvTitle.setText("意见反馈");
        mLlBack.setOnClickListener(this);
        mLlFeedbackType.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        // Requested at startup so the first type can be preselected once the reply arrives.
        requestFeedbackTypes();
    }

    private void requestFeedbackTypes() {
        JSONObject jsonObject = new JSONObject();
        String url = BaseValue.apiUrl + feedbackTypeUrl;
        // Sends an empty JSON body; the reply reaches handler with what set to HANDLE_WHAT1.
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT1);
    }

    private void submitFeedback() {
        JSONObject jsonObject = new JSONObject();
        // A failing put is only logged, and the request is still sent with whatever fields were
        // set.
        try {
            jsonObject.put("typeId", selectedTypeId);
            jsonObject.put("content", mEtFeedbackContent.getText().toString());
            jsonObject.put("contact", mEtContactWay.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = BaseValue.apiUrl + "feedback/add_feedback";
        // HANDLE_WHAT2 routes the reply to the submission branch of handler.
        VolleyUtil.getInstance().request(jsonObject, url, handler, HandlerBean.HANDLE_WHAT2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_feedback_type:
                // Declared final so the item listener below can dismiss it.
                final CommonDialog dialog = new CommonDialog(this);
                dialog.setTitle("反馈类型");
                dialog.setCanceledOnTouchOutside(true);
                // A fresh adapter is built over the current feedbackTypes each time. If the list
                // has not loaded, the dialog shows no rows.
                dialog.setAdapter(new FeedbackAdapter(), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen type is read from the row's ViewHolder tag, which getView
                        // refreshes for each position, not from the position itself.
                        FeedbackAdapter.ViewHolder holder = (FeedbackAdapter.ViewHolder) view.getTag();
                        mTvFeedbackType.setText(holder.feedbackType.getValue());
                        selectedTypeId = holder.feedbackType.getTypeId();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.btn_submit:
                // The checks run in order: type, content, then contact. The first empty one shows
                // its toast and stops. The type check looks at the displayed text, not at
                // selectedTypeId.
                if (TextUtils.isEmpty(mTvFeedbackType.getText())) {
                    Toast.makeText(this, "请选择反馈类型", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtFeedbackContent.getText())) {
                    Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mEtContactWay.getText())) {
                    Toast.makeText(this, "请输入您的联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    submitFeedback();
                }
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Gson gson = new Gson();
            try {
                // Assumes VolleyUtil puts a JSONObject in msg.obj for both message codes.
                JSONObject jsonObject = (JSONObject) msg.obj;
                if (msg.what == HandlerBean.HANDLE_WHAT1) {
                    if (jsonObject.getBoolean("success")) {
                        Type type = new TypeToken<ArrayList<FeedbackTypeBean>>() {
                        }.getType();
                        JSONObject json = jsonObject.getJSONObject("json");
                        // The TypeToken keeps the element type, so Gson builds FeedbackTypeBean
                        // objects from the "feedbackTypes" array nested under "json".
                        feedbackTypes = (List<FeedbackTypeBean>) gson.fromJson(json.getJSONArray("feedbackTypes").toString(), type);
                        // The first type is preselected, with both its text and its id. An empty
                        // list leaves the field blank, so submit is refused until a type is
                        // chosen.
                        if (feedbackTypes != null && feedbackTypes.size() > 0) {
                            mTvFeedbackType.setText(feedbackTypes.get(0).getValue());
                            selectedTypeId = feedbackTypes.get(0).getTypeId();
                        }
                    } else {
                        String msgContent = jsonObject.getString("msg");
                        Toast.makeText(FeedbackActivity.this, msgContent, Toast.LENGTH_SHORT).show();
                    }
                } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                    // The server message is shown on both outcomes. The screen closes only on
                    // success, so the user can retry after a failure.
                    boolean result = jsonObject.getBoolean("success");
                    String msgContent = jsonObject.getString("msg");
                    Toast.makeText(FeedbackActivity.this, msgContent, Toast.LENGTH_SHORT).show();
                    if (result) {
                        finish();
                    }
                }

            } catch (JSONException e) {
                // A malformed reply or a missing key is only logged, and the screen is left as it
                // was.
                e.printStackTrace();
            }
        }
    };

    /**
     * Lists feedbackTypes in the type dialog and marks the row that matches the current choice.
     */
    class FeedbackAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return feedbackTypes != null ? feedbackTypes.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are placeholders. The click listener reads the row's tag
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses its holder. A new row is inflated and gets a holder attached
            // as its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(FeedbackActivity.this).inflate(R.layout.item_feedback_types, null);
                holder = new ViewHolder();
                holder.typeText = (TextView) convertView.findViewById(R.id.tv_type);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String type = feedbackTypes.get(position).getValue();
            // The holder is rebound to this position's bean every time, so a recycled row never
            // keeps the previous row's type.
            holder.feedbackType = feedbackTypes.get(position);
            holder.typeText.setText(type);
            // The match is by value text against the displayed type, so two types with the same
            // value would both show the check mark.
            if (type.equals(mTvFeedbackType.getText().toString())) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches the row's views and the bean currently shown in that row.
         */
        class ViewHolder {
            private TextView typeText;
            private ImageView selectedIcon;
            public FeedbackTypeBean feedbackType;
        }
    }
}
