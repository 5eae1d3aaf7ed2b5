/*
 * Static helpers for one loading dialog. createLoadingDialog builds an untitled dialog from a
 * styled layout, puts the message in it, and shows it unless the Activity is finishing. Callers
 * keep the returned Dialog and hand it to closeDialog once their work ends.
 */
package com.elrirel.luxury.market.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

/**
 * 加载中对话框：创建即显示，请求结束后用 closeDialog 关闭
 */
public class WeiboDialogUtils {

    private WeiboDialogUtils() {
    }

    /**
     * 创建并显示加载对话框，点击外部不关闭，返回键可关闭
     *
     * @param msg 提示文字
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog loadingDialog = new Dialog(context, R.style.CustomProgressDialog);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.view_progress_dialog);
        TextView tvLoadingMsg = (TextView) loadingDialog.findViewById(R.id.tv_loading_msg);
        // If the layout has no view with this id, the message is skipped rather than failing.
        if (tvLoadingMsg != null) {
            tvLoadingMsg.setText(msg);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        // A finishing Activity's window is going away, so the dialog is returned without being
        // shown; closeDialog's isShowing check then leaves it alone.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * 关闭对话框，dialog 为 null 或未显示时不做处理
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
