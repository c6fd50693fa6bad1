package app.picker;

/**
 * Answer of an options picker: the positions picked on its three wheels (0 for a hidden wheel).
 */
public interface PickerListener {
    void onPicked(int option1, int option2, int option3);
}
