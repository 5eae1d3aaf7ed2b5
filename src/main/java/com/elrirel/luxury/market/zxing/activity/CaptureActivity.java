// Stand-in for the camera QR code scanner: this host has no camera, so the screen cannot scan.
// It says so and returns to the caller with no result (RESULT_CANCELED, no "code" extra).
package com.elrirel.luxury.market.zxing.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 扫一扫（替身）：没有摄像头扫描，只提示无法扫描，返回时不带扫描结果。
 */
public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");
        // Set before any view is built, so every way out, the back key as well as the button,
        // hands RESULT_CANCELED and no data to a caller that used startActivityForResult.
        setResult(RESULT_CANCELED);

        // 24 dp in pixels: at density 2.0 this is 48 px, used both as the screen padding and as
        // the gap above the button.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.BLACK);

        TextView tvMessage = new TextView(this);
        tvMessage.setText("当前设备无法使用摄像头扫描二维码");
        tvMessage.setTextColor(Color.WHITE);
        // setTextSize with no unit takes scaled pixels, so the text follows the user's font size
        // setting.
        tvMessage.setTextSize(16);
        tvMessage.setGravity(Gravity.CENTER);
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btnBack = new Button(this);
        btnBack.setText("返回");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns the RESULT_CANCELED set in onCreate, since nothing changes the
                // result afterwards.
                finish();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        root.addView(btnBack, buttonParams);

        // The whole screen is built in code, so no layout resource is needed.
        setContentView(root);
    }
}
