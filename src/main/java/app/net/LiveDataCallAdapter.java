package app.net;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import jc.b_2;
import jc.c_2;
import jc.d_2;
import jc.o;
import jc.w;

public final class LiveDataCallAdapter<T> implements c_2<T, LiveData<T>> {

    public final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public final Type a() {
        return responseType;
    }

    @Override
    public final Object b(o call) {
        // Every adapted call gets its own LiveDataCall, with its own started flag.
        return new LiveDataCall<>(call);
    }

    public static final class LiveDataCall<T> extends LiveData<T> {

        public final AtomicBoolean started = new AtomicBoolean(false);

        public final b_2<T> call;

        public LiveDataCall(o call) {
            this.call = call;
        }

        @Override
        public final void f() {

            // f may run more than once on the same instance. The flag makes the request start only
            // on the first run.
            if (started.compareAndSet(false, true)) {

                call.a(new d_2<T>() {

                    @Override
                    public final void a(b_2<T> call, Throwable t) {
                        // A failure posts null, so observers cannot tell it apart from a null
                        // body.
                        h(null);
                    }

                    @Override
                    public final void b(b_2<T> call, w<T> response) {
                        final T body = response.b;
                        w1.c_2.p("LiveData", body);
                        h(body);
                    }
                });

            }

        }

    }

}
