/*
 * Builds a settings list from comma-separated entries given by a subclass. Tapping an entry opens
 * the activity named in its fourth field once the required number of taps is reached. A background
 * timer clears a partial tap count after one second. Back and the system-setting click go to the
 * home page only when a personnel record exists. Otherwise a dialog offers personnel setup or
 * quitting the app.
 */
package com.talbelix.disaster.mobile.village.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.adapter.SystemSettingAdapter;
import com.talbelix.disaster.mobile.village.vo.Personnel;

/**
 * 说明：菜单窗口
 */
public abstract class MenuActivity extends SuperActivity {
	private AlertDialog alertDialog;
	private SystemSettingAdapter adapter;
	/**
	 * Row i holds the split fields of entry i, matching list position i; it is built by initData
	 * before the adapter and click listener read it.
	 */
	private String[][] menus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_system_setting);
		super.onCreate(savedInstanceState);
		// Registers mHandler with the base class; its callback is empty, so messages sent to it
		// have no effect.
		setHandler(mHandler);
	}
	
	@Override
	protected void initView() {
		// Must run first so menus is filled before it is passed to the adapter and listener.
		initData();
		moreList = (ListView) findViewById(R.id.more_List);
		adapter = new SystemSettingAdapter(this, menus);
		moreList.setAdapter(adapter);

		moreList.setOnItemClickListener(new MyOnItemClickListener(menus));
		moreList.setOnItemLongClickListener(new MyOnLongClickListener());
	}
	
	// 每个菜单项是逗号分隔的字段，第3个字段为所需点击次数，第4个字段为目标Activity名
	protected void initData() {
		String[] datas = getMenus();
		menus = new String[datas.length][];
		for(int i = 0; i < datas.length; i++) {
			// "A,B,3,com.x.Foo" splits into four fields. Every entry needs at least four, or
			// tapping that row throws ArrayIndexOutOfBoundsException.
			menus[i] = datas[i].split(",");
		}
	}
	
	abstract String[] getMenus();

	private ListView moreList;

	SuperActivity.SuperHandler<MenuActivity> mHandler = new SuperActivity.SuperHandler<MenuActivity>(this,
			new SuperActivity.ISuperHandlerListener<MenuActivity>() {

				@Override
				public void handleMessage(Message msg, MenuActivity activity) {

				}

			});

	public void onClickBySystemSetting(View view) {
		if(checkPersonnelIsExists()) {
    		skipActivity(HomePageActivity.class);
    	}
	}
	
	@Override 
	public void onBackPressed() {
		if(checkPersonnelIsExists()) {
    		skipActivity(HomePageActivity.class);
    	}
	}
	
	/**
	 * Returns false and shows a dialog when the app has no personnel; callers navigate only on
	 * true.
	 */
	boolean checkPersonnelIsExists() {
    	Personnel personnel = getDisasterApp().getPersonnel();
		if (personnel == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.alert_title_error_prompt));
			builder.setMessage(getString(R.string.alert_psonnel_null_error_msg));
			
			builder.setPositiveButton(getString(R.string.alert_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							dialog.dismiss();
							MenuActivity.this.skipActivity(PersonnelSettingActivity.class);
						}
					});

			builder.setNegativeButton(getString(R.string.alert_quit),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							dialog.dismiss();
							// Ends the whole process, not just this activity.
							System.exit(0);
						}
					});
			alertDialog = builder.create();
			alertDialog.show();
			return false;
		}
		return true;
	}
	
	class MyOnItemClickListener implements AdapterView.OnItemClickListener {
		private String[][] menus = new String[0][0];
		/**
		 * One counter shared by every row, since a single listener serves the whole list. It is
		 * cleared by CountThread.
		 */
		private int mClickCount = 0;
		
		public MyOnItemClickListener(String[][] menus) {
			this.menus = menus;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String activityName = menus[position][3].trim();
			// Rows whose target is empty, "none" or "null" (any case) ignore taps.
			if(!"".equals(activityName) && !"none".equalsIgnoreCase(activityName) && !"null".equalsIgnoreCase(activityName)) {
				onClickAction(menus[position]);
			}
		}
		
		// 菜单项需在每次间隔1秒内连续点击指定次数后才跳转
		protected void onClickAction(String [] menus) {
			// With a count of 3: the first tap sees 0+1≠3 and the counter becomes 1, then the
			// second tap sees 2≠3 and it becomes 2. The third tap sees 3 and navigates. A
			// non-numeric count throws NumberFormatException.
			int clickCount = Integer.valueOf(menus[2]);
			if(clickCount == 1) {
				skipActivity(menus[3]);
			}else if(clickCount == mClickCount + 1) {
				skipActivity(menus[3]);
			}else {
				mClickCount++;
				//启动计数线程
				new Thread(new CountThread(mClickCount)).start();
			}
		}
		
		class CountThread implements Runnable {
			final String TAG = "CountThread";
			private final int oldCount;
			
			public CountThread(int oldCount) {
				this.oldCount = oldCount;
			}

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					// Clears the counter only if no later tap raised it during the second; a later
					// tap's own thread handles it instead.
					if(mClickCount ==oldCount) {
						mClickCount = 0;
					}
				} catch (InterruptedException e) {
					Log.i(TAG, e.getMessage());
				}
				Thread.currentThread().interrupt();
			}
		}
	}
	
	class MyOnLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			boolean bl;
			// Only position 1 consumes the long press; other positions return false and leave it
			// unhandled.
			switch (position) {
			case 1:
				bl = true;
				break;
			default:
				bl = false;
				break;
			}
			return bl;
		}

	}
}
