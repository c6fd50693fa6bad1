package unnamed;

import java.util.List;

/** Reply to AlbumService.doAlbumQuery. */
public class AlbumQueryResponse extends BaseResponse {

    private List<AlbumItem> albums;

    public List<AlbumItem> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumItem> albums) {
        this.albums = albums;
    }

}
