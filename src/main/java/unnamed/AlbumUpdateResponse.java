package unnamed;

/** Reply to AlbumService.doAndroidAlbumUpdate: the new picture and the member's charm. */
public class AlbumUpdateResponse extends BaseResponse {

    private Long id;
    private String resource;
    private String createtime;
    private UserCoreInfo userCoreInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public UserCoreInfo getUserCoreInfo() {
        return userCoreInfo;
    }

    public void setUserCoreInfo(UserCoreInfo userCoreInfo) {
        this.userCoreInfo = userCoreInfo;
    }

}
