/*
 * Serializable record kept in lists by FileStore; the fixed serialVersionUID keeps earlier files
 * readable.
 */
package com.baidu.android.account.model;

import java.io.Serializable;

/**
 * An account name that signed in on this device, with the time of its last login.
 */
public class HistroyUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public String user;
	/** Milliseconds since the epoch. */
	public long timesap;
}
