/*
 * Request sub-operation enum whose constants carry the numbers 1 to 12 used on the wire;
 * valueOf(int) maps a number back, giving null when none matches, e.g. 0 or 13.
 */
package com.gartenix.openapi.json.enums;

/**
 * 请求的子操作，线上以数字(1..12)传输
 */
public enum AIIAction {
	ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5), SIX(6), SEVEN(7), EIGHT(8), NIGHT(9), TEN(10), ELEVEN(11), TWELVE(12);

	private final int value;

	AIIAction(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static AIIAction valueOf(int value) {
		for (AIIAction a : values()) {
			if (a.value == value) {
				return a;
			}
		}
		return null;
	}
}
