// Stand-in for Minecraft 1.20.1's NbtCompound (class_2487): named tags.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    /** The numeric tags the mod writes: a byte (booleans), an int or a long. */
    private record Num(byte type, long value) implements class_2520 {
        @Override
        public byte getType() { return type; }

        @Override
        public class_2520 method_10707() { return this; }
    }

    /**
     * Iterates in insertion order; the game's compound holds a hash map with no set order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }

    public void method_10544(String key, long value) { entries.put(key, new Num((byte) 4, value)); }

    public void method_10556(String key, boolean value) { entries.put(key, new Num((byte) 1, value ? 1 : 0)); }

    public void method_10569(String key, int value) { entries.put(key, new Num((byte) 3, value)); }

    /**
     * Stores a null tag, where the game's compound throws IllegalArgumentException.
     */
    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public class_2520 get(String key) { return entries.get(key); }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** Type 99 matches any number, as in vanilla. */
    public boolean method_10573(String key, int type) {
        class_2520 element = entries.get(key);
        if (element == null) return false;
        return element.getType() == type || (type == 99 && element instanceof Num);
    }

    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.asString() : ""; }

    public long method_10537(String key) { return entries.get(key) instanceof Num n ? n.value() : 0L; }

    /**
     * Tests the whole long, where the game tests only its low byte: a long of 256 reads true here
     * and false there.
     */
    public boolean method_10577(String key) { return method_10537(key) != 0; }

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }

    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.elementType() == type)) return list;
        return new class_2499();
    }

    /** Copies every tag of the source in; compounds present on both sides are merged. */
    public class_2487 method_10543(class_2487 source) {
        for (Map.Entry<String, class_2520> e : source.entries.entrySet()) {
            if (e.getValue() instanceof class_2487 inner && entries.get(e.getKey()) instanceof class_2487 mine) {
                mine.method_10543(inner);
            } else {
                entries.put(e.getKey(), e.getValue().method_10707());
            }
        }
        return this;
    }

    public boolean method_33133() { return entries.isEmpty(); }

    public class_2487 method_10553() {
        return new class_2487().method_10543(this);
    }

    @Override
    public class_2520 method_10707() { return method_10553(); }

    @Override
    public byte getType() { return 10; }
}
