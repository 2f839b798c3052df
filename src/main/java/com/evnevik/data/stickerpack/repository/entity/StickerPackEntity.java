/*
 * Represents one stored sticker pack with id, name and creator, and loads its stickers lazily from
 * the database. getStickers can only load once __setDaoSession has bound a session. After the
 * first load, the list is cached on the entity.
 */
package com.evnevik.data.stickerpack.repository.entity;

import com.evnevik.data.dao.StickerDataDao;
import com.evnevik.data.dao.StickerPackDataDao;
import com.evnevik.data.dao.TungstenDaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class StickerPackEntity {

    private String id;

    private String name;

    private String creator;

    private List<StickerEntity> stickers;

    /**
     * Leaves stickers null, so the first getStickers call runs the query.
     */
    public StickerPackEntity(String id, String name, String creator) {
        this.id = id;
        this.name = name;
        this.creator = creator;
    }

    public StickerPackEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * To-many relationship, resolved on first access.
     */
    public List<StickerEntity> getStickers() {
        // Resolved only once, so later database changes are not seen through this entity's cached
        // list. An entity with no cached list and no session throws DaoException, for example one
        // built with new and never bound.
        if (stickers == null) {
            final TungstenDaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StickerDataDao targetDao = daoSession.getStickerDataDao();
            List<StickerEntity> stickersNew = targetDao._queryStickerPackEntity_Stickers(id);
            // If two threads query at once, the lock keeps the first stored list. Both threads ran
            // the query, but the second thread's result is dropped.
            synchronized (this) {
                if (stickers == null) {
                    stickers = stickersNew;
                }
            }
        }
        return stickers;
    }

    /**
     * Binds this entity to a DAO session.
     */
    public void __setDaoSession(TungstenDaoSession daoSession) {
        this.daoSession = daoSession;
        packDao = daoSession != null ? daoSession.getStickerPackDataDao() : null;
    }

    private transient TungstenDaoSession daoSession;
    private transient StickerPackDataDao packDao;
}
