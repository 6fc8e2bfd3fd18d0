/*
 * Lazily creates one shared SoundPool holding a click sound under key 1 and a win sound under key
 * 2, and plays them at the music-stream volume read when the pool was created. Only the first
 * getInstance call uses its Context; later calls return the same instance.
 */
package com.lorvoria.gobangmaster;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
    private static SoundManager instance;//声明实例
    private static SoundPool soundPool;//声音池
    private static HashMap<Integer, Integer> soundIds;//存放音效编号与ID
    private static int volume;//音量

    private SoundManager() {
    }


    public static SoundManager getInstance(Context context) {

        if (instance == null) {
            instance = new SoundManager();

            // 创建声音池
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 100);
            soundIds = new HashMap<>();

            // 加载音效放入声音池中
            soundIds.put(1, soundPool.load(context, R.raw.sound_click, 1));
            // 加载音效放入声音池中
            soundIds.put(2, soundPool.load(context, R.raw.sound_win, 2));

            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // 当前媒体音量
            volume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return instance;
    }

    public void playClickSound() {
        this.playSound(1, 0);
    }

    public void playSound(int sound, int number) {
        // soundIds.get returns null for a key other than 1 or 2, and unboxing it throws
        // NullPointerException; number is the loop count, so 0 plays once.
        soundPool.play(soundIds.get(sound), volume, volume, 1, number, 1.0F);
    }

    public void playWinSound() {
        this.playSound(2, 0);
    }
}
