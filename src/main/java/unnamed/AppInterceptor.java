package unnamed;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The app's first interceptor on RetrofitManager's client: fails fast with an IOException when the
 * device has no network, else passes the request on.
 */
public class AppInterceptor implements Interceptor {
    private final Context context;

    public AppInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isAvailable(context)) {
            throw new IOException("网络不可用");
        }
        return chain.proceed(chain.request());
    }
}
