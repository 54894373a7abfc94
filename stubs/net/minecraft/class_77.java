// Stand-in for Minecraft 1.20.1's ItemEntry (class_77): an entry that drops one item.
package net.minecraft;

public class class_77 extends class_85 {
    public static class_85.class_86<?> method_411(class_1935 drop) { return new Builder(drop.method_8389()); }

    public static class Builder extends class_85.class_86<Builder> {
        public final class_1792 item;

        Builder(class_1792 item) { this.item = item; }

        @Override
        protected Builder getThisBuilder() { return this; }

        @Override
        public String toString() { return item + " weight " + weight; }
    }
}
