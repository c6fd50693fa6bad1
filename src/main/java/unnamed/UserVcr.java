package unnamed;

/** A video of the member's, as BasicApplication keeps the videos. */
public class UserVcr {
}
