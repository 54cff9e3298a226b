// Stand-in for utilcode's obfuscated RegexUtils "h" (not served here): mainland mobile number check.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class h {

    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private h() {
    }

    /** isMobileExact */
    public static boolean a(CharSequence input) {
        return input != null && input.length() > 0 && MOBILE_EXACT.matcher(input).matches();
    }
}
