/*
 * Sends a disaster report either as JSON over HTTP or as a comma-separated Beidou short message,
 * filling in the report-specific hooks of the generic AbSendService base. handleDisaster strips
 * photo data and setPosition attaches coordinates to the report. The network path maps the
 * server's ResultSet flag to SEND_SUCCESS or SERVER_ERROR and maps any exception to
 * NETWORK_CONNECT_FAIL. The Beidou path goes through the application's IBeidouService. History
 * records are built by ReportHistoryEntity and stored through the session's
 * ReportHistoryEntityDao, and setSendStatus writes the status back onto them.
 */
package com.talbelix.disaster.mobile.village.service;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;
import com.talbelix.disaster.mobile.village.service.SendResult.ResultType;
import com.talbelix.disaster.mobile.village.service.beidou.IBeidouService;
import com.talbelix.disaster.mobile.village.uitls.RestfulUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.Position;
import com.talbelix.disaster.mobile.village.vo.ReportData;
import com.talbelix.disaster.mobile.village.vo.ResultSet;

import de.greenrobot.dao.AbstractDao;

import java.math.BigDecimal;
import java.text.ParseException;

import org.codehaus.jackson.map.ObjectMapper;

public class SendReportService extends AbSendService<ReportHistoryEntity> {

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.SendReportService";

	@Override
	public void setPosition(Disaster disaster, double[] location) {

		// location needs at least two entries; the first two go into Position's second and third
		// arguments and the others stay null. BigDecimal.valueOf uses the double's string form, so
		// 116.4 stays 116.4 rather than its long binary expansion.
		Position position = new Position(null, BigDecimal.valueOf(location[0]),
				BigDecimal.valueOf(location[1]), null);
		// The disaster must already have a report, or this throws a NullPointerException.
		disaster.getReport().setPosition(position);
	}

	@Override
	protected void handleDisaster(Disaster disaster) {
		// Nulls the photo group and photo kinds so no photo data travels with the report;
		// getDisasterKind() must be non-null here.
		disaster.setDisasterPhotoGroup(null);
		disaster.getDisasterKind().setDisasterPhotoKinds(null);
	}

	@Override
	protected SendResult executeSendByNetwork(Object srcData, Disaster disaster,
			String url) {
		SendResult result = null;
		try {

			Class<ResultSet> c = ResultSet.class;
			ObjectMapper objectMapper = new ObjectMapper();
			// The whole Disaster object graph is serialized by Jackson, so every field reachable
			// through its getters ends up in the request body.
			String json = objectMapper.writeValueAsString(disaster);
			ResultSet resultSet = RestfulUtil.postCallRestful(c,
					getSendUrl(), json);
			// If postCallRestful returns null, this call throws, and the catch below reports the
			// result as a network failure.
			if (!resultSet.isOptResult()) {
				result = new SendResult(resultSet, ResultType.SERVER_ERROR);
			} else {
				result = new SendResult(resultSet, ResultType.SEND_SUCCESS);
			}

		} catch (Exception e) {
			// Every exception lands here, including JSON serialization errors and a null response,
			// so callers cannot tell those cases apart from a real connection failure.
			result = new SendResult(ResultType.NETWORK_CONNECT_FAIL);
		}
		return result;
	}

	@Override
	protected SendResult executeSendByBeidou(Object srcData, Disaster disaster) {
		// Returns a plain SEND_SUCCESS result with no ResultSet when the device accepts the
		// message, and SEND_FAIL otherwise.
		IBeidouService bdService = ((VillageDisasterApp) getApplication())
				.getBeidouService();
		boolean status = bdService.sendMessage(getBeidouShortMessage(disaster));
		return status ? new SendResult() : new SendResult(ResultType.SEND_FAIL);
	}

	/**
	 * 北斗短消息内容：人员ID,灾情时间,灾情类别,【灾情指标数据】,灾情点经度,灾情点纬度。
	 */
	private String getBeidouShortMessage(Disaster disaster) {
		// Fields are joined by string concatenation, so a null personnel ID, time or kind code
		// appears as the text "null" rather than as an empty field.
		StringBuilder builder = new StringBuilder();
		builder.append(disaster.getPersonnel().getPersonnelId() + ",");
		builder.append(disaster.getDisasterOccurTime() + ",");
		builder.append(disaster.getDisasterKind().getDisasterKindCode() + ",");
		// The index block ends with its own comma, so the longitude follows directly after it.
		addIndexItemValue(builder, disaster.getReport().getReportData());
		// The report must already have a position (see setPosition), or this throws; latitude is
		// last and has no trailing comma.
		builder.append(disaster.getReport().getPosition().getLongitude() + ",");
		builder.append(disaster.getReport().getPosition().getLatitude());

		return builder.toString();
	}

	/**
	 * Always appends exactly 20 comma-terminated fields, with null values written as empty strings
	 * and three empty placeholders, so each value keeps a fixed position. For example, only A008 =
	 * 3 gives "3," followed by 19 commas, and all nulls give 20 commas.
	 */
	private void addIndexItemValue(StringBuilder builder, ReportData data) {
		builder.append((data.getA008() == null ? "" : data.getA008().toString()) + ",");
		builder.append((data.getA009() == null ? "" : data.getA009().toString()) + ",");
		builder.append((data.getA010() == null ? "" : data.getA010().toString()) + ",");
		builder.append((data.getA012() == null ? "" : data.getA012().toString()) + ",");
		builder.append((data.getA015() == null ? "" : data.getA015().toString()) + ",");
		builder.append((data.getA017() == null ? "" : data.getA017().toString()) + ",");
		builder.append((data.getA018() == null ? "" : data.getA018().toString()) + ",");
		builder.append((data.getA019() == null ? "" : data.getA019().toString()) + ",");
		builder.append((data.getA020() == null ? "" : data.getA020().toString()) + ",");
		builder.append((data.getA021() == null ? "" : data.getA021().toString()) + ",");
		builder.append((data.getA022() == null ? "" : data.getA022().toString()) + ",");
		builder.append((data.getA023() == null ? "" : data.getA023().toString()) + ",");
		// 空字段占位
		builder.append(",");
		builder.append((data.getA026() == null ? "" : data.getA026().toString()) + ",");
		// 空字段占位
		builder.append(",");
		builder.append((data.getA030() == null ? "" : data.getA030().toString()) + ",");
		// 空字段占位
		builder.append(",");
		builder.append((data.getA034() == null ? "" : data.getA034().toString()) + ",");
		builder.append((data.getA038() == null ? "" : data.getA038().toString()) + ",");
		builder.append((data.getA043() == null ? "" : data.getA043().toString()) + ",");
	}

	@Override
	protected String getSendUrl() {
		return Constants.RestfulUrlConstant.getUrlBySendReport(this);
	}

	@Override
	public String getSendTypeName() {
		return "灾情数据";
	}

	@Override
	protected void setSendStatus(ReportHistoryEntity srcData, int status) {
		srcData.setStatus(status);
	}

	@Override
	public boolean isSendNotice() {
		return true;
	}

	@Override
	protected AbstractDao<ReportHistoryEntity, Long> getHistoryDao() {
		return ((VillageDisasterApp) getApplication()).getDaoSession()
				.getReportHistoryEntityDao();
	}

	@Override
	protected Disaster convertToDisaster(ReportHistoryEntity entity)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		return null;
	}

	@Override
	protected ReportHistoryEntity convertToEntity(Disaster disaster, int status)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		// Passes the application instance so the entity conversion can reach app-level resources
		// along with the disaster and status.
		return ReportHistoryEntity.convertToReportHistoryEntity(
				(VillageDisasterApp) getApplication(), disaster, status);
	}

}
