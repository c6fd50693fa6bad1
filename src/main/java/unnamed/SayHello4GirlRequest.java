package unnamed;

/** Greets the women recommended to the member (MessageStub.doSayHello4Girl). */
public class SayHello4GirlRequest extends BaseRequest {
}
