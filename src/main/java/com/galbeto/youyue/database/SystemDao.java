/*
 * Runs greenDAO operations on SystemBean rows through the shared session from WaterMonitoringDb,
 * which opens the database on the first call of any of them. Every call fetches the session again.
 * The context only matters while that session is still null.
 */
package com.galbeto.youyue.database;

import android.content.Context;

import com.galbeto.youyue.bean.SystemBean;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SystemDao {
    //boolean类型的true为开启日志,false为取消日志信息
    public static void setSqlLogging(boolean isEnable) {
        // Both static flags are set together, so SQL text and bound values are logged or silenced
        // as a pair for all queries.
        QueryBuilder.LOG_SQL = isEnable;
        QueryBuilder.LOG_VALUES = isEnable;
    }
    
    //插入一个数据项目
    public static void insert(Context context, SystemBean systemBean) {
        WaterMonitoringDb.getSession(context).getSystemBeanDao().insert(systemBean);
    }
    //保存一个数据项目
    public static void save(Context context, SystemBean systemBean) {
        // greenDAO's save inserts a bean that has no key yet and updates it otherwise.
        WaterMonitoringDb.getSession(context).getSystemBeanDao().save(systemBean);
    }
    //安全更新一个数据项目
    public static boolean updateSafe(Context context, SystemBean systemBean) {
        boolean flag = false;
        try {
            // DaoSession.update picks the DAO from the bean's class. Any exception is printed and
            // turned into a false result.
            WaterMonitoringDb.getSession(context).update(systemBean);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
    //更新一个数据项目
    public static void update(Context context, SystemBean systemBean) {
        WaterMonitoringDb.getSession(context).getSystemBeanDao().update(systemBean);
    }

    //加载数据库中的所有数据项目-----查询本地数据
    public static List<SystemBean> loadAll(Context context) {
        return WaterMonitoringDb.getSession(context).getSystemBeanDao().queryBuilder().build().list();
    }
    
    //在单个事务中插入多个数据项目 不可以插入为null的数据
    public static void insertAll(Context context, List<SystemBean> data) {
        // Null or empty lists are skipped. The list goes in as one transaction, so a failing
        // element rolls back the whole batch.
        if (data != null && data.size() > 0){
            WaterMonitoringDb.getSession(context).getSystemBeanDao().insertInTx(data);
        };
    }

    //删除数据库中某一项数据
    public static void delete(Context context, SystemBean systemBean) {
        WaterMonitoringDb.getSession(context).getSystemBeanDao().delete(systemBean);
    }
	//删除所有数据项目
    public static void deleteAll(Context context) {
        WaterMonitoringDb.getSession(context).getSystemBeanDao().deleteAll();
    }
}
