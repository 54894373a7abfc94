/*
 * Checks what the mod adds to game registries and loot: seven items, its effects, two creative
 * tabs listing the items in one fixed order, and a single extra pool on a set of chest loot
 * tables.
 */
package garlenix.compound_v;

import static garlenix.compound_v.ModHost.*;
import static org.junit.jupiter.api.Assertions.*;

import garlenix.compound_v.registry.ModRegistry;

import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class RegistrationAndLootTest {
    /**
     * The expected order of items in both tabs.
     */
    private static final String ITEMS = "[compound_v:compound_v, compound_v:temp_v, compound_v:v1, compound_v:anti_v, "
            + "compound_v:virus_vial, compound_v:virus_arrow, compound_v:virus]";

    @Test
    void itemsEffectsAndBothTabs() {
        // Touching HOST makes sure the host has started, so registration has run before the
        // registries are read.
        HOST.toString();
        for (String item : new String[]{"compound_v", "temp_v", "v1", "anti_v", "virus_vial", "virus_arrow", "virus"}) {
            assertNotNull(class_7923.field_41178.method_10223(new class_2960("compound_v", item)), item);
        }
        assertSame(ModRegistry.VIRUS_EFFECT, class_7923.field_41174.method_10223(new class_2960("compound_v", "virus")));
        assertSame(ModRegistry.LASER_EYES_ADVANCED, class_7923.field_41174.method_10223(new class_2960("compound_v", "laser_eyes_advanced")));
        long effects = class_7923.field_41174.method_10235().stream().filter(id -> id.method_12836().equals("compound_v")).count();
        // Counts every effect id in the compound_v namespace.
        assertEquals(22, effects);

        String tabs = run("tab");
        assertTrue(tabs.contains("tab compound_v:compound_v_tab \"Compound V & Supers\": " + ITEMS), tabs);
        assertTrue(tabs.contains("tab minecraft:ingredients \"Ingredients\": " + ITEMS), tabs);
    }

    @Test
    void chestTablesGetOnePoolOfBothVials() {
        for (String table : new String[]{"abandoned_mineshaft", "simple_dungeon", "stronghold_corridor", "end_city_treasure",
                "ancient_city", "nether_bridge", "village/village_weaponsmith"}) {
            String out = run("loot minecraft:chests/" + table);
            // Each listed table gains one pool with one roll: Compound V at weight 15 and the temp
            // vial at 25.
            assertTrue(out.contains("1 pool(s) added\npool rolls constant 1.0: [compound_v:compound_v weight 15, compound_v:temp_v weight 25]"), out);
        }
        // The desert pyramid table gets no pool.
        assertTrue(run("loot minecraft:chests/desert_pyramid").contains("0 pool(s) added"));
    }
}
