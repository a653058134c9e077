/*
 * Generic list screen of stored send histories. onCreate sets the subclass layout, calls
 * super.onCreate, then loadHistory starts a worker thread that runs the subclass query
 * (getHistorys) and conversion (historyHandler) and posts the array to mHandler, which sets a new
 * HistoryAdapter on listView. listView must have been assigned in initView before that message is
 * handled. Tapping a row not yet sent successfully asks for confirmation and then calls
 * onSendHistory(Long); the refresh button repeats the load.
 */
package com.talbelix.disaster.mobile.village.activity.history;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.adapter.HistoryAdapter;
import com.talbelix.disaster.mobile.village.adapter.HistoryAdapter.HistoryItem;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.DisasterEntityDao;
import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.service.SendResult.ResultType;

import java.util.List;

public abstract class HistoryActivity<T> extends SuperActivity implements
		OnItemClickListener {

	/**
	 * Message codes for mHandler; the success message carries a HistoryItem[] in obj.
	 */
	static final int HISTORY_LIST_LOAD_SUCCESS = 8000;
	static final int HISTORY_LIST_LOAD_FAILURE = 8001;

	private HistoryAdapter adapter;
	private ListView listView;

	SuperHandler<HistoryActivity<T>> mHandler = new SuperHandler<HistoryActivity<T>>(
			this, new ISuperHandlerListener<HistoryActivity<T>>() {
				
				public void handleMessage(Message msg,
						HistoryActivity<T> ui) {

					if (HISTORY_LIST_LOAD_SUCCESS == msg.what) {
						// A new adapter is built on each load, so a refresh replaces the whole
						// list with the fresh array.
						adapter = new HistoryAdapter(ui, (HistoryItem[]) msg.obj);
						listView.setAdapter(adapter);
					} else if (HISTORY_LIST_LOAD_FAILURE == msg.what) {
						
					}
				}
			});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(getLayoutId());
		super.onCreate(savedInstanceState);
		loadHistory();
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(getListViewId());
		listView.setOnItemClickListener(this);
	}

	protected void initActionBarButton(Button abLeftBut, Button abRightBut) {
		super.initActionBarButton(abLeftBut, abRightBut);
		abLeftBut.setVisibility(View.VISIBLE);
		abLeftBut.setText(R.string.home_page_title);
		abLeftBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickByHomePageBtn(v);
			}
		});
		abRightBut.setVisibility(View.VISIBLE);
		abRightBut.setText(R.string.action_refresh);
		abRightBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickByRefreshBtn(v);
			}
		});
	}
	
	protected void loadHistory() {
		// Each call starts its own thread; several quick refreshes can overlap, and the last
		// message handled sets the list.
		new Thread(new OnLoadHistoryThread()).start();
	}

	protected HistoryItem[] getHistoryItems() {
		return historyHandler(getHistorys());
	}

	abstract T getHistory(Long historyId);

	abstract HistoryItem[] historyHandler(List<T> historyList);

	abstract List<T> getHistorys();

	abstract void onSendHistory(T history);

	abstract void onSendHistory(Long historyId);

	abstract protected int getLayoutId();

	abstract protected int getListViewId();

	DisasterEntity getDisasterEntity(Long disasterId) {
		DaoSession daoSession = getDisasterApp().getDaoSession();
		DisasterEntityDao disasterEntityDao = daoSession.getDisasterEntityDao();
		// load returns null when no disaster row has this id; callers check for that.
		return disasterEntityDao.load(disasterId);
	}

	String getDisasterKindName(String disasterKindId) {
		// Looks the kind up by id in the app's kind map and reads its name.
		return getDisasterApp().getDisasterKinds().get(disasterKindId)
				.getDisasterKindName();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's HistoryItem is read from the clicked view's tag, not from the adapter
		// position.
		HistoryItem item = (HistoryItem) view.getTag();
		// Rows already reported successfully ignore taps; any other status code opens the
		// confirmation dialog.
		if (item.getReportStatus() != ResultType.SEND_SUCCESS.getCode()) {
			sendHistoryHandler(item.getHistoryId());
		}
	}

	public void onClickByRefreshBtn(View v) {
		loadHistory();
	}
	
	protected void sendHistoryHandler(final Long historyId) {
		AlertDialog.Builder sendHis = new AlertDialog.Builder(this)
				.setTitle("上报历史数据").setMessage("你确认要上报吗？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the id overload of onSendHistory is used here; the subclass decides
						// which service sends it.
						onSendHistory(historyId);
						dialog.dismiss();
					}
				});
		sendHis.create().show();
	}

	class OnLoadHistoryThread implements Runnable {
		@Override
		public void run() {
			// The database query and conversion run on this worker thread, off the main thread.
			HistoryItem[] historyItems = getHistoryItems();

			mHandler.sendMessage(mHandler.obtainMessage(
					HISTORY_LIST_LOAD_SUCCESS, historyItems));
		}
	}

}
