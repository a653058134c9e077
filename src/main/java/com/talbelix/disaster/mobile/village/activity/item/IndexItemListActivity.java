/*
 * Shows every index item of the app as an editable row in a list. initView builds the rows through
 * initData and binds them to a ListEditorAdapter. Each row is a map with a 1-based num, a starting
 * value of "0", and the item's code, name and unit. The report button only shows a toast.
 */
package com.talbelix.disaster.mobile.village.activity.item;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.adapter.ListEditorAdapter;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;
import com.talbelix.disaster.mobile.village.vo.IndexItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标项列表填写页面
 */
public class IndexItemListActivity extends SuperActivity {
	/**
	 * Row maps backing the adapter. initData appends to this list, so each call adds another full
	 * set of rows.
	 */
	private List<Map<String, Object>> mCheckItemList = new ArrayList<Map<String, Object>>();
	private ListView listView;
	private ListEditorAdapter listEditorAdapter;
	static final int INDEXITEM_DECIMAL_DIGITS = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_indexitem_list);
		super.onCreate(savedInstanceState);
		initService();
	}

	private void initData() {
		VillageDisasterApp app = (VillageDisasterApp) getApplication();
		List<IndexItem> indexItemList = app.getIndexItemList();
		// num counts from 1 in the order returned by getIndexItemList.
		int num = 1;
		for (IndexItem indexItem : indexItemList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("num", num);
			map.put("value", "0");
			map.put("code", indexItem.getIndexItemCode());
			map.put("name", indexItem.getIndexItemName());
			map.put("unit", indexItem.getIndexItemUnit());
			mCheckItemList.add(map);
			num++;
		}
		// 绑定适配器
		listEditorAdapter = new ListEditorAdapter(this, mCheckItemList);

	}

	@Override
	protected void initView() {
		// initData must run before setAdapter, because it creates listEditorAdapter.
		this.initData();
		this.listView = (ListView) findViewById(R.id.indexItemListView);
		this.listView.setAdapter(listEditorAdapter);
	}

	private void initService() {
	}

	public void onClickRepBtn(View view) {
		ToastUtil.showToast(getApplicationContext(), "暂未实现上报功能！");

	}

	void setReportDatas() {
	}

	/*
	 * if value is one of the unit placeholders,return null.
	 */
	BigDecimal getIndexItemValue(EditText editText) {
		// Any text other than the four unit strings is parsed as a BigDecimal, so "12.5" gives
		// 12.5, while a unit string gives null.
		String value = editText.getText().toString();
		return (getString(R.string.unit01).equals(value)
				|| getString(R.string.unit02).equals(value)
				|| getString(R.string.unit03).equals(value) || getString(
				R.string.unit04).equals(value)) ? null : new BigDecimal(
				editText.getText().toString());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
