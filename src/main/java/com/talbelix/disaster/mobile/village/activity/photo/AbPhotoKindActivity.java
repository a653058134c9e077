/*
 * Builds the photo-kind step. initView lays out one button per photo kind of the current disaster
 * kind, in rows of BUTTON_COLUMN equal cells. A tap stores the button's kind in the shared photo
 * group and calls the subclass hook that moves on. Rows are added by addLinearLayout and each row
 * is filled by addButton. createButton takes the kinds in order through the conut counter, which
 * also picks each button's background shape. Row height is derived from the screen width.
 */
package com.talbelix.disaster.mobile.village.activity.photo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.uitls.ImageUtil;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoGroup;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoKind;

import java.util.List;

/**
 * 灾情照片类型Activity（第二个步骤）
 * 
 */
public abstract class AbPhotoKindActivity extends SuperActivity
{
	public static final String TAG = "AbPhotoKindActivity";

	final static int SET_DISASTER_PHOTO_KIND = 1;
	
	final static int BUTTON_COLUMN = 4;
	
	private LinearLayout dpkLL;
	/**
	 * Index of the next kind to turn into a button. It starts at 0 and keeps counting across the
	 * full rows and the short last row, so each kind appears once, in list order.
	 */
	private int conut = 0;

	/**
	 * 点击类型按钮事件
	 */
	View.OnClickListener onClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			onClickBySelectDisasterPhotoKind(v);
		}
	};

	/* (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.SuperActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_disaster_photo_kind);
        super.onCreate(savedInstanceState);
    }
    
	/*
	 * (non-Javadoc)
	 * @see com.talbelix.disaster.mobile.village.activity.SuperActivity#initView()
	 */
	@Override
	protected void initView()
	{
		dpkLL = (LinearLayout) findViewById(R.id.dpkLL);
		// Kinds come from the app's current Disaster; a null or empty list leaves dpkLL without
		// any rows.
		List<DisasterPhotoKind> disasterPhotoKinds = getDisasterApp().getDisaster().getDisasterKind().getDisasterPhotoKinds();

        if (disasterPhotoKinds != null && !disasterPhotoKinds.isEmpty())
        {
            // Example with 10 kinds: row = 2 full rows of 4 and column = 2, giving one last row of
            // 2 buttons plus 2 empty cells. With 8 kinds, column = 0 and there is no last row.
            int row = disasterPhotoKinds.size() / BUTTON_COLUMN;
            int column = disasterPhotoKinds.size() % BUTTON_COLUMN;

            // With fewer than BUTTON_COLUMN kinds, row is 0 and only the short row below is added.
            addLinearLayout(disasterPhotoKinds, row, BUTTON_COLUMN);
            if (column > 0) {
                addLinearLayout(disasterPhotoKinds, 1, column);
            }
        }
	}
	
	/*
     * (non-Javadoc)
     * @see com.talbelix.disaster.mobile.village.activity.SuperActivity#initActionBarButton(android.widget.Button, android.widget.Button)
     */
    @Override
    protected void initActionBarButton(Button leftButton, Button rightButton) {
        super.initActionBarButton(leftButton, rightButton);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.home_page_title);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickByHomePageBtn(v);
            }
        });
    }

	private void addLinearLayout(List<DisasterPhotoKind> disasterPhotoKinds, int row, int column)
	{
		// Each row gets its own full-width LinearLayout of the computed height; the buttons are
		// added before the row is attached to dpkLL.
		for (int i = 0; i < row; i++)
		{
			LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, getRowHeight());
			
			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setLayoutParams(llParams);
			
			addButton(disasterPhotoKinds, linearLayout, column);

			dpkLL.addView(linearLayout);
		}
	}
	
	/**
	 * 获取行的高度
	 * 
	 * @return
	 */
	protected int getRowHeight()
	{
		// getMetrics fills dm with the default display's size in pixels.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		int width = dm.widthPixels;

		// Screen width minus two 8dp margins, divided by BUTTON_COLUMN columns. For example, if
		// dip2px(8) gives 24 on a 1080px-wide screen, the height is (1080 − 48) / 4 = 258px.
		return (width - (ImageUtil.dip2px(this, 8) * 2)) / BUTTON_COLUMN;
	}

	private void addButton(List<DisasterPhotoKind> disasterPhotoKinds, LinearLayout linearLayout, int column)
	{
		// Zero width with weight 1 splits the row evenly among its cells; this one params object,
		// with 8dp margins on every side, is reused for every cell of the row.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		
		param.setMargins(ImageUtil.dip2px(this, 8), ImageUtil.dip2px(this, 8), 
		        ImageUtil.dip2px(this, 8), ImageUtil.dip2px(this, 8));
		
		for (int j = 0; j < column; j++)
		{
			LinearLayout ll = createButtonLinearLayout(disasterPhotoKinds);
			linearLayout.addView(ll, param);
		}
		
		if(column < BUTTON_COLUMN) {
			// Empty cells pad a short row to BUTTON_COLUMN equally weighted cells so its buttons
			// keep the same width as in full rows.
			for (int j = 0; j < BUTTON_COLUMN - column; j++)
			{
				// Passing null gives an empty LinearLayout with no button, so the cell takes space
				// without consuming a kind.
				LinearLayout ll = createButtonLinearLayout(null);
				linearLayout.addView(ll, param);
			}
		}
	}
	
	private LinearLayout createButtonLinearLayout(List<DisasterPhotoKind> disasterPhotoKinds) {
	    LinearLayout ll = new LinearLayout(this);
        if(disasterPhotoKinds != null) {
            ll.addView(this.createButton(disasterPhotoKinds));
        }
        
        return ll;
	}

	private Button createButton(List<DisasterPhotoKind> disasterPhotoKinds)
	{
		// Reads the kind at position conut; conut is advanced only at the end of this method.
		DisasterPhotoKind disasterPhotoKind = getDisasterPhotoKind(disasterPhotoKinds, conut);

		Button button = new Button(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		button.setLayoutParams(param);
		button.setPadding(ImageUtil.dip2px(this, 1), ImageUtil.dip2px(this, 1),
				ImageUtil.dip2px(this, 1), ImageUtil.dip2px(this, 1));

		String disasterPhotoKindName = disasterPhotoKind.getDisasterPhotoKindName();

		button.setText(disasterPhotoKindName);
		button.setOnClickListener(onClickListener);

		// Uses conut + 1 so the first button gets code 1.
		button.setBackgroundResource(getDrawableShapeId(conut + 1));

		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		// The tag carries the kind to onClickBySelectDisasterPhotoKind.
		button.setTag(disasterPhotoKind);

		conut++;

		return button;
	}

	private DisasterPhotoKind getDisasterPhotoKind(List<DisasterPhotoKind> disasterPhotoKinds, int conut)
	{
		// The list entry only supplies a code. The returned object is the app's own kind found by
		// that code, and the button's tag holds that object.
		DisasterPhotoKind disasterPhotoKind = disasterPhotoKinds.get(conut);
		return getDisasterApp().getDisasterPhotoKinds().get(disasterPhotoKind.getDisasterPhotoKindCode());
	}

	/**
	 * 点击选择类型Button响应事件
	 * 
	 * @param view Button
	 */
	public void onClickBySelectDisasterPhotoKind(View view)
	{
		DisasterPhotoGroup disasterPhotoGroup = getDisasterApp().getDisaster().getDisasterPhotoGroup();
		// Relies on the tag set in createButton being a DisasterPhotoKind.
		DisasterPhotoKind disasterPhotoKind = (DisasterPhotoKind) view.getTag();
		disasterPhotoGroup.setDisasterPhotoKind(disasterPhotoKind);
		
		onClickButtonHandler();
	}
	
	abstract void onClickButtonHandler();

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	protected int getDrawableShapeId(int code)
	{
		// Starts as shape_011, which any code still outside 1 to 10 after the reduction keeps.
		int drawableShapeId = R.drawable.shape_011;

		// 此处只有一位数的循环，若有多位，则需要进行修改
		if (code > 10)
		{
			code = code % 10;
		}
		
		switch (code)
		{
			case 1:
				drawableShapeId = R.drawable.shape_001;
				break;
			case 2:
				drawableShapeId = R.drawable.shape_002;
				break;
			case 3:
				drawableShapeId = R.drawable.shape_003;
				break;
			case 4:
				drawableShapeId = R.drawable.shape_004;
				break;
			case 5:
				drawableShapeId = R.drawable.shape_005;
				break;
			case 6:
				drawableShapeId = R.drawable.shape_006;
				break;
			case 7:
				drawableShapeId = R.drawable.shape_007;
				break;
			case 8:
				drawableShapeId = R.drawable.shape_008;
				break;
			case 9:
				drawableShapeId = R.drawable.shape_009;
				break;
			case 10:
				drawableShapeId = R.drawable.shape_010;
				break;
			default:
				break;
		}

		return drawableShapeId;
	}
}
