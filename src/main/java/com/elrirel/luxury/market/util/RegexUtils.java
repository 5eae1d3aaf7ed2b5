/*
 * Static validators that return false for null and otherwise need the whole string to match.
 * isLegalInput and isValidBankBranch trim first; isValidPassword does not.
 */
package com.elrirel.luxury.market.util;

import java.util.regex.Pattern;

/**
 * 输入校验的正则
 */
public class RegexUtils {

    /**
     * 登录密码：同时含大写字母、小写字母和数字，只能是字母和数字，6 到 20 位
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{6,20}$");
    /**
     * 联系人、详细地址：汉字、字母、数字、空格和地址里常见的标点，不含表情和其它特殊符号
     */
    private static final Pattern LEGAL_INPUT = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z\\d\\s·.,，。、\\-—_#()（）/]+$");
    /**
     * 开户支行：汉字、字母、数字和括号，至少 2 个字
     */
    private static final Pattern BANK_BRANCH = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z\\d()（）]{2,}$");

    public static boolean isValidPassword(String password) {
        // Not trimmed: a leading or trailing space fails, because spaces are outside the allowed
        // character class.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isLegalInput(String input) {
        // After trimming, an all-whitespace input becomes empty and fails the + quantifier.
        return input != null && LEGAL_INPUT.matcher(input.trim()).matches();
    }

    public static boolean isValidBankBranch(String branch) {
        // After trimming, "AB" passes and a single character fails the {2,} minimum.
        return branch != null && BANK_BRANCH.matcher(branch.trim()).matches();
    }
}
