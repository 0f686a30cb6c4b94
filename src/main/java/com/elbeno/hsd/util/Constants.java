/*
 * Holds three distinct int codes, 0 to 2, for the state of a point.
 */
package com.elbeno.hsd.util;

public class Constants {

	public static final int POINT_STATE_NORMAL = 0;
	public static final int POINT_STATE_SELECTED = 1;
	public static final int POINT_STATE_WRONG = 2;
}
