/*
 * Holds the weight and resistance that a callback fills for the fatmeter reply.
 */
package com.pd.hid;

public class WeightInfo {
	public float weight = 0.0f;
	public int resistance = 0;
}
