/*
 * Serializable record for one selected photo: its path, the kind chosen for it, an upload flag and
 * the ViewHolder of the cell currently showing it. The saved holder lets a later kind choice
 * update that cell's label.
 */
package com.talbelix.disaster.mobile.village.activity.photo.bean;

import java.io.Serializable;

/**
 * 相册 ITEMS
 *
 */
public class PhotoItem implements Serializable {    
    private static final long serialVersionUID = -2103173967865881149L;
    
    //当前选择的图片地址
    private String photoPath;
    //当前选择的相册类型
    private String photoTheme;
    //是否进行上传操作
    private boolean updStatus;
    //帮助类
    private ViewHolder helper;
    
    public PhotoItem(){
        super();
    }

    public PhotoItem(String photoPath){
        super();
        this.photoPath = photoPath;
    }
    
    /**
     * Used when a cell is available at selection time; the path-only constructor leaves helper
     * null until a bind sets it.
     */
    public PhotoItem(String photoPath, ViewHolder helper){
        super();
        this.photoPath = photoPath;
        this.helper = helper;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoTheme() {
        return photoTheme;
    }

    /**
     * Null means no kind has been chosen yet, and PhotoMatchListAdapter then shows an empty label.
     */
    public void setPhotoTheme(String photoTheme) {
        this.photoTheme = photoTheme;
    }

    public boolean isUpdStatus() {
        return updStatus;
    }

    public void setUpdStatus(boolean updStatus) {
        this.updStatus = updStatus;
    }

    public ViewHolder getHelper() {
        return helper;
    }

    public void setHelper(ViewHolder helper) {
        this.helper = helper;
    }

    
}
