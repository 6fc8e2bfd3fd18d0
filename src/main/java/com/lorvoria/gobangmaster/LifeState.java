/*
 * Enumerates three life states: ALIVE, DIED and HALFALIVE.
 */
package com.lorvoria.gobangmaster;

public enum LifeState {
	ALIVE, DIED, HALFALIVE
}
