/*
 * Screen for the saved car comparison list, backed by CarInfoDatabase: loadCars reads the saved
 * cars into cars and hands the list to LuxuryContrastAdapter. Each car has two flags. seletcStatus
 * is 1 when the car is in the comparison and is written to the database on every change.
 * isSelected marks a car for deletion and lives only in memory while editMode is on. Item taps and
 * the bottom button branch on editMode. Adding a car goes through SelectCarTypeActivity, and
 * comparing goes through LuxuryContrastDetailActivity. The database is reread when the detail
 * screen returns typeStatusFour and closed in onDestroy.
 */
package com.elrirel.luxury.market.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrirel.luxury.market.BaseCompatActivity;
import com.elrirel.luxury.market.R;
import com.elrirel.luxury.market.adapter.LuxuryContrastAdapter;
import com.elrirel.luxury.market.bean.SelectCarDetailBean;
import com.elrirel.luxury.market.constant.BaseValue;
import com.elrirel.luxury.market.db.CarInfoDatabase;
import com.elrirel.luxury.market.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：车型对比列表。列出本地保存的对比车型，点选勾选参与对比的车款（最多 10 款），
 * “开始对比”进入车型对比详情；可添加车型，编辑模式下可删除。
 */
public class LuxuryContrastActivity extends BaseCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * 对比详情最多同时对比的车款数
     */
    private static final int MAX_CONTRAST_COUNT = 10;
    /**
     * Request code for the comparison detail screen, told apart in onActivityResult from
     * BaseValue.REQUEST_CODE_SELECT_CAR.
     */
    private static final int REQUEST_CODE_CONTRAST = 1102;

    private LinearLayout mLlTopTitle;
    private LinearLayout mLlBack;
    private TextView mTvTitle;
    private TextView mTvEdit;
    private ListView mLvContrast;
    private TextView mTvEmpty;
    private LinearLayout mLlCarAdd;
    private Button mBtnContrast;

    private CarInfoDatabase carDb;// 连接本地数据库
    private LuxuryContrastAdapter adapter;
    /**
     * loadCars replaces this list wholesale, and adapter.setCars must get the same list so that
     * item positions index the same cars.
     */
    private List<SelectCarDetailBean> cars = new ArrayList<>();
    /**
     * 编辑模式：勾选的是要删除的车款（bean 的 isSelected），不改变参与对比的勾选
     */
    private boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_luxury_contrast;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLlTopTitle = (LinearLayout) findViewById(R.id.ll_top_title);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvEdit = (TextView) findViewById(R.id.tv_menu_name);
        mLvContrast = (ListView) findViewById(R.id.lv_contrast);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        mLlCarAdd = (LinearLayout) findViewById(R.id.ll_car_add);
        mBtnContrast = (Button) findViewById(R.id.btn_contrast);

        CommonUtil.initWindow(this);
        CommonUtil.initTopTitle(this, mLlTopTitle);
        mTvTitle.setText(getString(R.string.title_luxury_contrast));
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setText("编辑");

        mLlBack.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mLlCarAdd.setOnClickListener(this);
        mBtnContrast.setOnClickListener(this);

        adapter = new LuxuryContrastAdapter(this, cars);
        mLvContrast.setAdapter(adapter);
        mLvContrast.setOnItemClickListener(this);

        carDb = new CarInfoDatabase(this);
        loadCars();
    }

    /**
     * 从本地数据库重新读出对比车型并刷新列表、空提示和底部按钮
     */
    private void loadCars() {
        // The list is replaced with the database contents, then handed to the adapter so both
        // index the same cars.
        cars = carDb.queryCarDetails("");
        adapter.setCars(cars);
        mTvEmpty.setVisibility(cars.isEmpty() ? View.VISIBLE : View.GONE);
        // With nothing left to edit, edit mode is left so the menu text and the button go back to
        // comparing.
        if (cars.isEmpty() && editMode) {
            setEditMode(false);
        }
        updateButton();
    }

    /**
     * Counts the cars whose seletcStatus is 1. The count feeds both the button label and the
     * 10-car cap.
     */
    private int countContrastCars() {
        int count = 0;
        for (SelectCarDetailBean car : cars) {
            if (car.getSeletcStatus() == 1) {
                count++;
            }
        }
        return count;
    }

    private void updateButton() {
        if (editMode) {
            mBtnContrast.setText("删除");
        } else {
            // For example, three checked cars give "开始对比(3)".
            mBtnContrast.setText("开始对比(" + countContrastCars() + ")");
        }
    }

    /**
     * Delete marks are cleared both on entering and on leaving edit mode, so a mark never carries
     * over. The comparison checks are untouched.
     */
    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (SelectCarDetailBean car : cars) {
            car.setIsSelected(false);
        }
        mTvEdit.setText(editMode ? "完成" : "编辑");
        adapter.setSelectMode(editMode);
        updateButton();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectCarDetailBean car = cars.get(position);
        // In edit mode a tap only toggles the delete mark in memory. Nothing is written until the
        // button is pressed.
        if (editMode) {
            car.setIsSelected(!car.isSelected());
        } else if (car.getSeletcStatus() == 1) {
            car.setSeletcStatus(0);
            carDb.updateSeletcStatus(car.getDetailId(), 0);
        } else if (countContrastCars() >= MAX_CONTRAST_COUNT) {
            Toast.makeText(this, "最多选择" + MAX_CONTRAST_COUNT + "款车型", Toast.LENGTH_SHORT).show();
            return;
        } else {
            car.setSeletcStatus(1);
            carDb.updateSeletcStatus(car.getDetailId(), 1);
        }
        adapter.notifyDataSetChanged();
        updateButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_menu_name:
                // Edit mode cannot be entered while the list is empty.
                if (cars.isEmpty()) {
                    Toast.makeText(this, "还没有添加车型", Toast.LENGTH_SHORT).show();
                } else {
                    setEditMode(!editMode);
                }
                break;
            case R.id.ll_car_add: {
                Intent intent = new Intent(this, SelectCarTypeActivity.class);
                // The extra type is 2, and the chosen car comes back in onActivityResult as
                // "carDetail".
                intent.putExtra("type", 2);
                startActivityForResult(intent, BaseValue.REQUEST_CODE_SELECT_CAR);
                break;
            }
            case R.id.btn_contrast:
                if (editMode) {
                    deleteSelectedCars();
                } else {
                    startContrast();
                }
                break;
        }
    }

    private void deleteSelectedCars() {
        int deleted = 0;
        // Rows are deleted from the database one by one while cars itself is left alone. loadCars
        // then rereads the list.
        for (SelectCarDetailBean car : cars) {
            if (car.isSelected()) {
                carDb.deleteCarDetail(car.getDetailId());
                deleted++;
            }
        }
        // If nothing is marked, the screen stays in edit mode and shows a prompt.
        if (deleted == 0) {
            Toast.makeText(this, "请选择要删除的车型", Toast.LENGTH_SHORT).show();
            return;
        }
        // Edit mode is cleared on the old list first, then loadCars replaces that list with what
        // remains in the database.
        setEditMode(false);
        loadCars();
    }

    /**
     * 勾选的车款按列表顺序传给对比详情（"selectedList"），至少两款
     */
    private void startContrast() {
        ArrayList<SelectCarDetailBean> selectedList = new ArrayList<>();
        for (SelectCarDetailBean car : cars) {
            if (car.getSeletcStatus() == 1) {
                selectedList.add(car);
            }
        }
        // Zero or one checked car only shows a toast, because a comparison needs at least two.
        if (selectedList.size() < 2) {
            Toast.makeText(this, "请至少选择两款车型进行对比", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, LuxuryContrastDetailActivity.class);
        // The ArrayList goes in as a Serializable extra, so each SelectCarDetailBean must be
        // serializable as well.
        intent.putExtra("selectedList", selectedList);
        startActivityForResult(intent, REQUEST_CODE_CONTRAST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseValue.REQUEST_CODE_SELECT_CAR) {
            // Only a result code of BaseValue.typeStatusEight that carries a non-null "carDetail"
            // adds a car. Any other result is ignored.
            if (resultCode == BaseValue.typeStatusEight && data != null) {
                SelectCarDetailBean carDetail = (SelectCarDetailBean) data.getSerializableExtra("carDetail");
                if (carDetail != null) {
                    addCar(carDetail);
                }
            }
        } else if (requestCode == REQUEST_CODE_CONTRAST) {
            // 对比详情里增删车款会写入本地数据库，回来后重新读取
            if (resultCode == BaseValue.typeStatusFour) {
                loadCars();
            }
        }
    }

    /**
     * 新车款保存到本地；名额未满 10 款时默认勾选参与对比
     */
    private void addCar(SelectCarDetailBean carDetail) {
        // Duplicates are checked by detailId against the loaded list. A repeat is refused with a
        // toast and not saved.
        for (SelectCarDetailBean car : cars) {
            if (car.getDetailId() == carDetail.getDetailId()) {
                Toast.makeText(this, "该车款已添加", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // For example, with 10 cars checked the new car is saved unchecked (0); with 9 checked it
        // becomes the 10th.
        carDetail.setSeletcStatus(countContrastCars() < MAX_CONTRAST_COUNT ? 1 : 0);
        carDb.saveCarDetail(carDetail);
        loadCars();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This guards the case where initView never created the database helper.
        if (carDb != null) {
            carDb.close();
        }
    }
}
