// Stand-in for the score-server client's listener (outside code that can't be had): told when
// the server has answered a submitted score.
package com.scoreloop.client.android.ui;

public interface b {
	void a();
}
