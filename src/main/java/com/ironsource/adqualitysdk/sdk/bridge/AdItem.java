/*
 * Holds one ad item's title, URL, enabled flag and visibility flag behind plain getters and
 * setters. Every accessor also steps the two static counters, which all instances share, by
 * setting one to (other + constant) % 128, so their values depend on the order of calls across
 * every AdItem. Only the URL accessors are synchronized. Each new instance builds its starting URL
 * with decodeKey, which reads the static key table.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.widget.ExpandableListView;

public final class AdItem {
    // Rolling counters; their parity drives the guard branches that deliberately throw.
    private static int index;
    private static int cursor = 1;
    /**
     * Source table for decodeKey, read at position i + offset, so a decode needs at least offset +
     * length chars here.
     */
    private static char[] key = {};
    private static long keyLong = -7884943461743603350L;
    private String title = "";
    /**
     * Evaluated once per instance at construction; the length, mask and offset come from platform
     * calls made at that moment, and intern() hands back the canonical shared copy of the decoded
     * text.
     */
    private String url = decodeKey(7 - Gravity.getAbsoluteGravity(0, 0), (char) (android.os.Process.getGidForName("") + 23738),
            ExpandableListView.getPackedPositionType(0L)).intern();
    private boolean enabled = true;
    private boolean visible = false;

    public final String getTitle() {
        String title;
        // Steps are taken modulo 128: with index at 0 this sets cursor to 63, which is odd, so the
        // else branch reads the title.
        cursor = (index + 63) % 128;
        if (cursor % 2 == 0) {
            title = this.title;
            int i = 85 / 0;
        } else {
            title = this.title;
        }
        cursor = (index + 11) % 128;
        return title;
    }

    public final void setTitle(String title) {
        index = (cursor + 49) % 128;
        this.title = title;
        if (index % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        cursor = (index + 13) % 128;
        if (cursor % 2 == 0) {
            ((AdItem) null).superHashCode();
        }
    }

    /**
     * Synchronized on the instance together with setUrl, so a URL read and write on one item do
     * not overlap; the static counters it steps are still shared with unsynchronized methods.
     */
    public final synchronized String getUrl() {
        index = (cursor + 103) % 128;
        String url = this.url;
        cursor = (index + 35) % 128;
        if (cursor % 2 == 0) {
            ((AdItem) null).superHashCode();
        }
        return url;
    }

    public final synchronized void setUrl(String url) {
        index = (cursor + 121) % 128;
        this.url = url;
        index = (cursor + 39) % 128;
    }

    public final boolean isEnabled() {
        cursor = (index + 63) % 128;
        boolean enabled = this.enabled;
        cursor = (index + 107) % 128;
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        cursor = (index + 15) % 128;
        this.enabled = enabled;
        if (cursor % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        cursor = (index + 49) % 128;
    }

    public final boolean isVisible() {
        boolean visible;
        cursor = (index + 3) % 128;
        if (cursor % 2 == 0) {
            visible = this.visible;
            ((AdItem) null).superHashCode();
        } else {
            visible = this.visible;
        }
        index = (cursor + 47) % 128;
        if (index % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return visible;
    }

    public final void setVisible(boolean visible) {
        index = (cursor + 105) % 128;
        this.visible = visible;
        if (index % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        cursor = (index + 123) % 128;
        if (cursor % 2 == 0) {
            ((AdItem) null).superHashCode();
        }
    }

    /**
     * Builds length chars, where char i is key[i + offset] XOR (i * keyLong) XOR mask, narrowed to
     * 16 bits. The loop counter is the shared DecodeState.index, so the whole loop holds
     * DecodeState.lock to stop concurrent decodes from advancing each other's counter.
     */
    private static String decodeKey(int length, char mask, int offset) {
        synchronized (DecodeState.lock) {
            char[] cArr = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                cArr[DecodeState.index] = (char) (key[DecodeState.index + offset] ^ (DecodeState.index * keyLong) ^ mask);
                DecodeState.index++;
            }
            return new String(cArr);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
