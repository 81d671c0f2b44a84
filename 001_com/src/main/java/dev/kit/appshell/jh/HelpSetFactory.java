package dev.kit.appshell.jh;

import dev.kit.appshell.ServiceRegistry;

import java.net.URL;

import javax.help.HelpSet;
import javax.help.HelpSetException;

/**
 * Makes the application's HelpSet from the help-set resources named, merged into the first found.
 */
public class HelpSetFactory implements ServiceRegistry.Factory {

	private final String[] names;

	public HelpSetFactory(String[] names) {
		this.names = names;
	}

	/**
	 * @return the HelpSet, or <code>null</code> when no help-set resource is found.
	 */
	public Object create() {
		ClassLoader loader = getClass().getClassLoader();
		HelpSet master = null;
		for (String name : names) {
			URL url = HelpSet.findHelpSet(loader, name);
			if (url == null) {
				continue;
			}
			try {
				HelpSet helpSet = new HelpSet(loader, url);
				if (master == null) {
					master = helpSet;
				} else {
					master.add(helpSet);
				}
			} catch (HelpSetException e) {
				e.printStackTrace();
			}
		}
		return master;
	}
}
