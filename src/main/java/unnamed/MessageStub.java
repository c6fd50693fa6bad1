package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/** The oldest version's message calls, sent as UserStub sends its calls. */
public class MessageStub {

    public SayHello4GirlResponse doSayHello4Girl(SayHello4GirlRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doSayHello4Girl"), SayHello4GirlResponse.class);
    }
}
