/*
 * Adds this mod's items to four vanilla chest loot tables by matching the table id, with each
 * addition guarded by its own Config flag and each enabled item appended to the supplied builder
 * as its own pool.
 */
package garlenix.compound_v.util;

import garlenix.compound_v.Config;
import garlenix.compound_v.registry.ItemReg;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_55;
import net.minecraft.class_77;

public final class LootInjector {

    /**
     * The id is compared in full string form, so the namespace must be included; any other table
     * falls through the switch and the builder is left untouched. End cities and ancient cities
     * can each gain up to three pools, one per enabled item.
     */
    public static void modify(class_2960 id, class_52.class_53 builder) {
        switch (id.toString()) {
            case "minecraft:chests/buried_treasure" -> {
                if (Config.addToBuriedTreasure) {
                    addItem(builder, ItemReg.TEMP_V);
                }
            }
            case "minecraft:chests/end_city_treasure" -> {
                if (Config.addToEndCities) {
                    addItem(builder, ItemReg.COMPOUND_V);
                    addItem(builder, ItemReg.TEMP_V);
                }
                if (Config.addV1ToEndCities) {
                    addItem(builder, ItemReg.V1);
                }
            }
            case "minecraft:chests/ancient_city" -> {
                if (Config.addVToAncientCities) {
                    addItem(builder, ItemReg.COMPOUND_V);
                }
                if (Config.addTempVToAncientCities) {
                    addItem(builder, ItemReg.TEMP_V);
                }
                if (Config.addV1ToAncientCities) {
                    addItem(builder, ItemReg.V1);
                }
            }
            case "minecraft:chests/bastion_treasure" -> {
                if (Config.addToBastions) {
                    addItem(builder, ItemReg.TEMP_V);
                }
            }
        }
    }

    /**
     * Each call adds a separate pool whose only entry is the given item, so several enabled items
     * on one table never compete inside a shared pool.
     */
    private static void addItem(class_52.class_53 builder, class_1792 item) {
        builder.pool(
                class_55.method_347()
                        .method_352(class_44.method_32448(1.0F))
                        .method_351(class_77.method_411(item))
                        .method_355()
        );
    }

    private LootInjector() {
    }
}
