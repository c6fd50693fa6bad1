/*
 * Kind 0 and any kind other than 1 keep tags whose favourite value passes
 * UserFieldUtils.allNonZero; kind 1 keeps tags marked selected. Case 0 returns inside its block,
 * so it never falls through into case 1.
 */
package app.listeners;

import com.dorlavel.sqnet.common.UserFieldUtils;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.function.Predicate;

public final class TagFavoritePredicate implements Predicate {
	public final int kind;

	public TagFavoritePredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean test(Object o) {
		switch (kind) {
			case 0:
				if (true) {
					TagsVO vo = (TagsVO) o;
					return UserFieldUtils.allNonZero(vo.getFavorite());
				}
			case 1:
				return ((TagsVO) o).isSelected();
			default:
				{
					TagsVO vo = (TagsVO) o;
					return UserFieldUtils.allNonZero(vo.getFavorite());
				}
		}
	}
}
