/*
 * Stores shipment records through greenDAO's SeaShipmentDao. getInstance creates a fresh service
 * and takes its session and DAO from MyApplication, and the insert, bulk insert, load and delete
 * methods then call that DAO. The bulk insert and delete-all methods catch exceptions, print the
 * stack trace and return false rather than throwing.
 */
package com.talvanix.superfollower.greendao.sea

import android.content.Context
import com.talvanix.superfollower.global.MyApplication
import com.talvanix.superfollower.greendao.DaoSession
import com.talvanix.superfollower.greendao.SeaShipmentDao

/**
 * 海运单
 */

class SeaDbService {

    private var mDaoSession: DaoSession? = null
    private var seaDao: SeaShipmentDao? = null


    /**
     * 插入一条数据
     */
    fun insertSea(seaBean: SeaShipment): Boolean {
        val id = seaDao!!.insert(seaBean)
        // The row id returned by insert is compared with -1, the only value this method counts as
        // failure.
        return if (id != -1L) {
            true
        } else false
    }

    /**
     * 批量插入海运单
     * @param seaList
     * @return
     */
    fun insertSeaList(seaList: List<SeaShipment>): Boolean {
        try {
            // The whole list is written in one transaction. An empty list, or a null session that
            // skips the block, still reaches the return of true.
            mDaoSession?.runInTx {
                for (shipment in seaList) {
                    seaDao?.insertOrReplace(shipment)
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 获得所有的海运单
     * @return
     */
    fun getSeaList(): List<SeaShipment> {
        return seaDao!!.loadAll()
    }

    /**
     * 删除所有数据
     * @return
     */
    fun deleteAll(): Boolean {
        try {
            seaDao!!.deleteAll()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    companion object {

        private var appContext: Context? = null
        fun getInstance(context: Context): SeaDbService {
            val seaDbService = SeaDbService()
            if (appContext == null) {
                appContext = MyApplication.getMyApplicationContext()
            }
            seaDbService.mDaoSession = MyApplication.getDaoSession(context)
            seaDbService.seaDao = seaDbService.mDaoSession!!.seaShipmentDao
            return seaDbService
        }
    }
}
