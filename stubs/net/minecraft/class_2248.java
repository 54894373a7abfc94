// Stand-in for Minecraft 1.20.1's Block (class_2248): a hardness and its one state.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState;

    public class_2248(String id, float hardness) {
        this.defaultState = new class_2680(this, id, hardness);
    }

    public class_2680 method_9564() { return defaultState; }
}
