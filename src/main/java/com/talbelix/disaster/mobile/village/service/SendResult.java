/*
 * Carries the outcome of one send attempt: a ResultType and, for network sends, the server's
 * ResultSet. The no-argument constructor means success without a ResultSet, which is what a Beidou
 * send produces.
 */
package com.talbelix.disaster.mobile.village.service;

import com.talbelix.disaster.mobile.village.vo.ResultSet;

public class SendResult {

	/**
	 * Defaults to SEND_SUCCESS, so only the constructors taking a ResultType yield any other
	 * outcome.
	 */
	private ResultType resultType = ResultType.SEND_SUCCESS;

	private ResultSet resultSet;

	public SendResult() {
	}

	public SendResult(ResultType resultType) {
		this.resultType = resultType;
	}

	public SendResult(ResultSet resultSet, ResultType resultType) {
		this.resultSet = resultSet;
		this.resultType = resultType;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(ResultSet resultSet) {
		this.resultSet = resultSet;
	}

	public ResultType getResultType() {
		return resultType;
	}

	public void setResultType(ResultType resultType) {
		this.resultType = resultType;
	}

	/**
	 * Each constant pairs a numeric code with two texts, tMsg as a full sentence and hMsg as a
	 * short status. Beyond the codes 0 to 5 listed below, DATA_NOT_EXITS is 6, DATA_ERROR 7,
	 * SERVER_ERROR 8 and UNKNOWN 99.
	 */
	public enum ResultType {

		// 0:发送成功，1:发送失败，2:没有找到可用网络 ，3:没有找到可用WIFI ，4:获取位置信息失败，5:读取历史数据失败
		SEND_SUCCESS(0, "上报成功！", "已上报"), SEND_FAIL(1, "上报失败！", "未上报"), NETWORK_CONNECT_FAIL(2,
				"上报失败：没有找到可用网络！", "没有找到可用网络"), WIFI_CONNECT_FAIL(3, "上报失败：没有找到可用WIFI！",
						"没有找到可用WIFI"), LOCATION_OBTAIN_FAIL(4, "上报失败：获取位置信息失败！",
								"获取位置信息失败"), DATA_READ_ERROR(5, "上报失败：读取历史数据失败！",
										"读取历史数据失败"), DATA_NOT_EXITS(6,
												"上报失败：数据不存在！", "数据不存在"), DATA_ERROR(
														7, "上报失败：数据错误！",
														"数据错误"), SERVER_ERROR(8,
																"上报失败：服务器异常！",
																"服务器接收数据失败"), UNKNOWN(
																		99,
																		"上报失败：系统未知错误！",
																		"系统未知错误");

		private int code;
		private String tMsg;
		private String hMsg;

		ResultType(int code, String tMsg, String hMsg) {
			this.code = code;
			this.tMsg = tMsg;
			this.hMsg = hMsg;
		}

		public int getCode() {
			return code;
		}

		public String getTMsg() {
			return tMsg;
		}

		public String getHMsg() {
			return hMsg;
		}
	}
}
