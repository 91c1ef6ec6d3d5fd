/* Stand-in for the Bukkit server API: a YAML file's settings, read by dotted paths. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Object root;

	/**
	 * @return The file's settings, or none when it does not exist.
	 */
	public static FileConfiguration load(final File file) throws IOException {
		if (!file.exists()) {
			return new FileConfiguration(null);
		}
		try (InputStream in = Files.newInputStream(file.toPath())) {
			return new FileConfiguration(new Yaml().load(in));
		}
	}

	private FileConfiguration(final Object root) {
		this.root = root;
	}

	/**
	 * @return The value at a path such as "auto-clean.broadcast", or null when it is absent.
	 */
	private Object get(final String path) {
		Object node = this.root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	public boolean getBoolean(final String path) {
		return Boolean.TRUE.equals(this.get(path));
	}

	public int getInt(final String path) {
		return this.get(path) instanceof Number number ? number.intValue() : 0;
	}

	public List<String> getStringList(final String path) {
		final List<String> list = new ArrayList<>();
		if (this.get(path) instanceof List<?> values) {
			for (Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}
}
