/*
 * Retrofit adapter that turns a call into a LiveData, which runs the request asynchronously once
 * it first gains an active observer and then posts the result. Failures and null bodies both
 * arrive as null, so observers cannot tell them apart from the value alone.
 */
package app.net;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log.Logger;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<T>> {

    /**
     * Retrofit uses this type to pick the body converter; for example, User for LiveData<User>.
     */
    public final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public final Type responseType() {
        return responseType;
    }

    @Override
    public final LiveData<T> adapt(Call<T> call) {
        return new LiveDataCall<>(call);
    }

    public static final class LiveDataCall<T> extends LiveData<T> {

        public final AtomicBoolean started = new AtomicBoolean(false);

        public final Call<T> call;

        public LiveDataCall(Call<T> call) {
            this.call = call;
        }

        @Override
        protected final void onActive() {

            // onActive may run more than once on the same instance. The flag makes the request start only
            // on the first run.
            if (started.compareAndSet(false, true)) {

                call.enqueue(new Callback<T>() {

                    @Override
                    public final void onFailure(Call<T> call, Throwable t) {
                        // A network or conversion failure is delivered as null.
                        postValue(null);
                    }

                    @Override
                    public final void onResponse(Call<T> call, Response<T> response) {
                        // Retrofit gives a null body for a non-2xx response, so error responses
                        // also post null.
                        final T body = response.body();
                        Logger.debug("LiveData", body);
                        postValue(body);
                    }
                });

            }

        }

    }

}
