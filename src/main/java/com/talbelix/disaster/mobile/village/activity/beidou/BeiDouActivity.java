/*
 * Collects a disaster report from an Android form and sends it as one check-digited short message
 * through a remote BD service. The form holds ten zero-padded count fields, a date-time, a chosen
 * code number and a latitude/longitude. onCreate looks up the views, caps each field's length,
 * wires clicks and focus padding, then binds the service; the connection callback fills
 * ibdService, which the submit branch of onClick needs before it can send. Tapping the coordinates
 * row asks for location permission, reads a last known fix and registers locationListener, whose
 * fixes are written into tv_location and so end up at the tail of the message. bdCode wraps the
 * concatenated text with a "BD" prefix and a trailing XOR digit before sendTXSQ is called.
 */
package com.talbelix.disaster.mobile.village.activity.beidou;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.InputFilter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvozo.bdservice.IBDService;
import com.garvozo.bdservice.data.BD1PositionData;
import com.talbelix.disaster.mobile.core.activity.AbSuperHandler;
import com.talbelix.disaster.mobile.utils.DialogUtil;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One onClick switch handles all eight views registered in submitOnclick, matched by view id.
 */
public class BeiDouActivity extends SuperActivity implements View.OnClickListener{

	private TextView tv_location;
	private TextView update_num;
	/**
	 * Holds the disaster date-time; on submit its text is parsed with the pattern "yyyy-MM-d
	 * HH:mm:ss", two spaces included, so the picker's output must match that form exactly.
	 */
	private EditText tv_chooseTime;
	private RelativeLayout rl_code_number_item;
	private RelativeLayout rl_disaster_time;
	private RelativeLayout rl_jingwei_data;
	private ImageButton im_confirm;
	/**
	 * Code number list: shown or hidden by the code_number_item row, and hidden again after tv01
	 * to tv04 is picked.
	 */
	private LinearLayout ll;
	private EditText  et_disaster_pop;
	private EditText  et_disaster_over_pop;
	private EditText  et_disaster_shizong_pop;
	private EditText  et_disaster_kun_pop;
	private EditText  et_disaster_zhuanyi_pop;
	private EditText  et_disaster_sunshi; 
	private EditText  et_disaster_nongzuowu;
	private EditText  et_disaster_hous_num;
	private EditText  et_disaster_yanzhong_num;
	private EditText  et_disaster_yiban_num;
	private TextView tv01;
	private TextView tv02;
	private TextView tv03;
	private TextView tv04;
	/**
	 * Looked up with the same id as update_num, so both fields reference the same view.
	 */
	private TextView tv_update_num;
	private ImageView img_num;




	String messagetype;
	String useid;
	String AppId;
	String device_model;
	private LocationManager locationManager;
	/**
	 * Milliseconds since the epoch parsed from tv_chooseTime; when parsing fails it keeps the
	 * value from the previous submit, 0 on the first.
	 */
	long time;
	private String s;
	/**
	 * Stamped only after sendTXSQ returns without throwing.
	 */
	public Date BeiDouSendLastTime;
	private String locationProvider;
	String BeidoumessageLength;
	String Beidoumessage;
	/**
	 * Refilled on each submit with the first eight entries of getBDICInfo.
	 */
	int[] bdinfo;
	String locationStr;

	/**
	 * Routes fixes to updateToNewLocation, which only toasts and prints; this listener is separate
	 * from locationListener, which is the one that fills tv_location.
	 */
	public final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			updateToNewLocation(location);
		}

		@Override
		public void onProviderDisabled(String provider) {
			// A disabled provider is reported as a null location, which makes updateToNewLocation
			// show its "cannot get location" toast.
			updateToNewLocation(null);
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress dialog exists before the layout, so mHandler always has a dialog object to
		// close.
		mDialog = DialogUtil.getSimpleProgressDialog(this, "");
		setContentView(R.layout.activity_beidou);
		initView();
		// initViewshow must run before submitOnclick and edittextFocus, since both dereference the
		// view fields it assigns; testBD comes last and starts the service bind.
		initViewshow();
		submitOnclick();
		edittextFocus();
		testBD();
	}


	private void initViewshow() {
		tv_location = (TextView) findViewById(R.id.tv_location);
		update_num = (TextView) findViewById(R.id.update_num);
		tv_chooseTime = (EditText) findViewById(R.id.tv_chooseTime);
		rl_code_number_item = (RelativeLayout) findViewById(R.id.code_number_item);
		rl_disaster_time = (RelativeLayout) findViewById(R.id.disaster_time);
		rl_jingwei_data = (RelativeLayout) findViewById(R.id.jingwei_data);
		im_confirm = (ImageButton) findViewById(R.id.im_confirm);
		ll = (LinearLayout) findViewById(R.id.code_number);

		et_disaster_pop = (EditText) findViewById(R.id.et_disaster_pop);
		et_disaster_over_pop = (EditText) findViewById(R.id.et_disaster_over_pop);
		et_disaster_shizong_pop = (EditText) findViewById(R.id.et_disaster_shizong_pop);
		et_disaster_kun_pop = (EditText) findViewById(R.id.et_disaster_kun_pop);
		et_disaster_zhuanyi_pop = (EditText) findViewById(R.id.et_disaster_zhuanyi_pop);
		et_disaster_sunshi = (EditText) findViewById(R.id.et_disaster_sunshi);
		et_disaster_nongzuowu = (EditText) findViewById(R.id.et_disaster_nongzuowu);
		et_disaster_hous_num = (EditText) findViewById(R.id.et_disaster_hous_num);
		et_disaster_yanzhong_num = (EditText) findViewById(R.id.et_disaster_yanzhong_num);
		et_disaster_yiban_num = (EditText) findViewById(R.id.et_disaster_yiban_num);


		// The caps 4,3,3,4,4,4,3,3,3,3 match the widths given to edittextOnclick, so a capped
		// entry never needs more padding than its width allows.
		et_disaster_pop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		et_disaster_over_pop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		et_disaster_shizong_pop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		et_disaster_kun_pop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		et_disaster_zhuanyi_pop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		et_disaster_sunshi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		et_disaster_nongzuowu.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		et_disaster_hous_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		et_disaster_yanzhong_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		et_disaster_yiban_num.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

		tv01 = (TextView) findViewById(R.id.tv01);
		tv02 = (TextView) findViewById(R.id.tv02);
		tv03 = (TextView) findViewById(R.id.tv03);
		tv04 = (TextView) findViewById(R.id.tv04);
		tv_update_num = (TextView) findViewById(R.id.update_num);
		img_num = (ImageView) findViewById(R.id.img_num);

		// A new VillageDisasterApp instance is asked for its BD service; bd_card is set from the
		// first card-info entry only when that service is non-null, and a RemoteException leaves
		// it at its empty initial value.
		VillageDisasterApp villageDisasterApp = new VillageDisasterApp();
		try {
			if(villageDisasterApp.getBdService()!=null){
				bd_card = String.valueOf(villageDisasterApp.getBdService().getBDICInfo()[0]);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}
	private void testBD() {  
		Log.i("MainAct", "Begin to test BD");

		Toast.makeText(this, "Begin to test BD", Toast.LENGTH_LONG).show();

		// Stores the binder as an IBDService proxy when connected and clears it on disconnect; the
		// submit branch checks ibdService for null before any call.
		ServiceConnection conn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				ibdService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name,IBinder service) {
				ibdService = IBDService.Stub.asInterface(service);
				Log.d("MainAct", "onCreate->onServiceConnected" + ibdService);
			}
		};

		try {
			// The action-only intent is made explicit first; createExplicitFromImplicitIntent
			// gives a component only when exactly one installed service matches, and any exception
			// in these steps is caught below and only printed.
			Intent intent = new Intent("com.garvozo.service");  
			Intent eintent = new Intent(createExplicitFromImplicitIntent(this, intent));
			this.bindService(eintent, conn, BIND_AUTO_CREATE);
			Log.i("MainAct", "End to test BD");

			// bindService returns before onServiceConnected runs, because the callback arrives
			// later on the main thread, so this check reads ibdService as it stood before the
			// bind.
			if (ibdService != null) {

				ibdService.getBD1PositionData();

				Log.i("MainAct", "Have get BD position");
				Toast.makeText(this, "IBDService is OK!  " , Toast.LENGTH_LONG).show();
			} else {
				Log.i("MainAct", " IbdService is null");
				Toast.makeText(this, "IBDService is null!", Toast.LENGTH_LONG).show();
			}															

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Queries installed services for the implicit intent and returns null for zero matches or for
	 * two or more; with exactly one, it copies the intent and sets its component to that service's
	 * package and class name.
	 */
	public static Intent createExplicitFromImplicitIntent(Context context,Intent implicitIntent) { 
		PackageManager pm = context.getPackageManager();  
		List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);  
		Intent explicitIntent = null;  
		if (resolveInfo == null || resolveInfo.size() != 1) { 
			return null; 
		} 
		ResolveInfo serviceInfo = resolveInfo.get(0);  
		String packageName = serviceInfo.serviceInfo.packageName;  
		String className = serviceInfo.serviceInfo.name;  
		ComponentName component = new ComponentName(packageName, className);  
		explicitIntent = new Intent(implicitIntent);  
		explicitIntent.setComponent(component);  

		return explicitIntent; 
	}



	private void submitOnclick() {
		rl_jingwei_data.setOnClickListener(this);
		rl_code_number_item.setOnClickListener(this);
		tv01.setOnClickListener(this);
		tv02.setOnClickListener(this);
		tv03.setOnClickListener(this);
		tv04.setOnClickListener(this);
		im_confirm.setOnClickListener(this);
		tv_chooseTime.setOnClickListener(this);
	}


	/**
	 * Width 4 applies to pop, kun, zhuanyi and sunshi; the other six fields use width 3.
	 */
	private void edittextFocus() {

		edittextOnclick(et_disaster_pop,4);
		edittextOnclick(et_disaster_over_pop,3);
		edittextOnclick(et_disaster_shizong_pop,3);
		edittextOnclick(et_disaster_kun_pop,4);
		edittextOnclick(et_disaster_zhuanyi_pop,4);
		edittextOnclick(et_disaster_sunshi,4);
		edittextOnclick(et_disaster_nongzuowu,3);
		edittextOnclick(et_disaster_hous_num,3);
		edittextOnclick(et_disaster_yanzhong_num,3);
		edittextOnclick(et_disaster_yiban_num,3);

	}

	// 获得焦点时去掉补位的0，失去焦点时用0补足到固定位数
	private void edittextOnclick(final EditText edittext, final int length) {
		// Trace: with width 4, "7" becomes "0007" on blur; with width 3, "12" becomes "012".
		// Regaining focus strips leading zeros, so "0007" goes back to "7" and "000" becomes
		// empty. An empty field matches no length branch and stays empty.
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					edittext.setText(edittext.getText().toString().replaceFirst("^0+", ""));
				} else if (length == 4) {
					if (edittext.length() == 1) {
						edittext.setText("000" + edittext.getText());
					} else if (edittext.length() == 2) {
						edittext.setText("00" + edittext.getText());
					} else if (edittext.length() == 3) {
						edittext.setText("0" + edittext.getText());
					}
				} else if (edittext.length() == 1) {
					edittext.setText("00" + edittext.getText());
				} else if (edittext.length() == 2) {
					edittext.setText("0" + edittext.getText());
				}
			}
		});
	}




	/** 关闭对话框事希的Handler **/
	AbSuperHandler<BeiDouActivity> mHandler = new AbSuperHandler<BeiDouActivity>(this) {

		@Override
		public void handleMessage(Message msg) {
			// For both codes, msg.obj must be a String. ACTION_SUCCESS closes the dialog before the
			// toast and ACTION_FAILURE after it.
			switch (msg.what) {
			// 加载失败，则消除掉遮挡层
			case Constants.ACTION_SUCCESS:
				DialogUtil.closeDialog(mDialog);
				ToastUtil.showToast(mReference.get(), (String) msg.obj);//错误提示汇总
				break;
			case Constants.ACTION_FAILURE:
				// 连接超时，则消除掉遮挡层
				ToastUtil.showToast(mReference.get(), (String) msg.obj);
				DialogUtil.closeDialog(mDialog);
				break;
			default:
				break;
			}

		}
	};

	private Dialog mDialog;

	/**
	 * Returns null rather than mHandler, so mHandler is reachable only from inside this class.
	 */
	@Override
	public SuperHandler<?> getHandler() {
		return null;
	}

	@Override
	protected void onDestroy() {  
		super.onDestroy();  
		// 停止位置监听
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
		}


		// Only a request to the runtime; collection is not guaranteed.
		System.gc();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_menu_beidou, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button and the exit item share the same exit handler, while the settings item
		// only finishes this screen; every case still falls through to the superclass call.
		switch (item.getItemId()) {
		case android.R.id.home:
			onClickByExitBtnHaneler();
			break;

		case R.id.menu_home_setting_action:
			finish();
			break;


		case R.id.menu_exit_system_action:
			onClickByExitBtnHaneler();
			break;

		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onClick(View view) {
		Date now = new Date();
		switch (view.getId()) {
		case R.id.tv_chooseTime:
			// The picker is seeded with initStartDateTime, which is an empty string in this file.
			DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(this, initStartDateTime);
			dateTimePicKDialog.dateTimePicKDialog(tv_chooseTime);
			break;

		case R.id.code_number_item:

			// This toggles the code number list and its arrow icon.
			if (ll.getVisibility() == View.VISIBLE) {
				ll.setVisibility(View.GONE);
				img_num.setImageResource(R.drawable.click_date);

			} else {
				ll.setVisibility(View.VISIBLE);
				img_num.setImageResource(R.drawable.click_date_down);
			}


			break;
		case R.id.jingwei_data://经纬度数据
			// The permission request returns before the user answers; getLocation checks the
			// permission itself, so a first tap may only trigger the request. getLocation runs
			// only when the GPS provider is enabled, even though it prefers the network provider
			// when that is available.
			requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
			locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				getLocation();
				Toast.makeText(this, "正在获取定位信息，请稍等......", Toast.LENGTH_SHORT).show();
			}


			break;

		case R.id.im_confirm://提交数据
			// The field that still has focus is padded as if focus had left it.
			View focused = getWindow().getDecorView().findFocus();
			if (focused != null && focused.getOnFocusChangeListener() != null) {
				focused.getOnFocusChangeListener().onFocusChange(focused, false);
			}
			// Checks run in order and stop at the first empty field, so only one toast appears;
			// all ten count fields share the same message text, and the time field is checked
			// last.
			if(et_disaster_pop.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_over_pop.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_shizong_pop.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_kun_pop.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_zhuanyi_pop.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_sunshi.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_nongzuowu.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_hous_num.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_yanzhong_num.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}else if(et_disaster_yiban_num.getText().toString().equals("")){
				Toast.makeText(this, "受灾人口不能为空", Toast.LENGTH_LONG).show();
			}
			else if(tv_chooseTime.getText().toString().equals("")){
				Toast.makeText(this, "时间不能为空", Toast.LENGTH_LONG).show();
			}
			else{
				try{
					if (ibdService != null) {

						/*************************
						 * Get BDGPS data
						 *************************/
						try {
							// The position read here is only shown in a toast; its own catch lets
							// the send continue when the read fails.
							BD1PositionData gpsData = ibdService.getBD1PositionData();
							String x = gpsData.getLatStr();
							gpsData.getLonStr();
							double xx = gpsData.m_dLatitude;

							Toast.makeText(this, "BD data is :  " + "/" + x + "/" + xx  + "/", Toast.LENGTH_LONG).show();

						} catch (Exception e) {
							Toast.makeText(this, "Error occured in getting gpsdata , " + e.getMessage(), Toast.LENGTH_LONG).show();

						}

						// getBDICInfo is called once per element. The returned array must have at
						// least 8 entries, or the send fails through the outer catch, which says so.
						bdinfo = new int[8];
						bdinfo[0] = ibdService.getBDICInfo()[0];
						bdinfo[1] = ibdService.getBDICInfo()[1];
						bdinfo[2] = ibdService.getBDICInfo()[2];
						bdinfo[3] = ibdService.getBDICInfo()[3];
						bdinfo[4] = ibdService.getBDICInfo()[4];
						bdinfo[5] = ibdService.getBDICInfo()[5];
						bdinfo[6] = ibdService.getBDICInfo()[6];
						bdinfo[7] = ibdService.getBDICInfo()[7];


						/*************************
						 * Get  Code
						 *************************/
						messagetype ="1";
						useid = "111111";
						AppId = "10005";
						device_model = Build.MODEL;  

						try {
							// "d" accepts one- or two-digit days; a ParseException is printed and
							// leaves time unchanged.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-d  HH:mm:ss");
							Date date= sdf.parse(tv_chooseTime.getText().toString());
							time = date.getTime();
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// Layout is "6", then time in milliseconds since the epoch, then the ten
						// counts in field order, then the position from tv_location. The counts
						// take 34 characters (4,3,3,4,4,4,3,3,3,3): each field is zero-padded on
						// losing focus, and the one still focused is padded on submit.
						s = "6"+time+et_disaster_pop.getText().toString()+
								et_disaster_over_pop.getText().toString()+
								et_disaster_shizong_pop.getText().toString()+
								et_disaster_kun_pop.getText().toString()+
								et_disaster_zhuanyi_pop.getText().toString()+
								et_disaster_sunshi.getText().toString()+
								et_disaster_nongzuowu.getText().toString()+
								et_disaster_hous_num.getText().toString()+
								et_disaster_yanzhong_num.getText().toString()+
								et_disaster_yiban_num.getText().toString()+tv_location.getText().toString();
						Beidoumessage=s;
						// The message text is prefixed with "BD" and followed by its check digit.
						BeidoumessageLength = bdCode(Beidoumessage);

						Log.i("BeiDouAction","Message length is : " + s.length() );

						Toast.makeText(this, "abc, "+ BeidoumessageLength.toString(), Toast.LENGTH_LONG).show();
						Log.e("zifuchuan", "Message toString is : " + BeidoumessageLength.toString());

						// The arguments 341192L and 2 are passed through as they stand; stamping
						// BeiDouSendLastTime and the success toast both depend on this call
						// returning normally.
						ibdService.sendTXSQ(341192L, BeidoumessageLength, 2);
						Log.i("MainAct", "Have get BD position" + BeidoumessageLength);
						BeiDouSendLastTime = new Date();
						Toast.makeText(this, "SendMessage is OK! " + BeidoumessageLength, Toast.LENGTH_LONG).show();
					}else {
						Log.i("MainAct", " IbdService is null");
						Toast.makeText(this, "IBDService is null!", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Every exception from the send path lands here, including a RemoteException
					// or a short card-info array, and produces one failure toast.
					Toast.makeText(this, "北斗短报文发送失败！", Toast.LENGTH_LONG).show();
					try {
						e.printStackTrace();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			break;


		case R.id.tv01:

			// Each of tv01 to tv04 copies its own label into update_num and closes the list
			// through setUpDateNum.
			setUpDateNum(tv01.getText().toString());


			break;
		case R.id.tv02:

			setUpDateNum(tv02.getText().toString());


			break;
		case R.id.tv03:

			setUpDateNum(tv03.getText().toString());


			break;
		case R.id.tv04:

			setUpDateNum(tv04.getText().toString());
			break;

		}

	}
	//编码成为带验证码的string字符串
	@Nullable
	public static String bdCode(String s) {
		// XORs every char and keeps the result mod 10. Example: for "12", '1' is 49 and '2' is 50;
		// 49 ^ 50 = 3, which gives "BD123".
		char[] ss = s.toCharArray();

		int sum = 0;
		for (char c : ss) {
			sum ^= c;
		}

		// Chars are unsigned 16-bit, so the XOR stays in 0 to 65535 and the remainder is a single
		// digit from 0 to 9.
		sum = sum % 10;

		String code = "BD" + s + sum;

		// The built string is split back into the body between the prefix and the last char, plus
		// that last char; the digit is recomputed over the body, and code is returned only when
		// the two digits match.
		if (!code.startsWith("BD")) return null;

		String body = code.substring(2, code.length() - 1);
		String checkCode = code.substring(code.length() - 1, code.length());

		sum = 0;
		ss = body.toCharArray();
		for (char c : ss) {
			sum ^= c;
		}

		sum = sum % 10;

		if (checkCode.equals(sum + "")) return code;

		return null;
	}

	/**
	 * Stays empty unless initViewshow reads card info from the service.
	 */
	private String bd_card = "";
	/**
	 * Written only by the ServiceConnection callbacks and read on the click path, both on the main
	 * thread.
	 */
	IBDService ibdService = null;

	/**
	 * Shows the picked code number, then collapses the list and resets its arrow icon to the
	 * closed state.
	 */
	public void setUpDateNum(String s){
		tv_update_num.setText(s);
		ll.setVisibility(View.GONE);
		img_num.setImageResource(R.drawable.click_date);

	}

	private String initStartDateTime = "";

	/**
	 * On each ACTION_DOWN, before any child sees the touch, the keyboard is hidden if a focused
	 * EditText exists and the touch lands outside it; the event is always passed on, so the tapped
	 * view still gets it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideKeyboard(v, ev)) {
				hideKeyboard(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
	 *
	 * @param v
	 * @param event
	 * @return
	 */
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		// The test uses strict bounds, so a touch exactly on an edge counts as outside. Example:
		// left 100 and width 200 give right 300, and x = 300 hides the keyboard.
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0],
					top = l[1],
					bottom = top + v.getHeight(),
					right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
		return false;
	}

	/**
	 * 获取InputMethodManager，隐藏软键盘
	 *
	 * @param token
	 */
	private void hideKeyboard(IBinder token) {
		// A null token, meaning no window to hide the keyboard from, skips the call.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	//获取经纬度
	private Location updateToNewLocation(Location location) {
		// Reached only from mLocationListener; it shows a toast and returns the same location it
		// was given.
		System.out.println("--------zhixing--2--------");
		double latitude = 0.0;
		String latLongString = null;
		if (location != null) {
			latitude = location.getLatitude();
			double longitude = location.getLongitude();
			latLongString = "纬度:" + latitude + "\n经度:" + longitude;
			System.out.println("经度：" + longitude + "纬度：" + latitude);
		} else {
			latLongString = "无法获取地理信息，请稍后...";
		}
		// latitude stays 0.0 when location is null, so this print runs only for a non-zero
		// latitude; a real fix at exactly 0 is skipped too.
		if (latitude != 0.0) {
			System.out.println("--------反馈信息----------" + latitude);
		}
		Toast.makeText(getApplicationContext(), latLongString, Toast.LENGTH_SHORT).show();
		return location;
	}

	/**
	 * 获得最好的定位效果
	 */
	private void getLocation() {
		//得到定位信息
		List<String> providers = locationManager.getProviders(true);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置为最大精度
		criteria.setAltitudeRequired(false);//不获取海拔信息
		criteria.setBearingRequired(false);//不获取方位信息
		criteria.setCostAllowed(true);//是否允许付费
		criteria.setPowerRequirement(Criteria.POWER_LOW);//使用省电模式
		// When a permission is granted, this choice is replaced below by a fixed preference:
		// network first, then GPS.
		locationProvider = locationManager.getBestProvider(criteria, true); //获得当前状态最好的定位模式
		// Either the fine or the coarse permission is enough; with neither, the method returns
		// without registering anything.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
				//如果是网络定位
				locationProvider = LocationManager.NETWORK_PROVIDER;

			} else if (providers.contains(LocationManager.GPS_PROVIDER)) {
				//如果是GPS定位
				locationProvider = LocationManager.GPS_PROVIDER;

			} else {
				Toast.makeText(this, "没有可用的位置提供器", Toast.LENGTH_SHORT).show();
				return;
			}
			//获取位置

			Location location = locationManager.getLastKnownLocation(locationProvider);
			// With no cached fix, tv_location keeps its old text until the first update arrives.
			if (location != null) {
				//不为空,显示地理位置经纬度
				showLocation(location);
			}
			//监视地理位置变化
			locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
		}
	}

	/**
	 * Asks only when the permission is missing, using request code 100, and returns before the
	 * user answers.
	 */
	private void requestPermission(String... permission) {
		boolean isGetPermission = AndPermission.hasPermission(this, permission);
		if (!isGetPermission) {
			AndPermission.with(this)
					.requestCode(100)
					.permission(permission)
					.send();
		}
	}

	/**
	 * tv_location is what submit appends to the end of the message, so this text becomes part of
	 * the payload.
	 */
	private void showLocation(Location location) {

		// Latitude and longitude are joined by a comma, e.g. 39.9 and 116.4 give "39.9,116.4".
		String locationStr = "" + location.getLatitude() + "," + location.getLongitude();
		tv_location.setText(locationStr);
	}

	/**
	 * This is the listener that getLocation registers and onDestroy removes; onLocationChanged is
	 * its only callback that does anything.
	 */
	LocationListener locationListener = new LocationListener() {
		// provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		@Override
		public void onStatusChanged(String provider, int status, Bundle arg2) {

		}

		// provider被enable时触发此函数，比如GPS被打开...
		@Override
		public void onProviderEnabled(String provider) {

		}

		// provider被disable时触发此函数，比如GPS被关闭
		@Override
		public void onProviderDisabled(String provider) {

		}

		//当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
		@Override
		public void onLocationChanged(Location location) {
			// Each new fix replaces the previous coordinates in tv_location.
			showLocation(location);
		}
	};


}
