/*
 * Holds one greenDAO DevOpenHelper, DaoMaster and DaoSession for waterMonitoring.db in static
 * fields, each built lazily. getSession asks getDaoMaster, which asks getWritableDb, which builds
 * the helper through getInstance when it is missing. The constructor then calls getDaoMaster and
 * getSession itself, so entering through any getter leaves the helper, master and session all set.
 * Each check runs inside a lock on the class object, and since that lock is reentrant, the
 * constructor can call back into these getters while getInstance holds it.
 */
package com.galbeto.youyue.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galbeto.youyue.db.DaoMaster;
import com.galbeto.youyue.db.DaoSession;

public class WaterMonitoringDb {
	    public final static boolean DEBUG = true;
	
	    //创建数据库名称
	    private final static String DB_NAME = "waterMonitoring.db";
	    //数据库打开帮助类
	    private static DaoMaster.DevOpenHelper devHelper;
	    private static WaterMonitoringDb instance;
	    private Context context;
	
	    private static DaoMaster daoMaster;
	    private static DaoSession session;
	
	    /**
	     * 此方法不对外提供使用
	     * @param context
	     */
	    private WaterMonitoringDb(Context context) {
	        this.context = context;
	        // The helper must exist before getDaoMaster runs. getWritableDb calls getInstance
	        // while the helper is null, and instance is only assigned after this constructor
	        // returns, so that call would build another instance without end.
	        devHelper = new DaoMaster.DevOpenHelper(context,DB_NAME);
	        getDaoMaster(context);
	        getSession(context);
	    }
	
	    /**
	     * 获取 DaoMaster
	     * @param context 上下文
	     * @return 返回
	     */
	    public static DaoMaster getDaoMaster(Context context) {
	        if (daoMaster == null) {
	            synchronized (WaterMonitoringDb.class) {
	                if (daoMaster == null){
	                    daoMaster = new DaoMaster(getWritableDb(context));
	                }
	            }
	        }
	        return daoMaster;
	    }
	
	    /**
	     * 获取数据会话类 DaoSession
	     * @param context 上下文
	     * @return 返回
	     */
	    public static DaoSession getSession(Context context) {
	        if (session == null) {
	            synchronized (WaterMonitoringDb.class){
	                if (session == null) {
	                    session = getDaoMaster(context).newSession();
	                }
	            }
	        }
	        return session;
	    }
	
	    /**
	     * 获取数据库类 WaterMonitoringDb 单例
	     * @param context 上下文
	     * @return 返回
	     */
	    public static WaterMonitoringDb getInstance(Context context) {
	        if (instance == null) {
	            synchronized (WaterMonitoringDb.class) {
	                if (instance == null) {
	                    instance = new WaterMonitoringDb(context);
	                }
	            }
	        }
	        return instance;
	    }
	
	    /**
	     * 获取只读数据库类
	     * @param context 上下文
	     * @return 返回
	     */
	    public static SQLiteDatabase getReadableDb(Context context) {
	        // A null helper means the singleton was never built, so getInstance builds it, and
	        // with it the master and session, before the database is opened.
	        if (devHelper == null) getInstance(context);
	        return devHelper.getReadableDatabase();
	    }
	
	    /**
	     * 获取读写数据库类
	     * @param context 上下文
	     * @return 返回
	     */
	    public static SQLiteDatabase getWritableDb(Context context) {
	        if (devHelper == null) getInstance(context);
	        return devHelper.getWritableDatabase();
	    }
}
