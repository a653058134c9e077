/*
 * Binds each image file into a cell and lets the user toggle it as selected. The choices are
 * recorded in two static lists shared by every instance: the selected paths and one PhotoItem per
 * selected path. convert resets the cell to defaults, then wires the click toggle, a 1-based
 * number and the kind label. Selecting a photo adds it to both lists and opens the kind popup. The
 * kind picked there is stored on that path's PhotoItem and written to the label through the
 * ViewHolder kept on it. Deselecting removes the path from both lists and blanks the label.
 */
package com.talbelix.disaster.mobile.village.activity.photo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.photo.bean.PhotoItem;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ViewHolder;
import com.talbelix.disaster.mobile.village.activity.photo.popup.PhotoKindPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoMatchListAdapter extends CommonAdapter<File>
{
    private String mCurrentDirPath;
    /**
     * Set only by the five-argument constructor; click selection needs it, since selectPhotoTheme
     * calls methods on it.
     */
    private PhotoKindPopupWindow mPhotoKindPopupWindow;

    //用户选择的图片结合，全局静态
    public static List<String> mSelectedImage = new LinkedList<String>();
    //用户选择的图片及其对应的相册类型，全局静态
    public static List<PhotoItem> mPhotoItems = new ArrayList<PhotoItem>();
    
    public PhotoMatchListAdapter(Context context, List<File> mDatas, int itemLayoutId, String currDirPath)
    {
        super(context, mDatas, itemLayoutId);
        mCurrentDirPath = currDirPath;
    }

    public PhotoMatchListAdapter(Context context, List<File> mDatas, int itemLayoutId, String currDirPath, PhotoKindPopupWindow popupWindow)
    {
        super(context, mDatas, itemLayoutId);
        mCurrentDirPath = currDirPath;
        mPhotoKindPopupWindow = popupWindow;
    }
        
    public String getCurrentDirPath()
    {
        return mCurrentDirPath;
    }
    
    
    @Override
    public void convert(final ViewHolder helper, final File item)
    {
        // 设置no_pic
        helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
        // 设置no_selected
        helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
        // 设置图片
        helper.setImageByUrl(R.id.id_item_image, item.getPath());

        setPhotoImageView(helper, item, mPhotoKindPopupWindow);
        setPhotoNumberTextView(helper);
        
        setPhotoThemeTextView(helper, item);
    }

    private static void setPhotoImageView(final ViewHolder helper, final File item, final PhotoKindPopupWindow popupWindow)
    {
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        final ImageView mImageView = helper.getView(R.id.id_item_image);

        // Clears any dim left from an earlier binding of this cell; the cell is dimmed again below
        // only if the path is still selected.
        mImageView.setColorFilter(null);

        // 设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener()
        {
            // 选择，则将图片变暗，反之则反之
            @Override
            public void onClick(View v)
            {
                // Membership in mSelectedImage, not the icon shown, decides whether this tap
                // deselects or selects.
                if (mSelectedImage.contains(item.getPath()))
                {
                    removeSelectedImage(item.getPath(), helper);
                    mSelect.setImageResource(R.drawable.picture_unselected);
                    mImageView.setColorFilter(null);
                } else
                {
                    // 未选择该图片
                    addSelectedImage(item.getPath(), helper, popupWindow);
                    mSelect.setImageResource(R.drawable.pictures_selected);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                }
            }
        });

        // 已经选择过的图片，显示出选择过的效果
        if (mSelectedImage.contains(item.getPath()))
        {
            mSelect.setImageResource(R.drawable.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
    
    private static void setPhotoNumberTextView(ViewHolder helper)
    {
        TextView mNubertextView = helper.getView(R.id.id_photo_num_tv);
        // Positions are 0-based, so the first cell shows 1.
        mNubertextView.setText(String.valueOf(helper.getPosition() + 1));
    }

    private static void setPhotoThemeTextView(ViewHolder helper, final File item)
    {
        if (helper == null)
        {
            return;
        }

        TextView mThemeTextView = helper.getView(R.id.id_photo_theme_tv);
        PhotoItem photoItem = getPhotoItem(item.getPath());
        if (photoItem != null)
        {
            // Rebinding on every bind keeps the PhotoItem pointing at the cell that last showed
            // this path, which the popup callback later uses to refresh the label.
            photoItem.setHelper(helper);
        }
        // Both branches use size 18 and blue. The text is empty when the path has no item or no
        // kind yet; a PhotoItem made without a holder never reaches here, because the null check
        // above returns early.
        if(photoItem == null || photoItem.getPhotoTheme() == null){
            setPhotoTheme(mThemeTextView, "", 18, Color.BLUE);
        }else{           
            setPhotoTheme(mThemeTextView, photoItem.getPhotoTheme(), 18, Color.BLUE);
        }
    }

    /** 移除选中图片并设置Theme为空 */
    private static void removeSelectedImage(String path, ViewHolder helper)
    {
        //移除图片
        mSelectedImage.remove(path);
        //移除对应的图片值
        for (PhotoItem photoItem : mPhotoItems)
        {
            // The theme is cleared before removal so the refresh below, which looks the item up
            // again, still finds it and writes an empty label. Breaking right after the removal
            // stops the for-each over the modified list, which would otherwise throw
            // ConcurrentModificationException.
            if (photoItem.getPhotoPath().equals(path))
            {
                photoItem.setPhotoTheme(null);
                setPhotoThemeTextView(helper, new File(path));
                mPhotoItems.remove(photoItem);
                break;
            }
        }
    }
    
    /**
     * With a null helper the PhotoItem starts without a holder until a bind sets one. popupWindow
     * must be non-null, because the kind chooser is opened at once.
     */
    public static void addSelectedImage(String path, ViewHolder helper, PhotoKindPopupWindow popupWindow)
    {
        //添加图片
        mSelectedImage.add(path);
        //添加图片对应的值
        if(helper == null){
            mPhotoItems.add( new PhotoItem(path));
        }else{
            mPhotoItems.add( new PhotoItem(path, helper));
        }
        selectPhotoTheme(popupWindow, path);
    }

    private static void setPhotoTheme(TextView mThemeTextView, String text, int size, int color)
    {
        mThemeTextView.setText(text);
        mThemeTextView.setTextSize(size);
        mThemeTextView.setTextColor(color);
    }
    
    
    
    
    /**
     * Linear search by exact path string; returns null when the path is not selected.
     */
    private static PhotoItem getPhotoItem(String path)
    {
        for (PhotoItem photoItem : mPhotoItems)
        {
            if(photoItem.getPhotoPath().equals(path)){
                return photoItem;
            }
        }
        return null;
    } 
    

    
    
    /**
     * Shows the popup at the right edge, anchored to its own list, and dims the activity window to
     * 0.3 alpha; the popup's dismiss listener restores it. The popup's single listener is replaced
     * here, so only this photoPath receives the next chosen kind.
     */
    private static void selectPhotoTheme(final PhotoKindPopupWindow popupWindow, final String photoPath){
        popupWindow.setAnimationStyle(R.style.anim_popup_dir);
        popupWindow.showAtLocation(popupWindow.mListView, Gravity.RIGHT, 0, 0);
        
        WindowManager.LayoutParams lp = popupWindow.mActivity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        popupWindow.mActivity.getWindow().setAttributes(lp);
         
        popupWindow.setObtainPhotoKindListener(new PhotoKindPopupWindow.ObtainPhotoKindListener() {
            
            @Override
            public void getPhotoKindName(String photoKindName)
            {
                // The item is looked up by path when the choice arrives, and the label is redrawn
                // through the holder saved on it.
                PhotoItem photoItem = getPhotoItem(photoPath);
                photoItem.setPhotoTheme(photoKindName);
                setPhotoThemeTextView(photoItem.getHelper(), new File(photoPath));
            }
        });
    }

    
    
   
}
