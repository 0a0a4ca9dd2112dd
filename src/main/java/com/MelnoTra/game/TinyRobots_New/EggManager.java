/*
 * Holds three eggs at lane x positions 40, 160 and 280, and after each reset or update pass stores
 * in the static activeCount how many are not in state 3.
 */
package com.MelnoTra.game.TinyRobots_New;

public class EggManager {
	
	static final int[] lanes = { 40, 160, 280 };
	public static int activeCount = 0;
	final Egg[] eggs;

	EggManager() {
		int i = 0;
		this.eggs = new Egg[] { new Egg(0), new Egg(1), new Egg(2) };

		while (i < 3) {
			this.eggs[i].lane = lanes[i];
			++i;
		}

		this.resetAll();
	}

	/**
	 * Checks start, then the next slots, wrapping from 2 to 0, and returns the first resting egg
	 * or -1; e.g. start 2 checks 2, 0, 1, so start must be 0 to 2.
	 */
	int findFreeSlot(int start) {
		int tries = 0;

		int slot = -1;
		for (; tries < 3; ++tries) {
			if (this.eggs[start].state == 0) {
				slot = start;
				break;
			}

			++start;
			if (start >= 3) {
				start = 0;
			}
		}

		return slot;
	}

	void resetAll() {
		activeCount = 0;

		int i = 0;
		while (i < 3) {
			this.eggs[i].reset();
			if (this.eggs[i].state != 3) {
				++activeCount;
			}

			++i;
		}

	}

	void resetActive() {
		activeCount = 0;

		int i = 0;
		while (i < 3) {
			if (this.eggs[i].state != 3) {
				this.eggs[i].reset();
				++activeCount;
			}

			++i;
		}

	}

	void updateAll() {
		activeCount = 0;

		int i = 0;
		while (i < 3) {
			this.eggs[i].update();
			if (this.eggs[i].state != 3) {
				++activeCount;
			}

			++i;
		}

	}

	void drawAll() {
		int i = 0;

		while (i < 3) {
			this.eggs[i].draw();
			++i;
		}

	}
}
