/*
 * Kinds 0 and 1 both map a TagsVO to its code, and any other kind maps a UserDynamicVO to its URL.
 * This is the reverse of DynamicUrlMapper, where kind 0 yields URLs.
 */
package app.listeners;

import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDynamicVO;

import java.util.function.Function;

public final class TagOrUrlMapper implements Function {
	public final int kind;

	public TagOrUrlMapper(int kind) {
		this.kind = kind;
	}

	@Override
	public Object apply(Object o) {
		switch (kind) {
			case 0:
				return ((TagsVO) o).getCode();
			case 1:
				return ((TagsVO) o).getCode();
			default:
				return ((UserDynamicVO) o).getUrl();

		}
	}
}
