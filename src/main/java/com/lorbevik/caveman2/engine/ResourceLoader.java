/*
 * Caches decoded drawables by resource id. init must supply the context first; getBitmap decodes
 * an id on its first request, and release recycles every bitmap and empties the cache.
 */
package com.lorbevik.caveman2.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Decodes each drawable once and keeps it until release.
 */
public final class ResourceLoader {
	private Context context;
	private final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public void init(Context context) {
		this.context = context;
	}

	public Bitmap getBitmap(int id) {
		Bitmap b = bitmaps.get(id);
		// A failed decode is stored as null, so the same id is decoded again on the next request.
		if (b == null) {
			b = BitmapFactory.decodeResource(context.getResources(), id);
			bitmaps.put(id, b);
		}
		return b;
	}

	public void release() {
		for (Bitmap b : bitmaps.values())
			if (b != null && !b.isRecycled())
				b.recycle();
		bitmaps.clear();
	}
}
