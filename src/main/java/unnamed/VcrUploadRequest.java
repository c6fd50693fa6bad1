package unnamed;

/**
 * A recorded video saved (AlbumService.doUploadVcr): the file and its first frame as Base64,
 * piece by piece, its file name (resource) and the member's words (memo).
 */
public class VcrUploadRequest extends BaseRequest {

    private String file;
    private String pic;
    private String resource;
    private String memo;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
