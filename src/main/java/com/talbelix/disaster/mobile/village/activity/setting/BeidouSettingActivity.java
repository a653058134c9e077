/*
 * Lists two fixed Beidou setting rows: the Bluetooth device name and the receiver ID. Tapping a
 * row opens a dialog prefilled from the stored BeidouConfig. When OK is pressed with a non-empty
 * trimmed value that differs from the stored one, the value is saved. The list then gets a new
 * adapter so it shows the update. mItems and mListView are shared between setup and the dialogs,
 * so initView must run before any dialog can save.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.adapter.BeidouSettingAdapter;
import com.talbelix.disaster.mobile.village.conf.BeidouConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning for inflating with a null parent, which is done here for the list
 * rows and the dialog content.
 */
@SuppressLint("InflateParams")
public class BeidouSettingActivity extends SuperActivity implements
		AdapterView.OnItemClickListener {
	
	static String TAG = "BeidouSettingActivity";
	private BeidouSettingAdapter mAdapter;
	private ListView mListView;
	/**
	 * Row views built ahead of time by initData; their order is the order of the list positions.
	 */
	private List<View> mItems;
	private LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_beidou_setting);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		super.initView();
		// initData must run before the adapter is created, because the adapter receives mItems.
		initData();
		mListView = (ListView) findViewById(R.id.id_beidou_setting_listview);

		mAdapter = new BeidouSettingAdapter(this, mItems);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	private void initData() {
		mItems = new ArrayList<View>();
		mInflater = LayoutInflater.from(this);

		mItems.add(mInflater.inflate(R.layout.beidou_list_item_01, null));
		mItems.add(mInflater.inflate(R.layout.beidou_list_item_02, null));
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long arg3) {
		// Dispatch goes by the clicked row view's id, not by position. A row whose view carries
		// neither id opens no dialog.
		if (view.getId() == R.id.id_beidou_devicename) {
			showDeviceNameEditText();
		}
		if (view.getId() == R.id.id_beidou_receiveid) {
			showReceiveIdEditText();
		}
	}

	/**
	 * Prompts for the Bluetooth device name, prefilled from the stored BeidouConfig.
	 */
	private void showDeviceNameEditText() {

		// 从本地加载保存的配置信息
		final BeidouConfig beidouConfig = new BeidouConfig(this);

		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("请输入蓝牙设备号");

		LayoutInflater inflater = LayoutInflater.from(this);
		final View dialog = inflater.inflate(R.layout.edittext_beidou, null);
		final EditText editText = (EditText) dialog
				.findViewById(R.id.id_beidou_editText);
		// Plain text keyboard for the device name; the receiver ID dialog uses a numeric one
		// instead.
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		editText.setText(beidouConfig.getDeviceName());

		ad.setView(dialog);
		ad.setNegativeButton(R.string.alert_cancel, null);
		ad.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dia, int which) {

				// The old value comes from the config loaded when the dialog opened and is not
				// reloaded. getDeviceName must not return null here, or equals throws.
				String oldDevName = beidouConfig.getDeviceName();
				String newDevName = editText.getText().toString().trim();
				// Blank or whitespace-only input is ignored and nothing is saved.
				if (!newDevName.equals("")) {
					dia.dismiss();
					// Saves only on a real change: with "BD01" stored, typing " BD01 " trims to an
					// equal value and skips saving, while "BD02" is saved.
					if (oldDevName.equals("") || !oldDevName.equals(newDevName)) {

						beidouConfig.setDeviceName(newDevName);
						updateBeidouConfig(beidouConfig);

					}
				}
			}
		});
		ad.show();
	}

	private void showReceiveIdEditText() {

		// 从本地加载保存的配置信息
		final BeidouConfig beidouConfig = new BeidouConfig(this);

		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle("请输入接收者ID");

		LayoutInflater inflater = LayoutInflater.from(this);
		final View dialog = inflater.inflate(R.layout.edittext_beidou, null);
		final EditText editText = (EditText) dialog
				.findViewById(R.id.id_beidou_editText);
		// Numeric input type, so the keyboard offers digits for the receiver ID.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setText(beidouConfig.getReceiveId());

		ad.setView(dialog);
		ad.setNegativeButton(R.string.alert_cancel, null);
		ad.setPositiveButton(R.string.alert_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dia, int which) {

				String oldReceiveId = beidouConfig.getReceiveId();
				String newReceiveId = editText.getText().toString().trim();

				if (!newReceiveId.equals("")) {
					dia.dismiss();
					// As with the device name, an ID equal to the stored one after trimming is not
					// saved again.
					if (oldReceiveId.equals("")
							|| !oldReceiveId.equals(newReceiveId)) {

						beidouConfig.setReceiveId(newReceiveId);
						updateBeidouConfig(beidouConfig);

					}
				}
			}
		});
		ad.show();
	}


	/**
	 * Persists the config, then sets a fresh adapter over the same mItems so the rows are redrawn
	 * with the saved values.
	 */
	private void updateBeidouConfig(BeidouConfig beidouConfig) {
		beidouConfig.save(this);
		mListView.setAdapter(new BeidouSettingAdapter(this, mItems));
	}

}
