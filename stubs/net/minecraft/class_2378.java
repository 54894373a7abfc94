// Stand-in for Minecraft 1.20.1's Registry (class_2378): values by id, each id registered once.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** Adds the entry; a second registration of an id is refused. */
    void add(class_2960 id, T entry);

    T method_10223(class_2960 id);

    class_2960 method_10221(T entry);

    Set<class_2960> method_10235();

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.add(id, entry);
        return entry;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        return method_10230(registry, key.method_29177(), entry);
    }
}
