// Stand-in for the score-server client (outside code that can't be had): keeps the submitted
// scores in memory, per mode, and answers each submit on the main thread as the server would.
package com.scoreloop.client.android.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class n {
	private static final n client = new n();

	private final HashMap<Integer, List<Double>> scores = new HashMap<Integer, List<Double>>();
	private b listener;

	/** The one client. */
	public static n a() {
		return client;
	}

	/** Sets the listener, or clears it with null. */
	public synchronized void a(b l) {
		listener = l;
	}

	/** Submits a score under its mode; the listener hears the answer. */
	public synchronized void a(double score, int mode) {
		if (!scores.containsKey(mode))
			scores.put(mode, new ArrayList<Double>());
		scores.get(mode).add(score);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				b l;
				synchronized (n.this) {
					l = listener;
				}
				if (l != null)
					l.a();
			}
		});
	}

	/** Ends the session: the listener is dropped; the kept scores stay. */
	public synchronized void b() {
		listener = null;
	}

	/** The kept scores of a mode, best first. */
	synchronized List<Double> scores(int mode) {
		List<Double> list = new ArrayList<Double>();
		if (scores.containsKey(mode))
			list.addAll(scores.get(mode));
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}
}
