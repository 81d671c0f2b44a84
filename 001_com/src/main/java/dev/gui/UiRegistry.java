package dev.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the user interface supports that the application registers, for the windows to find.
 */
public class UiRegistry {

	private static final List<Object> supports = new CopyOnWriteArrayList<Object>();

	public static void register(Object support) {
		supports.add(support);
	}

	/**
	 * @return the first support registered of the type, or <code>null</code>.
	 */
	public static <T> T lookup(Class<T> type) {
		for (Object support : supports) {
			if (type.isInstance(support)) {
				return type.cast(support);
			}
		}
		return null;
	}
}
