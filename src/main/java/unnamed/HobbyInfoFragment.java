package unnamed;

import com.dorlavel.sqnet.datatype.Food;
import com.dorlavel.sqnet.datatype.Hobby;
import com.dorlavel.sqnet.datatype.Sport;

/**
 * MyInfoActivity's second tab, the hobbies: interests, favourite sports and favourite cuisines,
 * each several choices kept as codes joined by ";" (as PersonalDetailActivity reads them).
 */
public class HobbyInfoFragment extends InfoEditFragment {

	@Override
	protected void buildRows() {
		addRow("兴趣爱好", () -> joinedLabels(request().getHobby(), c -> Hobby.valueof(c).getDisplay()),
				() -> pickMany("兴趣爱好", Hobby.values(), Hobby::value, Hobby::getDisplay, request().getHobby(),
						v -> request().setHobby(v)));
		addRow("喜爱运动", () -> joinedLabels(request().getFavorSport(), c -> Sport.valueof(c).getDisplay()),
				() -> pickMany("喜爱运动", Sport.values(), Sport::value, Sport::getDisplay, request().getFavorSport(),
						v -> request().setFavorSport(v)));
		addRow("喜爱菜系", () -> joinedLabels(request().getFavorFood(), c -> Food.valueof(c).getDisplay()),
				() -> pickMany("喜爱菜系", Food.values(), Food::value, Food::getDisplay, request().getFavorFood(),
						v -> request().setFavorFood(v)));
	}
}
