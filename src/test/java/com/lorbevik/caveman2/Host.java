package com.lorbevik.caveman2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;

/** What the host does in these tests: surfaces, touches, and waiting for the draw thread. */
final class Host {
	/**
	 * 800 x 480 makes touch cells of 100 x 96 px.
	 */
	static final int WIDTH = 800;
	static final int HEIGHT = 480;

	/** The surface comes; the game builds its run and starts its draw thread. */
	static void surface(MainActivity activity) {
		// A surface change is what makes the game build its run and start drawing.
		shadowOf(activity.gameView).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, WIDTH, HEIGHT);
	}

	/** The surface comes and goes: the run is built and kept, and the test steps its frames. */
	static void surfaceComesAndGoes(MainActivity activity) {
		surface(activity);
		// Destroying the surface stops the draw thread but keeps the run.
		activity.gameView.surfaceDestroyed(activity.gameView.getHolder());
	}

	static void touch(MainActivity activity, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Events go straight to the activity's onTouchEvent, with no view dispatch.
		activity.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void tap(MainActivity activity, int x, int y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** Idles the main looper until the draw thread's message has opened the next screen. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		// The draw thread is real, so waiting is by wall clock: up to 200 rounds of 50 ms, about
		// 10 s, then null.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	static Object field(Object target, String name) throws Exception {
		// Passing a Class reads a static field of it.
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(target instanceof Class ? null : target);
	}
}
