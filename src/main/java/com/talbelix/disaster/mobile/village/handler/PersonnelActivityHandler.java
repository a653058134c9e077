/*
 * Runs the personnel-settings network calls on background threads and turns the server's region
 * data into spinner entries. Each public static starter wraps a Runnable in a new Thread. The
 * Runnable calls RestfulUtil, checks the returned ResultSet's optResult flag and payload, and
 * reports back by sending a Message to the activity's Handler. The message's what is one of the
 * int constants below, and its obj is either a user-facing text or a result object. Region
 * responses arrive as nested LinkedHashMap objects and become AreaData, which the createAreaList
 * overloads wrap in ArrayAdapters with a placeholder row first.
 */
package com.talbelix.disaster.mobile.village.handler;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.setting.PersonnelSettingActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;
import com.talbelix.disaster.mobile.village.uitls.RestfulUtil;
import com.talbelix.disaster.mobile.village.uitls.SystemInitUtil;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Regionalism;
import com.talbelix.disaster.mobile.village.vo.ResultSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class PersonnelActivityHandler extends SuperActivityHandler {
	/**
	 * Passed as the last argument of the region-lookup URL built in OnLoadAreaListThread.
	 */
	static final String LOAD_LAYER = "1";
	/**
	 * Message what codes: FIND_AREA_* answer loadAreaList, SAVE_PERSONNEL_* answer the save calls
	 * and findPersonel's failures, and REGISTER_/UPDATE_PERSONNEL_INFO answer findPersonel with
	 * the Personnel as obj.
	 */
	public static final int FIND_AREA_LIST_SUCCESS = 100;
	public static final int FIND_AREA_LIST_ERROR = 101;
	public static final int SAVE_PERSONNEL_ERROR = 10;
	public static final int SAVE_PERSONNEL_SUCCESS = 11;
	public static final int REGISTER_PERSONNEL_INFO = 12;
	public static final int UPDATE_PERSONNEL_INFO = 13;
	public static final int PROVINCE_LEVEL = 1001;
	public static final int CITY_LEVEL = 1002;
	public static final int COUNTY_LEVEL = 1003;
	public static final int TOWN_LEVEL = 1004;
	/**
	 * Returns at once. The child regions of code arrive later on the activity's handler, either as
	 * FIND_AREA_LIST_SUCCESS with an AreaData[] as obj or as FIND_AREA_LIST_ERROR with a text.
	 */
	public static void loadAreaList(PersonnelSettingActivity activity, String code) {
		new Thread(new OnLoadAreaListThread(activity, activity.getHandler(),code)).start();
	}

	/**
	 * Builds the spinner adapter from a raw response payload via createAreaDataList, then puts a
	 * no-arg AreaData at index 0 as the placeholder row. With two regions in data the spinner
	 * shows three rows, and position 1 is the first region.
	 */
	static ArrayAdapter<AreaData> createAreaList(Activity context, Object data) {
		Object[] objs = createAreaDataList(data);
		// Arrays.asList alone gives a fixed-size list, so the add at index 0 would throw
		// UnsupportedOperationException without this copy into an ArrayList.
		List<AreaData> areaList = new ArrayList<AreaData>(Arrays.asList(((AreaData[])objs[0])));
		areaList.add(0, new AreaData());
		ArrayAdapter<AreaData> adapter = new ArrayAdapter<AreaData>(context,
				android.R.layout.simple_spinner_item, areaList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/**
	 * Reads the civilRegionalismsForParentId list from the map payload, maps each element through
	 * createAreaData, and returns the array in slot 0 of a one-element Object[]. A missing list
	 * gives an empty array, and a null payload leaves slot 0 null.
	 */
	public static Object[] createAreaDataList(Object data) {
		Object[] objs = new Object[1];
		List<AreaData> areaDatas = null;
		areaDatas = new ArrayList<AreaData>();
		if (data != null) {
			// The payload must be a LinkedHashMap; anything else throws ClassCastException here.
			ArrayList<?> regionalisms = (ArrayList<?>) (((LinkedHashMap<?,?>)data).get("civilRegionalismsForParentId"));
			if (regionalisms == null) {
				regionalisms = new ArrayList<Object>(0);
			}
			for (Object regionalism : regionalisms) {
				areaDatas.add(createAreaData(regionalism));
			}
			objs[0] = areaDatas.toArray(new AreaData[0]);
		}
		return objs;
	}

	/**
	 * Each element must itself be a LinkedHashMap. An absent key leaves that field null, and an
	 * absent name overwrites the default label with null, so the row's text becomes null.
	 */
	static AreaData createAreaData(Object regionalism) {
		AreaData areaData = new AreaData();
		LinkedHashMap<?, ?> regionalismMap = ((LinkedHashMap<?, ?>)regionalism);
		areaData.setCivilRegionalismCode((String) regionalismMap.get("civilRegionalismCode"));
		areaData.setCivilRegionalismId((String) regionalismMap.get("civilRegionalismId"));
		areaData.setCivilRegionalismName((String) regionalismMap.get("civilRegionalismName"));
		return areaData;
	}
	/**
	 * Spinner row model for one region. ArrayAdapter shows toString, which returns the name, so a
	 * no-arg instance displays the default label.
	 */
	public static class AreaData {		
		private String civilRegionalismId;
		private String civilRegionalismCode;
		private String civilRegionalismName = "请选择";
		public AreaData(){}
		public AreaData(String civilRegionalismId, String civilRegionalismCode,
				String civilRegionalismName) {
			super();
			this.civilRegionalismId = civilRegionalismId;
			this.civilRegionalismCode = civilRegionalismCode;
			this.civilRegionalismName = civilRegionalismName;
		}

		public String getCivilRegionalismId() {
			return civilRegionalismId;
		}

		public void setCivilRegionalismId(String civilRegionalismId) {
			this.civilRegionalismId = civilRegionalismId;
		}

		public String getCivilRegionalismCode() {
			return civilRegionalismCode;
		}

		public void setCivilRegionalismCode(String civilRegionalismCode) {
			this.civilRegionalismCode = civilRegionalismCode;
		}

		public String getCivilRegionalismName() {
			return civilRegionalismName;
		}

		public void setCivilRegionalismName(String civilRegionalismName) {
			this.civilRegionalismName = civilRegionalismName;
		}

		@Override
		public String toString() {
			return this.getCivilRegionalismName();
		}
		
	}
	/**
	 * Same adapter as the Object overload but fed from Regionalism objects already in memory,
	 * again with the placeholder at index 0. Called with no arguments, the spinner holds only the
	 * placeholder.
	 */
	public static ArrayAdapter<AreaData> createAreaList(Activity context, Regionalism... regionalisms) {
		List<AreaData> areaDatas = new ArrayList<AreaData>();
		areaDatas.add(new AreaData());
		
		AreaData areaData;		
		for (Regionalism regionalism : regionalisms) {
			areaData = new AreaData();
			areaData.setCivilRegionalismCode(regionalism.getRegionalismCode());
			areaData.setCivilRegionalismId(regionalism.getRegionalismId());
			areaData.setCivilRegionalismName(regionalism.getRegionalismName());
			areaDatas.add(areaData);
		}
		ArrayAdapter<AreaData> adapter = new ArrayAdapter<AreaData>(context,
				android.R.layout.simple_spinner_item, areaDatas);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}
	/**
	 * Background job for loadAreaList. The constructor only stores values, so all network work
	 * happens in run on the new thread.
	 */
	static class OnLoadAreaListThread implements Runnable{
		private final Handler mHandler;
		private final Context mContext;
		private final String mCode;		
		public OnLoadAreaListThread(Context context, Handler handler,String code){	
			mCode = code;
			this.mContext = context;
			this.mHandler = handler;
		}

		@Override
		public void run() {
			try {
				// The blocking GET runs off the UI thread, and sendMessage hands the result to the
				// thread that owns the Handler.
				ResultSet resultSet = RestfulUtil
						.getCallRestful(ResultSet.class, Constants.RestfulUrlConstant.getUrlByFindRegionalism(mContext, "0", mCode, LOAD_LAYER));
				// A false optResult means the call returned but the server reported failure; the
				// IOException branch sends a different text.
				if (!resultSet.isOptResult()) {
					mHandler.sendMessage(mHandler.obtainMessage(FIND_AREA_LIST_ERROR,
							"获取区域信息失败：服务端异常！"));
				} else {
					// Only the AreaData[] from slot 0 is sent, so the receiver casts obj to that
					// array type.
					Object[] objs = createAreaDataList(resultSet.getResultSet());
					mHandler.sendMessage(mHandler.obtainMessage(FIND_AREA_LIST_SUCCESS,
							objs[0]));
				}
			} catch (IOException e) {
				mHandler.sendMessage(mHandler.obtainMessage(FIND_AREA_LIST_ERROR,
						"获取区域信息失败：请检查网络或者服务端！"));
			}
		}
	}
	public static void addOrUpdPersonnel(SuperActivity activity, Personnel personnel) {
		new Thread(new OnAddOrUpdPersonnelThread(activity,activity.getHandler(),personnel)).start();
	}
	/**
	 * Asks the server whether this person already exists, keyed by the parent region code, the
	 * person's name and the region name. The reply comes back as REGISTER or UPDATE.
	 */
	public static void findPersonel(PersonnelSettingActivity activity, Personnel personnel){
		new Thread(new OnFindPersonnelThread(activity,activity.getHandler(),personnel)).start();
	}
	static class OnFindPersonnelThread implements Runnable{
		private final Handler mHandler;
		private final Context mContext;
		private final Personnel mPersonnel;		
		public OnFindPersonnelThread(Context context, Handler handler,Personnel personnel){	
			mContext = context;
			this.mHandler = handler;
			this.mPersonnel = personnel;
		}

		@Override
		public void run() {
			try {
				// The passed Personnel must have a non-null getRegionalism(), or run throws a
				// NullPointerException that no catch here handles, ending the thread without a
				// message.
				ResultSet resultSet = RestfulUtil
						.getCallRestful(ResultSet.class, Constants.RestfulUrlConstant.getUrlByFindPersonnel(mContext,
								mPersonnel.getRegionalism().getParentRegionalismCode(), mPersonnel.getPersonnelName(), 
								mPersonnel.getRegionalism().getRegionalismName()));
				if (!resultSet.isOptResult()) {
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
							"获取人员信息失败：服务端异常！"));
				}else if(resultSet.isOptResult() && resultSet.getResultSet() == null){
					mHandler.sendMessage(mHandler.obtainMessage(REGISTER_PERSONNEL_INFO, mPersonnel));
				}else if(resultSet.isOptResult() && resultSet.getResultSet() != null){
					// On a match, the server's personnelId and regionalism.regionalismId are
					// written into the same Personnel object the caller passed, so the caller's
					// reference sees both ids.
					LinkedHashMap<?,?> personMap = (LinkedHashMap<?,?>)resultSet.getResultSet();
					LinkedHashMap<?,?> regionalismIdMap = (LinkedHashMap<?,?>)personMap.get("regionalism");
					mPersonnel.setPersonnelId((String)personMap.get("personnelId"));
					mPersonnel.getRegionalism().setRegionalismId((String)regionalismIdMap.get("regionalismId"));
					mHandler.sendMessage(mHandler.obtainMessage(UPDATE_PERSONNEL_INFO,mPersonnel));
				}
			} catch (IOException e) {
				mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
						"获取人员信息失败：请检查网络连接！"));
			}	
		}		
	}
	/**
	 * Save path used by addOrUpdPersonnel. It serialises the Personnel to JSON and posts it. On
	 * success it converts the returned map to a Personnel, stores it through
	 * SystemInitUtil.addPersonnel, then reports SAVE_PERSONNEL_SUCCESS.
	 */
	static class OnAddOrUpdPersonnelThread implements Runnable{
		private final Handler mHandler;
		private final Context mContext;
		private final Personnel mPersonnel;
		private final VillageDisasterApp disasterApp;
		public OnAddOrUpdPersonnelThread(Context context, Handler handler,Personnel personnel){	
			mContext = context;
			this.mHandler = handler;
			this.mPersonnel = personnel;
			// The cast requires the context to be a SuperActivity. It runs in the constructor, on
			// the caller's thread, so a ClassCastException would surface there rather than in the
			// worker.
			this.disasterApp = ((SuperActivity)mContext).getDisasterApp();
		}

		@Override
		public void run() {
			try {
				ResultSet resultSet = RestfulUtil
						.postCallRestful(ResultSet.class, Constants.RestfulUrlConstant.getUrlByAddOrUpdPersonnel(mContext), (new ObjectMapper()).writeValueAsString(this.mPersonnel));
				if (!resultSet.isOptResult()) {
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
							"保存人员信息失败：服务端异常！"));
				}else if(resultSet.isOptResult() && resultSet.getResultSet() != null){
					Personnel personnel = BeanUtil.mapToBean(Personnel.class, (LinkedHashMap<?,?>) resultSet.getResultSet());
					new SystemInitUtil(mContext,disasterApp).addPersonnel(personnel);
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_SUCCESS,
							"人员信息保存成功！"));
				} else {
					// Without the saved record nothing can be stored here.
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
							"保存人员信息失败：服务端异常！"));
				}
			} catch (IOException e) {
				// Jackson's serialisation exceptions extend IOException in this API, so a
				// Personnel that cannot be written to JSON also lands here with the network text.
				mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
						"保存人员信息失败：请检查网络连接！"));
			} catch (Exception e) {
				// Catches anything else, such as a failed bean mapping or local store, and reports
				// the internal-error text instead of letting the thread die silently.
				mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
						"保存人员信息失败, 系统内部错误！"));
			}
		}		
	}
	/**
	 * Older split save path. It posts to the add endpoint and only copies the returned id into the
	 * Personnel, without the local store step that addOrUpdPersonnel performs.
	 */
	@Deprecated
	public static void addPersonnel(PersonnelSettingActivity activity, Personnel personnel){
		new Thread(new OnAddPersonnelThread(activity,activity.getHandler(),personnel)).start();
	}
	
	@Deprecated
	static class OnAddPersonnelThread implements Runnable{
		private final Handler mHandler;
		private final Context mContext;
		private final Personnel mPersonnel;		
		public OnAddPersonnelThread(Context context, Handler handler,Personnel personnel){	
			mContext = context;
			this.mHandler = handler;
			this.mPersonnel = personnel;
		}

		@Override
		public void run() {
			try {
				ResultSet resultSet = RestfulUtil
						.postCallRestful(ResultSet.class, Constants.RestfulUrlConstant.getUrlByAddPersonnel(mContext), (new ObjectMapper()).writeValueAsString(this.mPersonnel));
				if (!resultSet.isOptResult()) {
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
							"保存人员信息失败：服务端异常！"));
				}else if(resultSet.isOptResult() && resultSet.getResultSet()!= null){
					// The payload's toString is taken as the new id and written into the caller's
					// Personnel object.
					mPersonnel.setPersonnelId(resultSet.getResultSet().toString());
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_SUCCESS,
							"人员信息保存成功！"));
				}
			} catch (IOException e) {
				mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
						"保存人员信息失败：请检查网络连接！"));
			}	
		}		
	}
	/**
	 * Older update path: any server success is reported as SAVE_PERSONNEL_SUCCESS without reading
	 * the payload.
	 */
	@Deprecated
	public static void updPersonnel(PersonnelSettingActivity activity, Personnel personnel){
		new Thread(new OnUpdPersonnelThread(activity,activity.getHandler(),personnel)).start();
	}
	@Deprecated
	static class OnUpdPersonnelThread implements Runnable{
		private final Handler mHandler;
		private final Context mContext;
		private final Personnel mPersonnel;		
		public OnUpdPersonnelThread(Context context, Handler handler,Personnel personnel){	
			mContext = context;
			this.mHandler = handler;
			this.mPersonnel = personnel;
		}

		@Override
		public void run() {
			try {
				ResultSet resultSet = RestfulUtil
						.postCallRestful(ResultSet.class, Constants.RestfulUrlConstant.getUrlByUpdPerson(mContext), (new ObjectMapper()).writeValueAsString(this.mPersonnel));
				if (!resultSet.isOptResult()) {
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
							"保存人员信息失败：服务端异常！"));
				}else if(resultSet.isOptResult()){
					mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_SUCCESS,
							"人员信息保存成功！"));
				}
			} catch (IOException e) {
				mHandler.sendMessage(mHandler.obtainMessage(SAVE_PERSONNEL_ERROR,
						"保存人员信息失败：请检查网络连接！"));
			}	
		}		
	}
}
