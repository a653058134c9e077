/*
 * Builds a disaster-kind picker as a grid of buttons, four per row, from the disaster_kinds string
 * array, and stores the chosen occurrence time and kind on the app's disaster object by posting
 * messages to mHandler. initView first shows the current time, then adds the full rows and one
 * trailing row padded with empty image buttons. Buttons read their array entry through the shared
 * counter conut, which every created cell advances. Subclasses supply the click listener that
 * decides what a tapped kind does next.
 */
package com.talbelix.disaster.mobile.village.activity.disaster;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.base.HomePageActivity;
import com.talbelix.disaster.mobile.village.uitls.DateTimePickerDialog;
import com.talbelix.disaster.mobile.village.uitls.DateTimePickerDialog.OnDateTimePickerListener;
import com.talbelix.disaster.mobile.village.uitls.ImageUtil;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil.DateType;

import java.util.Calendar;
import java.util.Date;

/**
 * 灾种选择页面基类
 */
public abstract class AbDisasterActivity extends SuperActivity {
	
	/**
	 * Message codes for mHandler: the first carries a Date in obj, the second the kind key taken
	 * from a button tag.
	 */
	static final int SET_DISASTER_OCCUR_TIME = 1;
	static final int SET_DISASTER_KIND = 2;

	/**
	 * Last chosen time, kept so the picker dialog opens on it instead of on the current time.
	 */
	private Date mCurrentDate;
	
	/**
	 * 每行显示的图标个数
	 */
	static final int BUTTON_COLUMN = 4;
	
	private LinearLayout mLinearLayout;
	private TextView     mTextView;
	
	/**
	 * Index of the array entry for the next button; both createButton and createImageButton
	 * advance it, so it also counts placeholder cells.
	 */
	private int conut = 0;
	
	SuperHandler<AbDisasterActivity> mHandler = new SuperHandler<AbDisasterActivity>(AbDisasterActivity.this, new ISuperHandlerListener<AbDisasterActivity>(){
    	public void handleMessage(Message msg, AbDisasterActivity ui) {
    		if(msg.what == SET_DISASTER_OCCUR_TIME) {
    			// The stored time uses the FORMATE_04 format, which is separate from the Chinese
    			// display format set in setDisasterStartTime.
    			getDisasterApp().getDisaster().setDisasterOccurTime(ToolsUtil.dateToDateStr((Date)msg.obj, DateType.FORMATE_04));
    		}
    		if(msg.what == SET_DISASTER_KIND) {
    			// The key is the button tag, field 0 of the array entry, used to look up the kind
    			// in the app's getDisasterKinds() map.
    			getDisasterApp().getDisaster().setDisasterKind(getDisasterApp().getDisasterKinds().get(msg.obj));
    		}
    	};
    });
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_disaster);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		
        initDisasterStartTime();
		
		mLinearLayout = (LinearLayout) findViewById(R.id.dkLL);

		String[] disaster_kinds_array = getResources().getStringArray(R.array.disaster_kinds);

		// Integer division gives the count of full rows; with 10 kinds this adds 10 / 4 = 2 rows
		// of four buttons.
		addLinearLayout(disaster_kinds_array, disaster_kinds_array.length / BUTTON_COLUMN, BUTTON_COLUMN);
		// Adds one last row with the remainder, 10 % 4 = 2 buttons plus 2 placeholders; with 8
		// kinds the remainder is 0 and this row holds four placeholders only.
		addLinearLayout(disaster_kinds_array, 1, disaster_kinds_array.length % BUTTON_COLUMN);

	}
	
	protected void initActionBarButton(Button abLeftBut, Button abRightBut) {
		super.initActionBarButton(abLeftBut, abRightBut);
		abLeftBut.setVisibility(View.VISIBLE);
		abLeftBut.setText(R.string.home_page_title);
		abLeftBut.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left action bar button is relabelled with the home page title and routed to
				// onClickByHomePageBtn.
				onClickByHomePageBtn(v);
			}
		});
	}
	
	protected void initDisasterStartTime() {
		mTextView = (TextView) findViewById(R.id.disDate);
		// 设定默认开始时间
		setDisasterStartTime(Calendar.getInstance().getTime());
		// 设定选择时间
		mTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickerDialog dateTimePicKDialog = DateTimePickerDialog.getInstance(AbDisasterActivity.this, mCurrentDate);
				dateTimePicKDialog.showDateTimePickerDialog(new OnDateTimePickerListener(){

					@Override
					public void onChange(Date date) {
						setDisasterStartTime(date);
					}
			    	
			    });
			}
		});
	}
	
	private void setDisasterStartTime(Date date) {
		mCurrentDate = date;
		// The time is written to the disaster object through the handler, while the text view is
		// updated right away below.
		mHandler.sendMessage(mHandler.obtainMessage(SET_DISASTER_OCCUR_TIME, date));
		// Display format, unlike the FORMATE_04 string that the handler stores.
		DateType dt = DateType.CUSTOM_FORMATE.setFormateType("yyyy年MM月dd日 HH:mm");
		// 格式化时间
		String startTime = ToolsUtil.dateToDateStr(date, dt);
		mTextView.setText(startTime);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Calls initData on the app and then opens HomePageActivity instead of only finishing this
		// screen.
		getDisasterApp().initData();
		skipActivity(HomePageActivity.class);
	}

	/**
	 * 动态添加行
	 */
	private void addLinearLayout(String[] disaster_kinds_array, int count,
			int disaster_kinds_length) {
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					getRowHeight());
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(rowParams);
			// Each row gets disaster_kinds_length real buttons, filled up to BUTTON_COLUMN with
			// placeholders.
			addButton(disaster_kinds_array, linearLayout, disaster_kinds_length);
			mLinearLayout.addView(linearLayout);
		}
	}

	/**
	 * 获取每行的高度（按屏幕宽度均分）
	 */
	protected int getRowHeight() {
		int height = 0;
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Screen width minus an 8 dip margin on each side, split into four, so a row is about as
		// tall as one column is wide.
		height = (dm.widthPixels - ImageUtil.dip2px(this, 8) * 2) / BUTTON_COLUMN;
		return height;
	}

	private void addButton(String[] disaster_kinds_array, LinearLayout linearLayout, int disaster_kinds_length) {
		// Width 0 with weight 1 splits the row width evenly among its four cells; the same params
		// object is reused for every cell.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		buttonParams.setMargins(ImageUtil.dip2px(this, 8), ImageUtil.dip2px(this, 8),
				ImageUtil.dip2px(this, 8), ImageUtil.dip2px(this, 8));
		for (int i = 0; i < disaster_kinds_length; i++) {
			LinearLayout btnLinearLayout = createButtonLinearLayout(disaster_kinds_array);
			linearLayout.addView(btnLinearLayout, buttonParams);
		}
		if(disaster_kinds_length < BUTTON_COLUMN) {
			// Placeholders are added only after the real buttons of the row, so conut stays
			// aligned with the array when the next real button reads it.
			for (int i = 0; i < (BUTTON_COLUMN - disaster_kinds_length); i++) {
				LinearLayout btnLinearLayout = createButtonLinearLayout(null);
				linearLayout.addView(btnLinearLayout, buttonParams);
			}
		}

	}
	
	private LinearLayout createButtonLinearLayout(String[] disaster_kinds_array) {
		LinearLayout ll = new LinearLayout(this);
		// A null array marks a placeholder cell; otherwise a real kind button is built from the
		// current conut entry.
		if(disaster_kinds_array == null || disaster_kinds_array.length <= 0) {
			ll.addView(createImageButton());
		} else {
			ll.addView(createButton(disaster_kinds_array));
		}
		return ll;
	}

	private ImageButton createImageButton() {
		ImageButton ib = new ImageButton(this);
		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		ib.setLayoutParams(buttonParam);
		ib.setPadding(ImageUtil.dip2px(this, 1),
				ImageUtil.dip2px(this, 1), 
				ImageUtil.dip2px(this, 1),
				ImageUtil.dip2px(this, 1));
		ib.setBackgroundResource(R.drawable.index_item_null_img);
		conut++;
		return ib;
	}
	
	private Button createButton(String[] disaster_kinds_array) {
		Button b = new Button(this);
		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
		b.setLayoutParams(buttonParam);
		b.setPadding(ImageUtil.dip2px(this, 1),
				ImageUtil.dip2px(this, 1), 
				ImageUtil.dip2px(this, 1),
				ImageUtil.dip2px(this, 1));
		// Each array entry is a comma-separated string: field 0 names the string resource and
		// becomes the tag, field 2 names the drawable resource.
		b.setText(getResources().getIdentifier(getDisasterKindButtonParam(disaster_kinds_array, 0), "string", getPackageName()));
		b.setOnClickListener(getOnClickDisasterButtonListener());
		b.setBackgroundResource(getResources().getIdentifier(getDisasterKindButtonParam(disaster_kinds_array, 2),"drawable", getPackageName()));
		b.setTextColor(Color.WHITE);
		b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		b.setTag(getDisasterKindButtonParam(disaster_kinds_array, 0));
		// conut is advanced only after all three field reads, so every read in this method uses
		// the same entry.
		conut++;
		return b;
	}
	
	private String getDisasterKindButtonParam(String[] disaster_kinds_array, int idx) {
		// Throws if conut has passed the end of the array or the entry has fewer fields than idx
		// requires.
		String[] arr = disaster_kinds_array[conut].split(",");
		return arr[idx];
	}
	
	protected abstract OnClickListener getOnClickDisasterButtonListener();
	
}
