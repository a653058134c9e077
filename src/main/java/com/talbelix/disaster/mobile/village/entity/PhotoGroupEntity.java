package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PhotoDataEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoGroupEntityDao;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity for one photo/video group, with lazily loaded lists of the PhotoEntity and
 * PhotoDataEntity rows that point at it by photoGroupId. The id, both lists and the DAO references
 * are marked exclude for BeanUtil.
 */
public class PhotoGroupEntity {

	@BeanUtil.Attribute(exclude=true)
	private Long photoGroupId;
	/** 照片/视频拍摄说明 */
	private String disasterPhotoGroupComment;
	/** 照片/视频类型 */
	private String disasterPhotoKindId;

	@BeanUtil.Attribute(exclude=true)
	private List<PhotoDataEntity> disasterPhotoDatas;
	@BeanUtil.Attribute(exclude=true)
	private List<PhotoEntity> disasterPhotos;

	@BeanUtil.Attribute(exclude=true)
	/** Used to resolve relations */
	private transient DaoSession daoSession;

	@BeanUtil.Attribute(exclude=true)
	/** Used for active entity operations. */
	private transient PhotoGroupEntityDao myDao;

	public PhotoGroupEntity() {
	}

	public PhotoGroupEntity(Long photoGroupId) {
		this.photoGroupId = photoGroupId;
	}

	public PhotoGroupEntity(Long photoGroupId,
			String disasterPhotoGroupComment, String disasterPhotoKindId) {
		this.photoGroupId = photoGroupId;
		this.disasterPhotoGroupComment = disasterPhotoGroupComment;
		this.disasterPhotoKindId = disasterPhotoKindId;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears myDao, so delete, update and refresh throw DaoException until
		// a session is set again.
		myDao = daoSession != null ? daoSession.getPhotoGroupEntityDao() : null;
	}

	public Long getPhotoGroupId() {
		return photoGroupId;
	}

	public void setPhotoGroupId(Long photoGroupId) {
		this.photoGroupId = photoGroupId;
	}

	public String getDisasterPhotoGroupComment() {
		return disasterPhotoGroupComment;
	}

	public void setDisasterPhotoGroupComment(String disasterPhotoGroupComment) {
		this.disasterPhotoGroupComment = disasterPhotoGroupComment;
	}

	public String getDisasterPhotoKindId() {
		return disasterPhotoKindId;
	}

	public void setDisasterPhotoKindId(String disasterPhotoKindId) {
		this.disasterPhotoKindId = disasterPhotoKindId;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<PhotoEntity> getDisasterPhotos() {
		// The query runs outside the lock, so two threads may both query. The re-check inside the
		// lock keeps whichever list was stored first and drops the other. A detached entity throws
		// only when nothing is cached yet.
		if (disasterPhotos == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PhotoEntityDao targetDao = daoSession.getPhotoEntityDao();
			List<PhotoEntity> disasterPhotosNew = targetDao._queryPhotoGroupEntity_DisasterPhotos(photoGroupId);
			synchronized (this) {
				if(disasterPhotos == null) {
					disasterPhotos = disasterPhotosNew;
				}
			}
		}
		return disasterPhotos;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDisasterPhotos() {
		// The cached list is not updated when photos are inserted or removed elsewhere, so call
		// this before the next get to see them.
		disasterPhotos = null;
	}

	/** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
	public List<PhotoDataEntity> getDisasterPhotoDatas() {
		// Same lazy pattern as getDisasterPhotos: query once outside the lock, keep the first
		// stored result, and throw only if detached and nothing is cached.
		if (disasterPhotoDatas == null) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PhotoDataEntityDao targetDao = daoSession.getPhotoDataEntityDao();
			List<PhotoDataEntity> disasterPhotoDatasNew = targetDao._queryPhotoGroupEntity_DisasterPhotoDatas(photoGroupId);
			synchronized (this) {
				if(disasterPhotoDatas == null) {
					disasterPhotoDatas = disasterPhotoDatasNew;
				}
			}
		}
		return disasterPhotoDatas;
	}

	/** Resets a to-many relationship, making the next get call to query for a fresh result. */
	public synchronized void resetDisasterPhotoDatas() {
		disasterPhotoDatas = null;
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// Only this group row is passed to the DAO. Nothing here removes the photo or photo data
		// rows that reference it.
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
