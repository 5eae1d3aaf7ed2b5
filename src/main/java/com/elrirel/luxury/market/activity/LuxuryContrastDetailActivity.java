/*
 * Shows a side-by-side parameter table for the cars passed in the launching intent, lets the user
 * add or remove cars, and can hide rows where every car has the same value. Startup draws a header
 * card per car and makes two chained requests whose replies arrive in handler: the parameter
 * titles first, then, only after a successful title reply, the per-car values for the ids in
 * detailIds. setupAdapter groups those values into rows under each distinct title and installs a
 * new sectioned adapter on the pinned-header list. Each row's horizontal scroller is registered in
 * scrollViews so they can move together. Adding a new car or removing one updates detailIds, the
 * local car database and the result code, then rebuilds the table or, when no car is left, closes
 * the screen.
 */
package com.elrirel.luxury.market.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.bean.CarParameterBean;
import com.elrirel.luxury.market.bean.CarParameterJsonBean;
import com.elrirel.luxury.market.bean.HandlerBean;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.db.CarInfoDatabase;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.DensityUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.VolleyUtil;
import com.elrirel.luxury.market.view.CHScrollView;
import com.elrirel.luxury.market.view.CarContrastPopWindow;
import com.elrirel.luxury.market.view.CarSelectView;
import com.elrirel.luxury.market.view.PinnedHeaderListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：车型对比详情
 */
public class LuxuryContrastDetailActivity extends BaseCompatActivity implements
        View.OnClickListener {


    /**
     * These eight fields are filled from the listed ids by
     * LuxuryContrastDetailActivity$$ViewInjector.inject and set back to null by its reset.
     */
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.tv_menu_name)
    TextView tvSort;
    @InjectView(R.id.ll_car_add)
    LinearLayout llCarAdd;
    @InjectView(R.id.ll_add_view)
    LinearLayout addLayout;
    @InjectView(R.id.ll_hidden_equal)
    LinearLayout hiddenEqual;
    @InjectView(R.id.tv_hidden_equal_name)
    TextView hiddenEqualName;


    /**
     * syncScroll compares scrollers against this field by identity. initData keeps the title row's
     * scroller in a local variable of the same name, not in this field.
     */
    public HorizontalScrollView headerScroll;
    /**
     * Scrollers moved by syncScroll: the title row's from initData comes first, followed by one
     * for each list row that getView inflates.
     */
    protected List<CHScrollView> scrollViews = new ArrayList<>();
    /**
     * Cars in on-screen order. Index i here matches index i in carViews, and removeCarView relies
     * on that when it removes from both at the same index.
     */
    private List<SelectCarDetailBean> selectedCars;
    private LinearLayout carContainer;
    private LuxuryContrastDetailAdapter adapter;

    private PinnedHeaderListView listView;
    private List<View> carViews = new ArrayList<>();
    private CarInfoDatabase carDb;// 连接本地数据库
    /**
     * Number of cars per table row, and so the number of value cells getView fills. It is set from
     * selectedCars at start and from carParams after each parameter reply or removal, so it
     * matches the row width setupAdapter builds.
     */
    private int carCount;
    /**
     * Comma-joined detail ids, sent with the parameter request and used for the duplicate check in
     * onActivityResult. It is rebuilt whenever selectedCars changes.
     */
    private String detailIds;
    /**
     * Section bookkeeping rebuilt by setupAdapter: distinct titles in first-seen order, the flat
     * row index where each section starts, the same index keyed by title for the sort menu, and
     * the rows for each title.
     */
    private List<String> normTitles;
    private List<Integer> sectionPositions;
    private Map<String, Integer> titlePositions;
    private Map<String, List<List<CarParameterBean>>> normGroups;
    /**
     * Title records from the first request; each has a titleId, a normTitle and its list of norms.
     */
    private List<CarParameterBean> titleBeans;
    /**
     * Per-car records from the second request, each carrying a detailId and that car's params.
     */
    public List<CarParameterJsonBean> carParams;
    private ProgressDialog loadingDialog;
    /**
     * Stays 0 until the hide toggle is first used, which leaves row visibility as inflated. 1
     * hides rows whose values all match, and 2 shows every row. The adapter reads this field
     * directly.
     */
    private int hideMode;

    /**
     * Created without a Looper, so it runs on the thread that built the activity. msg.obj must be
     * the reply JSONObject. A missing key throws JSONException, which is only printed, and the
     * table stays as it was.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject obj = (JSONObject) msg.obj;
            Gson gson = new Gson();
            // The title reply. Only a successful one triggers the parameter request, so values are
            // never requested after a failed title reply.
            if (msg.what == HandlerBean.HANDLE_WHAT1) {
                try {
                    if (obj.getBoolean("success")) {
                        // The TypeToken keeps the generic element type, so Gson builds
                        // CarParameterBean objects rather than maps.
                        Type type1 = new TypeToken<ArrayList<CarParameterBean>>() {

                        }.getType();

                        JSONObject jsonObject = obj.getJSONObject("json");
                        titleBeans = gson.fromJson(
                                jsonObject.getJSONArray("commodityNormTitles")
                                        .toString(), type1);
                        loadParamList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == HandlerBean.HANDLE_WHAT2) {
                try {
                    // The loading dialog from initData is dismissed only here, before success is
                    // checked, so a failed parameter reply still closes it.
                    loadingDialog.dismiss();
                    if (obj.getBoolean("success")) {
                        Type type1 = new TypeToken<ArrayList<CarParameterJsonBean>>() {

                        }.getType();
                        JSONObject jsonObject = obj.getJSONObject("json");
                        carParams = gson.fromJson(
                                jsonObject.getJSONArray("commodities")
                                        .toString(), type1);
                        // Taken from the reply rather than from selectedCars, so the cell count
                        // matches the rows setupAdapter is about to build from carParams.
                        carCount = carParams.size();
                        setupAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luxury_contrast_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 高版本状态栏透明处理
        CommonUtil.initWindow(this);
        // 设置状态栏颜色
        CommonUtil.initTopTitle(this, mLlTopTitle);

        mTvTitle.setText(getResources().getString(R.string.title_luxury_contrast));
        tvSort.setText(getString(R.string.tx_sort_label));
        tvSort.setVisibility(View.VISIBLE);

        carDb = new CarInfoDatabase(this);
        // This is the same ll_add_view as addLayout. It must be assigned before initData runs,
        // because initData's addCarViews inserts into it.
        carContainer = (LinearLayout) findViewById(R.id.ll_add_view);
        mLlBack.setOnClickListener(this);
        llCarAdd.setOnClickListener(this);
        hiddenEqual.setOnClickListener(this);
        tvSort.setOnClickListener(this);
        initData();
    }

    private void loadNormList() {
        JSONObject json = new JSONObject();
        try {
            // 查询字典
            String url = BaseValue.apiUrl + "commodity/get_commodity_norm_list";
            // Sends an empty JSON body.
            VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT1);
        } catch (Exception e) {
        }
    }

    private void loadParamList() {
        JSONObject json = new JSONObject();
        try {

            // detailIds is read when this runs, so callers rebuild it first, as onActivityResult
            // does.
            json.put("detailIds", detailIds);
            // 查询字典
            String url = BaseValue.apiUrl + "commodity/get_commodity_norm_param";
            VolleyUtil.getInstance().request(json, url, handler, HandlerBean.HANDLE_WHAT2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initData() {

        // The intent must carry a list under selectedList; the lines that follow iterate it.
        selectedCars = (ArrayList<SelectCarDetailBean>) getIntent().getSerializableExtra("selectedList");
        detailIds = buildDetailIdsString();
        // Set before addCarViews, because that loop runs carCount times.
        carCount = selectedCars.size();
        addCarViews();
        titleBeans = new ArrayList<>();
        carParams = new ArrayList<>();
        // Becomes the first entry of scrollViews. Until a row exists, addScrollView copies the
        // scroll offset from this entry.
        CHScrollView headerScroll = (CHScrollView) findViewById(R.id.item_scroll_title);
        normTitles = new ArrayList<>();
        normGroups = new HashMap<>();

        sectionPositions = new ArrayList<>();
        titlePositions = new HashMap<>();
        scrollViews.add(headerScroll);
        listView = (PinnedHeaderListView) findViewById(R.id.scroll_list);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be closed by touching outside it, and it stays up until the parameter
        // reply is handled.
        loadingDialog.show();


        // Starts the chain: the title reply, then the parameter reply, then setupAdapter.
        loadNormList();
    }


    /**
     * Joins detail ids with commas in list order and trims the trailing comma, so ids 3 and 7 give
     * "3,7".
     */
    private String buildDetailIdsString() {
        StringBuilder detailIdBuilder = new StringBuilder();
        for (SelectCarDetailBean carDetail : selectedCars) {
            detailIdBuilder.append(carDetail.getDetailId()).append(",");
        }
        String detail = detailIdBuilder.toString();
        if (detail.endsWith(",")) {
            detail = detail.substring(0, detail.length() - 1);
        }
        return detail;
    }


    /**
     * Rebuilds normTitles, sectionPositions, titlePositions and normGroups from empty lists.
     */
    private void setupAdapter() {
        // Cleared only now: the shown adapter reads normTitles and sectionPositions until the new
        // one replaces it.
        normTitles.clear();
        // The adapter keeps references to these same list objects, not copies, so clearing and
        // refilling them changes what it reads.
        sectionPositions.clear();
        titlePositions.clear();
        normGroups.clear();

        // Titles are deduplicated by normTitle. When two beans share a title, only the first
        // bean's titleId supplies the rows.
        for (CarParameterBean bean : titleBeans) {
            String normTitle = bean.getNormTitle();


            if (!normTitles.contains(normTitle)) {
                normTitles.add(normTitle);
                List<List<CarParameterBean>> paramRows = getParamRows(
                        bean.getTitleId());
                normGroups.put(normTitle, paramRows);


            }
        }

        // Flattens the groups into one row list and records where each title starts. Example:
        // title A with 3 rows and title B with 2 give sectionPositions [0, 3], titlePositions A=0
        // and B=3, and 5 rows in data.
        List<List<CarParameterBean>> data = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < normTitles.size(); i++) {
            titlePositions
                    .put(normTitles.get(i), position);
            sectionPositions.add(position);
            position += normGroups.get(normTitles.get(i)).size();
            data.addAll(normGroups.get(normTitles.get(i)));
        }

        // A fresh adapter is installed on every rebuild, and it also becomes the scroll listener
        // that updates the pinned header.
        adapter = new LuxuryContrastDetailAdapter(this,
                data, normTitles, sectionPositions);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);

        // listView is passed only so the header gets layout params; the header is not attached to
        // it (attach flag false).
        View groupHeader = LayoutInflater.from(this)
                .inflate(R.layout.listview_head, listView, false);
        // 设置标题
        listView.setPinnedHeaderView(groupHeader);


    }

    /**
     * 按标题取出各参数行，每行对应每辆车一个参数，缺失时用只带参数名的空项补齐
     */
    private List<List<CarParameterBean>> getParamRows(String titleId) {
        // Each row has one entry per car, in carParams order. Example with 3 cars where car 2
        // lacks norm X: the X row is [car 1's X, placeholder named X, car 3's X].
        List<List<CarParameterBean>> paramRows = new ArrayList<>();
        List<CarParameterBean> norms = new ArrayList<>();
        for (CarParameterBean bean : titleBeans) {
            // Only the first bean with this titleId is used. If none matches, norms stays empty
            // and the title gets no rows.
            if (bean.getTitleId().equals(titleId)) {
                norms = bean.getNorms();
                break;
            }
        }
        List carParamLists = new ArrayList<>();
        for (int i = 0; i < carParams.size(); i++) {
            carParamLists.add(carParams.get(i).getParams());
        }
        for (CarParameterBean norm : norms) {
            List<CarParameterBean> row = new ArrayList<>();
            for (int i = 0; i < carParamLists.size(); i++) {
                for (CarParameterBean param : (List<CarParameterBean>) carParamLists.get(i)) {
                    if (norm.getNormId().equals(param.getNormId())) {
                        row.add(param);
                    }
                }
                // row.size() == i means car i added nothing for this norm. A placeholder holding
                // only the norm's param name fills that slot, so later cars stay in their own
                // columns.
                if (row.size() == i) {
                    CarParameterBean emptyParam = new CarParameterBean();
                    emptyParam.setParamName(norm.getParamName());
                    row.add(emptyParam);
                }
            }
            paramRows.add(row);
        }
        return paramRows;
    }

    /**
     * Sectioned adapter over the flat row list. getSectionForPosition binary-searches
     * sectionStarts, so that list must be ascending, which it is as setupAdapter builds it.
     */
    public class LuxuryContrastDetailAdapter extends BaseAdapter implements
            AbsListView.OnScrollListener, SectionIndexer,
            PinnedHeaderListView.PinnedHeaderAdapter {

        List<List<CarParameterBean>> rows;
        private LayoutInflater inflater;
        private List<Integer> sectionStarts;
        private List<String> sectionTitles;
        private int pinnedSection = -1;

        public LuxuryContrastDetailAdapter(Context context, List<List<CarParameterBean>> rows, List<String> sectionTitles,
                                           List<Integer> sectionStarts) {
            inflater = LayoutInflater.from(context);
            this.rows = rows;
            this.sectionTitles = sectionTitles;
            this.sectionStarts = sectionStarts;
        }

        /**
         * Writes the activity's hideMode, which getView reads, and then redraws the rows.
         */
        public void setHideMode(int mode) {
            hideMode = mode;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return rows != null ? rows.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // The row's section decides whether this row shows the group header.
            final int section = getSectionForPosition(position);

            //初始化组件
            if (convertView == null) {
                // A new row gets carCount + 1 cells. It registers its scroller, which then takes
                // the current horizontal offset, and stores the cells as its tag for reuse.
                convertView = inflater.inflate(
                        R.layout.item_car_parameters, null);
                addScrollView((CHScrollView) convertView.findViewById(R.id.item_scroll));
                LinearLayout linearmain = (LinearLayout) convertView.findViewById(R.id.ll_add_view);
                View[] cellViews = new View[carCount + 1];
                for (int j = 0; j < carCount + 1; j++) {
                    cellViews[j] = DensityUtil.createTextView(LuxuryContrastDetailActivity.this, linearmain);
                    linearmain.addView(cellViews[j]);
                }
                convertView.setTag(cellViews);
            }
            LinearLayout mainLayout = (LinearLayout) convertView.findViewById(R.id.ll_main);
            View[] holders = (View[]) convertView.getTag();

            // The first car's value is the reference that every car is compared against. It stays
            // null when the row is empty.
            String value = null;

            if (rows.get(position).size() > 0) {
                value = rows.get(position).get(0).getParamValue();
            }

            // sample stays true only while every car matches the reference: a non-blank value must
            // equal it, and a blank one counts as a match only when the reference is null.
            // Example: 2.0T, 2.0T, 1.5T clears it at the third car. Only the first carCount cells
            // are written.
            boolean sample = true;
            for (int i = 0; i < carCount + 1; i++) {
                if (i != carCount) {
                    // Needs at least carCount entries in the row. That holds when carCount came
                    // from the same carParams the rows were built from.
                    CarParameterBean bean = rows.get(position).get(i);
                    // 判断字典是否有值
                    if (StringUtil.isNotBlank(bean.getParamValue())) {

                        String text = bean.getParamValue();
                        ((TextView) holders[i]).setText(text);

                        if (!text.equals(value)) {
                            sample = false;
                        }
                    } else {
                        ((TextView) holders[i]).setText("-");
                        if (value != null) {
                            sample = false;
                        }
                    }
                }
            }
            // Mode 1 hides rows where all values match, mode 2 shows every row, and mode 0 leaves
            // visibility as inflated or reused.
            if (hideMode == 1) {
                if (sample) {
                    mainLayout.setVisibility(View.GONE);
                } else {
                    mainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (hideMode == 2) {
                    mainLayout.setVisibility(View.VISIBLE);
                }
            }


            RelativeLayout headerParent = (RelativeLayout) convertView.findViewById(R.id.friends_item_header_parent);
            TextView headerText = (TextView) convertView.findViewById(R.id.friends_item_header_text);
            TextView itemTitle = (TextView) convertView.findViewById(R.id.item_title);

            // Only the first row of a section shows the group title inline.
            if (getPositionForSection(section) == position) {
                headerParent.setVisibility(View.VISIBLE);
                headerText.setText(sectionTitles.get(section));
            } else {
                headerParent.setVisibility(View.GONE);
            }


            // The row label is the first car's param name; placeholders carry that name too.
            if (rows.get(position) != null && rows.get(position).size() > 0) {
                itemTitle.setText(rows.get(position).get(0).getParamName());
            } else {
                itemTitle.setText("-");
            }
            return convertView;
        }


        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Only a PinnedHeaderListView is updated, based on the first visible row.
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view)
                        .updatePinnedHeader(firstVisibleItem);
            }
        }

        @Override
        public int getPinnedHeaderState(int position) {

            // 0: 不显示，1: 显示，2: 被下一组顶起
            if (position < 0) {
                return 0;
            }

            // Returns 2 when position is the last row before the next section starts, so the next
            // header pushes this one up, and returns 1 otherwise. Example with starts [0, 3]:
            // position 2 gives 2, and positions 0, 1 and 3 give 1. The last section has no next
            // start (-1), so all its rows give 1.
            if (pinnedSection == -1 || pinnedSection != position) {
                pinnedSection = -1;

                int nextSectionStartPosition = getPositionForSection(getSectionForPosition(position) + 1);

                if (nextSectionStartPosition != -1
                        && position == nextSectionStartPosition - 1) {
                    return 2;
                }
                return 1;
            }
            return 0;
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // getSections copies sectionTitles into a new array on every call.
            int group = getSectionForPosition(position);
            String title = (String) getSections()[group];
            ((TextView) header.findViewById(R.id.friends_list_header_text))
                    .setText(title);

        }

        @Override
        public Object[] getSections() {
            return sectionTitles.toArray();
        }

        @Override
        public int getPositionForSection(int section) {

            // An out-of-range section gives -1, which getPinnedHeaderState treats as having no
            // next section.
            if (section < 0 || section >= sectionTitles.size()) {
                return -1;
            }

            return sectionStarts.get(section);
        }

        @Override
        public int getSectionForPosition(int position) {

            if (position < 0 || position >= getCount()) {
                return -1;
            }

            // On a miss, binarySearch returns -(insertion point) - 1, so -index - 2 is the section
            // just before the insertion point. Example with starts [0, 3, 5]: position 4 misses
            // with -3 and gives section 1, while position 3 hits index 1 directly.
            int index = Arrays.binarySearch(sectionStarts.toArray(), position);
            return index >= 0 ? index : -index - 2;
        }
    }


    /**
     * Aligns a newly inflated row's scroller with the last one registered, then adds it to the
     * list. The scroll is posted to listView so it runs after this call returns. A zero offset
     * needs no scroll.
     */
    public void addScrollView(CHScrollView scrollView) {
        if (!scrollViews.isEmpty()) {
            int size = scrollViews.size();
            CHScrollView lastScrollView = scrollViews.get(size - 1);
            final int scrollX = lastScrollView.getScrollX();
            if (scrollX != 0) {
                listView.post(new Runnable() {

                    @Override
                    public void run() {
                        scrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        scrollViews.add(scrollView);
    }

    /**
     * Smooth-scrolls every registered scroller to (l, t), skipping only one that is identical to
     * the headerScroll field. oldl and oldt are not used.
     */
    public void syncScroll(int l, int t, int oldl, int oldt) {
        for (CHScrollView scrollView : scrollViews) {
            if (headerScroll != scrollView) {
                scrollView.smoothScrollTo(l, t);
            }
        }

    }

    /**
     * Builds a header card for each of the first carCount selected cars. Each card is inserted at
     * its own index, so the cards follow selectedCars order, and is appended to carViews so the
     * two lists stay parallel.
     */
    public void addCarViews() {
        LinearLayout.LayoutParams mLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < carCount; i++) {
            SelectCarDetailBean carDetail = selectedCars.get(i);
            CarSelectView diyView = new CarSelectView(this, carDetail);
            View rootView = diyView.getRootView();
            rootView.setLayoutParams(mLinearLayoutParams);
            carContainer.setGravity(Gravity.CENTER);
            carContainer.addView(rootView, i);
            carViews.add(rootView);
            Button deleteButton = (Button) rootView.findViewById(R.id.btn_delete);
            // The tag holds the detail id. The click handler unboxes it with an int cast, so the
            // tag must be an Integer.
            deleteButton.setTag(carDetail.getDetailId());
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int detailId = (int) v.getTag();
                    removeCar(detailId);

                }
            });
        }

    }


    /**
     * Same card setup as addCarViews, but for one car. onActivityResult passes the last index, so
     * the card lands after the others and carViews stays in step with selectedCars.
     */
    public void addCarView(SelectCarDetailBean carDetail, int index) {

        LinearLayout.LayoutParams mLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        CarSelectView diyView = new CarSelectView(this, carDetail);
        View rootView = diyView.getRootView();
        rootView.setLayoutParams(mLinearLayoutParams);
        carContainer.setGravity(Gravity.CENTER);
        carContainer.addView(rootView, index);
        carViews.add(rootView);
        Button deleteButton = (Button) rootView.findViewById(R.id.btn_delete);
        deleteButton.setTag(carDetail.getDetailId());
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int detailId = (int) v.getTag();
                removeCar(detailId);
            }
        });


    }

    /**
     * Drops the car from carParams, the local database and the header, and sets result
     * typeStatusFour. It then rebuilds the table from the remaining carParams without a new
     * request, or closes the screen when none remain.
     */
    private void removeCar(int detailId) {

        for (int i = 0; i < carParams.size(); i++) {
            if (carParams.get(i).getDetailId() == detailId) {
                carParams.remove(i);
            }
        }
        carDb.deleteCarDetail(detailId);
        setResult(BaseValue.typeStatusFour);
        removeCarView(detailId);
        // Taken from carParams, so the rebuilt rows and the cell count agree.
        carCount = carParams.size();
        if (carCount != 0) {
            setupAdapter();
        } else {
            finish();
        }
    }


    /**
     * Removes the car from selectedCars, carContainer and carViews at one shared index, which
     * works because the lists are kept parallel. detailIds is rebuilt so later requests and the
     * duplicate check leave this car out.
     */
    private void removeCarView(int detailId) {
        for (int i = 0; i < selectedCars.size(); i++) {
            if (selectedCars.get(i).getDetailId() == detailId) {
                selectedCars.remove(i);
                carContainer.removeView(carViews.get(i));
                carViews.remove(i);
            }
        }
        detailIds = buildDetailIdsString();

        // With one car left there is nothing to compare, so the toggle is reset to show every row,
        // and later getView calls read hideMode 2.
        if (carViews.size() == 1) {
            hiddenEqual.setSelected(false);
            hiddenEqualName.setText("隐藏相同");
            hideMode = 2;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Opens a grid of titleBeans and scrolls the list to the chosen title's first row. A
            // title with no entry in titlePositions, as before the first rebuild, just closes the
            // popup.
            case R.id.tv_menu_name:
                if (titleBeans != null && titleBeans.size() > 0) {
                    final CarContrastPopWindow popWindow = new CarContrastPopWindow(this, titleBeans);
                    popWindow.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            CarContrastPopWindow.ContrastTypeAdapter.ViewHolder holder = (CarContrastPopWindow.ContrastTypeAdapter.ViewHolder) view.getTag();
                            if (titlePositions.get(holder.normTitle) != null) {
                                listView.setSelection(titlePositions.get(holder.normTitle));
                            }
                            popWindow.dismiss();
                        }
                    });
                    popWindow.toggleDropDown(mLlTopTitle);

                }

                break;


            case R.id.ll_car_add:
                // carViews.size() > 9 caps the table at 10 cars.
                if (carViews.size() > 9) {
                    Toast.makeText(LuxuryContrastDetailActivity.this, "最多添加10款车型", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, SelectCarTypeActivity.class);
                    // The picker's reply comes back to onActivityResult under
                    // REQUEST_CODE_SELECT_CAR.
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, BaseValue.REQUEST_CODE_SELECT_CAR);
                }
                break;


            case R.id.ll_hidden_equal:
                // Needs at least two cars. Switches between hiding matching rows (mode 1) and
                // showing all rows (mode 2), keeps the button's selected state and label in step,
                // and redraws through the adapter when one exists.
                if (carViews.size() > 1) {
                    if (hiddenEqual.isSelected()) {
                        hiddenEqual.setSelected(false);
                        hiddenEqualName.setText("隐藏相同");
                        hideMode = 2;
                    } else {
                        hiddenEqual.setSelected(true);
                        hiddenEqualName.setText("取消隐藏");
                        hideMode = 1;
                    }

                    if (adapter != null) {
                        adapter.setHideMode(hideMode);
                    }

                } else {
                    Toast.makeText(LuxuryContrastDetailActivity.this, "两款车型或以上才可以隐藏相同", Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }


    /**
     * Scans the list returned by queryCarDetails for a matching detail id; onActivityResult uses
     * this so a car already stored is not saved again.
     */
    private boolean hasCar(int detailId) {
        List<SelectCarDetailBean> carDetails = carDb.queryCarDetails("");
        for (SelectCarDetailBean carDetail : carDetails) {
            if (carDetail.getDetailId() == detailId) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BaseValue.REQUEST_CODE_SELECT_CAR) {
            // Only typeStatusEight carries a carDetail; every other result code is ignored.
            if (resultCode == BaseValue.typeStatusEight) {
                SelectCarDetailBean carDetail = (SelectCarDetailBean) data.getSerializableExtra("carDetail");

                // Commas around both sides make the test match whole ids. With detailIds 112,5, id
                // 12 tests ,12, against ,112,5, and is not found, though a plain substring test
                // would match.
                if (("," + detailIds + ",").contains("," + carDetail.getDetailId() + ",")) {
                    Toast.makeText(this, "该车款已添加", Toast.LENGTH_SHORT).show();

                } else {
                    // A car not yet stored is saved with select status 1.
                    if (!hasCar(carDetail.getDetailId())) {
                        carDetail.setSeletcStatus(1);
                        carDb.saveCarDetail(carDetail);
                    }
                    selectedCars.add(carDetail);

                    detailIds = buildDetailIdsString();
                    // Titles stay loaded, so only params are requested again. The handler rebuilds
                    // the lists when the reply arrives.
                    loadParamList();
                    // The card appears at once, but the table keeps its old columns until the
                    // parameter reply arrives and setupAdapter rebuilds it.
                    addCarView(carDetail, selectedCars.size() - 1);
                    setResult(BaseValue.typeStatusFour);
                }


            }
        }
    }


}
