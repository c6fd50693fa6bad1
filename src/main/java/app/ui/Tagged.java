/*
 * Pairs an integer code with an optional value of type T; the one-argument constructor leaves the
 * value null.
 */
package app.ui;

/**
 * Holds an Object + Integer.
 */
public final class Tagged<T> {
    public int code = 0;
    public T value;

    public Tagged(int code) {
        this.code = code;
    }

    public Tagged(int code, T value) {
        this.code = code;
        this.value = value;
    }

}
