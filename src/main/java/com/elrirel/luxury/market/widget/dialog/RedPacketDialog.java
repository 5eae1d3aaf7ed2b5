/*
 * A dialog built around one layout. The constructor inflates it, hides the text, and makes the
 * window transparent and full width. Callers fill the image and text, and wire the close button,
 * through the getters.
 */
package com.elrirel.luxury.market.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrirel.luxury.market.R;

/**
 * 红包弹框：红包图片、说明文字（默认隐藏）和关闭按钮；只能通过关闭按钮关闭
 */
public class RedPacketDialog extends Dialog {

    private ImageView redPacketImage;

    private ImageView closeButton;

    private TextView infoText;

    public RedPacketDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_red_packet);
        redPacketImage = (ImageView) findViewById(R.id.iv_redpacket);
        closeButton = (ImageView) findViewById(R.id.iv_cancel);
        infoText = (TextView) findViewById(R.id.tv_content);
        infoText.setVisibility(View.GONE);
        // setCancelable(false) also ignores the back key. The dialog stays up until code dismisses
        // it, such as a click listener the caller sets on getCloseButton.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background drops the default dialog frame, so only the layout's
            // own shapes show around the image.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Set after setContentView so the layout spans the screen width and is only as tall as
            // its content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 红包图片
     */
    public ImageView getRedPacketImage() {
        return redPacketImage;
    }

    /**
     * 关闭按钮，点击事件由调用方设置
     */
    public ImageView getCloseButton() {
        return closeButton;
    }

    /**
     * 说明文字，默认隐藏
     */
    public TextView getInfoText() {
        return infoText;
    }
}
