/*
 * Starts the management console: main parses the command line and then either prints usage, passes
 * a command to the command-line entry point, or sets up help and launches the Swing GUI on the
 * event thread. Option names and user-visible strings are built at class load by an XOR pass, and
 * the shared string table is filled before the singleton instance is created, because static
 * fields initialize in declaration order. Server connections are loaded from and saved to the
 * preferences node. On first access, that node is seeded from an older node if it has no child
 * named appName. Config files are read with the encrypted reader first and with a plain reader as
 * a fallback.
 */
package com.jp.app.protection.mconsole;

import com.incors.plaf.alloy.AlloyLookAndFeel;
import com.incors.plaf.alloy.DefaultAlloyTheme;
import com.incors.plaf.alloy.themes.CustomFontTheme;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jp.protection.pub.launch.ProtectionLauncherConfig;
import com.jp.protection.pub.launch.ProtectionLauncherConfigReader;
import com.jp.protection.pub.pro.lserver.rmi.RMISSLClientSocketFactory;

import dev.gui.Java6ExternalBrowser;
import dev.kit.appshell.AppFrame;
import dev.util.StringUtils;

import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.prefs.Preferences;

import javax.help.CSH;
import javax.help.HelpSet;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Application Main Class for Management Console.
 * 
 */
public class ManagementConsoleMain extends dev.kit.appshell.mconsole.gui.ConsoleApplication {
	/**
	 * Holds the XOR key characters and the table size. They are compile-time constants, so the
	 * static initializers below can use them before any other static state exists.
	 */
	private static final class Magic {
		// XOR keys for decoding the literal strings:
		private static final char XOR_CHAR_1 = 'n';
		private static final char XOR_CHAR_2 = '>';
		private static final char XOR_CHAR_3 = '/';
		private static final char XOR_CHAR_4 = 'Z';
		private static final char XOR_CHAR_5 = 0x18;

		/**
		 * Must cover the highest index used anywhere in the class, currently 34. Adding a string
		 * means raising this value, or the initializer fails with ArrayIndexOutOfBoundsException.
		 */
		private static final int STRING_TABLE_LENGTH = 35;
	}

	/**
	 * Each literal goes through toXorChars and then fromXorChars, so the field holds the decoded,
	 * interned text.
	 */
	public static final String configKey = fromXorChars(toXorChars(""));

	/**
	 * Password for the encrypted config reader.
	 */
	private static final String encryptionPassword = fromXorChars(toXorChars(""));

	/**
	 * Command line switch for help.
	 */
	public static final String helpOptionName = fromXorChars(toXorChars(""));

	/**
	 * Command line switch for connection.
	 */
	public static final String connectionOptionName = fromXorChars(toXorChars(""));

	/**
	 * Command line switch for command with its arguments.
	 */
	public static final String commandOptionName = fromXorChars(toXorChars(""));

	/**
	 * Main class application name.
	 */
	public static final String appName = fromXorChars(toXorChars(""));

	/**
	 * Config encryption alias.
	 */
	private static final String encryptionAlias = fromXorChars(toXorChars(""));

	/**
	 * Entries are looked up by position throughout the class, so reordering them changes which
	 * text each call site gets.
	 */
	private static final String[] stringTable = new String[Magic.STRING_TABLE_LENGTH];
	static {
		// Filled once in the static initializer, before the instance field further down is
		// initialized.
		stringTable[0] = fromXorChars(toXorChars(""));
		stringTable[1] = fromXorChars(toXorChars(""));
		stringTable[2] = fromXorChars(toXorChars(""));
		stringTable[3] = fromXorChars(toXorChars(""));
		stringTable[4] = fromXorChars(toXorChars(""));
		stringTable[5] = fromXorChars(toXorChars(""));
		stringTable[6] = fromXorChars(toXorChars(""));
		stringTable[7] = fromXorChars(toXorChars(""));
		stringTable[8] = fromXorChars(toXorChars(""));
		stringTable[9] = fromXorChars(toXorChars(""));
		stringTable[10] = fromXorChars(toXorChars(""));
		stringTable[11] = fromXorChars(toXorChars(""));
		stringTable[12] = fromXorChars(toXorChars(""));
		stringTable[13] = fromXorChars(toXorChars(""));
		stringTable[14] = fromXorChars(toXorChars(""));
		stringTable[15] = fromXorChars(toXorChars(""));
		stringTable[16] = fromXorChars(toXorChars(""));
		stringTable[17] = fromXorChars(toXorChars(""));
		stringTable[18] = fromXorChars(toXorChars(""));
		stringTable[19] = fromXorChars(toXorChars(""));
		stringTable[20] = fromXorChars(toXorChars(""));
		stringTable[21] = fromXorChars(toXorChars(""));
		stringTable[22] = fromXorChars(toXorChars(""));
		stringTable[23] = fromXorChars(toXorChars(""));
		stringTable[24] = fromXorChars(toXorChars(""));
		stringTable[25] = fromXorChars(toXorChars(""));
		stringTable[26] = fromXorChars(toXorChars(""));
		stringTable[27] = fromXorChars(toXorChars(""));
		stringTable[28] = fromXorChars(toXorChars(""));
		stringTable[29] = fromXorChars(toXorChars(""));
		stringTable[30] = fromXorChars(toXorChars(""));
		stringTable[31] = fromXorChars(toXorChars(""));
		stringTable[32] = fromXorChars(toXorChars(""));
		stringTable[33] = fromXorChars(toXorChars(""));
		stringTable[34] = fromXorChars(toXorChars(""));
	}

	public static final boolean debugEnabled = false;

	/**
	 * Session key, made unique by the start time.
	 */
	protected static String sessionId = fromXorChars(toXorChars("")) + (new Date()).getTime();

	/**
	 * @return the session unique key.
	 */
	public static String getSessionId() {
		// Fixed at class load as a decoded prefix plus the start time in milliseconds. Two
		// launches differ as long as they start in different milliseconds.
		return ManagementConsoleMain.sessionId;
	}

	/**
	 * Main Frame Instance.
	 */
	private static final ManagementConsoleMain instance = new ManagementConsoleMain(ManagementConsoleMain.appName);

	protected static boolean consoleStarted = false;

	protected static boolean commandMode = false;

	/**
	 * Only called with appName, from the static instance field.
	 */
	public ManagementConsoleMain(String name) {
		super(name);
	}

	@Override
	public void loadConnections() {
		// Clears first, so reloading replaces the list instead of appending duplicates of stored
		// connections.
		this.consoleModel.getServerConnections().clear();
		this.consoleModel.getServerConnections()
				.addAll(dev.kit.appshell.mconsole.ServerConnection.fromPreferences(this.getPreferences()));
		// Each loaded connection gets its own RMISSLClientSocketFactory instance. When
		// ControlFlags.alternateFlow is set, only the first connection gets one.
		for (final dev.kit.appshell.mconsole.ServerConnection cn : this.consoleModel.getServerConnections()) {
			cn.setClientSocketFactory(new RMISSLClientSocketFactory());
			if (ControlFlags.alternateFlow) {
				break;
			}
		}
	}

	@Override
	public void saveConnections() {
		// Writes the current list back to the same node that loadConnections reads from.
		dev.kit.appshell.mconsole.ServerConnection.toPreferences(this.getPreferences(),
				this.consoleModel.getServerConnections());
	}

	public void launchConsole() {
		// Schedules StartupTask on the Swing event thread and returns at once, so main ends before
		// the window appears.
		SwingUtilities.invokeLater(new StartupTask(this));
	}

	protected void setup(boolean inGuiMode) throws HeadlessException {
		// Base initialization runs in both modes. Help is wired up only in GUI mode because it
		// registers UI support and actions.
		super.initialize();
		if (inGuiMode) {
			// Help
			this.initHelp();
		}
	}

	private void initHelp() {
		// Registers help UI support, then a HelpSet factory built from the single helpset name at
		// stringTable[0], then the help action and a context-help manager.
		try {
			dev.gui.UiRegistry.register(new dev.kit.appshell.jh.HelpUiSupport());
			// HelpSet factories
			final List<String> helpSet = new ArrayList<>();
			helpSet.add(ManagementConsoleMain.stringTable[0]);
			serviceRegistry.addService(HelpSet.class,
					new dev.kit.appshell.jh.HelpSetFactory(helpSet.toArray(new String[helpSet.size()])));
			// Register Action
			this.addAction(new dev.kit.appshell.jh.HelpAction());
			// CSH Manager
			CSH.addManager(new dev.kit.appshell.jh.ContextHelpManager());
		} catch (final Throwable e) {
			// Any Throwable is printed and swallowed. A failing step skips the remaining help
			// setup, but startup continues.
			e.printStackTrace();
		}
	}

	/**
	 * Main Entry.
	 * 
	 * @param args the command line arguments; without arguments the GUI starts
	 */
	public static void main(final String[] args) {
		// parseArgs returns false after usage was printed, after a parse error, or after a command
		// ran. In those cases no GUI is started.
		if (!parseArgs(args)) {
			return;
		}

		Java6ExternalBrowser.init();

		// Always GUI mode here, because command mode has already returned above.
		ManagementConsoleMain.instance.setup(true);

		ManagementConsoleMain.instance.launchConsole();
	}

	@Override
	public void installLookAndFeels() {

		// With no display there is nothing to register, and the look-and-feel calls below could
		// fail.
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}

		// The Alloy property and the Plastic settings are set before the look-and-feels are
		// registered and selected.
		AlloyLookAndFeel.setProperty(ManagementConsoleMain.stringTable[12],
				ManagementConsoleMain.stringTable[22]);
		UIManager.installLookAndFeel(ManagementConsoleMain.stringTable[21],
				ManagementConsoleMain.stringTable[13]);
		UIManager.put(ManagementConsoleMain.stringTable[19], Boolean.FALSE);
		PlasticLookAndFeel.setTabStyle(ManagementConsoleMain.stringTable[24]);

		UIManager.installLookAndFeel(ManagementConsoleMain.stringTable[17],
				ManagementConsoleMain.stringTable[23]);
		UIManager.installLookAndFeel(ManagementConsoleMain.stringTable[18],
				ManagementConsoleMain.stringTable[15]);
		UIManager.installLookAndFeel(ManagementConsoleMain.stringTable[14],
				ManagementConsoleMain.stringTable[25]);
		UIManager.installLookAndFeel(ManagementConsoleMain.stringTable[16],
				ManagementConsoleMain.stringTable[20]);
	}

	@Override
	public void setLookAndFeel(final String lnFName) {

		if (GraphicsEnvironment.isHeadless()) {
			return;
		}

		// stringTable[13] is the class registered as the Alloy entry and is also the default
		// returned by getLookAndFeelName. It gets a custom theme built from three font names, with
		// 11 and 9 passed to CustomFontTheme.
		if (lnFName.equals(ManagementConsoleMain.stringTable[13])) {
			// Set alloy to defaults
			final DefaultAlloyTheme theme = new DefaultAlloyTheme(
					new CustomFontTheme(
							new String[] {
									ManagementConsoleMain.stringTable[29],
									ManagementConsoleMain.stringTable[31],
									ManagementConsoleMain.stringTable[30],
							}, 11, 9));
			// Install Look & Feel
			super.applyLookAndFeel(new AlloyLookAndFeel(theme));
			// Unless the flag is set, this returns so that the base class does not apply that name
			// a second time.
			if (!ControlFlags.alternateFlow) {
				return;
			}
		}
		// Every other name is handled by the base class.
		super.setLookAndFeel(lnFName);
	}

	@Override
	public String getLookAndFeelName() {
		// A fresh install with no stored value gets the Alloy entry stringTable[13].
		String n = this.getPreferences().get(ManagementConsoleMain.stringTable[28],
				ManagementConsoleMain.stringTable[13]);
		// A stored value equal to stringTable[27] is replaced by stringTable[20], the class
		// registered under stringTable[16] in installLookAndFeels.
		if (ManagementConsoleMain.stringTable[27].equals(n)) {
			n = ManagementConsoleMain.stringTable[20];
		}
		return n;
	}

	protected com.jp.AboutDialog aboutDialog;

	public void showAboutDialog() {
		// Created lazily on the first call and reused afterwards, so the version text is read and
		// built only once.
		if (aboutDialog == null) {
			aboutDialog = new com.jp.AboutDialog(AppFrame.getMainFrame());
			final VersionInfo versionInfo = new VersionInfo();
			aboutDialog.setDescription(
					ManagementConsoleMain.stringTable[10]
							+ versionInfo.getVersion()
							+ ManagementConsoleMain.stringTable[8]
							+ ManagementConsoleMain.stringTable[7]
							+ versionInfo.getBuildVersion()
							+ ManagementConsoleMain.stringTable[11]);
			aboutDialog.setHeading(ManagementConsoleMain.stringTable[9]);
			aboutDialog.setImage(ConsoleResources.ABOUT_IMAGE);
		}
		// Packed and centered on every show, not only when it is created.
		aboutDialog.pack();
		aboutDialog.centerOnScreen();
		aboutDialog.setVisible(true);
	}

	@Override
	public void macAbout() {
		this.showAboutDialog();
	}

	@Override
	public Preferences getPreferences() {
		// The null check is taken before the super call, so the migration below is attempted only
		// on a call that finds preferencesNode unset.
		final boolean oneTime = (preferencesNode == null);
		final Preferences proot = super.getPreferences();
		// Recover if available and only once:
		if (oneTime) {
			try {
				// when prefs not exist, copy them over from the old node:
				if (!proot.nodeExists(ManagementConsoleMain.appName)) {
					try {
						if (Preferences.userRoot().nodeExists(ManagementConsoleMain.stringTable[26])) {
							dev.util.PreferencesUtil.copy(Preferences.userRoot().node(ManagementConsoleMain.stringTable[26]), proot,
									true);
						}
					} catch (final Exception e) {
						e.printStackTrace();
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return proot;
	}

	// Common command line parsing / Application startup

	protected static boolean parseArgs(final String[] args) {
		// With no arguments, parsing is skipped and the GUI starts.
		boolean guiMode = true;
		// create Options object
		final Options options = buildOptions();
		if (args.length != 0) {
			// get values from command line
			final CommandLineParser parser = new BasicParser();
			CommandLine line;
			try {
				// A ParseException prints its message and yields false, so neither the GUI nor a
				// command runs.
				line = parser.parse(options, args);
				guiMode = handleCommandLine(line, options);
			} catch (final ParseException e) {
				// Print the parse error
				System.out.println(e.getMessage());
				guiMode = false;
			}
		}
		return guiMode;
	}

	protected static boolean handleCommandLine(final CommandLine line, final Options options) {
		boolean guiMode = true;
		// Help prints usage and returns false, skipping the connection and command options unless
		// ControlFlags.alternateFlow is set.
		if (line.hasOption(ManagementConsoleMain.helpOptionName)) {
			// Print usage
			ManagementConsoleMain.printUsage(options);
			guiMode = false;
			if (!ControlFlags.alternateFlow) {
				return guiMode;
			}
		}
		// Stays null when no connection option is given and is passed on unchanged to the command
		// runner.
		String connName = null;
		if (line.hasOption(ManagementConsoleMain.connectionOptionName)) {
			connName = line.getOptionValue(ManagementConsoleMain.connectionOptionName);
		}
		if (line.hasOption(ManagementConsoleMain.commandOptionName)) {
			final String cmd = line.getOptionValue(ManagementConsoleMain.commandOptionName);
			// command line mode
			if (cmd != null && cmd.length() > 0) {
				guiMode = false;
				// Runs synchronously, so the command finishes before this method returns false.
				ManagementConsoleCommandLineMain.main(instance, connName, cmd);
			}
		}
		return guiMode;
	}

	protected static void printUsage(final Options options) {
		// stringTable[4] is printed before and after the version lines to frame them, followed by
		// the formatter output.
		System.out.println(ManagementConsoleMain.stringTable[4]);
		System.out.println(ManagementConsoleMain.stringTable[5] + (new VersionInfo())
				.getFullVersion());
		System.out.println(ManagementConsoleMain.stringTable[6]);
		System.out.println(ManagementConsoleMain.stringTable[4]);
		final HelpFormatter formatter = new HelpFormatter();
		// auto generate usage and help
		formatter.printHelp(
				ManagementConsoleMain.stringTable[2],
				ManagementConsoleMain.stringTable[1],
				options,
				ManagementConsoleMain.stringTable[3], false);
	}

	/**
	 * Built on the first buildOptions call and returned unchanged afterwards.
	 */
	protected static Options cachedOptions;

	protected static Options buildOptions() {
		if (ManagementConsoleMain.cachedOptions == null) {
			ManagementConsoleMain.cachedOptions = new Options();
			// The help option takes no argument. The connection and command options each take one
			// argument whose display name equals the option name.
			ManagementConsoleMain.cachedOptions.addOption(new Option(ManagementConsoleMain.helpOptionName,
					ManagementConsoleMain.stringTable[33]));
			ManagementConsoleMain.cachedOptions
					.addOption(OptionBuilder.withArgName(ManagementConsoleMain.connectionOptionName).hasArg()
							.withDescription(
									ManagementConsoleMain.stringTable[34]).create(
									ManagementConsoleMain.connectionOptionName));
			ManagementConsoleMain.cachedOptions
					.addOption(OptionBuilder.withArgName(ManagementConsoleMain.commandOptionName).hasArg()
							.withDescription(
									ManagementConsoleMain.stringTable[32]).create(
									ManagementConsoleMain.commandOptionName));
		}
		return ManagementConsoleMain.cachedOptions;
	}

	// Other configurations
	public static ProtectionLauncherConfig readConfig(final File cf) {
		// Keeps the message of the most recent IOException, so after two failures the plain
		// reader's message is the one reported.
		String msg = null;
		ProtectionLauncherConfig config = null;
		final ProtectionLauncherConfigReader reader = createConfigReader(false);
		try {
			config = reader.read(cf);
		} catch (final IOException e) {
			msg = e.getMessage();
		}
		// A null result or an exception from the encrypted reader both lead to a second attempt
		// that skips encryption.
		if (config == null) {
			final ProtectionLauncherConfigReader plainReader = createConfigReader(true);
			try {
				config = plainReader.read(cf);
			} catch (final IOException e) {
				msg = e.getMessage();
			}
		}
		if (config == null) {
			// Thrown only when both attempts fail. The message is null if neither reader threw.
			throw new RuntimeException(msg);
		}
		return config;
	}

	public static ProtectionLauncherConfigReader createConfigReader(boolean ignoreEnc) {
		ProtectionLauncherConfigReader reader = null;
		// true gives a reader with encryption skipped. false gives one keyed by encryptionAlias
		// and the password bytes from StringUtils.toBytes.
		if (ignoreEnc) {
			reader = new ProtectionLauncherConfigReader();
			reader.setSkipEncryption(true);
		} else {
			reader = new ProtectionLauncherConfigReader(encryptionAlias, StringUtils.toBytes(encryptionPassword));
		}
		return reader;
	}

	// Single-character strings get their character pre-XORed before decoding.
	private static char[] toXorChars(final String t) {
		// toCharArray yields a new array, so the in-place changes in fromXorChars never touch the
		// literal itself.
		final char[] chars = t.toCharArray();
		// Only one-character input is pre-XORed with XOR_CHAR_1. Longer input passes through
		// unchanged.
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ Magic.XOR_CHAR_1);
		}
		return chars;
	}

	// Decodes the characters by XOR with a repeating five-character key.
	private static String fromXorChars(final char[] chars) {
		// XORs each character in place with a key chosen by index modulo 5: positions 0 to 4 use
		// XOR_CHAR_2, _3, _4, _5 and _1. For example, index 7 gives 7 % 5 = 2, so XOR_CHAR_4 is
		// used.
		int j = 0;
		while (j < chars.length) {
			final char c = chars[j];
			switch (j % 5) {
				case 0:
					chars[j] = (char) (c ^ Magic.XOR_CHAR_2);
					break;
				case 1:
					chars[j] = (char) (c ^ Magic.XOR_CHAR_3);
					break;
				case 2:
					chars[j] = (char) (c ^ Magic.XOR_CHAR_4);
					break;
				case 3:
					chars[j] = (char) (c ^ Magic.XOR_CHAR_5);
					break;
				default:
					chars[j] = (char) (c ^ Magic.XOR_CHAR_1);
			}
			j++;
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}
}
