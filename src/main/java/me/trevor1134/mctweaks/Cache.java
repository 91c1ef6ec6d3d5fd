package me.trevor1134.mctweaks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Insertion-ordered map; each key keeps every value put under it, in order.
 */
public class Cache<K, T> {

	private LinkedHashMap<K, List<T>> map = new LinkedHashMap<>();

	public void put(K key, T value) {
		this.map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	// Every value put under the key, in the order put.
	public List<T> getByKey(K key) {
		return this.map.get(key);
	}

	public boolean contains(K key) {
		return this.map.containsKey(key);
	}

}
