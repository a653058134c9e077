/*
 * Stores one upload-history row that points at a disaster row and a photo-group row by id, and
 * builds such a row from view objects. convertToPhotoHistoryEntity walks a Disaster object and
 * uses the session's DAOs to insert the disaster, the photo group, each photo with its optional
 * position, and each photo data item. It wires each foreign key from the id that the parent's
 * insert returns. Once attached to a DaoSession, getDisaster and getPhotoGroup load the referenced
 * rows lazily and cache them by key. delete, update and refresh act through this entity's own DAO.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.DisasterEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoDataEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoGroupEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.dao.PositionEntityDao;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoData;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoGroup;
import com.talbelix.disaster.mobile.village.vo.Position;

import de.greenrobot.dao.DaoException;

import java.text.ParseException;
import java.util.List;

/**
 * 照片历史记录
 *
 */
public class PhotoHistoryEntity {

	/**
	 * Primary key. convertToPhotoHistoryEntity never sets it, so a freshly converted entity
	 * carries null here.
	 */
	@BeanUtil.Attribute(exclude = true)
	private Long photoHistoryId;
	/**
	 * 上传状态
	 */
	private Integer status;
	/**
	 * Foreign key read by getDisaster. Changing it through setDisasterId makes the next
	 * getDisaster reload, because it then differs from disaster__resolvedKey.
	 */
	@BeanUtil.Attribute(exclude = true)
	private Long disasterId;
	@BeanUtil.Attribute(exclude = true)
	private Long photoGroupId;
	/**
	 * Set only through the full constructor or setModuleNumber; convertToPhotoHistoryEntity leaves
	 * it null.
	 */
	@BeanUtil.Attribute(exclude = true)
	private Integer moduleNumber;

	@BeanUtil.Attribute(exclude = true)
	private DisasterEntity disaster;
	/**
	 * Key the cached disaster was loaded for. getDisaster compares it with disasterId on every
	 * call to decide whether the cache is stale.
	 */
	@BeanUtil.Attribute(exclude = true)
	private Long disaster__resolvedKey;

	@BeanUtil.Attribute(exclude = true)
	private PhotoGroupEntity photoGroup;
	@BeanUtil.Attribute(exclude = true)
	private Long photoGroup__resolvedKey;

	/**
	 * Null until __setDaoSession runs with a session. While it is null, the relation getters throw
	 * DaoException whenever they need to load.
	 */
	@BeanUtil.Attribute(exclude = true)
	/** Used to resolve relations */
	private transient DaoSession daoSession;

	@BeanUtil.Attribute(exclude = true)
	/** Used for active entity operations. */
	private transient PhotoHistoryEntityDao myDao;

	public PhotoHistoryEntity() {
	}

	public PhotoHistoryEntity(Long photoHistoryId) {
		this.photoHistoryId = photoHistoryId;
	}

	public PhotoHistoryEntity(Long photoHistoryId, Integer status,
			Long disasterId, Long photoGroupId, Integer moduleNumber) {
		this.photoHistoryId = photoHistoryId;
		this.status = status;
		this.disasterId = disasterId;
		this.photoGroupId = photoGroupId;
		this.moduleNumber = moduleNumber;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Passing null detaches the entity: both fields become null. Getters that need a load, and
		// delete, update and refresh, then throw DaoException.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getPhotoHistoryEntityDao()
				: null;
	}

	public Long getPhotoHistoryId() {
		return photoHistoryId;
	}

	public void setPhotoHistoryId(Long photoHistoryId) {
		this.photoHistoryId = photoHistoryId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getDisasterId() {
		return disasterId;
	}

	public void setDisasterId(Long disasterId) {
		this.disasterId = disasterId;
	}

	public Long getPhotoGroupId() {
		return photoGroupId;
	}

	public void setPhotoGroupId(Long photoGroupId) {
		this.photoGroupId = photoGroupId;
	}

	public Integer getModuleNumber() {
		return moduleNumber;
	}

	public void setModuleNumber(Integer moduleNumber) {
		this.moduleNumber = moduleNumber;
	}

	/** To-one relationship, resolved on first access. */
	public DisasterEntity getDisaster() {
		Long __key = this.disasterId;
		// Reloads when nothing has been resolved yet or the id has changed. For example, resolved
		// for 3 and then setDisasterId(5): 3 differs from 5, so row 5 is loaded. When disasterId
		// is null the resolved key stays null, so every call goes back to the DAO.
		if (disaster__resolvedKey == null
				|| !disaster__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			DisasterEntityDao targetDao = daoSession.getDisasterEntityDao();
			// The load runs outside the lock. Only the cache pair is written under it, so the
			// cached entity and its key are replaced together, matching setDisaster.
			DisasterEntity disasterNew = targetDao.load(__key);
			synchronized (this) {
				disaster = disasterNew;
				disaster__resolvedKey = __key;
			}
		}
		return disaster;
	}

	public void setDisaster(DisasterEntity disaster) {
		synchronized (this) {
			this.disaster = disaster;
			// Keeps the id and the resolved key in step with the given object, so a following
			// getDisaster returns it without a query. Passing null clears both.
			disasterId = disaster == null ? null : disaster.getDisasterId();
			disaster__resolvedKey = disasterId;
		}
	}

	/** To-one relationship, resolved on first access. */
	public PhotoGroupEntity getPhotoGroup() {
		Long __key = this.photoGroupId;
		// Same staleness check as getDisaster, applied to photoGroupId and
		// photoGroup__resolvedKey.
		if (photoGroup__resolvedKey == null
				|| !photoGroup__resolvedKey.equals(__key)) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			PhotoGroupEntityDao targetDao = daoSession
					.getPhotoGroupEntityDao();
			PhotoGroupEntity photoGroupNew = targetDao.load(__key);
			synchronized (this) {
				photoGroup = photoGroupNew;
				photoGroup__resolvedKey = __key;
			}
		}
		return photoGroup;
	}

	public void setPhotoGroup(PhotoGroupEntity photoGroup) {
		synchronized (this) {
			this.photoGroup = photoGroup;
			photoGroupId = photoGroup == null ? null : photoGroup
					.getPhotoGroupId();
			photoGroup__resolvedKey = photoGroupId;
		}
	}

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void delete() {
		// delete, update and refresh all require that __setDaoSession was earlier called with a
		// non-null session.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must
	 * attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	/**
	 * Inserts the disaster and its whole photo group, then returns an unsaved history entity whose
	 * two foreign keys point at the new rows and whose status is the given value. photoHistoryId
	 * and moduleNumber stay null, and this method does not insert the returned entity. Rows
	 * inserted before a thrown exception are not removed here.
	 */
	public static PhotoHistoryEntity convertToPhotoHistoryEntity(
			VillageDisasterApp disasterApp, Disaster disaster, int status)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {

		PhotoHistoryEntity photoHistory = new PhotoHistoryEntity();
		// The disaster row goes in first and the group second. The group step also inserts every
		// photo, every position and every photo data item.
		photoHistory.setDisasterId(addDisaster(disasterApp, disaster));
		photoHistory.setPhotoGroupId(addPhotoGroup(disasterApp,
				disaster.getDisasterPhotoGroup()));
		photoHistory.setStatus(status);

		return photoHistory;
	}

	private static Long addDisaster(VillageDisasterApp disasterApp,
			Disaster disaster) throws IllegalArgumentException,
			IllegalAccessException, InstantiationException, ParseException {
		DisasterEntityDao disasterEntityDao = disasterApp.getDaoSession()
				.getDisasterEntityDao();
		DisasterEntity disasterEntity = BeanUtil.beanTobean(disaster,
				DisasterEntity.class);
		// The kind code and personnel id come from nested objects after the bean copy. A Disaster
		// with a null kind or personnel throws NullPointerException before this disaster row is
		// inserted.
		disasterEntity.setDisasterKindId(disaster.getDisasterKind()
				.getDisasterKindCode());
		disasterEntity.setPersonnelId(disaster.getPersonnel().getPersonnelId());
		return disasterEntityDao.insert(disasterEntity);
	}

	private static Long addPhotoGroup(VillageDisasterApp disasterApp,
			DisasterPhotoGroup disasterPhotoGroup)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		PhotoGroupEntityDao photoGroupEntityDao = disasterApp.getDaoSession()
				.getPhotoGroupEntityDao();
		PhotoGroupEntity photoGroup = BeanUtil.beanTobean(disasterPhotoGroup,
				PhotoGroupEntity.class);
		photoGroup.setDisasterPhotoKindId(disasterPhotoGroup
				.getDisasterPhotoKind().getDisasterPhotoKindCode());
		// The group must be inserted before its children, because the id returned here is the
		// foreign key stamped on each photo and photo data item.
		long photoGroupId = photoGroupEntityDao.insert(photoGroup);
		addPhotos(disasterApp, disasterPhotoGroup.getDisasterPhotos(),
				photoGroupId);
		addPhotoDatas(disasterApp, disasterPhotoGroup.getDisasterPhotoDatas(),
				photoGroupId);
		return photoGroupId;
	}

	private static void addPhotoDatas(VillageDisasterApp disasterApp,
			List<DisasterPhotoData> disasterPhotoDatas, long photoGroupId)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		PhotoDataEntityDao photoDataEntityDao = disasterApp.getDaoSession()
				.getPhotoDataEntityDao();
		// An empty list inserts nothing; a null list throws NullPointerException.
		for (DisasterPhotoData disasterPhotoData : disasterPhotoDatas) {
			PhotoDataEntity photoDataEntity = BeanUtil.beanTobean(
					disasterPhotoData, PhotoDataEntity.class);
			photoDataEntity.setPhotoGroupId(photoGroupId);
			// Copies each item's index item code into indexItemId; an item with a null index item
			// throws NullPointerException.
			photoDataEntity.setIndexItemId(disasterPhotoData.getIndexItem()
					.getIndexItemCode());
			photoDataEntityDao.insert(photoDataEntity);
		}
	}

	private static void addPhotos(VillageDisasterApp disasterApp,
			List<DisasterPhoto> disasterPhotos, long photoGroupId)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		PhotoEntityDao photoEntityDao = disasterApp.getDaoSession()
				.getPhotoEntityDao();
		for (DisasterPhoto disasterPhoto : disasterPhotos) {
			PhotoEntity photoEntity = BeanUtil.beanTobean(disasterPhoto,
					PhotoEntity.class);
			photoEntity.setPhotoGroupId(photoGroupId);
			// The position is inserted before the photo so that the new position id can be stored
			// in positionId.
			photoEntity.setPositionId(addPosition(disasterApp,
					disasterPhoto.getPosition()));
			photoEntityDao.insert(photoEntity);
		}
	}

	private static Long addPosition(VillageDisasterApp disasterApp,
			Position position) throws IllegalArgumentException,
			IllegalAccessException, InstantiationException, ParseException {
		// A photo without a position gets a null positionId, and no position row is written.
		if (position == null) {
			return null;
		}
		PositionEntityDao positionEntityDao = disasterApp.getDaoSession()
				.getPositionEntityDao();
		PositionEntity positionEntity = BeanUtil.beanTobean(position,
				PositionEntity.class);
		return positionEntityDao.insert(positionEntity);
	}

}
