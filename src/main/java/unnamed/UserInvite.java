package unnamed;

/** An invite BasicApplication keeps for the screen that shows it. */
public class UserInvite {
}
