package unnamed;

import com.dorlavel.sqnet.netif.NetIfStub;

/**
 * The oldest version's album calls (pictures, their likes and remarks) and video calls, sent as
 * UserStub sends its calls.
 */
public class AlbumService {

    public AlbumQueryResponse doAlbumQuery(AlbumQueryRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doAlbumQuery"), AlbumQueryResponse.class);
    }

    public AlbumUpdateResponse doAndroidAlbumUpdate(AlbumUpdateRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doAndroidAlbumUpdate"), AlbumUpdateResponse.class);
    }

    public AlbumDeleteResponse doAlbumDelete(AlbumDeleteRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doAlbumDelete"), AlbumDeleteResponse.class);
    }

    public AlbumLikeResponse doUserAlbumLike(AlbumLikeRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doUserAlbumLike"), AlbumLikeResponse.class);
    }

    public QueryUserAlbumLikeResponse doQueryUserAlbumLike(QueryUserAlbumLikeRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryUserAlbumLike"), QueryUserAlbumLikeResponse.class);
    }

    public UserAlbumRemarkResponse doUserAlbumRemark(UserAlbumRemarkRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doUserAlbumRemark"), UserAlbumRemarkResponse.class);
    }

    public QueryUserAlbumRemarkResponse doQueryUserAlbumRemark(QueryUserAlbumRemarkRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doQueryUserAlbumRemark"), QueryUserAlbumRemarkResponse.class);
    }

    public DeleteUserAlbumRemarkResponse doDeleteUserAlbumRemark(DeleteUserAlbumRemarkRequest request) {
        return NetIfStub.doNetSend(request, UserStub.url("doDeleteUserAlbumRemark"), DeleteUserAlbumRemarkResponse.class);
    }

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
