// Stand-in for Minecraft 1.20.1's PlayerEntity (class_1657): abilities, inventory, hunger and the
// main hand.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();
    private final class_1702 hunger = new class_1702();
    private class_1799 mainHand = class_1799.EMPTY;

    protected class_1657(class_1937 world, String name) {
        super(world, name);
        eyeHeight = 1.62F;
    }

    public void method_7353(class_2561 message, boolean overlay) {
    }

    public abstract boolean method_7337();

    public void method_7355() {
    }

    public class_1702 method_7344() { return hunger; }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    /**
     * The off hand always holds nothing and setting it is ignored, unlike Minecraft, which keeps
     * an off-hand slot.
     */
    public class_1799 getStackInHand(class_1268 hand) { return hand == class_1268.MAIN_HAND ? mainHand : class_1799.EMPTY; }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.MAIN_HAND) mainHand = stack;
    }
}
