package com.jp.app.protection.mconsole;

/**
 * Flags that select the console's flow.
 */
public class ControlFlags {

	public static boolean alternateFlow = false;
}
