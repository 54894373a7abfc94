// Stand-in for Minecraft 1.20.1's SimpleRegistry (class_2370): keeps the registration order.
package net.minecraft;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2370<T> implements class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    @Override
    public void add(class_2960 id, T entry) {
        if (entries.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        }
        entries.put(id, entry);
    }

    /**
     * An unknown id here, and an unregistered entry below, give null, where vanilla's defaulted
     * registries give their default entry or id.
     */
    @Override
    public T method_10223(class_2960 id) { return entries.get(id); }

    @Override
    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) return e.getKey();
        }
        return null;
    }

    @Override
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(entries.keySet()); }

    @Override
    public Iterator<T> iterator() { return entries.values().iterator(); }
}
