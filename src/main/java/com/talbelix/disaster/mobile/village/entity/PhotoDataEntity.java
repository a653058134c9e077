/*
 * Plain holder for one photo-data row: a Long key, a string value with its index item id, and the
 * photoGroupId foreign key used by the photo group's to-many link to gather its rows. It has no
 * session or DAO, so it only carries values.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

public class PhotoDataEntity {

	@BeanUtil.Attribute(exclude = true)
    private Long photoDataId;

    private String dataValue;

    private String indexItemId;

    /**
     * Column added by the photo group's to-many link; the group's list is built from rows whose
     * photoGroupId equals the group key.
     */
    @BeanUtil.Attribute(exclude = true)
    private Long photoGroupId;
    
    public PhotoDataEntity() {
    }

    public PhotoDataEntity(Long photoDataId) {
        this.photoDataId = photoDataId;
    }

    /**
     * Order matches the PhotoData columns, with photoGroupId last because the generator appends it
     * after this entity's own properties.
     */
    public PhotoDataEntity(Long photoDataId, String dataValue, String indexItemId, Long photoGroupId) {
        this.photoDataId = photoDataId;
        this.dataValue = dataValue;
        this.indexItemId = indexItemId;
        this.photoGroupId = photoGroupId;
    }
    
    public Long getPhotoDataId() {
        return this.photoDataId;
    }
    public void setPhotoDataId(Long photoDataId) {
        this.photoDataId = photoDataId;
    }
    public String getDataValue() {
        return this.dataValue;
    }
    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
    public String getIndexItemId() {
        return this.indexItemId;
    }
    public void setIndexItemId(String indexItemId) {
        this.indexItemId = indexItemId;
    }
    public Long getPhotoGroupId() {
        return this.photoGroupId;
    }

    public void setPhotoGroupId(Long photoGroupId) {
        this.photoGroupId = photoGroupId;
    }
    
}
