package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorlavel.sqnet.basic.BasicApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a netif request off the main thread and hands its result (null on failure) to the
 * listener on the main thread. The running task is registered with BasicApplication under the
 * listener, so a new request of the same listener, or the listener's screen closing, cancels it.
 */
public class NetRequestSender {

    /** Receives the response object (a netif Response subclass), or null. */
    public interface ReqCallBackListener {
        void ReqCallBack(Object response);
    }

    /** Does the blocking work for one request (normally NetIfStub.doNetSend). */
    public interface RequestCallback {
        Object doRequest(Object request);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void SendNetReq(Object request, Context context, ReqCallBackListener listener, RequestCallback callback) {
        NetRequestTask task = new NetRequestTask(request, listener, callback);
        BasicApplication.GetInstance().AdddNetReqTask(listener, task);
        task.future = EXECUTOR.submit(task::run);
    }

    /** One running request; cancelled tasks deliver nothing. */
    public static class NetRequestTask {
        public volatile boolean cancelled = false;
        private final Object request;
        private final ReqCallBackListener listener;
        private final RequestCallback callback;
        private volatile Future<?> future;

        NetRequestTask(Object request, ReqCallBackListener listener, RequestCallback callback) {
            this.request = request;
            this.listener = listener;
            this.callback = callback;
        }

        private void run() {
            Object result = null;
            try {
                result = callback.doRequest(request);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            final Object response = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cancelled) {
                    return;
                }
                // Done: drop the registration (only if it is still this task's).
                if (BasicApplication.GetInstance().GetNetReqTask().get(listener) == this) {
                    BasicApplication.GetInstance().GetNetReqTask().remove(listener);
                }
                listener.ReqCallBack(response);
            });
        }

        public boolean cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            Future<?> f = future;
            return f != null && f.cancel(mayInterruptIfRunning);
        }
    }
}
