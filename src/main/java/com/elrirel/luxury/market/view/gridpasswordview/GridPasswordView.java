/*
 * A six-cell numeric password field. A hidden, full-size EditText takes the keyboard input,
 * limited to six digits. After each edit, its TextWatcher redraws the view and reports the text to
 * the listener. dispatchDraw then paints the cells over the EditText and one dot per typed
 * character. onMeasure keeps the cells square when the height is not fixed.
 */
package com.elrirel.luxury.market.view.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 六位数字密码输入框：a row of six cells drawn over a hidden EditText. Each typed digit shows as a
 * dot in its cell; the listener hears every change and, when the sixth digit is in, the whole
 * password.
 */
public class GridPasswordView extends FrameLayout {

    private static final int PASSWORD_LENGTH = 6;

    /**
     * 密码变化的回调
     */
    public interface OnPasswordChangedListener {
        /**
         * 每次输入或删除后
         */
        void onTextChanged(String psw);

        /**
         * 六位输入完成
         */
        void onInputFinished(String psw);
    }

    /**
     * Holds the only copy of the password; the drawing reads just its length.
     */
    private final EditText inputView;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boxRect = new RectF();
    private final float density;

    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Pixels per dp, used to make the border one dp wide on every screen.
        density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1 * density);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setColor(Color.parseColor("#333333"));
        backgroundPaint.setColor(Color.WHITE);

        // The EditText takes the typing and the keyboard; its own text, cursor and background
        // stay invisible under the cells.
        inputView = new EditText(context);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        inputView.setGravity(Gravity.CENTER);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters; longer input, such as pasted text, is cut to the first
        // six.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setLongClickable(false);
        // No copy or paste menu on a password.
        inputView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the selection action mode, so no copy or paste menu
                // appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The dot count follows the text length, so every change needs a redraw.
                invalidate();
                String psw = s.toString();
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // onInputFinished comes after onTextChanged, on each change that leaves
                    // exactly six characters, such as typing the sixth digit. Deleting back to
                    // five and retyping fires it again.
                    if (psw.length() == PASSWORD_LENGTH) {
                        listener.onInputFinished(psw);
                    }
                }
            }
        });
        // Filling the whole view lets a tap anywhere on the cells reach the EditText, focusing it
        // and raising the keyboard.
        addView(inputView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ViewGroups default to skipping their own drawing; this turns that off.
        setWillNotDraw(false);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Empties every cell, ready for the next password.
     */
    public void clearPassword() {
        inputView.setText("");
    }

    /**
     * Only a free or AT_MOST height with a known width is changed. Example: width 360, no padding,
     * gives height 60. Under AT_MOST 40 the height is 40 instead.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square cells: with a wrap_content height the row is one sixth of its width tall.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (width - getPaddingLeft() - getPaddingRight()) / PASSWORD_LENGTH
                    + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        // The forced EXACTLY height is passed on, so the MATCH_PARENT EditText is measured to the
        // same box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The EditText is drawn first, so the opaque cells painted after it cover it.
        super.dispatchDraw(canvas);
        float stroke = borderPaint.getStrokeWidth();
        // A stroke is centred on its line, so insetting by half its width keeps the whole border
        // inside the view.
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getWidth() - getPaddingRight() - stroke / 2;
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        // Nothing is drawn when the area is empty, such as a zero size before layout or padding
        // that fills the view.
        if (right <= left || bottom <= top) {
            return;
        }
        // The cells are drawn over the EditText, which only takes the input.
        boxRect.set(left, top, right, bottom);
        canvas.drawRect(boxRect, backgroundPaint);
        canvas.drawRect(boxRect, borderPaint);
        float cellWidth = (right - left) / PASSWORD_LENGTH;
        // Five inner lines split the box into six cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + cellWidth * i;
            canvas.drawLine(x, top, x, bottom, borderPaint);
        }
        int length = inputView.getText().length();
        // Example: 60 by 60 cells give a dot radius of 7.5 px; narrow, flat cells shrink it with
        // their smaller side.
        float radius = Math.min(cellWidth, bottom - top) / 8;
        float cy = (top + bottom) / 2;
        // The i < PASSWORD_LENGTH bound keeps dots inside the box even if the text were longer
        // than six.
        for (int i = 0; i < length && i < PASSWORD_LENGTH; i++) {
            canvas.drawCircle(left + cellWidth * i + cellWidth / 2, cy, radius, dotPaint);
        }
    }
}
