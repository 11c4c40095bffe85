/*
 * Provides static helpers that read a text file into a list of lines and write a list of lines
 * back to a path. I/O errors are passed to the caller.
 */
package hu.garvilor.tekkitless.handler;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public final class FileHandler {
	
	public static List<String> readLinesFromFile(File file) throws IOException {
		// A null file or a missing file yields null rather than an empty list, so callers must
		// check for null.
		if (file == null) return null;
		List<String> lines = Lists.newArrayList();
		if (file.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(file));
				String line;
				while ((line = br.readLine()) != null) {
					lines.add(line);
				}
				br.close();
				return lines;
			} catch (IOException e) {
				throw e;
			}
		}
		return null;
	}
	
	
	public static boolean saveToFile(List<String> lines, String path) throws IOException {
		File file = new File(path);
		// A directory path throws. Otherwise a missing file is created first, and its whole
		// content is then replaced.
		if (!file.isDirectory()) {
			if (!file.exists()) {
				try {
					file.createNewFile();
					file = new File(path);
				} catch (IOException e) {
					throw e;
				}
			}
			
			try {
				BufferedWriter bw = new BufferedWriter(new FileWriter(file));
				for (String line : lines) {
					// Each line ends with a carriage return only, with no line feed, so ["a","b"]
					// is written as a\rb\r.
					bw.write(line + '\r');
				}
				bw.flush();
				bw.close();
				return true;
			} catch (IOException e) {
				throw e;
			}
		}
		throw new IOException("Directory is not allowed as file path.");
	}
	
	
	public static final String getVersion() { return "2.0"; }
	
}
