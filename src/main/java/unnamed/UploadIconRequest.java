package unnamed;

/**
 * A new head picture (UserStub.doAndroidUploadIcon): the picture file as Base64, piece by piece.
 */
public class UploadIconRequest extends BaseRequest {

    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

}
