/*
 * Keeps TagsVO elements whose isSelected() is true. Every kind value, including 0, takes the same
 * branch.
 */
package app.listeners;

import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.function.Predicate;

public final class SelectedTagPredicate implements Predicate {
	public final int kind;

	public SelectedTagPredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public boolean test(Object o) {
		switch (kind) {
			case 0:
			default:
				return ((TagsVO) o).isSelected();
		}
	}
}
