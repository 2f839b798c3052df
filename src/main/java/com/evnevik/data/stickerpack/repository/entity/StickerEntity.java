/*
 * Represents one stored sticker row: its id, file name, emoji mapping, owning pack id, and a
 * LocalDateTime value in the field named uri, each with a plain getter and setter. The no-argument
 * constructor leaves every field null until it is set. __setDaoSession attaches the row to a
 * session and keeps that session's sticker DAO, or clears both references when given null.
 */
package com.evnevik.data.stickerpack.repository.entity;

import com.evnevik.data.dao.StickerDataDao;
import com.evnevik.data.dao.TungstenDaoSession;

import org.threeten.bp.LocalDateTime;

public class StickerEntity {

    private String id;

    private String fileName;

    private String emojiMapping;

    private String stickerPackId;

    private LocalDateTime uri;

    public StickerEntity(String id, String fileName, String emojiMapping,
            String stickerPackId, LocalDateTime uri) {
        this.id = id;
        this.fileName = fileName;
        this.emojiMapping = emojiMapping;
        this.stickerPackId = stickerPackId;
        this.uri = uri;
    }

    public StickerEntity() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEmojiMapping() {
        return this.emojiMapping;
    }

    public void setEmojiMapping(String emojiMapping) {
        this.emojiMapping = emojiMapping;
    }

    public String getStickerPackId() {
        return this.stickerPackId;
    }

    public void setStickerPackId(String stickerPackId) {
        this.stickerPackId = stickerPackId;
    }

    public LocalDateTime getUri() {
        return this.uri;
    }

    public void setUri(LocalDateTime uri) {
        this.uri = uri;
    }

    /**
     * Binds this entity to a DAO session.
     */
    public void __setDaoSession(TungstenDaoSession daoSession) {
            this.session = daoSession;
        stickerDao = daoSession != null ? daoSession.getStickerDataDao() : null;
    }

    /**
     * Marked transient, so Java serialization skips these session and DAO references.
     */
    private transient TungstenDaoSession session;
    private transient StickerDataDao stickerDao;
}
