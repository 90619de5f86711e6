/*
 * Installs wrapped clients on a WebView that it holds only through a weak reference.
 * setWebViewClient reads the view's current client through UrlLauncher.getViewClient. It combines
 * that client with the new one in a WebClientWrapper, installs the wrapper, keeps a weak reference
 * to it as the client provider, and records success in clientSet. setWebChromeClient does the same
 * with ChromeClientProxy but records no flag. Any exception during installation goes to
 * ErrorReporter, with tag and message strings built by decrypt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public final class WebViewWrapper {
    /**
     * XORed into every output character of decrypt, together with cipherOffset and cipherMask.
     */
    private static long cipherKey = 8965804523234786709L;
    private static int cipherOffset;
    private static char cipherMask;
    /**
     * Weak, so getClientProvider returns null once the provider has been garbage collected.
     */
    private WeakReference<WebViewClientProvider> clientProviderRef;
    private WeakReference<WebView> viewRef;
    /**
     * True only if the latest setWebViewClient call installed a wrapper; it is reset to false when
     * the view is gone or installation throws.
     */
    private boolean clientSet;

    public WebViewWrapper(WebView webView) {
        this.viewRef = new WeakReference<>(webView);
    }

    public final WebView getWebView() {
        return this.viewRef.get();
    }

    public final WebViewClientProvider getClientProvider() {
        return this.clientProviderRef != null ? this.clientProviderRef.get() : null;
    }

    private void storeClientProvider(WebViewClientProvider clientProvider) {
        this.clientProviderRef = new WeakReference<>(clientProvider);
    }

    private static void trackReference(WebViewProviders.ChromeClientProvider chromeClientProvider) {
        new WeakReference<>(chromeClientProvider);
    }

    public final void setWebViewClient(WebViewClient newClient) {
        WebView webView = this.getWebView();
        if (webView != null) {
            try {
                // The view's previous client is passed to the wrapper along with the new one, so
                // the wrapper holds both.
                WebViewClient previousClient = UrlLauncher.getViewClient(webView);
                WebClientWrapper wrapper = new WebClientWrapper(previousClient, newClient);
                this.storeClientProvider(wrapper);
                webView.setWebViewClient(wrapper);
                this.clientSet = true;
                // Returning here skips the final clientSet = false, which therefore runs only when
                // the view was collected or installation failed.
                return;
            } catch (Exception e) {
                int capsMode = TextUtils.getCapsMode("", 0, 0);
                long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The mask argument is 20097 minus the sign (-1, 0 or 1) of the global action key
                // timeout, for example 20096 for a positive timeout.
                String tag = decrypt(capsMode, "",
                        "",
                        "",
                        (char) (20097 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1)))
                        .intern();
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ErrorReporter.report(tag,
                        decrypt(1584050591 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        "",
                        "",
                        "",
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15982)).intern(),
                        e, false);
            }

        }
        this.clientSet = false;
    }

    public final void setWebChromeClient(WebChromeClient newChromeClient) {
        WebView webView = this.getWebView();
        if (webView != null) {
            try {
                WebChromeClient previousChromeClient = UrlLauncher.getChromeClient(webView);
                ChromeClientProxy proxy = new ChromeClientProxy(previousChromeClient, newChromeClient);
                trackReference(proxy);
                webView.setWebChromeClient(proxy);
            } catch (Exception e) {
                // Color.rgb(0, 0, 0) is opaque black, -16777216 as an int, so the first argument
                // comes to 0.
                ErrorReporter.report(decrypt(Color.rgb(0, 0, 0) + 16777216, "",
                        "",
                        "", (char) (KeyEvent.keyCodeFromString("") + 20096)).intern(),
                        decrypt(448509872 - TextUtils.indexOf("", '0', 0, 0), "",
                        "",
                        "", (char) (TextUtils.lastIndexOf("", '0', 0) + 63207)).intern(),
                        e, false);
            }

        }
    }

    /**
     * Reflects only the most recent setWebViewClient call.
     */
    public final boolean isClientSet() {
        return this.clientSet;
    }

    // Decodes an obfuscated string literal.
    private static String decrypt(int shift, String seed, String data, String key, char mask) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        String result;
        // The loop index and scratch value are shared static fields of CryptoState, so the whole
        // decode holds CryptoState.lock to keep concurrent calls from overwriting each other's
        // progress.
        synchronized (CryptoState.lock) {
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();
            // The mask is XORed into the first key char and the shift is added to the third seed
            // char before the loop, so callers vary the output through these two arguments.
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) shift;
            int length = dataChars.length;
            char[] decoded = new char[length];
            CryptoState.index = 0;
            while (CryptoState.index < length) {
                // The four state slots are updated in rotation: for i = 0, next is 2 and slot is
                // 3; for i = 1, next is 3 and slot is 0.
                int next = (CryptoState.index + 2) % 4;
                int slot = (CryptoState.index + 3) % 4;
                // Multiply-with-carry step: scratch is (state[i % 4] * 32718 + carry[next]) mod
                // 65535. The new carry uses state[slot] times 32718 plus carry[next], divided by
                // 65535. scratch then replaces state[slot].
                CryptoState.scratch = (char) ((state[CryptoState.index % 4] * 32718 + carry[next]) % 65535);
                carry[slot] = (char) ((state[slot] * 32718 + carry[next]) / 65535);
                state[slot] = CryptoState.scratch;
                int position = CryptoState.index;
                char encoded = dataChars[CryptoState.index];
                // The encoded char is XORed with the fresh state value and the three static
                // fields; the char cast keeps only the low 16 bits of the long result.
                decoded[position] = (char) (int) (state[slot] ^ encoded ^ cipherKey ^ cipherOffset ^ cipherMask);
                CryptoState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
