package unnamed;

/** Kinds of gifts the server sells, by code. */
public enum GiftType {
    NORMAL(1);

    private final int code;

    GiftType(int code) {
        this.code = code;
    }

    public Integer value() {
        return code;
    }
}
