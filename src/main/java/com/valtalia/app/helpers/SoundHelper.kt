/*
 * Plays a bundled bell sound on a loop through one shared MediaPlayer and stops it.
 * GlobalScope.run only runs its block on the calling thread and starts no coroutine, so prepare
 * blocks the caller. stopPlay releases the player and swaps in a fresh one, ready for the next
 * data source.
 */
package com.valtalia.app.helpers

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import com.valtalia.app.ValtaliaApplication
import kotlinx.coroutines.GlobalScope

class SoundHelper() {

    var player = MediaPlayer();

    fun playBell() {
        GlobalScope.run {
            try {
                // The check stops a second call from setting another data source on a player that
                // is already ringing.
                if (!player.isPlaying) {
                    var sd: AssetFileDescriptor = ValtaliaApplication.instance.applicationContext.assets.openFd("sound/bell.mp3");
                    player.setDataSource(sd.fileDescriptor, sd.startOffset, sd.length);
                    sd.close();
                    player.prepare();
                    player.setVolume(1f, 1f);
                    player.isLooping = true;
                    player.start();
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun stopPlay() {
        GlobalScope.run {
            try {
                if (player.isPlaying) {
                    player.stop();
                }
                player.release();
                player = MediaPlayer();
            } catch (e: Exception) {}
        }
    }


    companion object {
        var shared = SoundHelper();
    }

}
