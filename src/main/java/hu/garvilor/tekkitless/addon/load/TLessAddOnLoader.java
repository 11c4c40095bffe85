/*
 * Class loader that opens one jar and defines each listed class through itself. It then creates an
 * instance of the single class assignable to the given add-on type. The parent is that type's own
 * loader, so classes in the jar resolve the type and the host classes from there. load must run
 * before findClass, because load opens the zip that findClass reads; afterwards isLoaded and
 * getAddOn report the result.
 */
package hu.garvilor.tekkitless.addon.load;

import com.google.common.collect.Lists;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.bukkit.Bukkit;

public final class TLessAddOnLoader extends ClassLoader {
	/**
	 * Data structures
	 */
	private File _file;
	/**
	 * Opened by load and read by findClass; it stays unset until load runs.
	 */
	private ZipFile _zfile;
	private Class<?> _class;
	/**
	 * Stays null when no candidate is found or when creating the instance fails, which makes
	 * isLoaded false.
	 */
	private Object _addon = null;
	
	
	/**
	 * Getters
	 */
	public boolean isLoaded() {
		if(_addon != null) return true;
		return false;
	}
	public Object getAddOn() {
		return _addon;
	}
	public String getVersion() {
		return "1.0";
	}
	
	
	public TLessAddOnLoader(File jarFile, Class<?> addonClass) {
		super(addonClass.getClassLoader());
		_file = jarFile;
		_class = addonClass;
	}
	public void load() throws InvalidAddOnException, IOException {
		if(!isJarFile(_file)) throw new InvalidAddOnException("File is not jar file.");
		_zfile = new ZipFile(_file);
		
		/**
		 * Get all classes from jar
		 */
		List<String> classNames;
		try {
			classNames = ZipClassLoader.getClassNames(_file);
		} catch (IOException e) {
			throw e;
		}
		
		/**
		 * Get classes that are direct or indirect inherited from TLessAddOn class
		 */
		List<Class<?>> addonClasses = Lists.newArrayList();
		for(String className : classNames) {
			try {
				// A class this loader has already defined is reused instead of being defined
				// again.
				Class<?> classs = findLoadedClass(className);
				if(classs == null) classs = findClass(className);
				// asSubclass throws ClassCastException for unrelated classes, and the empty catch
				// skips them, as it does any class that fails to define.
				if(classs != null && classs.asSubclass(_class) != null)
					addonClasses.add(classs);
			} catch (Exception e) {}
		}
		
		/**
		 * Decide true AddOn class
		 */
		if(addonClasses.size() == 0) {
			Bukkit.getConsoleSender().sendMessage("No TekkitLess addon found in file.");
			return;
		} else if(addonClasses.size() > 1) {
			String msg = "More than one AddOn class: { ";
			for(Class<?> c : addonClasses)
				msg += c.getName()+", ";
			// Cuts the trailing ", ", giving e.g. "More than one AddOn class: { a.A, b.B } !!".
			msg = msg.substring(0, msg.length()-2);
			msg += " } !!";
			throw new InvalidAddOnException(msg);
		}
		
		/**
		 * Generate instance for true AddOn class
		 */
		try {
			// newInstance needs an accessible no-argument constructor; any failure is logged and
			// leaves the loader unloaded.
			_addon = addonClasses.get(0).newInstance();
		} catch (Exception e) {
			Bukkit.getConsoleSender().sendMessage("[TekkitLess] §cFailed to generate instance of addon from file "+_file.getName());
		}
	}
	
	
	/**
	 * Utilities
	 */
	public static final boolean isJarFile(String path) {
		return isJarFile(new File(path));
	}
	public static final boolean isJarFile(File jarFile) {
		String name = jarFile.getName();
		// Compares the text from the last dot, ignoring case: "Foo.JAR" passes, while "x.jar.bak"
		// and "jar" do not.
		if(name.contains(".") && (name.substring(name.lastIndexOf(".")).equalsIgnoreCase(".jar")))
			return true;
		return false;
	}
	/**
	 * As an inner class, each instance belongs to a loader. It is thrown for a non-jar name or
	 * when there are several add-on classes.
	 */
	public class InvalidAddOnException extends Exception {
		private static final long serialVersionUID = -5431871635600167881L;
		public InvalidAddOnException() {
			super();
		}
		public InvalidAddOnException(String text) {
			super(text);
		}
	}
	
	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		// Maps a binary name to its zip path, e.g. "a.b.C" to "a/b/C.class"; an absent entry
		// yields null rather than an exception.
		String entryText = name.replace('.', '/')+".class";
		ZipEntry entry = _zfile.getEntry(entryText);

		if(entry == null) return null;
		try {
			byte[] array = new byte[1024];
			InputStream in = _zfile.getInputStream(entry);
			
			ByteArrayOutputStream out = new ByteArrayOutputStream(array.length);
			// Copies the entry in 1024-byte chunks until read returns -1 or 0.
			for(int length = in.read(array); length > 0; length = in.read(array)) {
				out.write(array, 0, length);
			}

			Class<?> classs;
			try {
				classs = this.defineClass(name, out.toByteArray(), 0, out.size());
			} catch (Exception e) {
				Bukkit.getConsoleSender().sendMessage("§cFailed to get the class");
				return null;
			}
			return classs;
		} catch (IOException exception) {
			// Read failures become ClassNotFoundException, which load's per-class catch absorbs.
			throw new ClassNotFoundException(name, exception);
		}
	}
}
