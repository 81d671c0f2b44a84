package dev.util;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class PreferencesUtil {

	/**
	 * Copies the keys of a node to another, and its sub-nodes too when deep is set.
	 */
	public static void copy(Preferences from, Preferences to, boolean deep) throws BackingStoreException {
		for (String key : from.keys()) {
			to.put(key, from.get(key, null));
		}
		if (deep) {
			for (String child : from.childrenNames()) {
				copy(from.node(child), to.node(child), true);
			}
		}
	}
}
