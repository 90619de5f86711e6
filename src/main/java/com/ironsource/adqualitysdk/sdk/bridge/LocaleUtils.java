/*
 * Reports whether the default locale is exactly equal to Locale.US.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Locale;

public final class LocaleUtils {

    public static boolean isUsLocale() {
        return Locale.US.equals(Locale.getDefault());
    }
}
