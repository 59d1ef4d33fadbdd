/*
 * Provides one unit of work over three DAOs, each built on its own copy of the DaoMaster config,
 * scoped to the requested identity type. The constructor clones and scopes every config, builds
 * each DAO against this session, then registers each DAO under its entity class so generic session
 * calls can reach it. clear() empties only this session's scopes, so other sessions from the same
 * DaoMaster keep their cached entities.
 */
package com.zallevex.model;

import java.util.Map;

public class DaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig accountAuthDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig balanceNotificationDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig systemNotificationDaoConfig;

    private final AccountAuthDao accountAuthDao;
    private final BalanceNotificationDao balanceNotificationDao;
    private final SystemNotificationDao systemNotificationDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>,
            org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // Configs are cloned before initIdentityScope(type) is applied, so the objects in the passed-in map are
        // not the ones changed. Every class looked up here must be present in the map.
        accountAuthDaoConfig = daoConfigMap.get(AccountAuthDao.class).clone();
        accountAuthDaoConfig.initIdentityScope(type);

        balanceNotificationDaoConfig = daoConfigMap.get(BalanceNotificationDao.class).clone();
        balanceNotificationDaoConfig.initIdentityScope(type);

        systemNotificationDaoConfig = daoConfigMap.get(SystemNotificationDao.class).clone();
        systemNotificationDaoConfig.initIdentityScope(type);

        // The DAOs are built only after initIdentityScope, so each one starts with the session's
        // scope already in its config.
        accountAuthDao = new AccountAuthDao(accountAuthDaoConfig, this);
        balanceNotificationDao = new BalanceNotificationDao(balanceNotificationDaoConfig, this);
        systemNotificationDao = new SystemNotificationDao(systemNotificationDaoConfig, this);

        // Account is the entity type mapped to AccountAuthDao, so session calls given an Account
        // go to that DAO.
        registerDao(Account.class, accountAuthDao);
        registerDao(BalanceNotification.class, balanceNotificationDao);
        registerDao(SystemNotification.class, systemNotificationDao);
    }

    /**
     * Calls clearIdentityScope() on this session's own cloned configs only.
     */
    public void clear() {
        accountAuthDaoConfig.clearIdentityScope();
        balanceNotificationDaoConfig.clearIdentityScope();
        systemNotificationDaoConfig.clearIdentityScope();
    }

    /**
     * These getters return the same DAO instance for the whole life of the session.
     */
    public AccountAuthDao getAccountAuthDao() {
        return accountAuthDao;
    }

    public BalanceNotificationDao getBalanceNotificationDao() {
        return balanceNotificationDao;
    }

    public SystemNotificationDao getSystemNotificationDao() {
        return systemNotificationDao;
    }

}
