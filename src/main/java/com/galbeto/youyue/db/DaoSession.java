/*
 * Bundles a database connection with its own SystemBeanDao for one session. The config from
 * DaoMaster is cloned so each session gets a separate identity scope, which clear empties.
 */
package com.galbeto.youyue.db;

import com.galbeto.youyue.bean.SystemBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig systemBeanDaoConfig;

    private final SystemBeanDao systemBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from the shared map that later
        // sessions are also built from.
        systemBeanDaoConfig = daoConfigMap.get(SystemBeanDao.class).clone();
        systemBeanDaoConfig.initIdentityScope(type);

        systemBeanDao = new SystemBeanDao(systemBeanDaoConfig, this);

        registerDao(SystemBean.class, systemBeanDao);
    }
    
    public void clear() {
        systemBeanDaoConfig.clearIdentityScope();
    }

    public SystemBeanDao getSystemBeanDao() {
        return systemBeanDao;
    }

}
