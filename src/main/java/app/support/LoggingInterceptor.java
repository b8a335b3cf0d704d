/*
 * An OkHttp interceptor that passes each request on unchanged and returns the response it
 * receives. Along the way it decodes the request and response bodies to text and times the network
 * call. The request body is copied into a separate buffer and the response body is read from a
 * clone, so neither the outgoing call nor a later read of the response body by the caller is
 * disturbed.
 */
package app.support;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    /**
     * Used as the charset when a body's Content-Type names none.
     */
    private final Charset charset = Charset.forName("UTF-8");

    @Override
    public Response intercept(final Chain chain) {
        try {
            Request request = chain.request();
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                final Buffer buffer = new Buffer();
                // writeTo copies the body into a private Buffer; the request itself is sent as it
                // is.
                requestBody.writeTo(buffer);
                Charset charset = this.charset;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(this.charset);
                }
                String sss = buffer.readString(charset);
            }

            long t1 = System.nanoTime();
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();

            // Elapsed wall time of chain.proceed, converted from nanoseconds to milliseconds.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
            ResponseBody responseBody = response.body();
            BufferedSource bufferedSource = responseBody.source();
            // Loads the entire response body into the source's buffer so it can be decoded without
            // consuming it.
            bufferedSource.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = bufferedSource.buffer();
            Charset charset1 = this.charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset1 = contentType.charset(this.charset);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the buffered bytes in place for whoever consumes the
            // body later.
            String sss = buffer.clone().readString(charset1);
            return response;
        } catch (Throwable t) {
            // Any failure, including an IOException from proceed, is rethrown unchanged, so OkHttp
            // callers see the original exception.
            throw rethrow(t);
        }
    }

    // Rethrows the original throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
