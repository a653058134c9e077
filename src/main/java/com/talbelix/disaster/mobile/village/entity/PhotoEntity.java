/*
 * Holds one Photo row and, once attached to a greenDAO DaoSession, can load its linked position
 * and delete, update or refresh itself. __setDaoSession stores the session and fetches this
 * entity's DAO; without them the persistence methods throw DaoException, and so does getPosition
 * whenever it needs a load. The position is cached with the key it was resolved for and reloads
 * when positionId changes. photoGroupId is a bare foreign key that the photo group's to-many list
 * reads, with no accessor for the group here.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PhotoEntityDao;
import com.talbelix.disaster.mobile.village.dao.PositionEntityDao;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import de.greenrobot.dao.DaoException;

public class PhotoEntity {

    @BeanUtil.Attribute(exclude = true)
    private Long photoId;

    private String disasterPhotoUploadTime;

    private String disasterPhotoName;

    private String disasterPhotoLocalPath;

    /**
     * Foreign key of the position link; setPosition keeps it in step with the cached object.
     */
    @BeanUtil.Attribute(exclude = true)
    private Long positionId;

    /**
     * Foreign key set from the photo group side; this class never resolves it.
     */
    @BeanUtil.Attribute(exclude = true)
    private Long photoGroupId;

    @BeanUtil.Attribute(exclude = true)
    private PositionEntity position;

    @BeanUtil.Attribute(exclude = true)
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    @BeanUtil.Attribute(exclude = true)
    /** Used for active entity operations. */
    private transient PhotoEntityDao myDao;

    /**
     * Key the cached position belongs to. Null means nothing is cached, so the first getPosition
     * always loads.
     */
    @BeanUtil.Attribute(exclude = true)
    private Long position__resolvedKey;
    
    public PhotoEntity() {
    }

    public PhotoEntity(Long photoId) {
        this.photoId = photoId;
    }

    /**
     * Argument order matches the Photo columns: the position key, then the photoGroupId that the
     * generator appended last.
     */
    public PhotoEntity(Long photoId, String disasterPhotoUploadTime, String disasterPhotoName, String disasterPhotoLocalPath,  Long positionId, Long photoGroupId) {
        this.photoId = photoId;
        this.disasterPhotoUploadTime = disasterPhotoUploadTime;
        this.disasterPhotoName = disasterPhotoName;
        this.disasterPhotoLocalPath = disasterPhotoLocalPath;
        this.positionId = positionId;
        this.photoGroupId = photoGroupId;
    }
    
	/** called by DaoSession of DaoCore, don't modify this method */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing null detaches the entity: the session and the DAO both become null.
		myDao = daoSession!= null ? daoSession.getPhotoEntityDao() : null;
	}

    public Long getPhotoId() {
        return this.photoId;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public String getDisasterPhotoUploadTime() {
        return this.disasterPhotoUploadTime;
    }

    public void setDisasterPhotoUploadTime(String disasterPhotoUploadTime) {
        this.disasterPhotoUploadTime = disasterPhotoUploadTime;
    }

    public String getDisasterPhotoName() {
        return this.disasterPhotoName;
    }

    public void setDisasterPhotoName(String disasterPhotoName) {
        this.disasterPhotoName = disasterPhotoName;
    }

    public String getDisasterPhotoLocalPath() {
        return this.disasterPhotoLocalPath;
    }

    public void setDisasterPhotoLocalPath(String disasterPhotoLocalPath) {
        this.disasterPhotoLocalPath = disasterPhotoLocalPath;
    }

    public Long getPositionId() {
        return this.positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public Long getPhotoGroupId() {
        return this.photoGroupId;
    }

    public void setPhotoGroupId(Long photoGroupId) {
        this.photoGroupId = photoGroupId;
    }

    /** To-one relationship, resolved on first access. */
	public PositionEntity getPosition() {
	    Long __key = this.positionId;
        // Keys are compared with equals. For example, after a load for positionId 5 the next call
        // returns the cache, and after setPositionId(6) it loads 6. A null positionId loads with a
        // null key and leaves the stored key null, so every later call loads again.
        if (position__resolvedKey == null || !position__resolvedKey.equals(__key)) {
    	    if (daoSession == null) {
    	        throw new DaoException("Entity is detached from DAO context");
    	    }
    	    PositionEntityDao targetDao = daoSession.getPositionEntityDao();
    	    PositionEntity positionNew = targetDao.load(__key);
            // The object and its key are written together under the lock, so setPosition cannot
            // slip in between the two writes.
            synchronized (this) {
                position = positionNew;
            	position__resolvedKey = __key;
            }
	    }
        return position;
	}

    public void setPosition(PositionEntity position) {
        synchronized (this) {
            this.position = position;
            // Taking the key from the object and marking it resolved lets the next getPosition
            // skip the load; null clears both.
            positionId = position == null ? null : position.getPositionId();
            position__resolvedKey = positionId;
        }
    }
  
    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a photo built with new and never attached fails
        // here, as it does in update and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
