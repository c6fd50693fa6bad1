package unnamed;

/** Reply to MessageStub.doSayHello4Girl. */
public class SayHello4GirlResponse extends BaseResponse {
}
