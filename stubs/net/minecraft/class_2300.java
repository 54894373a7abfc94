// Stand-in for Minecraft 1.20.1's EntitySelector (class_2300): @a or a player name.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public record class_2300(String selector) {
    public List<class_3222> getPlayers(class_2168 source) {
        class_3324 manager = source.method_9211().method_3760();
        if (selector.equals("@a")) return new ArrayList<>(manager.method_14571());
        class_3222 player = manager.getPlayer(selector);
        return player == null ? List.of() : List.of(player);
    }
}
