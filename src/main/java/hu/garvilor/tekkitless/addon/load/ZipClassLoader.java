/*
 * Lists the class names inside a jar or zip by reading only its entry names; no class is loaded.
 * Each entry ending in .class becomes a dotted name, so a/b/C$D.class gives a.b.C$D. Directories
 * and other resources are skipped.
 */
package hu.garvilor.tekkitless.addon.load;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipClassLoader {
	
	/**
	 * Names of all classes in a jar, as a.b.C for the entry a/b/C.class
	 */
	public static List<String> getClassNames(File file) throws IOException {
		List<String> names = Lists.newArrayList();
		ZipFile zip = new ZipFile(file);
		try {
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				String entry = entries.nextElement().getName();
				if (entry.endsWith(".class")) names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
			}
		} finally {
			// Closing in finally releases the file handle even when reading the entries throws.
			zip.close();
		}
		return names;
	}
	
}
