/*
 * Lists the user's saved bank cards, which the presenter delivers through showBankList. The menu
 * label opens AddBankCardActivity. Tapping a row opens AlterBankCardInfoActivity with that card as
 * the "bankBean" extra. Both screens are started with request code 100, and any return triggers a
 * fresh load. When the list is empty, a no-data text is shown instead of the list view.
 */
package com.elrirel.luxury.market.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.common.sdk.base.BasePresenter;
import com.elrirel.luxury.market.BaseMVPCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.BankCardListAdapter;
import com.elrirel.luxury.market.bean.BankBean;
import com.elrirel.luxury.market.contract.mine.BankCardListContract;
import com.elrirel.luxury.market.presenter.mine.BankCardListPresenter;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.List;

public class BankCardListActivity extends
        BaseMVPCompatActivity<BankCardListContract.BankCardListPresenter, BankCardListContract.IBankCardListModel>
        implements View.OnClickListener, AdapterView.OnItemClickListener, BankCardListContract.IBankCardListView {
    @InjectView(R.id.ll_top_title)
    LinearLayout mLlTopTitle;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_menu_name2)
    TextView addBankCard;
    @InjectView(R.id.tv_no_data)
    TextView mTvNoData;
    @InjectView(R.id.lv_bank_card)
    ListView lvBankCard;
    /**
     * Bound to the same view as addBankCard. The text and listener set through btnAddCard below
     * therefore land on that same widget again.
     */
    @InjectView(R.id.tv_menu_name2)
    TextView btnAddCard;

    private BankCardListAdapter bankCardAdapter;
    private List<BankBean> bankCards;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getString(R.string.tx_bank_card));
        addBankCard.setText(R.string.string_add_to);
        addBankCard.setVisibility(View.VISIBLE);
        addBankCard.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        btnAddCard.setText(R.string.string_add_to);
        btnAddCard.setOnClickListener(this);
        bankCardAdapter = new BankCardListAdapter(this);
        lvBankCard.setAdapter(bankCardAdapter);
        lvBankCard.setOnItemClickListener(this);
        // The result arrives in showBankList, which needs bankCardAdapter. That is why the adapter
        // is created just above this call.
        presenter.loadBankList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name2:
                // Whatever AddBankCardActivity returns, onActivityResult reloads the list.
                startActivityForResult(new Intent(this, AddBankCardActivity.class),100);
                break;
        }
    }

    /**
     * Reloads after any return, whatever the request or result code. bankCards is cleared only if
     * showBankList has already set it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bankCards != null) {
            bankCards.clear();
        }
        presenter.loadBankList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AlterBankCardInfoActivity.class);
        // position indexes bankCards, the same list that showBankList handed to the adapter, so
        // rows and cards line up.
        intent.putExtra("bankBean",bankCards.get(position));
        startActivityForResult(intent,100);
    }

    @NonNull
    @Override
    public BasePresenter getPresenter() {
        return BankCardListPresenter.create();
    }


    @Override
    public void showBankList(List<BankBean> bankCards) {
        this.bankCards = bankCards;
        // With no cards, the list is hidden and the no-data text is shown, and the adapter keeps
        // whatever banks it was given before. With cards, the adapter gets the new list, and the
        // list view's height is refitted after the data changes.
        if (bankCards.size() > 0) {
            lvBankCard.setVisibility(View.VISIBLE);
            mTvNoData.setVisibility(View.GONE);
            bankCardAdapter.setBanks(bankCards);
            CommonUtil.fitListViewHeight(lvBankCard);
        } else {
            lvBankCard.setVisibility(View.GONE);
            mTvNoData.setVisibility(View.VISIBLE);
        }
    }
}
