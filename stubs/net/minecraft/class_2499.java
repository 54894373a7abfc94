// Stand-in for Minecraft 1.20.1's NbtList (class_2499): a list of tags of one type.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values = new ArrayList<>();

    public byte elementType() { return values.isEmpty() ? 0 : values.get(0).getType(); }

    @Override
    public class_2520 get(int index) { return values.get(index); }

    @Override
    public int size() { return values.size(); }

    /**
     * Checks no type, unlike the game's list, which throws UnsupportedOperationException for a tag
     * of another type.
     */
    @Override
    public class_2520 set(int index, class_2520 element) { return values.set(index, element); }

    @Override
    public void add(int index, class_2520 element) {
        if (!values.isEmpty() && element.getType() != elementType()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + element.getType() + " to list of " + elementType());
        }
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) { return values.remove(index); }

    public String method_10608(int index) {
        return index >= 0 && index < values.size() && values.get(index) instanceof class_2519 s ? s.asString() : "";
    }

    @Override
    public byte getType() { return 9; }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 element : values) copy.add(element.method_10707());
        return copy;
    }
}
