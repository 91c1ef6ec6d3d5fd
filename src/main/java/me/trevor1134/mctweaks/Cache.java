package me.trevor1134.mctweaks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Insertion-ordered map; putting an existing key replaces its value, so each key keeps only its
 * latest value.
 */
public class Cache<K, T> {

	private LinkedHashMap<K, T> map = new LinkedHashMap<>();

	public void put(K key, T value) {
		this.map.put(key, value);
	}

	// Collects every stored value that is the same instance as the one mapped to the key.
	public List<String> getByKey(K key) {
		List<T> out = new ArrayList<>();

		for (T v : this.map.values()) {
			if (this.map.get(key) == v) {
				out.add(v);
			}
		}

		return (List<String>) out;
	}

	public boolean contains(K key) {
		return this.map.containsKey(key);
	}

}
