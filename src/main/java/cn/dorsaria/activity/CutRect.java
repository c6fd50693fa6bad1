package cn.dorsaria.activity;

/** A rectangle of the crop screen (left, top, right, bottom in pixels). */
public class CutRect {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public CutRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int width() {
		return right - left;
	}

	public int height() {
		return bottom - top;
	}
}
