/*
 * Enumerates three game modes: challenge, none and normal.
 */
package com.lorbevik.caveman2;

enum GameMode {
	CHALLENGE, NONE, NORMAL
}
