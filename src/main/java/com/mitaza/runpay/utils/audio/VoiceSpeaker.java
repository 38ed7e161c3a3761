/*
 * Plays named mp3 clips from the app assets one after another through a single shared instance.
 * speak appends names to a queue and starts playback only when nothing is playing; each clip's
 * completion releases its player and starts the next, so clips never overlap. A non-null player
 * means a clip is in progress, and both it and the queue are read and changed only under the
 * instance lock.
 */
package com.mitaza.runpay.utils.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.mitaza.runpay.utils.general.Utils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * 语音播报：依次播放 assets/sound/&lt;语音名&gt;.mp3。正在播放时再来的语音排在后面
 */
public class VoiceSpeaker {

    private static final String SOUND_DIR = "sound/";
    private static final String SOUND_TYPE = ".mp3";

    private static VoiceSpeaker instance;

    private final LinkedList<String> queue = new LinkedList<>();
    private MediaPlayer player;

    public static synchronized VoiceSpeaker getInstance() {
        if (instance == null) {
            instance = new VoiceSpeaker();
        }
        return instance;
    }

    private VoiceSpeaker() {
    }

    public synchronized void speak(List<String> names) {
        queue.addAll(names);
        // While a clip plays, new names just wait in the queue; the completion callback will reach
        // them.
        if (player == null) {
            playNext();
        }
    }

    /**
     * 放队列里的下一条；文件打不开的跳过
     */
    private synchronized void playNext() {
        while (!queue.isEmpty()) {
            String name = queue.poll();
            MediaPlayer mediaPlayer = new MediaPlayer();
            // A name "x" maps to the asset path sound/x.mp3; try-with-resources closes the
            // descriptor once setDataSource has taken it.
            try (AssetFileDescriptor afd = Utils.getContext().getAssets().openFd(SOUND_DIR + name + SOUND_TYPE)) {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                mediaPlayer.setOnCompletionListener(mp -> {
                    mp.release();
                    synchronized (VoiceSpeaker.this) {
                        player = null;
                        playNext();
                    }
                });
                mediaPlayer.prepare();
                mediaPlayer.start();
                // player is set only after start succeeds, so a failed clip never blocks later
                // speak calls.
                player = mediaPlayer;
                return;
            } catch (IOException | RuntimeException e) {
                Log.e("VoiceSpeaker", "无法播放语音 " + name, e);
                mediaPlayer.release();
            }
        }
        // Reached when the queue runs out, so the next speak starts playback again.
        player = null;
    }
}
