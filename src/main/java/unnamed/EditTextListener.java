package unnamed;

/** Receives the text confirmed in an EditTextDialog. */
public interface EditTextListener {
	void SetDataView(String content);
}
