/*
 * Defines the ActivityRecognition.API descriptor once, at class load, from a ClientBuilder built
 * with 2 and a fresh ApiKey. The constructor passes its arguments unchanged to ApiClient.
 */
package app.fitness;

import android.content.Context;

import app.api.ApiDescriptor;
import app.apiclient.ApiClient;
import app.apiclient.ApiOptions;
import app.apiclient.ApiSettings;
import app.apikey.ApiKey;
import app.clients.ClientBuilder;

public final class ActivityRecognitionClient extends ApiClient {
    public static final ApiDescriptor API;

    static {
        ApiKey key = new ApiKey();
        API = new ApiDescriptor("ActivityRecognition.API", new ClientBuilder(2), key);
    }

    public ActivityRecognitionClient(Context context, ApiDescriptor api, ApiOptions callbacks, ApiSettings listener) {
        super(context, api, callbacks, listener);
    }
}
