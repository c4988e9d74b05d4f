// Stand-in for RxHttp: a form POST with OkHttp, the JSON answer parsed with Gson, on an IO thread.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Collects form fields, then asClass fixes the URL as the shared base URL plus path and builds the
 * body once; each subscription sends it, turning a non-success status into an error.
 */
public class RxHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private static volatile String baseUrl = "";

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private RxHttp(String path) {
        this.path = path;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        String url = baseUrl + path;
        FormBody body = form.build();
        return Observable.<T>create(emitter -> {
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                emitter.onNext(GSON.fromJson(response.body().string(), type));
                emitter.onComplete();
            } catch (Exception e) {
                // tryOnError drops the error once disposed (e.g. the owner was destroyed).
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
