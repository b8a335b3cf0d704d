/*
 * Streams a zip file as the body of an HTTP POST to an address read from a system property, then
 * reads the reply body into memory as UTF-8 text. upload opens the connection, sets the timeouts
 * and headers, and copies the file into the request with copy. It then checks the status code and
 * copies the reply through the same helper. The connection is disconnected on every way out,
 * thrown exceptions included.
 */
package passport.client.support.diagnosis.remote;

import android.text.TextUtils;

import passport.client.storage.api.model.upload.result.UploadResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a diagnosis zip to the log server, whose address is the system property
 * "diagnosis.upload.url". The passport token goes in the serviceToken cookie.
 */
public class LogUploader {

    /**
     * Only static methods, so the class is never instantiated.
     */
    private LogUploader() {
    }

    /**
     * Returns the server's answer, or null when it refuses the upload.
     */
    public static UploadResponse upload(File zip, String token) throws IOException {
        String url = System.getProperty("diagnosis.upload.url");
        // An unset or empty property throws before any connection is opened, so callers can tell a
        // missing configuration apart from a refusal, which returns null.
        if (TextUtils.isEmpty(url)) {
            throw new IOException("no diagnosis upload server configured");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/zip");
            connection.setRequestProperty("X-File-Name", zip.getName());
            // With a null or empty token the Cookie header is left out and the upload goes without
            // it.
            if (!TextUtils.isEmpty(token)) {
                connection.setRequestProperty("Cookie", "serviceToken=" + token);
            }
            // Both streams close here, so the request body is complete before getResponseCode
            // waits for the server's reply.
            try (OutputStream out = connection.getOutputStream(); InputStream in = new FileInputStream(zip)) {
                copy(in, out);
            }
            // Any status other than 200, other 2xx codes such as 204 included, counts as a refusal
            // and yields null; network failures throw IOException instead.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                copy(in, body);
            }
            return new UploadResponse(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1; neither stream is closed here, because the
     * callers' try blocks own them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
