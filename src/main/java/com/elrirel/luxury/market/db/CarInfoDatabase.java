/*
 * Keeps the cars chosen for comparison in a local SQLite table, one row per car variant keyed by
 * detailId. saveCarDetail inserts or replaces a row, keeping its original add time so list order
 * stays stable. updateSeletcStatus and deleteCarDetail change one row by id, and queryCarDetails
 * reads rows oldest first, optionally filtered by name. Each call gets the database from the
 * helper itself, so callers need no open or close order.
 */
package com.elrirel.luxury.market.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrirel.luxury.market.bean.SelectCarDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的对比车型（车型对比列表）。一行一个车款，以 detailId 为主键；
 * seletcStatus 为 1 表示该车款勾选参与对比。所有 SQL 的值都以参数传入。
 */
public class CarInfoDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "car_info.db";
    /**
     * Raising this version runs onUpgrade, which drops the table and every saved car.
     */
    private static final int DB_VERSION = 1;

    private static final String TABLE_CAR = "car_detail";
    private static final String COLUMN_DETAIL_ID = "detail_id";
    private static final String COLUMN_COMMODITY_NAME = "commodity_name";
    private static final String COLUMN_PHOTO_URL = "photo_url";
    private static final String COLUMN_SELECT_STATUS = "select_status";
    private static final String COLUMN_ADD_TIME = "add_time";

    public CarInfoDatabase(Context context) {
        // The application context is used so the helper keeps no reference to an Activity.
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY makes detail_id the row id, so each detailId can appear at most
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CAR + " ("
                + COLUMN_DETAIL_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_COMMODITY_NAME + " TEXT, "
                + COLUMN_PHOTO_URL + " TEXT, "
                + COLUMN_SELECT_STATUS + " INTEGER DEFAULT 0, "
                + COLUMN_ADD_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data; the table is simply rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAR);
        onCreate(db);
    }

    /**
     * 保存车款；同一 detailId 已存在时整行替换（保留原来的加入时间）。
     */
    public void saveCarDetail(SelectCarDetailBean carDetail) {
        SQLiteDatabase db = getWritableDatabase();
        // The current time is used only for a new row; an existing row keeps the time read below.
        long addTime = System.currentTimeMillis();
        Cursor cursor = db.query(TABLE_CAR, new String[]{COLUMN_ADD_TIME}, COLUMN_DETAIL_ID + " = ?",
                new String[]{String.valueOf(carDetail.getDetailId())}, null, null, null);
        try {
            // Keeping the old add time means saving a car again does not move it to the end of the
            // list, since lists are sorted by add_time.
            if (cursor.moveToFirst()) {
                addTime = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_DETAIL_ID, carDetail.getDetailId());
        values.put(COLUMN_COMMODITY_NAME, carDetail.getCommodityName());
        values.put(COLUMN_PHOTO_URL, carDetail.getPhotoUrl());
        values.put(COLUMN_SELECT_STATUS, carDetail.getSeletcStatus());
        values.put(COLUMN_ADD_TIME, addTime);
        // REPLACE deletes the old row and writes a new one, so every column is overwritten,
        // including select_status.
        db.insertWithOnConflict(TABLE_CAR, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 更改车款的勾选状态（1 勾选参与对比，0 不勾选）
     */
    public void updateSeletcStatus(int detailId, int seletcStatus) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_SELECT_STATUS, seletcStatus);
        // If no row has this detailId, nothing is updated and no error is raised.
        getWritableDatabase().update(TABLE_CAR, values, COLUMN_DETAIL_ID + " = ?",
                new String[]{String.valueOf(detailId)});
    }

    public void deleteCarDetail(int detailId) {
        // Deleting a detailId that is not stored changes nothing.
        getWritableDatabase().delete(TABLE_CAR, COLUMN_DETAIL_ID + " = ?",
                new String[]{String.valueOf(detailId)});
    }

    /**
     * 按加入顺序返回保存的车款。commodityName 为空时返回全部，否则只返回车款名称包含它的。
     */
    public List<SelectCarDetailBean> queryCarDetails(String commodityName) {
        String selection = null;
        String[] selectionArgs = null;
        // A null or empty name means no WHERE clause, so every row is returned.
        if (commodityName != null && commodityName.length() > 0) {
            selection = COLUMN_COMMODITY_NAME + " LIKE ?";
            // The % signs give a contains match, so "AMG" also matches "C63 AMG". A % or _ inside
            // the name also acts as a wildcard.
            selectionArgs = new String[]{"%" + commodityName + "%"};
        }
        List<SelectCarDetailBean> cars = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CAR,
                new String[]{COLUMN_DETAIL_ID, COLUMN_COMMODITY_NAME, COLUMN_PHOTO_URL, COLUMN_SELECT_STATUS},
                selection, selectionArgs, null, null, COLUMN_ADD_TIME + " ASC");
        try {
            while (cursor.moveToNext()) {
                SelectCarDetailBean car = new SelectCarDetailBean();
                // The column indices 0 to 3 follow the projection order above, so that order and
                // these reads must change together.
                car.setDetailId(cursor.getInt(0));
                car.setCommodityName(cursor.getString(1));
                car.setPhotoUrl(cursor.getString(2));
                car.setSeletcStatus(cursor.getInt(3));
                cars.add(car);
            }
        } finally {
            cursor.close();
        }
        return cars;
    }
}
