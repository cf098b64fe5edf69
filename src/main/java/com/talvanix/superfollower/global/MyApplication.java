/*
 * Application subclass that stores the application context in a static field at start-up and
 * lazily opens one shared database session. The static context is null until onCreate runs, so
 * anything reading it earlier gets null. getDaoSession is synchronized, so concurrent first calls
 * still open the database only once.
 */
package com.talvanix.superfollower.global;

import android.app.Application;
import android.content.Context;

import com.talvanix.superfollower.activity.view.home.PlatformInitTask;
import com.talvanix.superfollower.greendao.DaoMaster;
import com.talvanix.superfollower.greendao.DaoSession;

public class MyApplication extends Application {

    public static Context myApplicationContext;

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplicationContext = getApplicationContext();
        daoSession = null;
    }

    public static Context getMyApplicationContext() {
        return myApplicationContext;
    }

    /**
     * 本地数据库（用户、出货）的会话，首次使用时打开
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "superfollower.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }

    /**
     * 同意隐私政策后再初始化第三方 SDK（推送、分享）
     */
    public static void init() {
        // Each call starts a new background thread, so calling init twice runs the task twice.
        new Thread(PlatformInitTask.INSTANCE).start();
    }
}
