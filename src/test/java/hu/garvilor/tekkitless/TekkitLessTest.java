/*
 * Tests the plug-in end to end. Each test gets a new temporary plugins folder, a PluginManager
 * over it, a console that records every line, and the kernel loaded from target/classes. Loading
 * does not run onEnable, so most tests call enable first. They then drive the plug-in through
 * commands, events, the API, or add-on jars written into TekkitLess/AddOns before enabling.
 * Expected strings keep the § colour codes exactly as they are sent.
 */
package hu.garvilor.tekkitless;

import static org.junit.jupiter.api.Assertions.*;

import hu.garvilor.tekkitless.addon.TLessAddOn;
import hu.garvilor.tekkitless.addon.inbuilt.CraftController;
import hu.garvilor.tekkitless.addon.load.TLessAddOnLoader;
import hu.garvilor.tekkitless.base.TLessAPI;
import hu.garvilor.tekkitless.base.TLessKernel;
import hu.garvilor.tekkitless.base.TLessShell;
import hu.garvilor.tekkitless.handler.FileHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in from target/classes through the stand-in server, as the server loads it from its jar. */
class TekkitLessTest {
	/**
	 * The reply to tekkitless with no keyword or an unknown one; Addons 3 counts the three inbuilt
	 * add-ons.
	 */
	static final List<String> BANNER = List.of("§9===== §fTekkit§8less §9===========", "§9Addons: §f3", "§9Version: §f0.1", "§9==================================");

	/**
	 * A new folder per test, so jars and data folders written by one test never reach another.
	 */
	@TempDir
	File plugins;
	/**
	 * Every message sent to the console sender, in order, because setServer receives console::add.
	 */
	final List<String> console = new ArrayList<>();
	PluginManager manager;
	TLessKernel kernel;

	/** An add-on that jars are built from. */
	public static class JarAddOn extends TLessAddOn {
		private boolean _enabled;
		public void enable() { _enabled = true; }
		public void disable() { _enabled = false; }
		public boolean isEnabled() { return _enabled; }
		public void reload() {}
		public String getName() { return "JarAddOn"; }
		public String getVersion() { return "0.1"; }
		public boolean onTekkitLessCommand(CommandSender sender, String[] args) { return false; }
	}

	@BeforeEach
	void load() throws Exception {
		manager = new PluginManager(plugins);
		// This runs before the plug-in is loaded, so any Bukkit static call the plug-in makes
		// reaches this manager and this console.
		Bukkit.setServer(manager, console::add);
		// The plugin.yml in target/classes names the main class, which is cast here to the kernel.
		kernel = (TLessKernel) manager.loadPlugin(new File("target/classes"));
	}

	/**
	 * Runs onEnable on the loaded plug-in and returns the kernel's shell, which holds the add-ons.
	 */
	TLessShell enable() {
		manager.enablePlugins();
		return kernel.getShell();
	}

	/**
	 * Replies go into got; a label that plugin.yml does not declare makes getCommand return null,
	 * so it throws here.
	 */
	List<String> command(String label, String... args) {
		List<String> got = new ArrayList<>();
		manager.getCommand(label).execute(got::add, label, args);
		return got;
	}

	/**
	 * Writes a jar that holds each class's bytes under its package path. The file name need not
	 * end in .jar, as notes.txt shows.
	 */
	File addOnJar(String name, Class<?>... classes) throws IOException {
		File jar = new File(plugins, "TekkitLess/AddOns/" + name);
		jar.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
			for (Class<?> c : classes) {
				String entry = c.getName().replace('.', '/') + ".class";
				out.putNextEntry(new ZipEntry(entry));
				// Reading through each class's own loader also finds the classes compiled at run
				// time.
				try (InputStream in = c.getClassLoader().getResourceAsStream(entry)) {
					in.transferTo(out);
				}
			}
		}
		return jar;
	}

	@Test
	void enableRegistersTheInbuiltAddOns() {
		enable();
		assertTrue(new File(plugins, "TekkitLess/AddOns").isDirectory());
		// With nothing in AddOns only the three inbuilt add-ons load, and enabling creates that
		// folder.
		assertEquals(List.of("[§9TekkitLess§r] Loaded 3 addon."), console);
	}

	@Test
	void tekkitlessShowsTheBanner() {
		enable();
		assertEquals(BANNER, command("tekkitless"));
	}

	@Test
	void addonsListsThemGreenWhileEnabled() {
		enable();
		assertEquals(List.of("§fAddOns (3): §a§aCraftController§f, §a§aToolbox§f, §a§aTooLessItems"), command("addons"));
	}

	@Test
	void keywordsReachTheirAddOnAndOthersTheBanner() {
		enable();
		assertEquals("§9=[TekkitLess]== §fCraftControl §9=======", command("tekkitless", "cc").get(0));
		assertEquals("§9=[TekkitLess]== §fTooManyItems §9========", command("tekkitless", "TLI").get(0));
		assertEquals("§9=[TekkitLess]== §fToolbox §9===========", command("tekkitless", "toolbox").get(0));
		// An unknown keyword falls back to the plain banner.
		assertEquals(BANNER, command("tekkitless", "nosuch"));
	}

	@Test
	void tabCompletionOffersTheAddOnNames() {
		enable();
		// Completion matches the typed prefix against lower-cased add-on names: too gives toolbox
		// and toolessitems but not craftcontroller. For addons the completion is null.
		assertEquals(List.of("toolbox", "toolessitems"), manager.getCommand("tekkitless").tabComplete(console::add, "tekkitless", new String[] { "too" }));
		assertNull(manager.getCommand("addons").tabComplete(console::add, "addons", new String[] { "" }));
	}

	@Test
	void chatCommandsAnswerAndAreCancelled() throws Exception {
		enable();
		List<String> got = new ArrayList<>();
		// A lambda serves as the player, so every message sent to it lands in got.
		Player steve = got::add;
		AsyncPlayerChatEvent block = new AsyncPlayerChatEvent(steve, "?block stone"), bare = new AsyncPlayerChatEvent(steve, "?item"), plain = new AsyncPlayerChatEvent(steve, "hello");
		manager.callEvent(block);
		manager.callEvent(bare);
		manager.callEvent(plain);
		// Only the ?-prefixed lines answer. ?item with no argument gets its usage line, and hello
		// gets no reply.
		assertEquals(List.of("§7<Block informations: stone>", "§7Use: ?item <id/name>"), got);
		assertTrue(block.isCancelled() && bare.isCancelled());
		assertFalse(plain.isCancelled());
	}

	@Test
	void inventoryClicksAnswerThePlayer() throws Exception {
		enable();
		List<String> got = new ArrayList<>();
		// Sends one click per inventory type in declaration order, each inventory being a lambda
		// that returns that type, so the replies come in the same order.
		for (InventoryType type : InventoryType.values()) manager.callEvent(new InventoryClickEvent((Player) got::add, () -> type));
		assertEquals(List.of("§eCraftingClick!", "§eWorkbenchClick!", "§ePlayerClick!"), got);
	}

	@Test
	void anAddOnJarIsLoadedAndEnabled() throws Exception {
		File classes = new File(plugins, "classes"), source = new File(classes, "Sub.java");
		classes.mkdirs();
		Files.writeString(source.toPath(), "class Base {} public class Sub extends Base {}");
		// Compiles Sub and its superclass Base at run time, so the jar holds a class whose parent
		// exists only inside that jar.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.getPath(), source.getPath());
		ClassLoader helpers = new URLClassLoader(new URL[] { classes.toURI().toURL() });
		addOnJar("one.jar", helpers.loadClass("Sub"), helpers.loadClass("Base"), JarAddOn.class);
		enable();
		// The jar's add-on is counted and listed ahead of the inbuilt ones.
		assertEquals(List.of("[§9TekkitLess§r] Loaded 4 addon."), console);
		assertEquals(List.of("§fAddOns (4): §a§aJarAddOn§f, §a§aCraftController§f, §a§aToolbox§f, §a§aTooLessItems"), command("addons"));
	}

	@Test
	void jarsWithNoneOrTwoAddOnsAndOtherFilesAreRefused() throws Exception {
		File two = addOnJar("two.jar", JarAddOn.class, CraftController.class);
		addOnJar("none.jar", FileHandler.class);
		addOnJar("notes.txt", JarAddOn.class);
		enable();
		// Only one refusal line appears and the count stays 3, so none of the three files adds an
		// add-on.
		assertEquals(List.of("No TekkitLess addon found in file.", "[§9TekkitLess§r] Loaded 3 addon."), console);
		// Loading two.jar directly shows the exception, whose message lists both add-on classes in
		// jar order.
		TLessAddOnLoader loader = new TLessAddOnLoader(two, TLessAddOn.class);
		Exception e = assertThrows(TLessAddOnLoader.InvalidAddOnException.class, loader::load);
		assertEquals("More than one AddOn class: { " + JarAddOn.class.getName() + ", " + CraftController.class.getName() + " } !!", e.getMessage());
	}

	@Test
	void theApiIsReachableAndRegistersAddOns() {
		enable();
		TLessAPI api = TLessAPI.get();
		assertEquals(List.of("0.1", "0.1", "0.1"), List.of(api.getAPIVersion(), api.getShellVersion(), api.getKernelVersion()));
		assertEquals(3, api.getAddOns().length);
		api.registerAddOn(new JarAddOn());
		// An add-on registered after enable is listed last and in red (§c), because it is not
		// enabled, while the others stay green (§a).
		assertEquals(List.of("§fAddOns (4): §a§aCraftController§f, §a§aToolbox§f, §a§aTooLessItems§f, §a§cJarAddOn"), command("addons"));
	}

	@Test
	void anAddOnReachesKernelShellAndItsDataFolder() {
		// Index 1 is Toolbox, since the add-ons keep the order CraftController, Toolbox,
		// TooLessItems.
		TLessAddOn toolbox = enable().getAddOns()[1];
		assertSame(kernel, toolbox.getTekkitLessKernel());
		assertSame(kernel.getShell(), toolbox.getTekkitLessShell());
		// Each add-on's data folder is AddOns/<name> under the plug-in's folder, given as an
		// absolute path.
		assertEquals(new File(plugins, "TekkitLess/AddOns/Toolbox").getAbsoluteFile(), toolbox.getDataFolder());
	}

	@Test
	void fileHandlerSavesAndReadsLines() throws Exception {
		File folder = enable().getAddOns()[1].getDataFolder();
		folder.mkdirs();
		File file = new File(folder, "lines.txt");
		assertTrue(FileHandler.saveToFile(List.of("first", "second"), file.getPath()));
		assertEquals(List.of("first", "second"), FileHandler.readLinesFromFile(file));
		// A missing file gives null rather than an exception.
		assertNull(FileHandler.readLinesFromFile(new File(folder, "missing.txt")));
		// Saving to a path that is a directory throws IOException.
		assertThrows(IOException.class, () -> FileHandler.saveToFile(List.of("x"), folder.getPath()));
	}

	@Test
	void disableDisablesEveryAddOn() {
		TLessShell shell = enable();
		manager.disablePlugins();
		for (TLessAddOn addon : shell.getAddOns()) assertFalse(addon.isEnabled());
		// After disabling, every add-on is listed in red.
		assertEquals(List.of("§fAddOns (3): §a§cCraftController§f, §a§cToolbox§f, §a§cTooLessItems"), command("addons"));
	}
}
