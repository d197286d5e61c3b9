/*
 * Keeps one process-wide SQLite helper for the greenDAO file works.db and one WorksFileBeanDao
 * bound to it. The constructor opens the writable database at once. On the first run that calls
 * onCreate, which creates the WORKS_FILE_BEAN table before the DAO is built, so getInstance always
 * hands out a DAO over an existing table.
 */
package com.welretix.pptczd.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welretix.app.BaseApplication;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The app's greenDAO database ("works.db") and its WorksFileBean DAO.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    private final WorksFileBeanDao worksFileBeanDao;

    private DatabaseHelper(Context context) {
        super(context, "works.db", null, 1);
        // DaoConfig reads the TABLENAME field and the nested Properties class of WorksFileBeanDao
        // by reflection, so those names must stay as they are.
        worksFileBeanDao = new WorksFileBeanDao(new DaoConfig(new StandardDatabase(getWritableDatabase()), WorksFileBeanDao.class));
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(BaseApplication.getInstance());
        }
        return instance;
    }

    public WorksFileBeanDao getWorksFileBeanDao() {
        return worksFileBeanDao;
    }

    public WorksFileBeanDao getDao() {
        return worksFileBeanDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        WorksFileBeanDao.createTable(new StandardDatabase(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
