package com.ironsource.adqualitysdk.sdk.bridge;

final class AdConfig$9 implements ItemLoader.StatusCallback {

    private static char[] cipherTable = {};
    private static long cipherKey = 9107709643145203806L;

    final AdConfig outer;
    private boolean forced;

    AdConfig$9(AdConfig outer, boolean forced) {

        {
            this.outer = outer;
            this.forced = forced;
        }
    }

    @Override
    public final void onStatus(int status) {

        outer.getHandler().removeCallbacksAndMessages(null);
        outer.getHandler().postDelayed(new AbstractCallback() {
            @Override
            public final void execute() {
                try {
                    AdConfig.onRetryStart(AdConfig$9.this.outer);
                } catch (Throwable e) {
                    Logger.error(decode(9, (char) 31303, 0).intern(),
                            decode(31, (char) 0, 9).intern(), e);
                    AdConfig.onRetryEnd(AdConfig$9.this.outer);
                }
            }
        }, AdConfig.shouldDelay(outer, status) || this.forced ? 0 : outer.getRetryDelay());

    }

    // Decodes an obfuscated string from the cipher table starting at the given offset
    private static String decode(int length, char key, int offset) {
        String result;
        synchronized (DecodeState.lock) {
            char[] decoded = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                decoded[DecodeState.index] = (char) (int) (cipherTable[DecodeState.index + offset] ^ DecodeState.index * cipherKey ^ key);
                DecodeState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
