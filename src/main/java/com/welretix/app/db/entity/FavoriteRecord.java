package com.welretix.app.db.entity;

/**
 * One saved text as the record queries return it: row id, save time in milliseconds, the text.
 */
public class FavoriteRecord {
    public long recordID;
    public long timeStamp;
    public String record;
}
