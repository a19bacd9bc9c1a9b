/*
 * Owns the menu's MediaPlayer. playMusic works only while enabled: it releases any old player,
 * then creates one from the menu track and starts it from the beginning. stopMusic stops and
 * releases the player and leaves null, so the next play builds a fresh one. MenuActivity reads
 * mediaPlayer directly to pause and resume it.
 */
package com.lorbevik.caveman2;

import android.media.MediaPlayer;

import com.lorbevik.cav.game.R;

final class MenuMusicPlayer {
	MediaPlayer mediaPlayer;
	boolean enabled;
	final MenuActivity activity;

	public MenuMusicPlayer(MenuActivity activity) {
		this.activity = activity;
		mediaPlayer = null;
	}

	final void stopMusic() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public final void playMusic() {
		if (enabled) {
			stopMusic();
			if (mediaPlayer == null) {
				mediaPlayer = MediaPlayer.create(activity.getBaseContext(),
						R.raw.m_menu);
				if (mediaPlayer == null)
					return;
			}
			mediaPlayer.start();
		}
	}

	public final void setEnabled(boolean b) {
		enabled = b;
	}
}
