package app.permission;

import java.util.concurrent.TimeUnit;

import common.CoreUtils;

import http.CacheDirectives;
import http.HeadersBuilder;
import http.HttpHeaders;
import http.HttpResponse;
import http.RequestBuilder;
import http.RequestInterceptor;
import http.ResponseBuilder;

import interceptors.InterceptorChain;

import network.HttpRequest;

import runtime.Intrinsics;

/**
 * Type 0 rewrites outgoing requests, and any other type rewrites responses; both read the
 * Cache-Time header.
 */
public final class CacheControlInterceptor implements RequestInterceptor {

    public final int type;

    public CacheControlInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest request = chain.request;
        switch (type) {
            case 0:
                String maxStale = ((HttpHeaders) request.headers).get("Cache-Time");
                // Absent means 0, which leaves the request untouched; a non-numeric value throws
                // NumberFormatException.
                int cacheTime = maxStale != null ? Integer.parseInt(maxStale) : 0;
                if (cacheTime > 0) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                    if (cacheTime < 0) {
                        throw new IllegalArgumentException(("maxStale < 0: " + cacheTime).toString());
                    }
                    long seconds = timeUnit.toSeconds(cacheTime);
                    // Clamped so a huge value saturates at Integer.MAX_VALUE instead of
                    // overflowing the int.
                    int maxStaleSeconds = seconds > 0x7fffffffL ? Integer.MAX_VALUE : (int) seconds;
                    // Only max-stale is set; -1 and false leave every other directive out.
                    CacheDirectives cacheControl = new CacheDirectives(
                            false,
                            false,
                            -1,
                            -1,
                            false,
                            false,
                            false,
                            maxStaleSeconds,
                            -1,
                            false,
                            false,
                            false,
                            null);
                    RequestBuilder requestBuilder = request.newBuilder();
                    String cacheControlValue = cacheControl.toString();
                    // an empty directive list removes the header instead of setting it
                    if (cacheControlValue.length() == 0) {
                        requestBuilder.headers.removeAll("Cache-Control");
                    } else {
                        requestBuilder.header("Cache-Control", cacheControlValue);
                    }
                    request = requestBuilder.build();
                }
                return chain.proceed(request);
            default:
                // The response is fetched first, and only its headers are replaced afterwards.
                HttpResponse originalResponse = chain.proceed(request);
                String maxAge = ((HttpHeaders) request.headers).get("Cache-Time");
                if (maxAge == null) {
                    // No Cache-Time header yields "public ,max-age=0"; Cache-Time 300 yields
                    // "public ,max-age=300".
                    maxAge = "0";
                }
                ResponseBuilder responseBuilder = originalResponse.newBuilder();
                responseBuilder.headers.removeAll("Pragma");
                String headerValue = "public ,max-age=".concat(maxAge);
                Intrinsics.checkNotNullParameter(headerValue, "value");
                HeadersBuilder headers = responseBuilder.headers;
                CoreUtils.checkHeaderName("Cache-Control");
                // Rejects values with characters not allowed in a header before the unchecked add.
                CoreUtils.checkHeaderValue(headerValue, "Cache-Control");
                // removeAll followed by add replaces the header and never appends a duplicate.
                headers.removeAll("Cache-Control");
                headers.addUnchecked("Cache-Control", headerValue);
                return responseBuilder.build();
        }
    }
}
