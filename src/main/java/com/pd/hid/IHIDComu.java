/*
 * Abstracts a device link as whole byte messages read and written.
 */
package com.pd.hid;

public interface IHIDComu {
	byte[] readMsg();

	int writeMsg(byte[] buff);
}
