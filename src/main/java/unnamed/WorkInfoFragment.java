package unnamed;

import com.dorlavel.sqnet.datatype.Car;
import com.dorlavel.sqnet.datatype.Education;
import com.dorlavel.sqnet.datatype.House;
import com.dorlavel.sqnet.datatype.Income;
import com.dorlavel.sqnet.datatype.Marry;
import com.dorlavel.sqnet.datatype.Nation;
import com.dorlavel.sqnet.datatype.Profession;
import com.dorlavel.sqnet.datatype.Religion;

/**
 * MyInfoActivity's third tab, work and education: signature, nation, income, education, marriage,
 * house, car, profession and religion.
 */
public class WorkInfoFragment extends InfoEditFragment {

	@Override
	protected void buildRows() {
		addRow("个人签名", () -> request().getSelfSign(),
				() -> editText("个人签名", request().getSelfSign(), 50, v -> request().setSelfSign(v)));
		addRow("民族", () -> labelOf(request().getNation(), c -> Nation.valueof(c).getDisplay()),
				() -> pickOne("民族", Nation.values(), Nation::value, Nation::getDisplay, request().getNation(),
						v -> request().setNation(v)));
		addRow("月收入", () -> labelOf(request().getIncome(), c -> Income.valueof(c).getDisplay()),
				() -> pickOne("月收入", Income.values(), Income::value, Income::getDisplay, request().getIncome(),
						v -> request().setIncome(v)));
		addRow("学历", () -> labelOf(request().getEducation(), c -> Education.valueof(c).getDisplay()),
				() -> pickOne("学历", Education.values(), Education::value, Education::getDisplay,
						request().getEducation(), v -> request().setEducation(v)));
		addRow("婚姻状况", () -> labelOf(request().getIsMarry(), c -> Marry.valueof(c).getDisplay()),
				() -> pickOne("婚姻状况", Marry.values(), Marry::value, Marry::getDisplay, request().getIsMarry(),
						v -> request().setIsMarry(v)));
		addRow("住房", () -> labelOf(request().getIsHasHouse(), c -> House.valueof(c).getDisplay()),
				() -> pickOne("住房", House.values(), House::value, House::getDisplay, request().getIsHasHouse(),
						v -> request().setIsHasHouse(v)));
		addRow("购车", () -> labelOf(request().getIsHasCar(), c -> Car.valueof(c).getDisplay()),
				() -> pickOne("购车", Car.values(), Car::value, Car::getDisplay, request().getIsHasCar(),
						v -> request().setIsHasCar(v)));
		addRow("职业", () -> labelOf(request().getProfession(), c -> Profession.valueof(c).getDisplay()),
				() -> pickOne("职业", Profession.values(), Profession::value, Profession::getDisplay,
						request().getProfession(), v -> request().setProfession(v)));
		addRow("宗教信仰", () -> labelOf(request().getReligion(), c -> Religion.valueof(c).getDisplay()),
				() -> pickOne("宗教信仰", Religion.values(), Religion::value, Religion::getDisplay,
						request().getReligion(), v -> request().setReligion(v)));
	}
}
