// Stand-in for Minecraft 1.20.1's PlayerInventory (class_1661): a list of stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> main = new ArrayList<>();

    public boolean method_7394(class_1799 stack) {
        if (stack.isEmpty()) return false;
        main.add(stack);
        return true;
    }
}
