/*
 * Supplies the rows of a list of photo kind names taken from a string array, one row per entry.
 * Each row is inflated from the item layout. Its text view gets the entry text and a background
 * colour that getDrawableShapeId picks from the 1-based row number, so consecutive rows cycle
 * through the colour resources.
 */
package com.talbelix.disaster.mobile.village.activity.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;

public class PhotoKindListAdapter extends BaseAdapter
{
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] photoKinds;
    
    public PhotoKindListAdapter(Context context, String[] arrays)
    {
        mContext = context;
        photoKinds = arrays;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        convertView = mInflater.inflate(R.layout.photo_kind_item_layout, null);
        TextView textView = (TextView)convertView.findViewById(R.id.id_photo_kind_item_tv);
        // Passing position + 1 makes the first row (position 0) map to case 1.
        textView.setBackgroundResource(getDrawableShapeId(position + 1));
        textView.setText(getItem(position));
        return convertView;
    }

    @Override
    public int getCount()
    {
        return photoKinds.length;
    }

    @Override
    public String getItem(int position)
    {
        return photoKinds[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }
                
    /**
     * Numbers above 10 are reduced modulo 10, so 11 gives 1 (cr_001) while 20 gives 0. Zero, like
     * any number outside 1 to 10, falls to the default cr_011; exactly 10 keeps cr_010.
     */
    protected int getDrawableShapeId(int num)
    {
        int shape = 0;
        if (num > 10)
        {
            num = num % 10;
        }
        switch (num)
        {
            case 1:
                shape = R.color.cr_001;
                break;
            case 2:
                shape = R.color.cr_002;
                break;
            case 3:
                shape = R.color.cr_003;
                break;
            case 4:
                shape = R.color.cr_004;
                break;
            case 5:
                shape = R.color.cr_005;
                break;
            case 6:
                shape = R.color.cr_006;
                break;
            case 7:
                shape = R.color.cr_007;
                break;
            case 8:
                shape = R.color.cr_008;
                break;
            case 9:
                shape = R.color.cr_009;
                break;
            case 10:
                shape = R.color.cr_010;
                break;
            default:
                shape = R.color.cr_011;
                break;
        }
        return shape;
    }

}
