// Stand-in for the push vendor's cloud (JPush, not served) as the app's backend uses it: the server
// pushes a custom message (the Gson JSON of the app's model.message.Notice) to a user's devices.
// Every push is kept in Store.pushes; a device connected in this process (connect) receives it:
// the device side (the app's JPush SDK stand-in, or a test playing the phone) hands it to the app's
// JPushMessageReceiver (cn.jpush.android.service.JPushMessageReceiver.deliver). With nothing
// connected the push is only kept, as the vendor keeps it for an offline phone.
package server;

import com.google.gson.JsonObject;

public final class PushGateway {

    /** A phone connected to the push cloud. Called on a server thread, under the store's lock. */
    public interface Device {
        void receive(long to, String message);
    }

    private static volatile Device device;

    private PushGateway() {
    }

    /** Connects this process's phone (null disconnects it). */
    public static void connect(Device phone) {
        device = phone;
    }

    /** Pushes a custom message to the user's devices. */
    static void push(Store store, long to, JsonObject notice) {
        String message = StandInServer.GSON.toJson(notice);
        JsonObject push = new JsonObject();
        push.addProperty("to", to);
        push.addProperty("message", message);
        store.pushes.add(push);
        Device phone = device;
        if (phone != null) {
            phone.receive(to, message);
        }
    }
}
