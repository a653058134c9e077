package com.talbelix.disaster.mobile.village.host;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.uitls.SystemInitUtil;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Regionalism;

/** The reporter that an earlier run of the app stored, saved and read back through the app's own code. */
public class People {

	public static Personnel storeReporter(VillageDisasterApp app) throws Exception {
		Regionalism place = new Regionalism();
		place.setRegionalismId("510121100201");
		place.setRegionalismName("石桥村");
		place.setProvinceName("四川省");
		place.setCityName("成都市");
		place.setCountyName("金堂县");
		place.setTownName("赵镇");
		Personnel personnel = new Personnel("P-001");
		personnel.setPersonnelName("王建国");
		personnel.setPersonnelCellphone("13800000000");
		personnel.setRegionalism(place);
		new SystemInitUtil(app, app).addPersonnel(personnel);
		return app.getPersonnel();
	}
}
