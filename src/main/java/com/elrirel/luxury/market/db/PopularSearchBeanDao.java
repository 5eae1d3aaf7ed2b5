/*
 * Maps PopularSearchBean objects to rows of a three-column SQLite table and back for greenDAO.
 * Writes go through bindValues, which fills 1-based statement parameters from the entity's fields;
 * reads go through readKey and readEntity, which take cursor columns at offset, offset+1 and
 * offset+2. Column order must match in all of them, in createTable and in the Properties ordinals.
 * After an insert greenDAO calls updateKeyAfterInsert so the entity carries its new row id.
 */
package com.elrirel.luxury.market.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elrirel.luxury.market.bean.PopularSearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 搜索历史表 "POPULAR_SEARCH_BEAN" 的 DAO，按 greenDAO 生成代码的写法手写。
 * 主键 keywordId 自增。
 */
public class PopularSearchBeanDao extends AbstractDao<PopularSearchBean, Long> {

    public static final String TABLENAME = "POPULAR_SEARCH_BEAN";

    /**
     * 实体属性与列的对应，可用于 QueryBuilder 的 where / orderBy。
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true mark KEYWORD_ID as the key column; ordinals must
         * match the cursor positions used in readEntity.
         */
        public final static Property keywordId = new Property(0, Long.class, "keywordId", true, "KEYWORD_ID");
        public final static Property keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
    }


    public PopularSearchBeanDao(DaoConfig config) {
        super(config);
    }

    public PopularSearchBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "POPULAR_SEARCH_BEAN" (...), so a second call on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"POPULAR_SEARCH_BEAN\" (" +
                "\"KEYWORD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keywordId
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"TYPE\" TEXT);"); // 2: type
    }

    /**
     * 删表
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POPULAR_SEARCH_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PopularSearchBean entity) {
        // Clearing first matters because a field that is null here is skipped, and a reused
        // statement must not keep the previous entity's value for it, so that parameter binds as
        // SQL NULL.
        stmt.clearBindings();

        Long keywordId = entity.getKeywordId();
        // A null keywordId leaves parameter 1 NULL, which lets AUTOINCREMENT pick the id on
        // insert.
        if (keywordId != null) {
            stmt.bindLong(1, keywordId);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PopularSearchBean entity) {
        // Same binding as the DatabaseStatement overload above, for the plain SQLiteStatement
        // path; both must change together.
        stmt.clearBindings();

        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            stmt.bindLong(1, keywordId);
        }

        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which can be non-zero
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PopularSearchBean readEntity(Cursor cursor, int offset) {
        PopularSearchBean entity = new PopularSearchBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keywordId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PopularSearchBean entity, int offset) {
        entity.setKeywordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(PopularSearchBean entity, long rowId) {
        // Copies the new SQLite row id into the entity, so hasKey returns true for it afterwards.
        entity.setKeywordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PopularSearchBean entity) {
        if (entity != null) {
            return entity.getKeywordId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PopularSearchBean entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getKeywordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
