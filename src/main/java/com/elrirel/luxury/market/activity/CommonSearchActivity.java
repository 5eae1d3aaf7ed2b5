/*
 * Runs one search screen whose behaviour is chosen by the integer searchType passed in the start
 * intent. That value sets the heading and hint, which suggestion request is sent, and which
 * adapters back the result list. Typing keeps keyword in step with the field. The IME search
 * action calls performSearch, which opens a loading dialog and calls the presenter method for the
 * type, and it also records the keyword in a greenDAO history table, dropping the oldest row once
 * ten are stored. The presenter answers through the ISearchView callbacks: result callbacks close
 * the dialog, hide the suggestion panel and fill mLvSearchResult, while suggestion callbacks only
 * fill hotSearchAdapter. Clearing the field brings the panel back and reloads history, and item
 * clicks either re-run a search or open a detail screen.
 */
package com.elrirel.luxury.market.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.sdk.base.BasePresenter;
import com.common.sdk.utils.ToastUtil;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.MyApplication;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.HotSearchAdapter;
import com.elrirel.luxury.market.adapter.PopularSearchAdapter;
import com.elrirel.luxury.market.adapter.SearchNewsAdapter;
import com.elrirel.luxury.market.adapter.SearchResultAdapter;
import com.elrirel.luxury.market.bean.NewsJsonBean;
import com.elrirel.luxury.market.bean.PopularSearchBean;
import com.elrirel.luxury.market.bean.SearchResultBean;
import com.elrirel.luxury.market.bean.ShoppingCartBean;
import com.elrirel.luxury.market.bean.ShoppingGuideBean;
import com.elrirel.luxury.market.bean.response.NewsBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.contract.home.SearchContract;
import com.elrirel.luxury.market.db.PopularSearchBeanDao;
import com.elrirel.luxury.market.presenter.home.SearchPresenter;
import com.elrirel.luxury.market.ui.setting.GuideDetailsActivity;
import com.elrirel.luxury.market.util.CommonUtil;
import com.elrirel.luxury.market.util.StringUtil;
import com.elrirel.luxury.market.util.UIHelper;
import com.elrirel.luxury.market.view.ReboundScrollView;
import com.elrirel.luxury.market.view.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 *  公用的搜索模块
 */
public class CommonSearchActivity extends BaseMVPCompatActivity<SearchContract.SearchPresenter,
        SearchContract.ISearchModel> implements View.OnClickListener, TextView.OnEditorActionListener,
        BaseQuickAdapter.OnItemClickListener, SearchContract.ISearchView {
    /**
     * These fields have no access modifier so that CommonSearchActivity$$ViewInjector, in the same
     * package, can fill them in inject and null them in reset. They hold views only between those
     * two calls.
     */
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.iv_clear)
    ImageView mIvClear;
    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.ll_search)
    LinearLayout mLlSearch;
    @InjectView(R.id.tv_hot_search)
    TextView mTvHotSearch;
    @InjectView(R.id.tv_clear_history)
    TextView mTvClearHistory;
    @InjectView(R.id.lv_search_result)
    RecyclerView mLvSearchResult;
    @InjectView(R.id.lv_records)
    RecyclerView mLvRecords;
    /**
     * Its visibility is always the opposite of mLvSearchResult: visible while the field is empty,
     * gone once a result callback runs.
     */
    @InjectView(R.id.ll_search_hot)
    ReboundScrollView mSearchHot;
    /**
     * Suggestion list backed by hotSearchAdapter: a three-column grid for types 0 to 2, a single
     * column for the other types.
     */
    @InjectView(R.id.lv_search_common)
    RecyclerView mLvSearchCommon;
    /**
     * Result count label. It is hidden when a search returns nothing and when the field is
     * emptied.
     */
    @InjectView(R.id.tv_hot_result)
    TextView mTvResult;

    /**
     * Used only by mLvRecords. Every other list is given its own LinearLayoutManager, because a
     * RecyclerView layout manager can be attached to only one RecyclerView at a time.
     */
    LinearLayoutManager linearLayoutManager;

    /* 搜索类型，0:车型置换搜索，1：法规车搜索，2：进口车搜索
     * 3：手搓搜索   4：礼品搜索  5:车型搜索 6：新闻资讯模块搜索
     *  7.购车指导 8.帮助指南*/
    private int searchType;
    /**
     * Fetched in initView and read by MyScrollLister to hide the keyboard while the result list is
     * dragged.
     */
    protected InputMethodManager inputMethodManager;

    /**
     * Created only for search types 0 to 2. For any other type it stays null.
     */
    private SearchResultAdapter searchResultAdapter;
    /**
     * Backs the suggestion list for every type. showHistoryGuides and showFilterGuides reassign it
     * to a new adapter that they place on mLvSearchResult, and from then on this field refers to
     * that new one.
     */
    private HotSearchAdapter hotSearchAdapter;
    PopularSearchAdapter popularSearchAdapter;
    /**
     * Created only for types other than 0 to 2. It backs mLvSearchResult for news results.
     */
    private SearchNewsAdapter newsSearchAdapter;

    /**
     * greenDAO access to the local search history. Every read in this class orders rows by
     * descending keywordId.
     */
    private PopularSearchBeanDao popularSearchDao;

    private MyScrollLister scrollListener;
    /**
     * The list that showSearchResult last picked out of a SearchResultBean.
     */
    private ArrayList<ShoppingCartBean> resultList;
    /**
     * Endpoint chosen by requestSearch, built on BaseValue.baseUrl.
     */
    private String requestUrl;
    private Dialog loadingDialog;
    //搜索关键字
    private String keyword;
    /**
     * Passed unchanged to loadSearchPage. Nothing in this class assigns it again.
     */
    private int searchCategory = 1;

    /**
     * Callers pass one of the type codes listed above. initView reads the value back and uses 0
     * when the extra is absent.
     */
    public static void start(Context context,int searchType) {
        Intent intent=new Intent(context, CommonSearchActivity.class);
        intent.putExtra("searchType", searchType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlSearch);
        mEtSearch.addTextChangedListener(new SearchTextWatcher());
        mEtSearch.setOnEditorActionListener(this);
        mTvCancel.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        /* 初始状态下，展示热门搜索词和搜索记录  */
        mLvRecords.setVisibility(View.VISIBLE);
        mTvClearHistory.setOnClickListener(this);

        inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        //数据库操作对象
        popularSearchDao = MyApplication.getInstance().getDaoSession().getPopularSearchBeanDao();
        scrollListener = new MyScrollLister();
        mLvSearchResult.addOnScrollListener(scrollListener);
        linearLayoutManager = new LinearLayoutManager(this);
        //搜索记录列表
        mLvRecords.setLayoutManager(linearLayoutManager) ;
        popularSearchAdapter = new PopularSearchAdapter(R.layout.item_search_problem_list);
        // The history is sorted by descending keywordId, the same order the text watcher uses when
        // it reloads the list after the field is emptied.
        List<PopularSearchBean> recordList = popularSearchDao.queryBuilder().orderDesc(PopularSearchBeanDao.Properties.keywordId).list();
        popularSearchAdapter.replaceData(recordList);
        mLvRecords.setAdapter(popularSearchAdapter);
        mLvRecords.setHasFixedSize(true);
        mLvRecords.setNestedScrollingEnabled(false);
        popularSearchAdapter.setOnItemClickListener(this);

        // A missing extra gives 0, the car replacement search.
        searchType = getIntent().getIntExtra("searchType", 0);
        // Types 3, 4 and 5 have no case here, so they keep the layout's heading and hint and
        // request no suggestions. Type 6 sets its text but requests nothing.
        switch (searchType){
            case 0:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"车型"));
                mEtSearch.setHint(R.string.tv_search);
                loadHotSearch();
                break;
            case 1:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"车型"));
                mEtSearch.setHint(R.string.search_regulation_car);
                loadHotSearch();
                break;
            case 2:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"车型"));
                mEtSearch.setHint(R.string.search_imported_car);
                loadHotSearch();
                break;
            case 6:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"资讯"));
                mEtSearch.setHint(R.string.search_information);
                break;
            case 7:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"问题"));
                mEtSearch.setHint(R.string.search_problem);
                loadProblemSearch();
                break;
            case 8:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"帮助"));
                mEtSearch.setHint(R.string.search_help);
                loadHelpSearch();
                break;
        }

        // Types 0 to 2 get a product result adapter and a three-column keyword grid. Every other
        // type gets the news adapter for results and a one-column suggestion list.
        if (searchType == 0 || searchType== 1 || searchType== 2) {
            searchResultAdapter = new SearchResultAdapter(R.layout.item_search_result, searchType);
            mLvSearchResult.setAdapter(searchResultAdapter);
            searchResultAdapter.setOnItemClickListener(this);
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            mLvSearchCommon.setLayoutManager(manager);
            hotSearchAdapter = new HotSearchAdapter(R.layout.item_search_list, searchType);
            mLvSearchCommon.setAdapter(hotSearchAdapter);
        } else {
            newsSearchAdapter = new SearchNewsAdapter(R.layout.item_search_news);
            mLvSearchResult.setAdapter(newsSearchAdapter);
            newsSearchAdapter.setOnItemClickListener(this);
            mLvSearchCommon.setLayoutManager(new LinearLayoutManager(this));
            hotSearchAdapter = new HotSearchAdapter(R.layout.item_search_problem_list, searchType);
            mLvSearchCommon.setAdapter(hotSearchAdapter);
        }
        // Set after the branch because both branches create hotSearchAdapter.
        hotSearchAdapter.setOnItemClickListener(this);
        // Applies to mLvSearchResult in both branches. showHistoryGuides and showFilterGuides set
        // a layout manager again when they swap its adapter.
        mLvSearchResult.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 加载热搜词
     */
    private void loadHotSearch() {
        presenter.loadSearchPage(searchCategory);
    }

    /**
     * 加载热点帮助
     */
    private void loadHelpSearch() {
        presenter.loadRecommendPage(1);

    }

    /**
     * 加载购车指导
     */
    private void loadProblemSearch() {
        presenter.loadHotPage(1);
    }

    /**
     * 搜索车型（搜索类型0、1、2）
     * @param searchWords
     */
    private void requestSearch(String searchWords) {
        // Only type 0 uses the search-page endpoint; every other type reaching here uses the
        // commodity page endpoint. For example, searchType 2 sends BaseValue.baseUrl followed by
        // commodity/get_commodity_page.
        if (searchType != 0){
            requestUrl = BaseValue.baseUrl + "commodity/get_commodity_page";
        }else {
            /* 车型置换搜索*/
            requestUrl = BaseValue.baseUrl + "commodity/get_commodity_search_page";
        }
        presenter.loadSearchWithFilter(requestUrl,searchType, searchWords);
    }

    /**
     * 搜索资询
     * @param mKeyword
     */
    private void searchNews(String mKeyword) {
        presenter.loadNewsSearch(mKeyword);
    }

    /**
     * 搜索问题
     * @param mKeyword
     */
    private void searchProblem(String mKeyword) {
        presenter.loadGuideSearch(mKeyword);
    }

    /**
     * 搜索帮助
     * @param mKeyword
     */
    private void searchHelp(String mKeyword) {
        presenter.loadHelpSearch(mKeyword);
    }

    /**
     * Sets the heading back to the topic word of the current type. It runs when the clear button
     * is tapped and when the field becomes empty, and unlike initView it also covers types 3, 4
     * and 5.
     */
    private void resetHotSearchTitle() {
        switch (searchType){
            case 0:
            case 1:
            case 2:
            case 3:
            case 5:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"车型"));
                break;
            // Type 8 gets the same word here as initView sets for it.
            case 4:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"精品"));
                break;
            case 6:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"资讯"));
                break;
            case 7:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"问题"));
                break;
            case 8:
                mTvHotSearch.setText(getResources().getString(R.string.tx_hot_search,"帮助"));
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When the field held text, setText("") also fires SearchTextWatcher.onTextChanged
            // with empty text. That resets the views and reloads history, so resetHotSearchTitle
            // ends up running twice.
            case R.id.iv_clear:
                mEtSearch.setText("");
                resetHotSearchTitle();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            // Nothing is deleted unless the user confirms the dialog.
            case R.id.tv_clear_history:
                /*清空历史搜索记录*/
                CommonUtil.showConfirmDialog(this, "确定要清空搜索历史吗？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes every history row, then clears the on-screen list so it
                                // matches the now empty table.
                                popularSearchDao.deleteAll();
                                dialog.dismiss();
                                popularSearchAdapter.setNewData(null);
                            }
                        });
                break;
        }
    }

    /**
     * The loading dialog is created before the request so that the result callbacks have a dialog
     * to close. Types with no case here, such as 3, 4 and 5, send no request. The key is passed on
     * as typed.
     */
    private void performSearch(String key) {
        loadingDialog = WeiboDialogUtils.createLoadingDialog(this,"搜索中...");
        switch (searchType){
            case 0:
            case 1:
            case 2:
                requestSearch(key);
                break;
             /*新闻资讯、 购车指导、 帮助指南，根据关键字搜索*/
            case 6:
                searchNews(key);
                break;
            case 7:
                //问题搜索
                searchProblem(key);
                break;
            case 8:
                //帮助搜索
                searchHelp(key);
                break;
            default:
                break;
        }
    }
    @NonNull
    @Override
    public BasePresenter getPresenter() {
        // Builds a new SearchPresenter on each call.
        return SearchPresenter.newInstance();
    }

    /**
     * 软键盘处理逻辑
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. Other actions return false, which leaves the
        // editor's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // keyword mirrors the field through SearchTextWatcher. Blank input shows a toast and
            // then falls through to return false.
            if (StringUtil.isNotBlank(keyword)) {
                performSearch(keyword);
                PopularSearchBean popularSearchBean = new PopularSearchBean();
                popularSearchBean.setKeyword(keyword);
                popularSearchBean.setType(searchType+"");
                /*搜索记录去重*/
                QueryBuilder<PopularSearchBean> queryBuilder = popularSearchDao.queryBuilder();
                queryBuilder.where(PopularSearchBeanDao.Properties.keyword.eq(keyword));
                List<PopularSearchBean> removeList = queryBuilder.list();
                List<PopularSearchBean> recordList = popularSearchDao.queryBuilder().
                        orderDesc(PopularSearchBeanDao.Properties.keywordId).list();
                // With ten or more rows, the oldest row (last in the descending list) is deleted
                // first. Example with ten rows: a new word goes from ten down to nine and back up
                // to ten on insert; a stored word drops the oldest and the match, leaving eight,
                // then nine after the insert.
                if (recordList.size() >= 10) {
                    /*移除最后一条搜索记录*/
                    popularSearchDao.deleteByKey(recordList.get(recordList.size() - 1).getKeywordId());
                    /*插入当前搜索关键字*/
                    saveKeyword(removeList, popularSearchBean);
                } else {
                    saveKeyword(removeList, popularSearchBean);
                }
                // Returning true consumes the action.
                return true;
            } else
                ToastUtil.show("请输入要搜索的关键字~");
        }
        return false;
    }

    /**
     * 保存当前搜索关键字
     */
    private void saveKeyword(List<PopularSearchBean> removeList, PopularSearchBean popularSearchBean) {
        // Only the first matching row is deleted. The check covers a null or empty query result,
        // in which case the bean is simply inserted.
        if (removeList != null && removeList.size() > 0) {
            PopularSearchBean bean = removeList.get(0);
            popularSearchDao.deleteByKey(bean.getKeywordId());
            popularSearchDao.insert(popularSearchBean);
        } else
            popularSearchDao.insert(popularSearchBean);
    }

    @Override
    public void showSearchGuides(List<ShoppingGuideBean> list) {
        // Fills the suggestion list only. It leaves the loading dialog and the panel visibility
        // untouched.
        hotSearchAdapter.replaceData(list);
    }

    @Override
    public void showSearchResult(SearchResultBean searchResultBean) {
        // Closes the dialog opened by performSearch, then switches from suggestion mode to result
        // mode before reading the data.
        WeiboDialogUtils.closeDialog(loadingDialog);
        mSearchHot.setVisibility(View.GONE);
        mLvSearchResult.setVisibility(View.VISIBLE);
        // Picks the list for the type: 0 to 2 read commodities, 3 reads hands, 4 gifts and 5 cars.
        // Any other type keeps resultList from the previous call.
        if (searchType == 0 || 1 == searchType|| 2 == searchType) {
            resultList = searchResultBean.getCommodities();
        } else if (3 == searchType) {
            resultList = searchResultBean.getHands();
        } else if (4 == searchType) {
            resultList = searchResultBean.getGifts();
        } else if(5 == searchType) {
            resultList = searchResultBean.getCars();
        }
        // A null or empty list still replaces the adapter data, so rows from an earlier search do
        // not stay visible. Example: 12 commodities show 12 rows and the label is tx_search_amount
        // formatted with 12.
        if (resultList != null && resultList.size() > 0) {
            searchResultAdapter.replaceData(resultList);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(getResources().getString(R.string.tx_search_amount, resultList.size()));
        } else {
            searchResultAdapter.replaceData(new ArrayList<ShoppingCartBean>());
            mTvResult.setVisibility(View.GONE);
            ToastUtil.show("没有内容");
        }
    }

    @Override
    public void showHotGuides(List<ShoppingGuideBean> list) {
        // Same handling as showSearchGuides: only the suggestion list is filled.
        hotSearchAdapter.replaceData(list);
    }

    @Override
    public void showNews(NewsJsonBean newsJsonBean) {
        WeiboDialogUtils.closeDialog(loadingDialog);
        mSearchHot.setVisibility(View.GONE);
        mLvSearchResult.setVisibility(View.VISIBLE);
        List<NewsBean> list = newsJsonBean.getNewsCars();
        if (list != null && list.size() > 0) {
            newsSearchAdapter.replaceData(list);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(getResources().getString(R.string.tx_search_help_count, list.size()));
        } else {
            newsSearchAdapter.replaceData(new ArrayList<NewsBean>());
            mTvResult.setVisibility(View.GONE);
            ToastUtil.show("没有内容");
        }
    }

    @Override
    public void showRecommendGuides(List<ShoppingGuideBean> list) {
        // Same handling as showSearchGuides: only the suggestion list is filled.
        hotSearchAdapter.replaceData(list);
    }

    @Override
    public void showHistoryGuides(List<ShoppingGuideBean> list) {
        WeiboDialogUtils.closeDialog(loadingDialog);
        mSearchHot.setVisibility(View.GONE);
        mLvSearchResult.setVisibility(View.VISIBLE);
        hotSearchAdapter = new HotSearchAdapter(R.layout.item_search_problem_list,searchType);
        mLvSearchResult.setAdapter(hotSearchAdapter);
        mLvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // On an empty list the new adapter stays empty and mTvResult keeps whatever visibility and
        // text it had.
        if (list.size() > 0) {
            hotSearchAdapter.replaceData(list);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(getResources().getString(R.string.tx_search_help_count, list.size()));
        }
        hotSearchAdapter.setOnItemClickListener(this);
    }

    /**
     * 帮助问题搜索
     * @param list
     */
    @Override
    public void showFilterGuides(List<ShoppingGuideBean> list) {
        WeiboDialogUtils.closeDialog(loadingDialog);
        mSearchHot.setVisibility(View.GONE);
        mLvSearchResult.setVisibility(View.VISIBLE);
        hotSearchAdapter = new HotSearchAdapter(R.layout.item_search_problem_list,searchType);
        mLvSearchResult.setAdapter(hotSearchAdapter);
        mLvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        if (list.size() > 0) {
            hotSearchAdapter.replaceData(list);
            mTvResult.setVisibility(View.VISIBLE);
            mTvResult.setText(getResources().getString(R.string.tx_search_help_count, list.size()));
        }
        hotSearchAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SearchResultAdapter) {
            ShoppingCartBean cartBean = (ShoppingCartBean) adapter.getData().get(position);
            switch (searchType) {
                case 0:
                    // For type 0 the item's module picks the detail level: 1 gives levelOne, 2
                    // gives levelTwo, and any other value opens nothing.
                    if (1 == cartBean.getModule()) {
                        UIHelper.showCommodityDetail(this, cartBean.getDetailId(), cartBean.getTeletextHtml(),
                                cartBean.getCommodityId(), BaseValue.levelOne);
                    } else if (2 == cartBean.getModule()) {
                        UIHelper.showCommodityDetail(this, cartBean.getDetailId(), cartBean.getTeletextHtml(),
                                cartBean.getCommodityId(), BaseValue.levelTwo);
                    }
                    break;
                /*法规车*/
                case 1:
                    UIHelper.showCommodityDetail(this, cartBean.getDetailId(), cartBean.getTeletextHtml(),
                            cartBean.getCommodityId(), BaseValue.levelOne);
                    break;
                /*进口车*/
                case 2:
                    UIHelper.showCommodityDetail(this, cartBean.getDetailId(), cartBean.getTeletextHtml(),
                            cartBean.getCommodityId(), BaseValue.levelTwo);
                    break;
            }
        } else if(adapter instanceof HotSearchAdapter){
            ShoppingGuideBean guideBean = (ShoppingGuideBean) adapter.getData().get(position);
            // For types 0 to 5 a suggestion becomes a search. The word is put in the field, which
            // updates keyword through the watcher, and performSearch runs without saving to
            // history.
            switch (searchType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    mEtSearch.setText(guideBean.getKeyword());
                    performSearch(guideBean.getKeyword());
                    break;
                // 购车指导，点击item查看购车指导详情
                case 7:
                    Intent intent = new Intent(CommonSearchActivity.this, GuideDetailsActivity.class);
                    intent.putExtra("guideHtml", guideBean.getGuideHtml());
                    intent.putExtra("title", guideBean.getTitle());
                    startActivity(intent);
                    break;
                // 帮助指南，点击item查看帮助详情
                case 8:
                    // Help items pass getHtml, while guide items pass getGuideHtml, both under the
                    // same guideHtml key.
                    Intent helpIntent = new Intent(CommonSearchActivity.this, GuideDetailsActivity.class);
                    helpIntent.putExtra("guideHtml", guideBean.getHtml());
                    helpIntent.putExtra("title", guideBean.getTitle());
                    startActivity(helpIntent);
                    break;
                default:
                    break;
            }
        } else if (adapter instanceof SearchNewsAdapter){
            NewsBean newsBean = (NewsBean) adapter.getData().get(position);
            Intent newsIntent = new Intent(this, NewsDetailActivity.class);
            // The whole NewsBean goes into the intent, so its class must be Serializable or
            // Parcelable for this putExtra call to compile.
            newsIntent.putExtra("newsBean", newsBean);
            startActivity(newsIntent);
        } else if (adapter instanceof PopularSearchAdapter) {
            // Tapping a history entry repeats that search without saving it again.
            PopularSearchBean popularSearchBean= (PopularSearchBean) adapter.getData().get(position);
            mEtSearch.setText(popularSearchBean.getKeyword());
            performSearch(popularSearchBean.getKeyword());
        }
    }

    /**
     * Keeps keyword in step with the field and, when the text becomes empty, switches the screen
     * back to suggestion mode.
     */
    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                mIvClear.setVisibility(View.VISIBLE);
                // keyword follows the field. When the field is emptied it is cleared as well.
                keyword = s.toString();
            } else {
                keyword = "";
                // Reverses what the result callbacks changed: the count is hidden, the suggestion
                // panel is shown and the result list is hidden.
                mIvClear.setVisibility(View.GONE);
                mTvResult.setVisibility(View.GONE);
                resetHotSearchTitle();
                mSearchHot.setVisibility(View.VISIBLE);
                mLvSearchResult.setVisibility(View.GONE);

                /*搜索记录查询，没有输入关键字时，展示搜索记录*/
                List<PopularSearchBean> recordList = popularSearchDao.queryBuilder().orderDesc(PopularSearchBeanDao.Properties.keywordId).list();
                // History is read again here so that keywords saved by onEditorAction appear once
                // the field is cleared.
                popularSearchAdapter.replaceData(recordList);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener added in initView.
        mLvSearchResult.removeOnScrollListener(scrollListener);
    }

    /*RecyclerView的滚动监听事件，滚动结果列表时隐藏输入法*/
    class MyScrollLister extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (inputMethodManager.isActive()) {
                        /*强制隐藏输入法 */
                        inputMethodManager.hideSoftInputFromWindow(
                                recyclerView.getWindowToken(), 0);
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Adds nothing beyond the default behaviour.
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
