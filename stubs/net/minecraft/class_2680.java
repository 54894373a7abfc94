// Stand-in for Minecraft 1.20.1's BlockState (class_2680).
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final String id;
    private final float hardness;

    class_2680(class_2248 block, String id, float hardness) {
        this.block = block;
        this.id = id;
        this.hardness = hardness;
    }

    /**
     * Only plain air counts here, while vanilla also counts cave and void air as air.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }

    public float method_26214(class_1937 world, class_2338 pos) { return hardness; }

    @Override
    public String toString() { return id; }
}
