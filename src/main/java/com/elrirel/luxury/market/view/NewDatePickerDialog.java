/*
 * Passes the Holo light theme to DatePickerDialog, then switches its DatePicker from the calendar
 * view to the spinner columns.
 */
package com.elrirel.luxury.market.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 滚轮样式的日期选择对话框（年、月、日三列滚动选择，便于选较早的年份）
 */
public class NewDatePickerDialog extends DatePickerDialog {

    /**
     * @param monthOfYear 月份，从 0 开始
     */
    @SuppressWarnings("deprecation")
    public NewDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, AlertDialog.THEME_HOLO_LIGHT, listener, year, monthOfYear, dayOfMonth);
        // Both picker calls come after super, which has built the DatePicker they change.
        getDatePicker().setCalendarViewShown(false);
        getDatePicker().setSpinnersShown(true);
    }
}
