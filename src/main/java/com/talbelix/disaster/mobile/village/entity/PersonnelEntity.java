/*
 * Holds one Personnel row and, once attached to a greenDAO DaoSession, can load its linked
 * regionalism and delete, update or refresh itself. The session arrives through __setDaoSession,
 * which also fetches this entity's DAO; before that call, or after it receives null, the three
 * persistence methods throw DaoException, and so does getRegionalism whenever it needs a load. The
 * regionalism link is cached with the key it was loaded or set for, and getRegionalism reloads
 * when regionalismId no longer matches that key.
 */
package com.talbelix.disaster.mobile.village.entity;

import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PersonnelEntityDao;
import com.talbelix.disaster.mobile.village.dao.RegionalismEntityDao;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;

import de.greenrobot.dao.DaoException;

public class PersonnelEntity {

	private String personnelId;

	private String personnelAccount;

	private String personnelPassword;

	private String personnelName;

	private String personnelAddress;

	private String personnelCellphone;

	private String personnelTelephone;

	private String personnelRegisteTime;

	private String personnelUpdateTime;

	/**
	 * Foreign key of the regionalism link; setRegionalism keeps it in step with the cached object.
	 */
	@BeanUtil.Attribute(exclude = true)
	private String regionalismId;

	/**
	 * Cached target of the link, valid only while regionalism__resolvedKey matches regionalismId.
	 */
	@BeanUtil.Attribute(exclude = true)
	private RegionalismEntity regionalism;

	/**
	 * transient keeps the session out of Java serialization.
	 */
	@BeanUtil.Attribute(exclude = true)
	/** Used to resolve relations */
	private transient DaoSession daoSession;

	@BeanUtil.Attribute(exclude = true)
	/** Used for active entity operations. */
	private transient PersonnelEntityDao myDao;

	/**
	 * Key the cached regionalism was loaded or set for. Null means nothing is cached, so while
	 * regionalismId is null every getRegionalism call loads again, because the stored key stays
	 * null.
	 */
	@BeanUtil.Attribute(exclude = true)
	private String regionalism__resolvedKey;

	public PersonnelEntity() {
	}

	public PersonnelEntity(String personnelId) {
		this.personnelId = personnelId;
	}

	/**
	 * Argument order matches the Personnel column order, with regionalismId last.
	 */
	public PersonnelEntity(String personnelId, String personnelAccount, String personnelPassword, String personnelName,
							String personnelAddress, String personnelCellphone, String personnelTelephone,
							String personnelRegisteTime, String personnelUpdateTime, String regionalismId) {
		this.personnelId = personnelId;
		this.personnelAccount = personnelAccount;
		this.personnelPassword = personnelPassword;
		this.personnelName = personnelName;
		this.personnelAddress = personnelAddress;
		this.personnelCellphone = personnelCellphone;
		this.personnelTelephone = personnelTelephone;
		this.personnelRegisteTime = personnelRegisteTime;
		this.personnelUpdateTime = personnelUpdateTime;
		this.regionalismId = regionalismId;
	}

	/** called by DaoSession of DaoCore, don't modify this method */
	public void __setDaoSession(DaoSession daoSession) {
		// Passing null detaches the entity: the session and the DAO both become null.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getPersonnelEntityDao() : null;
	}

	public String getPersonnelId() {
		return this.personnelId;
	}

	public void setPersonnelId(String personnelId) {
		this.personnelId = personnelId;
	}

	public String getPersonnelAccount() {
		return this.personnelAccount;
	}

	public void setPersonnelAccount(String personnelAccount) {
		this.personnelAccount = personnelAccount;
	}

	public String getPersonnelPassword() {
		return this.personnelPassword;
	}

	public void setPersonnelPassword(String personnelPassword) {
		this.personnelPassword = personnelPassword;
	}

	public String getPersonnelName() {
		return this.personnelName;
	}

	public void setPersonnelName(String personnelName) {
		this.personnelName = personnelName;
	}

	public String getPersonnelAddress() {
		return this.personnelAddress;
	}

	public void setPersonnelAddress(String personnelAddress) {
		this.personnelAddress = personnelAddress;
	}

	public String getPersonnelCellphone() {
		return this.personnelCellphone;
	}

	public void setPersonnelCellphone(String personnelCellphone) {
		this.personnelCellphone = personnelCellphone;
	}

	public String getPersonnelTelephone() {
		return this.personnelTelephone;
	}

	public void setPersonnelTelephone(String personnelTelephone) {
		this.personnelTelephone = personnelTelephone;
	}

	public String getPersonnelRegisteTime() {
		return this.personnelRegisteTime;
	}

	public void setPersonnelRegisteTime(String personnelRegisteTime) {
		this.personnelRegisteTime = personnelRegisteTime;
	}

	public String getPersonnelUpdateTime() {
		return this.personnelUpdateTime;
	}

	public void setPersonnelUpdateTime(String personnelUpdateTime) {
		this.personnelUpdateTime = personnelUpdateTime;
	}

	public String getRegionalismId() {
		return this.regionalismId;
	}

	public void setRegionalismId(String regionalismId) {
		this.regionalismId = regionalismId;
	}

	/** To-one relationship, resolved on first access. */
	public RegionalismEntity getRegionalism() {
		String __key = this.regionalismId;
		// The match test compares String references. For example, after setRegionalismId("a") the
		// stored key is a different object, so the DAO loads "a" and caches it, and a second call
		// with no change returns the cache. An equal string held in a separate object also
		// triggers a load.
		if (regionalism__resolvedKey == null || regionalism__resolvedKey != __key) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			RegionalismEntityDao targetDao = daoSession.getRegionalismEntityDao();
			RegionalismEntity regionalismNew = targetDao.load(__key);
			// The cached object and its key are written together under the lock, so setRegionalism
			// cannot slip in between the two writes.
			synchronized (this) {
				regionalism = regionalismNew;
				regionalism__resolvedKey = __key;
			}
		}
		return regionalism;
	}

	/**
	 * Setting the object rewrites regionalismId and marks it resolved, so the next getRegionalism
	 * returns this object without a load. Passing null clears both, and the next get then loads
	 * with a null key.
	 */
	public void setRegionalism(RegionalismEntity regionalism) {
		synchronized (this) {
			this.regionalism = regionalism;
			regionalismId = regionalism == null ? null : regionalism.getRegionalismId();
			regionalism__resolvedKey = regionalismId;
		}
	}

	/** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
	public void delete() {
		// myDao is set only by __setDaoSession, so an entity built with new and never attached
		// fails here.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
	public void update() {
		// Same guard as delete: the entity must be attached before it can be updated.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
	public void refresh() {
		// Same guard: refresh reloads the fields through the attached DAO.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

}
