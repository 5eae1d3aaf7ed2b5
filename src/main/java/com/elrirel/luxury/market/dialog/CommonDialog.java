/*
 * Extends AlertDialog with setters that resolve string resources through the dialog's context and
 * put the negative and positive buttons on the standard button slots. Content comes from a
 * message, a caller's view with even padding, or a ListView built here for a plain or
 * single-choice list; each list setter builds a new ListView and installs it with setView,
 * replacing any view set before.
 */
package com.elrirel.luxury.market.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 通用对话框：提示文字、取消/确定按钮、列表、单选列表或自定义View，按钮点击后对话框关闭
 */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * 提示文字（字符串资源）
     */
    public void setMessage(int messageId) {
        setMessage(getContext().getString(messageId));
    }

    /**
     * 左侧的取消按钮
     */
    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // setButton on BUTTON_NEGATIVE puts the button in AlertDialog's negative slot; a null
        // listener still lets the click close the dialog.
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(getContext().getString(textId), listener);
    }

    /**
     * 右侧的确定按钮
     */
    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(getContext().getString(textId), listener);
    }

    /**
     * 自定义View，四周留出 spacing 像素的间距
     */
    public void setView(View view, int spacing) {
        // Spacing 16 gives 16 px on the left, top, right and bottom.
        setView(view, spacing, spacing, spacing, spacing);
    }

    /**
     * 列表，点击某一行回调 listener（由调用方决定是否关闭对话框）
     */
    public void setAdapter(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setView(listView);
    }

    /**
     * 单选列表，checkedItem 为默认选中的行（-1 表示不选）
     */
    public void setSingleChoiceItems(CharSequence[] items, int checkedItem, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, items));
        // Out-of-range values such as -1 or items.length leave every row unchecked; setSelection
        // scrolls the list so the checked row is visible.
        if (checkedItem >= 0 && checkedItem < items.length) {
            listView.setItemChecked(checkedItem, true);
            listView.setSelection(checkedItem);
        }
        listView.setOnItemClickListener(listener);
        setView(listView);
    }
}
