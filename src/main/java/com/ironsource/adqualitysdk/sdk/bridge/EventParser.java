/*
 * get and post both go through send. It opens one HttpURLConnection per request, writes a body
 * only for a POST, and reads the response or the error stream as UTF-8. It wraps that text with
 * the status code, the message and the receive time in a TrackingEvent. The connection is
 * disconnected in every case.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * The SDK's HTTP client over HttpURLConnection: a GET, a POST of JSON, and the body of a response.
 */
final class EventParser {

    /** GETs the address; any status comes back as a response. */
    static TrackingEvent get(String url) throws IOException {
        // A null body means send sets no method, so HttpURLConnection's default, GET, is used.
        return send(url, null);
    }

    /** POSTs the JSON (a load's data) to the address. */
    static TrackingEvent post(JSONObject json, String url) {
        try {
            return send(url, json.toString());
        } catch (IOException e) {
            // The IOException is rethrown as UncheckedIOException, so unlike get, post declares no
            // checked exception.
            throw new UncheckedIOException(e);
        }
    }

    static String getBody(TrackingEvent response) {
        return response.getPayload();
    }

    private static TrackingEvent send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Codes below 400 read the normal stream, and 400 or above read getErrorStream. That
            // can be null, which read turns into an empty body.
            InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream();
            return new TrackingEvent(read(in), code, connection.getResponseMessage(), System.currentTimeMillis());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1. The whole body is decoded as UTF-8 at
            // once, so a multi-byte character split across chunks stays intact.
            for (int n; (n = stream.read(buffer)) >= 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
