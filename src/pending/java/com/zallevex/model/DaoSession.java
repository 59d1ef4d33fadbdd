package com.zallevex.model;

import java.util.Map;

public class DaoSession extends l.a.a.c {

    private final l.a.a.k.a accountAuthDaoConfig;
    private final l.a.a.k.a balanceNotificationDaoConfig;
    private final l.a.a.k.a systemNotificationDaoConfig;

    private final AccountAuthDao accountAuthDao;
    private final BalanceNotificationDao balanceNotificationDao;
    private final SystemNotificationDao systemNotificationDao;

    public DaoSession(l.a.a.i.a db, l.a.a.j.d_2 type, Map<Class<? extends l.a.a.a<?, ?>>,
            l.a.a.k.a> daoConfigMap) {
        super(db);

        // Configs are cloned before f(type) is applied, so the objects in the passed-in map are
        // not the ones changed. Every class looked up here must be present in the map.
        accountAuthDaoConfig = daoConfigMap.get(AccountAuthDao.class).clone();
        accountAuthDaoConfig.f(type);

        balanceNotificationDaoConfig = daoConfigMap.get(BalanceNotificationDao.class).clone();
        balanceNotificationDaoConfig.f(type);

        systemNotificationDaoConfig = daoConfigMap.get(SystemNotificationDao.class).clone();
        systemNotificationDaoConfig.f(type);

        accountAuthDao = new AccountAuthDao(accountAuthDaoConfig, this);
        balanceNotificationDao = new BalanceNotificationDao(balanceNotificationDaoConfig, this);
        systemNotificationDao = new SystemNotificationDao(systemNotificationDaoConfig, this);

        // Account entities are served by AccountAuthDao.
        registerDao(Account.class, accountAuthDao);
        registerDao(BalanceNotification.class, balanceNotificationDao);
        registerDao(SystemNotification.class, systemNotificationDao);
    }

    /**
     * Calls b() on this session's own cloned configs only.
     */
    public void clear() {
        accountAuthDaoConfig.b();
        balanceNotificationDaoConfig.b();
        systemNotificationDaoConfig.b();
    }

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
