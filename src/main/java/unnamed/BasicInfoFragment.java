package unnamed;

import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.Age;
import com.dorlavel.sqnet.datatype.Blood;
import com.dorlavel.sqnet.datatype.Constellation;
import com.dorlavel.sqnet.datatype.Height;
import com.dorlavel.sqnet.datatype.Weight;

/**
 * MyInfoActivity's first tab, the basic data: nick name, birthday, age, height, weight, star sign,
 * blood type, and the province and city (of the area tables) that the other screens show and search.
 */
public class BasicInfoFragment extends InfoEditFragment {

	@Override
	protected void buildRows() {
		addRow("昵称", () -> request().getNickName(),
				() -> editText("昵称", request().getNickName(), 12, v -> request().setNickName(v)));
		addRow("生日", () -> request().getBirthday(),
				() -> pickDate(request().getBirthday(), v -> request().setBirthday(v)));
		addRow("年龄", () -> labelOf(request().getAge(), c -> Age.valueof(c).getDisplay()),
				() -> pickOne("年龄", Age.values(), Age::value, Age::getDisplay, request().getAge(), v -> request().setAge(v)));
		addRow("身高", () -> labelOf(request().getHeight(), c -> Height.valueof(c).getDisplay()),
				() -> pickOne("身高", Height.values(), Height::value, Height::getDisplay, request().getHeight(),
						v -> request().setHeight(v)));
		addRow("体重", () -> labelOf(request().getWeight(), c -> Weight.valueof(c).getDisplay()),
				() -> pickOne("体重", Weight.values(), Weight::value, Weight::getDisplay, request().getWeight(),
						v -> request().setWeight(v)));
		addRow("星座", () -> labelOf(request().getConstellation(), c -> Constellation.valueof(c).getDisplay()),
				() -> pickOne("星座", Constellation.values(), Constellation::value, Constellation::getDisplay,
						request().getConstellation(), v -> request().setConstellation(v)));
		addRow("血型", () -> labelOf(request().getBlood(), c -> Blood.valueof(c).getDisplay()),
				() -> pickOne("血型", Blood.values(), Blood::value, Blood::getDisplay, request().getBlood(),
						v -> request().setBlood(v)));
		final DbAgent area = BasicApplication.GetInstance().GetDBAgent();
		addRow("省份", () -> labelOf(request().getProvince(), area::FindForProvinceById),
				() -> pickOne("省份", area.FindForProvinceName().toArray(new String[0]), n -> area.FindForProvinceName().indexOf(n) + 1,
						n -> n, request().getProvince(), v -> {
							request().setProvince(v);
							request().setCity(null);
						}));
		addRow("城市", () -> labelOf(request().getCity(), area::FindCityNameById),
				() -> pickOne("城市", area.FindForCityName(request().getProvince() == null ? 0 : request().getProvince())
						.toArray(new String[0]), area::FindIdByCityName, n -> n, request().getCity(), v -> request().setCity(v)));
	}
}
