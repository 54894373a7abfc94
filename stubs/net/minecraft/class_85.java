// Stand-in for Minecraft 1.20.1's LeafEntry (class_85): its builder keeps the weight.
package net.minecraft;

public abstract class class_85 extends class_79 {
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        public int weight = 1;

        public T method_437(int weight) {
            this.weight = weight;
            return getThisBuilder();
        }
    }
}
