/*
 * Plays the raw order sound when started and stops itself once playback completes, which leads to
 * onDestroy releasing the player.
 */
package com.talvanix.superfollower.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

import com.talvanix.superfollower.R
import com.talvanix.superfollower.utils.Logger

/**
 *  音频播放服务
 */
class AudioService : Service() {
    private lateinit var player: MediaPlayer
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("AudioService", "onCreate")

        // The player is created once per service instance and is shared by every start command
        // until stopSelf destroys the service.
        player = MediaPlayer.create(this, R.raw.order)

        player.setVolume(1f, 1f)
        player.setOnCompletionListener {
            Logger.d("AudioService", "结束")
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Logger.d("AudioService", "onStartCommand")
        // Runs on the main thread for each startService call, including the calls made from the
        // push receiver.
        player.start()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
