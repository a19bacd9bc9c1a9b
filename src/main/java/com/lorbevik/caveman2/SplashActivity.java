package com.lorbevik.caveman2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorbevik.cav.game.R;

/**
 * The launcher: shows the splash, and SplashCountDownTimer opens the menu.
 */
public class SplashActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash = new ImageView(this);
		splash.setImageResource(R.drawable.icon);
		setContentView(splash);
		// The count-down finishes this screen and opens the menu between 2.0 and 2.6 seconds
		// later.
		new SplashCountDownTimer(this).start();
	}
}
