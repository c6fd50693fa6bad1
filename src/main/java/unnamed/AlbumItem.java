package unnamed;

/** A picture of the member's album, as BasicApplication keeps the album. */
public class AlbumItem {
}
