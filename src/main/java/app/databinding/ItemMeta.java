package app.databinding;

/**
 * Binding of the third part held by TripleHolder; no caller reads any of its views, so it carries
 * none.
 */
public final class ItemMeta {
}
