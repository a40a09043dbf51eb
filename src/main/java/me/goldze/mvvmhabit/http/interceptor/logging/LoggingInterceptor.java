/*
 * Runs inside an OkHttp chain. Each call first gets the builder's headers. Then, if logging is on
 * and the level is not NONE, it writes one log entry for the request and one for the response,
 * each fuller as the level rises. The interceptor keeps the Builder itself and reads its fields on
 * every call, so settings changed on that builder after build still take effect.
 */
package me.goldze.mvvmhabit.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Adds the builder's headers to every request and, when loggable, logs each exchange at the
 * builder's log priority under the request and response tags.
 */
public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces a header of the same name, so the builder's values win over any the
        // caller set.
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        // Worked out once, so the request and response halves always agree on whether to log.
        boolean logging = builder.loggable && builder.level != Level.NONE;
        if (logging) {
            StringBuilder text = new StringBuilder(request.method()).append(' ').append(request.url());
            if (builder.baseUrl != null) {
                text.append(" (base ").append(builder.baseUrl).append(')');
            }
            if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
                text.append('\n').append(request.headers());
            }
            // The body is written into a buffer just to read it as UTF-8 text for the log.
            if (builder.level == Level.BODY && request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                text.append('\n').append(buffer.readUtf8());
            }
            Log.println(builder.priority, builder.requestTag, text.toString());
        }
        // The time covers only chain.proceed, that is, the rest of the chain and the network. For
        // example, 250,000,000 ns elapsed logs as 250 ms, using integer division.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (logging) {
            StringBuilder text = new StringBuilder().append(response.code()).append(' ')
                    .append(response.request().url()).append(" in ")
                    .append((System.nanoTime() - start) / 1000000).append(" ms");
            if (builder.level == Level.HEADERS || builder.level == Level.BODY) {
                text.append('\n').append(response.headers());
            }
            if (builder.level == Level.BODY) {
                // peekBody copies the body without consuming it, so the caller can still read the
                // response; Long.MAX_VALUE copies all of it.
                text.append('\n').append(response.peekBody(Long.MAX_VALUE).string());
            }
            Log.println(builder.priority, builder.responseTag, text.toString());
        }
        return response;
    }

    public static class Builder {
        private boolean loggable;
        /**
         * Defaults: logging off until loggable(true), BASIC level, INFO priority, and the same tag
         * for requests and responses.
         */
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";
        private String baseUrl;
        /**
         * A LinkedHashMap keeps the headers in the order they were added; adding a name again
         * replaces its value.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * @param priority an android.util.Log priority, e.g. Log.INFO (4)
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
