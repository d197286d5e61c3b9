/*
 * Maps WorksFileBean objects to rows of WORKS_FILE_BEAN for greenDAO, which calls bindValues when
 * writing and readEntity when loading. One fixed order is shared by the Properties ordinals, the
 * createTable SQL, the bind indexes 1 to 7 and the cursor offsets 0 to 6, so a new column must go
 * into the same place in all four. The key is the fileId text, which keyOf fills while binding, so
 * the key exists once the row has been written.
 */
package com.welretix.pptczd.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welretix.pptczd.network.bean.WorksFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.UUID;

/**
 * greenDAO table of WorksFileBean rows (the conversion tools' files), keyed by fileId. A row
 * written without a fileId gets a new one, set on the bean, so the caller can look it up again.
 */
public class WorksFileBeanDao extends AbstractDao<WorksFileBean, String> {

    public static final String TABLENAME = "WORKS_FILE_BEAN";

    public static class Properties {
        /**
         * Ordinals are the column positions and the true flag marks the primary key; DaoConfig
         * builds its column list from these fields.
         */
        public final static Property FileId = new Property(0, String.class, "fileId", true, "FILE_ID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property FileTitle = new Property(2, String.class, "fileTitle", false, "FILE_TITLE");
        public final static Property FileSize = new Property(3, long.class, "fileSize", false, "FILE_SIZE");
        public final static Property FileSwitchResult = new Property(4, int.class, "fileSwitchResult", false, "FILE_SWITCH_RESULT");
        public final static Property DownloadFile = new Property(5, String.class, "downloadFile", false, "DOWNLOAD_FILE");
        public final static Property OssUrl = new Property(6, String.class, "ossUrl", false, "OSS_URL");
    }

    public WorksFileBeanDao(DaoConfig config) {
        super(config);
    }

    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"" + TABLENAME + "\" (\"FILE_ID\" TEXT PRIMARY KEY NOT NULL,"
                + "\"FILE_NAME\" TEXT,\"FILE_TITLE\" TEXT,\"FILE_SIZE\" INTEGER NOT NULL,"
                + "\"FILE_SWITCH_RESULT\" INTEGER NOT NULL,\"DOWNLOAD_FILE\" TEXT,\"OSS_URL\" TEXT);");
    }

    /**
     * Changes the entity: a null fileId is replaced by a fresh random UUID string of 36
     * characters, and that id stays on the bean after the write.
     */
    private static String keyOf(WorksFileBean entity) {
        if (entity.getFileId() == null) {
            entity.setFileId(UUID.randomUUID().toString());
        }
        return entity.getFileId();
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, WorksFileBean entity) {
        // Clearing first leaves every parameter that is not bound below as NULL, which is how null
        // fields reach the table; otherwise a reused statement could keep the previous entity's
        // values.
        stmt.clearBindings();
        // Array slots 0 to 2 go to parameters 1 to 3, that is FILE_ID, FILE_NAME and FILE_TITLE.
        String[] texts = {keyOf(entity), entity.getFileName(), entity.getFileTitle()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        stmt.bindLong(4, entity.getFileSize());
        stmt.bindLong(5, entity.getFileSwitchResult());
        if (entity.getDownloadFile() != null) {
            stmt.bindString(6, entity.getDownloadFile());
        }
        if (entity.getOssUrl() != null) {
            stmt.bindString(7, entity.getOssUrl());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WorksFileBean entity) {
        // Wraps the platform statement so both overloads go through the same binding code.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key is the first
        // of them.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected WorksFileBean readEntity(Cursor cursor, int offset) {
        WorksFileBean entity = new WorksFileBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, WorksFileBean entity, int offset) {
        entity.setFileId(readKey(cursor, offset));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // FILE_SIZE and FILE_SWITCH_RESULT are NOT NULL columns, so they are read without a null
        // check.
        entity.setFileSize(cursor.getLong(offset + 3));
        entity.setFileSwitchResult(cursor.getInt(offset + 4));
        entity.setDownloadFile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOssUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected String updateKeyAfterInsert(WorksFileBean entity, long rowId) {
        // The text key was already set by keyOf during binding, so the SQLite rowId is not used as
        // the key.
        return entity.getFileId();
    }

    @Override
    protected String getKey(WorksFileBean entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getFileId() : null;
    }

    @Override
    protected boolean hasKey(WorksFileBean entity) {
        return entity.getFileId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
