/*
 * Options screen: shows a banner, three checkboxes loaded from the 'caveman' preferences and a
 * back button that closes the screen. Each checkbox has a listener that writes its change back at
 * once. Vibrate and sound are booleans that default to true; fast is an int that means on when it
 * is 1 and defaults to 0.
 */
package com.lorbevik.caveman2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.hfluorw.ads.AdRequest;
import com.hfluorw.ads.AdSize;
import com.hfluorw.ads.gdweer;
import com.lorbevik.cav.game.R;

public class Prefs extends Activity {
	/**
	 * Shared with the listener classes, which write through it.
	 */
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.options);

		gdweer adView = new gdweer(this, AdSize.a, App.getAdUnitId());
		LinearLayout adsLayout = findViewById(R.id.ad_layout);
		adsLayout.addView(adView);
		adView.a(new AdRequest());

		// Loaded before the checkboxes, because their initial state is read from it.
		prefs = getBaseContext().getSharedPreferences("caveman",
				Activity.MODE_PRIVATE);
		CheckBox vibrateCheck = findViewById(R.id.options_vibrate_checkbox);
		// Each box is set before its listener is attached, so loading the stored state does not
		// trigger a write or a click sound.
		vibrateCheck.setChecked(prefs
				.getBoolean("isVibrate", true));
		vibrateCheck.setOnCheckedChangeListener(new VibrateCheckListener(this));

		CheckBox soundCheck = findViewById(R.id.options_sounds_checkbox);
		soundCheck.setChecked(prefs.getBoolean("isSound", true));
		soundCheck.setOnCheckedChangeListener(new SoundCheckListener(this));

		CheckBox fastCheckBox = findViewById(R.id.options_fast_checkbox);
		// Any stored value other than 1 shows the box unchecked.
		int fastValue = prefs.getInt("isFast", 0);
		if (fastValue == 1)
			fastCheckBox.setChecked(true);
		else
			fastCheckBox.setChecked(false);
		fastCheckBox.setOnCheckedChangeListener(new FastCheckListener(this));

		Button backButton = findViewById(R.id.btn_back);
		backButton.setOnClickListener(new BackClickListener(this));

	}
}
