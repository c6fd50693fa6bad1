package cn.dorsaria.basic;

/**
 * Runs a request off the main thread and hands its reply (null on failure) to the callback on the
 * main thread. The older stack's sender (unnamed.NetRequestSender) does the work.
 */
public class NetRequestSender {

    public interface Callback {
        void reqCallBack(Object result);
    }

    public void sendNetReq(Object request, RequestCallback sender, Callback callback) {
        new unnamed.NetRequestSender().SendNetReq(request, com.dorlavel.sqnet.basic.BasicApplication.GetInstance(),
                callback::reqCallBack, sender::doRequest);
    }
}
