/*
 * Builds the greenDAO session for the search-history table: the constructor clones the shared
 * DaoConfig for PopularSearchBeanDao, gives the clone an identity scope of the requested type,
 * wraps it in a DAO and registers that DAO for PopularSearchBean, so entity-level session calls
 * reach it.
 */
package com.elrirel.luxury.market.db;

import com.elrirel.luxury.market.bean.PopularSearchBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 一次数据库会话，持有各实体的 DAO（目前只有搜索历史）。
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig popularSearchBeanDaoConfig;

    private final PopularSearchBeanDao popularSearchBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions; the map must hold
        // an entry for PopularSearchBeanDao or get returns null.
        popularSearchBeanDaoConfig = daoConfigMap.get(PopularSearchBeanDao.class).clone();
        popularSearchBeanDaoConfig.initIdentityScope(type);

        popularSearchBeanDao = new PopularSearchBeanDao(popularSearchBeanDaoConfig, this);

        registerDao(PopularSearchBean.class, popularSearchBeanDao);
    }

    /**
     * 清空实体缓存
     */
    public void clear() {
        popularSearchBeanDaoConfig.clearIdentityScope();
    }

    public PopularSearchBeanDao getPopularSearchBeanDao() {
        return popularSearchBeanDao;
    }

}
