package unnamed;

/** A picture added to the member's album (AlbumService.doAndroidAlbumUpdate): Base64 pieces, name, place. */
public class AlbumUpdateRequest extends BaseRequest {

    private String id;
    private String file;
    private String picName;
    private double latitude;
    private double longitude;
    private String picAuthority;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPicAuthority() {
        return picAuthority;
    }

    public void setPicAuthority(String picAuthority) {
        this.picAuthority = picAuthority;
    }

}
