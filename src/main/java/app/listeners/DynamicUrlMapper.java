/*
 * Raw Function for streams: kind 0 maps a UserDynamicVO to its URL, and any other kind maps a
 * TagsVO to its code. An element of the other type throws ClassCastException.
 */
package app.listeners;

import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import java.util.function.Function;

public final class DynamicUrlMapper implements Function {
	public final int kind;

	public DynamicUrlMapper(int kind) {
		this.kind = kind;
	}

	@Override
	public Object apply(Object o) {
		switch (kind) {
			case 0:
				return ((UserDynamicVO) o).getUrl();
			default:
				return ((TagsVO) o).getCode();
		}
	}
}
