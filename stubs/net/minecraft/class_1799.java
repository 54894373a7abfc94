// Stand-in for Minecraft 1.20.1's ItemStack (class_1799): an item, a count and its NBT.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 getItem() { return item; }

    public int getCount() { return count; }

    /**
     * Vanilla also counts an air stack as empty; this stub checks only null and count.
     */
    public boolean isEmpty() { return item == null || count <= 0; }

    public void method_7934(int amount) { count -= amount; }

    public class_2487 getNbt() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    @Override
    public String toString() { return isEmpty() ? "empty" : item + " x" + count; }
}
