package com.anye.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.example.administrator.stuparentapp.bean.InteractionUnread;
import com.example.administrator.stuparentapp.bean.Schedule;
import com.example.administrator.stuparentapp.bean.SiteListBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig interactionUnreadDaoConfig;
    private final DaoConfig scheduleDaoConfig;
    private final DaoConfig siteListBeanDaoConfig;

    private final InteractionUnreadDao interactionUnreadDao;
    private final ScheduleDao scheduleDao;
    private final SiteListBeanDao siteListBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        interactionUnreadDaoConfig = daoConfigMap.get(InteractionUnreadDao.class).clone();
        interactionUnreadDaoConfig.initIdentityScope(type);

        scheduleDaoConfig = daoConfigMap.get(ScheduleDao.class).clone();
        scheduleDaoConfig.initIdentityScope(type);

        siteListBeanDaoConfig = daoConfigMap.get(SiteListBeanDao.class).clone();
        siteListBeanDaoConfig.initIdentityScope(type);

        interactionUnreadDao = new InteractionUnreadDao(interactionUnreadDaoConfig, this);
        scheduleDao = new ScheduleDao(scheduleDaoConfig, this);
        siteListBeanDao = new SiteListBeanDao(siteListBeanDaoConfig, this);

        registerDao(InteractionUnread.class, interactionUnreadDao);
        registerDao(Schedule.class, scheduleDao);
        registerDao(SiteListBean.class, siteListBeanDao);
    }

    public void clear() {
        interactionUnreadDaoConfig.clearIdentityScope();
        scheduleDaoConfig.clearIdentityScope();
        siteListBeanDaoConfig.clearIdentityScope();
    }

    public InteractionUnreadDao getInteractionUnreadDao() {
        return interactionUnreadDao;
    }

    public ScheduleDao getScheduleDao() {
        return scheduleDao;
    }

    public SiteListBeanDao getSiteListBeanDao() {
        return siteListBeanDao;
    }
}
