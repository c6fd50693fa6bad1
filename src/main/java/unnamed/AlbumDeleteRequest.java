package unnamed;

/** A picture taken out of the member's album (AlbumService.doAlbumDelete). */
public class AlbumDeleteRequest extends BaseRequest {

    private String albumId;
    private String username;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
