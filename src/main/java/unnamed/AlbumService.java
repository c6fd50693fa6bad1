package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/** The oldest version's album and video calls, sent as UserStub sends its calls. */
public class AlbumService {

    public VcrQueryResponse doQueryVcr(VcrQueryRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryVcr"), VcrQueryResponse.class);
    }

    public VcrDeleteResponse doDeleteVcr(VcrDeleteRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doDeleteVcr"), VcrDeleteResponse.class);
    }

    public VcrUploadResponse doUploadVcr(VcrUploadRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doUploadVcr"), VcrUploadResponse.class);
    }
}
