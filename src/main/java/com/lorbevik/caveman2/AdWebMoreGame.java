/*
 * Opens a web view that fills the screen and loads the address from the starting intent's
 * "gamead.webview.url" extra.
 */
package com.lorbevik.caveman2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the more-games page given in "gamead.webview.url".
 */
public class AdWebMoreGame extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(getIntent().getStringExtra("gamead.webview.url"));
	}
}
