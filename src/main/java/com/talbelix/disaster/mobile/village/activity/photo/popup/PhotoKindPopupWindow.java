/*
 * Popup that lists the photo kinds from a string array resource and reports the tapped kind name
 * through a single replaceable listener. The constructor makes it focusable, fills the list, then
 * sets a screen-sized background, outside-touch dismissal and a dismiss listener. The code that
 * opens it dims the activity window, and every dismissal, whether by item tap or outside touch,
 * restores the window alpha to 1.
 */
package com.talbelix.disaster.mobile.village.activity.photo.popup;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.photo.adapter.PhotoKindListAdapter;

public class PhotoKindPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener
{
    /**
     * Read directly by PhotoMatchListAdapter to dim the activity window; it also supplies
     * resources and the screen size.
     */
    public SuperActivity mActivity;

    private View mContentView;
    private PhotoKindListAdapter mAdapter;
    /**
     * PhotoMatchListAdapter uses it as the anchor view for showAtLocation.
     */
    public ListView mListView;

    public PhotoKindPopupWindow(SuperActivity activity, View conentView, int w, int h)
    {
        super(conentView, w, h, true);
        mActivity = activity;
        mContentView = conentView;
        // mActivity must be assigned first, since both initialisers use it.
        initListView();
        initPopupWindow();
    }
    
    private void initListView()
    {
        String[] poteoKinds = mActivity.getResources().getStringArray(R.array.photo_kind_list);
        mAdapter = new PhotoKindListAdapter(mActivity, poteoKinds);
        mListView = (ListView) mContentView.findViewById(R.id.id_photo_kind_list_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }

    private void initPopupWindow()
    {
        // Both screen dimensions must be positive, or Bitmap.createBitmap throws.
        Bitmap transparent = Bitmap.createBitmap(mActivity.mScreenWigth, mActivity.mScreenHeight, Bitmap.Config.ALPHA_8);
        BitmapDrawable bd = new BitmapDrawable(mActivity.getResources(), transparent);
        this.setBackgroundDrawable(bd);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // 设置弹出窗体点击外部是否失效
        this.setOutsideTouchable(true);
        setTouchInterceptor(mOnTouchListener);
        // 设置窗口消失监听事件
        setOnDismissListener(mOnDismissListener);
    }
    public ObtainPhotoKindListener mObtainPhotoKindListener;

    public interface ObtainPhotoKindListener
    {
        void getPhotoKindName(String photoKindName);
    }

    public void setObtainPhotoKindListener(ObtainPhotoKindListener listener)
    {
        mObtainPhotoKindListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Dismissing first runs the dismiss listener, so the window is undimmed before the kind is
        // reported; with no listener set, the tap only closes the popup.
        this.dismiss();
        if (mObtainPhotoKindListener != null)
        {
            // The name is read from the row's text view, which PhotoKindListAdapter filled with
            // the array entry.
            TextView textView = (TextView) view.findViewById(R.id.id_photo_kind_item_tv);
            mObtainPhotoKindListener.getPhotoKindName(textView.getText().toString());
        }
    }

    /**
     * 监听popupwindow窗口的触屏事件
     */
    View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
    {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // Only ACTION_OUTSIDE is consumed; returning false for every other action leaves
            // normal touch handling to the popup.
            switch (event.getAction())
            {
                // 当在窗口之外还有触点落下时，关闭窗口
                case MotionEvent.ACTION_OUTSIDE:
                    dismiss();
                    return true;

                default:
                    break;
            }
            return false;
        }
    };

    /**
     * 监听popupwindow窗口状态
     */
    PopupWindow.OnDismissListener mOnDismissListener = new PopupWindow.OnDismissListener()
    {
        @Override
        public void onDismiss()
        {
            // Undoes the 0.3 dim applied when the popup is shown.
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 1f;
            mActivity.getWindow().setAttributes(lp);
        }
    };

}
