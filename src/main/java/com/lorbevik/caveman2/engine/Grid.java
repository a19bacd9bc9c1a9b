/*
 * Keeps the screen size and its split into 8 columns by 5 rows, and maps touch pixels to cells.
 */
package com.lorbevik.caveman2.engine;

/**
 * Divides the screen into COLUMNS by ROWS touch cells.
 */
public final class Grid {
	public static final int COLUMNS = 8;
	public static final int ROWS = 5;

	public static int width;
	public static int height;
	/**
	 * Set to 1 so that toColumn and toRow never divide by zero before setScreenSize is called.
	 */
	public static int cellWidth = 1;
	public static int cellHeight = 1;

	public static void setScreenSize(int w, int h) {
		width = w;
		height = h;
		cellWidth = w / COLUMNS;
		cellHeight = h / ROWS;
	}

	public static int toColumn(int x) {
		return x / cellWidth;
	}

	public static int toRow(int y) {
		return y / cellHeight;
	}
}
