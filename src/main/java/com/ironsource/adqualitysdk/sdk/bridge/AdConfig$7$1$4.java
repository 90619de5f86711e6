package com.ironsource.adqualitysdk.sdk.bridge;

final class AdConfig$7$1$4 extends AbstractCallback {

    private static long cipherKey = -5443039058990301065L;

    private AdConfig$7$1 owner;
    private TrackingEvent event;
    private int code;
    private String value;

    AdConfig$7$1$4(AdConfig$7$1 owner, TrackingEvent event, int code, String value) {

        {
            this.owner = owner;
            this.event = event;
            this.code = code;
            this.value = value;
        }
    }

    @Override
    public final void execute() {

        owner.outer.callback.onFailure(event, new StringBuilder(decode("", 35911).intern()).append(this.code).append(decode("", 58601).intern()).append(this.value).toString());

    }

    // Decodes an obfuscated string by XOR with the position, the given key and the class key
    private static String decode(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (SharedState.lock) {
            SharedState.index = key;
            char[] decoded = new char[chars.length];
            SharedState.length = 0;
            while (SharedState.length < chars.length) {
                decoded[SharedState.length] = (char) (int) (chars[SharedState.length] ^ SharedState.length * SharedState.index ^ cipherKey);
                SharedState.length++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
