package com.elrirel.luxury.market.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText in price form while typing: at most two decimals, a leading "." becomes
 * "0.", and no extra zeros before the integer part ("05" becomes "5", "00" becomes "0").
 * Subclasses call super.onTextChanged first, then check the value.
 */
public class PriceTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private EditText editText;

    public PriceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        String price = toPrice(text);
        if (!price.equals(text)) {
            // setText runs this watcher again with the corrected text, which then stays as it is.
            editText.setText(price);
            editText.setSelection(price.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The text as a price: "." gives "0.", "1.234" gives "1.23", "007" gives "7", "00.5" gives
     * "0.5".
     */
    private static String toPrice(String text) {
        String price = text;
        if (price.startsWith(".")) {
            price = "0" + price;
        }
        // Drop leading zeros of the integer part, keeping the one before a point.
        while (price.length() > 1 && price.charAt(0) == '0' && price.charAt(1) != '.') {
            price = price.substring(1);
        }
        int point = price.indexOf('.');
        if (point >= 0) {
            // A second point is dropped along with anything past two decimals.
            int second = price.indexOf('.', point + 1);
            if (second >= 0) {
                price = price.substring(0, second);
            }
            if (price.length() - point - 1 > DECIMAL_DIGITS) {
                price = price.substring(0, point + 1 + DECIMAL_DIGITS);
            }
        }
        return price;
    }
}
