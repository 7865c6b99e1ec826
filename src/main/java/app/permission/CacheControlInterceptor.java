package app.permission;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CacheControlInterceptor implements Interceptor {

    public final int type;

    public CacheControlInterceptor(int type) {
        this.type = type;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request request = chain.request();
        switch (type) {
            case 0:
                String maxStale = request.header("Cache-Time");
                // Integer.parseInt throws NumberFormatException on a non-numeric header; a missing
                // header, or a value of 0 or below, leaves the request untouched.
                int cacheTime = maxStale != null ? Integer.parseInt(maxStale) : 0;
                if (cacheTime > 0) {
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                    if (cacheTime < 0) {
                        throw new IllegalArgumentException(("maxStale < 0: " + cacheTime).toString());
                    }
                    long seconds = timeUnit.toSeconds(cacheTime);
                    // Clamps to Integer.MAX_VALUE; with seconds as the unit an int input never
                    // exceeds it, so 60 stays 60.
                    int maxStaleSeconds = seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) seconds;
                    // Only max-stale is set; every other directive is left out.
                    CacheControl cacheControl = new CacheControl.Builder()
                            .maxStale(maxStaleSeconds, TimeUnit.SECONDS)
                            .build();
                    Request.Builder requestBuilder = request.newBuilder();
                    String cacheControlValue = cacheControl.toString();
                    // an empty directive list removes the header instead of setting it
                    if (cacheControlValue.length() == 0) {
                        requestBuilder.removeHeader("Cache-Control");
                    } else {
                        requestBuilder.header("Cache-Control", cacheControlValue);
                    }
                    request = requestBuilder.build();
                }
                return chain.proceed(request);
            default:
                Response originalResponse = chain.proceed(request);
                String maxAge = request.header("Cache-Time");
                if (maxAge == null) {
                    // Without a Cache-Time header the response gets max-age=0; the header text is
                    // copied as it stands, so Cache-Time: 300 yields "public ,max-age=300".
                    maxAge = "0";
                }
                Response.Builder responseBuilder = originalResponse.newBuilder();
                responseBuilder.removeHeader("Pragma");
                String headerValue = "public ,max-age=".concat(maxAge);
                Intrinsics.checkNotNullParameter(headerValue, "value");
                // header() checks the name and value, then replaces the header and never appends a
                // duplicate.
                responseBuilder.header("Cache-Control", headerValue);
                return responseBuilder.build();
        }
    }
}
