/*
 * Shows the results passed in the launching Intent (score, best score and coin count) with submit,
 * try again and quit buttons. Submit opens a cancelable progress dialog and calls
 * n.a().a(highScore, 0). When a() then runs with submitState 0, it calls n.a().a(collectCoin, 1),
 * and the following call of a() dismisses the dialog. The activity passes itself to n.a().a in
 * onResume and null in onPause. Quit can first show a rate popup whose buttons use the static
 * helpers.
 */
package com.lorbevik.caveman2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hfluorw.ads.AdSize;
import com.hfluorw.ads.gdweer;
import com.jarpac.CommonLoad;
import com.lorbevik.cav.game.R;
import com.lorbevik.caveman2.sound.SoundManager;
import com.scoreloop.client.android.ui.b;
import com.scoreloop.client.android.ui.n;

public class GameoverActivity extends Activity implements OnClickListener, b{

	private int curScore;
	private int highScore;
	private int collectCoin;
	private int unusedInt;
	
	SharedPreferences prefs;
	PopupWindow ratePopup;
	/**
	 * Allows at most one rate popup per activity instance, in addition to the counter kept in
	 * preferences.
	 */
	private boolean rateShown = false;
	private ProgressDialog progressDialog = null;
	/**
	 * 0 until a() has made its second call, then 1; only the submit button sets it back to 0.
	 */
	private int submitState = 0;
	
	/**
	 * Any exception from startActivity, such as having no app for market links, is swallowed, so
	 * the tap just does nothing.
	 */
	static void openMarket(GameoverActivity activity) {
		String uri = "market://details?id=" + activity.getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		try {
			activity.startActivity(intent);
		} catch (Exception e) {}
	}
	
	/**
	 * Once isRate is true, the quit button never offers the rate popup again.
	 */
	static void markRated(GameoverActivity activity) {
		activity.prefs.edit().putBoolean("isRate", true).commit();
	}
	
	/**
	 * Every call resets the App mode to NONE. Either it makes the coin-count call and moves
	 * submitState to 1, or it dismisses a progress dialog that is still showing.
	 */
	@Override
	public final void a(){
		App.setMode( GameMode.NONE );

		if ( submitState == 0 )		//submit collect coin
		{
			submitState = 1;
			n.a().a(collectCoin, 1);
		}else{
			if(progressDialog != null && progressDialog.isShowing()){
	        	progressDialog.dismiss();
	        	progressDialog = null;
	        }			
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btn_submit:			
			unusedInt = 0;			
			// A dialog left over from an earlier tap is dismissed first, so only one shows at a
			// time.
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			
			progressDialog = ProgressDialog.show(GameoverActivity.this, "", "Submit Score to Server...", true);
			progressDialog.setCancelable(true);
			
			submitState = 0;
			n.a().a(highScore, 0);
			break;
		
		case R.id.btn_tryagain:
			startActivity(new Intent(GameoverActivity.this, TipsActivity.class));
			
			finish();
			break;
			
		case R.id.btn_quit:
			boolean newPop = false;
			// Each qualifying quit, with a score of at least 1300, increments and saves
			// not_rate_counter. The popup appears when the counter is 1, 4, 7 and so on, that is
			// on the first qualifying quit and every third one after it.
			if(curScore>=1300 && !prefs.getBoolean("isRate", false) && !rateShown){
				int notRateCounter=prefs.getInt("not_rate_counter", 0);
				notRateCounter++;
				prefs.edit().putInt("not_rate_counter",notRateCounter).commit();
				
				if( (notRateCounter % 3) == 1){
					LayoutInflater inflater = (LayoutInflater)this.getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View dlgView = inflater.inflate(R.layout.rate_dlg, null, false);
					ratePopup = new PopupWindow(dlgView,310,280,true);
					dlgView.findViewById(R.id.btn_cancel).setOnClickListener(new GameoverDismissListener(this));
					dlgView.findViewById(R.id.btn_rate).setOnClickListener(new GameoverActionListener(this));
					newPop = true;
					rateShown = true;
					
					ratePopup.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
				}
			}
			
			// When the popup opened, the activity stays open behind it.
			if(!newPop) finish();
			break;
		default:
			// Clicks on any other view end here and play no sound.
			return;
		}
		SoundManager.playSound(1);
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.gameover);
        new CommonLoad(this);
        Button btn;
        btn = findViewById(R.id.btn_submit);
        btn.setOnClickListener(this);
        btn = findViewById(R.id.btn_tryagain);
        btn.setOnClickListener(this);
        btn = findViewById(R.id.btn_quit);
        btn.setOnClickListener(this);
        
        Bundle extras = getIntent().getExtras();
        // When there are no extras, all three values stay 0.
        if ( null != extras )
        {
        	curScore = extras.getInt("curScore", 0);
            highScore = extras.getInt("highScore", 0);
            collectCoin = extras.getInt("collectCoin", 0);
        }
        
        TextView tv;
		Typeface normalFont = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/n.ttf");
        tv = findViewById(R.id.tv_cur_score);
		tv.setTypeface(normalFont);
		tv.setText(Integer.toString(curScore) + "m");
		
		tv = findViewById(R.id.tv_high_score);
		tv.setTypeface(normalFont);
		tv.setText(Integer.toString(highScore) + "m");
		
		tv = findViewById(R.id.tv_kill_enemys);
		tv.setTypeface(normalFont);
		tv.setText(Integer.toString(collectCoin));
		
		
		
		// The same preference file GameView uses for highScore and isFast.
		prefs= this.getBaseContext().getSharedPreferences("caveman",Activity.MODE_PRIVATE);
		
		
		
		LinearLayout adsLayout = findViewById(R.id.ad_layout);
        gdweer adView = new gdweer(this, AdSize.a, App.getAdUnitId());
        adsLayout.addView(adView);
	 }
    @Override
	protected void onDestroy() {
		super.onDestroy();
    	n.a().b();
	}
    @Override
	protected void onPause() {
		super.onPause();
		n.a().a((b) null);
	}
    @Override
	protected void onResume() {
		super.onResume();
		n.a().a((b) this);
	}
}
