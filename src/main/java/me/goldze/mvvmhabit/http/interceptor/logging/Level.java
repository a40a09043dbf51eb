package me.goldze.mvvmhabit.http.interceptor.logging;

/**
 * How much of each exchange LoggingInterceptor logs.
 */
public enum Level {
    /** nothing */
    NONE,
    /** the request line and the response status */
    BASIC,
    /** BASIC and the headers */
    HEADERS,
    /** HEADERS and the bodies */
    BODY
}
