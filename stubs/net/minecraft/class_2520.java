// Stand-in for Minecraft 1.20.1's NbtElement (class_2520). Type ids: 1 byte, 3 int, 4 long, 8 string, 9 list, 10 compound.
package net.minecraft;

public interface class_2520 {
    byte getType();

    class_2520 method_10707();
}
