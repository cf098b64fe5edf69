/*
 * Wraps greenDAO's User3Dao for the stored user record. Each getInstance call builds a new service
 * and fills its session and DAO from MyApplication, and every other method goes through that DAO,
 * so getInstance must run first. Reads return an empty User3 instead of null when nothing matches.
 */
package com.talvanix.superfollower.greendao

import android.content.Context
import com.talvanix.superfollower.global.MyApplication

/**
 * 个人 信息
 */

class UserDbService {
    private var mDaoSession: DaoSession? = null
    private var userDao: User3Dao? = null

    /**
     * Returns the first row of the whole table, or a new empty User3 when the table has no rows.
     */
    fun getUser(): User3 {
        return if (userDao?.loadAll()?.size == 0) {
            User3()
        } else
            userDao!!.loadAll()[0]
    }

    // 调用处也写作 .user
    val user: User3
        @JvmName("user") get() = getUser()

    fun loadUser(id: Long): User3 {
        return userDao!!.load(id) ?: User3()
    }

    fun loadAllUser(): List<User3> {
        return userDao!!.loadAll()
    }

    fun queryUser(where: String, vararg params: String): List<User3> {
        return userDao!!.queryRaw(where, *params)
    }

    fun saveUser(user: User3): Long {
        return userDao!!.insertOrReplace(user)
    }

    fun saveUserLists(list: List<User3>?) {
        if (list == null || list.size <= 0) {
            return
        }
        // Every insert runs inside one session transaction, and insertOrReplace overwrites rows
        // whose key already exists.
        userDao!!.session.runInTx {
            for (i in list.indices) {
                val user = list[i]
                userDao!!.insertOrReplace(user)
            }
        }
    }

    fun deleteAllUser() {
        userDao!!.deleteAll()
    }

    fun deleteUser(id: Long) {
        userDao!!.deleteByKey(id)
    }

    fun deleteUser(user: User3) {
        userDao!!.delete(user)
    }

    companion object {


        private var appContext: Context? = null

        fun getInstance(context: Context): UserDbService {
            val userDbService = UserDbService()
            if (appContext == null) {
                appContext = MyApplication.getMyApplicationContext()
            }
            userDbService.mDaoSession = MyApplication.getDaoSession(context)
            userDbService.userDao = userDbService.mDaoSession!!.user3Dao
            return userDbService
        }
    }
}
