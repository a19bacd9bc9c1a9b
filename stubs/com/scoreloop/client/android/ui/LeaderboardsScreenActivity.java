// Stand-in for the score-server client's leaderboard screen (outside code that can't be had):
// lists the scores that the client keeps for the "mode" extra, best first.
package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.List;

public class LeaderboardsScreenActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Double> scores = n.a().scores(getIntent().getIntExtra("mode", 0));
		StringBuilder text = new StringBuilder("High Scores\n");
		int rank = 1;
		for (double score : scores)
			text.append(rank++).append(". ").append((long) score).append('\n');
		if (scores.isEmpty())
			text.append("No scores yet");
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
