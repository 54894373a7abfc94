// Stand-in for Minecraft 1.20.1's Item (class_1792): use, finishing use, and the stack size.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int getMaxCount() { return maxCount; }

    /** Items without a use of their own pass. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.pass(user.getStackInHand(hand));
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }

    /**
     * Always NONE here, and the use time below is always 0, while Minecraft gives food items EAT
     * and a use time.
     */
    public class_1839 method_7853(class_1799 stack) { return class_1839.NONE; }

    public int method_7881(class_1799 stack) { return 0; }

    @Override
    public class_1792 method_8389() { return this; }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
