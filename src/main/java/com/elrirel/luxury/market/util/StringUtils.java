/*
 * String helpers for validation, URL encoding, highlighting, masking, case changes, and formatting
 * prices and points. The price formatters parse the text as a double, round to two decimals with
 * DecimalFormat, group thousands with groupThousands, and drop a ".00" fraction. The 万 variants
 * divide by 10,000 first. Methods taking a Context wrap the result in string resources such as
 * tv_integral_price, and integralByRate also reads a discount through CommonUtil. Non-numeric
 * input makes the parsing methods throw NumberFormatException.
 */
package com.elrirel.luxury.market.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.elrirel.luxury.market.R;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String工具包
 */
public class StringUtils {

    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    private static final Pattern IMAGE_PATTERN = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");
    private static final Pattern URL_PATTERN = Pattern
            .compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");


    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance through
     * initialValue.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        private SimpleDateFormat createFormatter() {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");

            return dateFormat;
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        private SimpleDateFormat createFormatter() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            return dateFormat;
        }
    };

    final static int[] thresholdTable = {1601, 1637, 1833, 2078, 2274, 2302,
            2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027,
            4086, 4390, 4558, 4684, 4925, 5249, 5600};

    final static char[] CODE_LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X',
            'Y', 'Z'};

    /**
     * Accepts exactly 15 digits, or 17 digits followed by a digit or uppercase X. Lowercase x is
     * rejected, and null makes Pattern.matches throw.
     */
    public static boolean isIdCard(String sIdCard) {
        String regularExpression = "(^\\d{15}$)|" + "(^\\d{17}([0-9]|X)$)";
        return Pattern.matches(regularExpression, sIdCard);
    }

    /**
     * 判断字符串是否为null、长度为0或全为空白字符
     *
     * @param s 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isBlank(String s) {
        // Only space, tab, CR and LF count as blank. Other whitespace such as a full-width space
        // makes the string non-blank, unlike StringUtil.isBlank, which trims.
        if ((s == null) || "".equals(s)) {
            return true;
        }
        // 校验字符串中的所有字符是否都是空格、制表符、回车符、换行符
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c != ' ') && (c != '\t') && (c != '\r') && (c != '\n')) {
                return false;

            }
        }
        return true;
    }


    /**
     * URL转码
     */
    public static String urlEncode(String string) {
        // Encodes as UTF-8 form data, so a space becomes "+". If encoding throws, the input is
        // returned unchanged.
        try {
            string = URLEncoder.encode(string, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Colors characters from index from up to but not including to. Indices outside the text throw
     * from setSpan.
     */
    public static SpannableStringBuilder highlight(CharSequence text, int color, int from, int to) {
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        sp.setSpan(new ForegroundColorSpan(color), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 格式化金额 有千分位，不带￥
     */
    public static String formatPrice(String price) {
        // Same steps as StringUtil.formatMoney, e.g. "12345.6" gives "12,345.60". Blank input
        // gives "".
        String result = "";
        if (!isBlank(price)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String s = decimalFormat.format(Double.valueOf(price));
            String dou = s.substring(s.length() - 3, s.length());
            result = s.substring(0, s.length() - 3);
            result = StringUtils.groupThousands(result);
            if (".00".equals(dou)) {
                return result;
            }
            return result + dou;
        }
        return result;
    }

    /**
     * 格式化积分 3位一个逗号分隔开
     *
     * @param context 上下文
     * @param price   积分
     */
    public static String formatIntegralPrice(Context context, String price) {
        // Groups and trims as formatPrice does, then fills tv_integral_price. Blank input returns
        // "" without reading resources.
        String result = "";
        if (!isBlank(price)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String s = decimalFormat.format(Double.valueOf(price));
            String dou = s.substring(s.length() - 3, s.length());
            result = s.substring(0, s.length() - 3);
            result = StringUtils.groupThousands(result);
            if (".00".equals(dou)) {
                return context.getResources().getString(R.string.tv_integral_price, result);
            } else {
                return context.getResources().getString(R.string.tv_integral_price, result + dou);
            }
        }
        return result;
    }

    /**
     * 格式化金额 无千分位、无￥
     */
    public static String formatPlain(String price) {
        // Like formatPrice without grouping, e.g. "12345.00" gives "12345" and "12345.5" gives
        // "12345.50".
        String result = "";
        if (!isBlank(price)) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String s = decimalFormat.format(Double.valueOf(price));
            String dou = s.substring(s.length() - 3, s.length());
            result = s.substring(0, s.length() - 3);
            if (".00".equals(dou)) {
                return result;
            }
            return result + dou;
        }
        return result;
    }

    /**
     * 3位一个逗号分隔开
     */
    public static String groupThousands(String data) {
        // Reverses the text, cuts it into 3-character chunks each followed by a comma, and
        // reverses back. For "1234567", the reversed "7654321" becomes "765,432,1" and then
        // "1,234,567". A leading minus sign ends up in front, e.g. "-1234" gives "-1,234".
        StringBuilder s = new StringBuilder(data).reverse();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {

            if (i * 3 + 3 > s.length()) {
                sb.append(s.substring(i * 3, s.length()));
                break;
            }
            sb.append(s.substring(i * 3, i * 3 + 3)).append(",");
        }
        String s1 = sb.toString();
        // When the length is a multiple of 3 the last chunk leaves a trailing comma, e.g. "123456"
        // builds "654,321,", which must be removed before reversing to avoid ",123,456".
        if (s1.endsWith(",")) {
            s1 = s1.substring(0, s1.length() - 1);
        }
        return new StringBuilder(s1).reverse().toString();
    }

    /**
     * 去掉字符串中逗号和￥
     */
    public static String stripSeparators(String price) {
        // Removes ASCII commas, full-width commas (U+FF0C) and yen signs (U+00A5) by splitting on
        // them and joining the pieces, e.g. "¥1,234" gives "1234". Null input throws.
        String str[] = price.split(",|\uff0c|\u00a5");
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < str.length; i++) {
            s.append(str[i]);
        }
        return s.toString();
    }

    /**
     * 积分: 获取多个商品的总数量的总钱数
     *
     * @param price1 支付金额
     * @param price2 积分
     * @param count  数量
     */
    public static String totalAmount(String price1, String price2, int count) {
        // Returns (price1 + price2) × count as a raw Double.toString, not rounded or grouped, e.g.
        // "12.5", "3" and count 2 give "31.0". If either input is blank it returns "0.00".
        double p1 = 0;
        double p2 = 0;
        if (StringUtil.isNotBlank(price1) && StringUtil.isNotBlank(price2)) {
            String price = stripSeparators(price1);
            String integral = stripSeparators(price2);
            p1 = Double.parseDouble(price) * count;
            p2 = Double.parseDouble(integral) * count;

            double total = p1 + p2;
            return Double.toString(total);
        }
        return "0.00";
    }

    /**
     * 获取积分折扣区间（九折价-原价）
     *
     * @param context  上下文
     * @param discount 商品价格
     */
    public static String formatDiscountRange(Context context, String discount) {
        // Shows 90% of the price and the full price as a range, e.g. "100" gives 90.0, which
        // formats to "90", filled in as "90-100".
        String finalPrice = "";
        if (StringUtil.isNotBlank(discount)) {
            double curPrice = Double.parseDouble(discount) * 0.9;
            finalPrice = formatPrice(Double.toString(curPrice));
            return context.getResources().getString(R.string.tv_integral_price, finalPrice + "-" + formatPrice(discount));
        }
        return finalPrice;

    }

    /**
     * 会员价/原价 formatVipPrice
     *
     * @param rmb 会员价
     * @param vip 原价
     */
    public static String formatVipPrice(Context context, String rmb, String vip) {
        // The resource receives the formatted vip value first and rmb second. If either is blank
        // it returns "".
        if (StringUtil.isNotBlank(rmb) && StringUtil.isNotBlank(vip)) {
            return context.getString(R.string.tv_vip_price, formatPrice(vip), formatPrice(rmb));
        }
        return "";
    }

    /**
     * 获取某件商品的积分，不带￥
     *
     * @param integral 积分
     */
    public static String integralForCount(Context context, String integral, int count) {
        // Multiplies by count and converts to 万, e.g. "5000" with count 3 gives 15000.0 and then
        // "1.50万".
        String str = "";
        if (StringUtil.isNotBlank(integral)) {
            double curPrice = Double.parseDouble(integral) * count;
            String s = Double.toString(curPrice);
            s = toWanString(s);
            return context.getResources().getString(R.string.tv_integral_price, s);
        }
        return str;
    }

    /**
     * 根据积分 和 数量 算出单个产品消耗的积分
     *
     * @param context  上下文
     * @param integral 总积分
     */
    public static String integralPerUnit(Context context, String integral, int count) {
        // Divides the total by count, converts to 万 and fills tv_integral_price, e.g. "30000" over
        // 3 gives "1万".
        String str = "";
        if (StringUtil.isNotBlank(integral)) {
            double curPrice = Double.parseDouble(integral) / count;
            String s = Double.toString(curPrice);
            s = toWanString(s);
            return context.getResources().getString(R.string.tv_integral_price, s);
        }
        return str;
    }

    /**
     * 根据积分 和 数量 算出单个产品消耗的积分  不拼接字符串
     *
     * @param context  上下文
     * @param integral 总积分
     */
    public static String divideAmount(Context context, String integral, int count) {
        // Returns the unrounded quotient, e.g. "10" over 4 gives "2.5". Blank input returns "".
        String str = "";
        if (StringUtil.isNotBlank(integral)) {
            double curPrice = Double.parseDouble(integral) / count;
            return Double.toString(curPrice);
        }
        return str;
    }

    /**
     * 根据价格 和 折率 算出 积分---已折算
     *
     * @param context 上下文
     * @param rmb     原价
     */
    public static String integralByRate(Context context, String rmb) {
        // Strips "%" from the discount and multiplies the price by the remaining number as it
        // stands, e.g. rmb "2" with "80%" gives 160.0, which converts to "0.02万". With no discount
        // the result is "0.00", and a blank rmb gives "".
        String discount = CommonUtil.getDiscount(context);
        String finalPrice = "0";
        if (StringUtil.isNotBlank(rmb)) {
            if (StringUtil.isNotBlank(discount)) {
                if (discount.contains("%")) {
                    discount = discount.replace("%", "");
                }
                double price = Double.parseDouble(rmb);
                double d = Double.parseDouble(discount);
                finalPrice = Double.toString(price * d);
                finalPrice = toWanString(finalPrice);
                return context.getResources().getString(R.string.tv_integral_price, finalPrice);
            }
            return context.getResources().getString(R.string.tv_integral_price, finalPrice + ".00");
        }
        return "";
    }

    /**
     * 获取支付金额//vip formatVipOrAmount
     *
     * @param price1 rmb
     * @param price2 initPrice
     */
    public static String formatVipOrAmount(Context context, String price1, String price2) {
        // With both prices it fills tv_vip_price with price2 in 万 without a suffix and price1 with
        // the 万 suffix. Otherwise it fills tx_amount_price with price2 alone, which shows "0" when
        // price2 is blank.
        if (StringUtil.isNotBlank(price1) && StringUtil.isNotBlank(price2)) {
            return context.getString(R.string.tv_vip_price, toWanPlain(price2), toWanString(price1));
        }
        return context.getString(R.string.tx_amount_price, toWanPlain(price2));
    }


    /**
     * 计算两个string的数字乘积并拼接好
     *
     * @param price 单价
     * @param count 数量
     */
    public static String formatMultiplied(Context context, String price, int count) {
        // Multiplies by count, formats with thousands grouping, and fills tv_integral_price, e.g.
        // "1200" with count 2 gives "2,400". Blank input returns "".
        String str = "";
        if (StringUtil.isNotBlank(price)) {
            double curPrice = Double.parseDouble(price) * count;
            str = Double.toString(curPrice);
            str = formatPrice(str);
            return context.getResources().getString(R.string.tv_integral_price, str);
        }
        return str;
    }

    /**
     * 格式化成万
     *
     * @param data 数字
     * @return string
     */
    public static String toWanString(String data) {
        // Divides by 10,000 and rounds to two decimals, e.g. "123456" gives "12.35万" and "20000"
        // gives "2万". US symbols guarantee '.' as the separator that indexOf looks for. Blank
        // input returns "0" with no suffix.
        String result = "0";
        if (!isBlank(data)) {
            String f = Double.toString(Double.parseDouble(data) / 10000);
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String price = decimalFormat.format(Double.valueOf(f));
            String dou = price.substring(price.indexOf("."), price.length());
            result = price.substring(0, price.indexOf("."));
            if (".00".equals(dou)) {
                return result + "万";
            }
            return result + dou + "万";
        }
        return result;
    }

    /**
     * 格式化成万并拼接好
     *
     * @param data 数字
     * @return string
     */
    public static String formatWanText(Context context, String data) {
        // Same conversion as toWanString, wrapped in tv_integral_price. Blank input returns a
        // plain "0" without the resource.
        String result = "0";
        if (!isBlank(data)) {
            String f = Double.toString(Double.parseDouble(data) / 10000);
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String price = decimalFormat.format(Double.valueOf(f));
            String dou = price.substring(price.indexOf("."), price.length());
            result = price.substring(0, price.indexOf("."));
            if (".00".equals(dou)) {
                return context.getString(R.string.tv_integral_price, result + "万");
            }
            return context.getString(R.string.tv_integral_price, result + dou + "万");
        }
        return result;
    }

    /**
     * 格式化成以万为单位的数
     *
     * @param data 数字
     * @return string
     */
    public static String toWanPlain(String data) {
        // Same conversion as toWanString without the 万 suffix, e.g. "20000" gives "2".
        String result = "0";
        if (!isBlank(data)) {
            String f = Double.toString(Double.parseDouble(data) / 10000);
            DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String price = decimalFormat.format(Double.valueOf(f));
            String dou = price.substring(price.indexOf("."), price.length());
            result = price.substring(0, price.indexOf("."));
            if (".00".equals(dou)) {
                return result;
            }
            return result + dou;
        }
        return result;
    }

    /**
     * 最后格式化银行卡号
     *
     * @param cardNum 银行卡号
     */
    public static String maskCardNumber(Context context, String cardNum) {
        // Keeps only the last four characters behind a fixed mask. Input shorter than four
        // characters throws.
        cardNum = "**** **** **** " + cardNum.substring(cardNum.length() - 4, cardNum.length());
        return cardNum;
    }

    /**
     * 格式化手机号
     *
     * @param mobile 手机号
     */
    public static String maskMobileNumber(String mobile) {
        // Replaces characters 3 to 6 with asterisks, e.g. "13812345678" gives "138****5678". Blank
        // input or fewer than 7 characters gives "".
        return !isBlank(mobile) && mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "";
    }

    /**
     * 格式化身份证号
     *
     * @param cardNo 身份证号
     */
    public static String maskIdCardNumber(String cardNo) {
        // Keeps the first 10 characters and everything from index 14, masking the four in between.
        // Blank input or fewer than 14 characters gives "".
        return !isBlank(cardNo) && cardNo.length() >= 14 ? cardNo.substring(0, 10) + "****" + cardNo.substring(14) : "";
    }

    /**
     * 判断字符串是否都是小写
     */
    public static boolean isAllLowerCase(String str) {
        // Any character that is not lowercase, including digits and spaces, makes the result
        // false. An empty string returns true, and null throws.
        boolean result = true;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isLowerCase(str.charAt(i))) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 字符串大写转换
     */
    public static String normalizeCase(String s) {
        // Upper-cases only when every character is lowercase, e.g. "abc" gives "ABC", while "aBc"
        // and "ab1" are returned unchanged.
        if (isAllLowerCase(s)) {
            return s.toUpperCase();
        }
        return s;
    }
}
