package unnamed;

/** Receives the date picked in a DateSelectDialog, as "yyyy-MM-dd". */
public interface DateSelectListener {
	void SetDataView(String dateStr);
}
