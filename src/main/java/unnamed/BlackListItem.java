package unnamed;

/** A member on the blacklist, as the oldest version shows one. */
public class BlackListItem extends UserCoreInfo {
}
