/*
 * Walks the tree depth first; a missing path or a plain file does nothing.
 */
package com.tortavan.waimai.app.ui;

import java.io.File;

/**
 * Empties a directory: every file and sub-directory in it is deleted, the directory itself stays.
 */
public final class DirCleaner {

	public static void clean(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// The subdirectory is emptied first because File.delete fails on a non-empty
				// directory.
				clean(file.getAbsolutePath());
			}
			file.delete();
		}
	}
}
