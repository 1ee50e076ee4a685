// Stand-in for AndroidUtilCode (com.blankj.utilcode.util), written for this project because the served
// utilcode 1.30.7 is built on androidx (its Utils lifecycle hooks and ToastUtils need androidx classes
// that are not on our class path): the simple mobile number test
// (11 digits starting with 1).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^[1]\\d{10}$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_SIMPLE.matcher(input).matches();
    }
}
