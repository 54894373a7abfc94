/*
 * Registers the mod's items, its power status effects and a creative inventory tab under the
 * compound_v namespace. Every item and effect is registered while the class's static fields
 * initialize, in the order they are declared. Each field keeps the object that registration
 * returns. registerAll builds the tab under the ITEM_GROUP key from those finished fields. It also
 * adds the same items to an existing tab through a Fabric event callback.
 */
package garlenix.compound_v.registry;

import garlenix.compound_v.CompoundVMod;
import garlenix.compound_v.item.AntiVItem;
import garlenix.compound_v.item.CompoundVItem;
import garlenix.compound_v.item.V1Item;
import garlenix.compound_v.item.VirusVialItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModRegistry {

    /**
     * Adds no behaviour of its own; every power effect below is an instance of it, and they differ
     * only in registry name, category and colour.
     */
    public static class SuperpowerStatusEffect extends class_1291 {
        public SuperpowerStatusEffect(class_4081 category, int color) {
            super(category, color);
        }
    }

    // Предметы
    public static final class_1792 COMPOUND_V = registerItem("compound_v", new CompoundVItem(new class_1792.class_1793().method_7889(16)));
    /**
     * Built from the same item class and settings as COMPOUND_V, so only its registry name sets it
     * apart here.
     */
    public static final class_1792 TEMP_V = registerItem("temp_v", new CompoundVItem(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 V1 = registerItem("v1", new V1Item(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 ANTI_V = registerItem("anti_v", new AntiVItem(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 VIRUS_VIAL = registerItem("virus_vial", new VirusVialItem(new class_1792.class_1793().method_7889(16)));
    /**
     * The only item with a stack limit of 64; all the others cap at 16. This and VIRUS are plain
     * items with no custom class.
     */
    public static final class_1792 VIRUS_ARROW = registerItem("virus_arrow", new class_1792(new class_1792.class_1793().method_7889(64)));
    public static final class_1792 VIRUS = registerItem("virus", new class_1792(new class_1792.class_1793().method_7889(16)));

    // Эффекты
    public static final class_1291 CREATIVE_FLIGHT = registerEffect("creative_flight", new SuperpowerStatusEffect(class_4081.field_18271, 0x00FFCC));
    public static final class_1291 LASER_EYES_BASIC = registerEffect("laser_eyes_basic", new SuperpowerStatusEffect(class_4081.field_18271, 0xFF0000));
    public static final class_1291 LASER_EYES_ADVANCED = registerEffect("laser_eyes_advanced", new SuperpowerStatusEffect(class_4081.field_18271, 0xFF3300));
    public static final class_1291 INVINCIBLE = registerEffect("invincible", new SuperpowerStatusEffect(class_4081.field_18271, 0xFFD700));
    public static final class_1291 SPEEDSTER = registerEffect("speedster", new SuperpowerStatusEffect(class_4081.field_18271, 0x00FFFF));
    public static final class_1291 INVISIBILITY = registerEffect("invisibility", new SuperpowerStatusEffect(class_4081.field_18271, 0x888888));
    public static final class_1291 TELEPORT = registerEffect("teleport", new SuperpowerStatusEffect(class_4081.field_18271, 0xAA00FF));
    public static final class_1291 PYROKINESIS = registerEffect("pyrokinesis", new SuperpowerStatusEffect(class_4081.field_18271, 0xFF6600));
    public static final class_1291 CRYOKINESIS = registerEffect("cryokinesis", new SuperpowerStatusEffect(class_4081.field_18271, 0x66FFFF));
    public static final class_1291 TELEKINESIS = registerEffect("telekinesis", new SuperpowerStatusEffect(class_4081.field_18271, 0xCC00FF));
    public static final class_1291 DENSITY = registerEffect("density", new SuperpowerStatusEffect(class_4081.field_18271, 0x555555));
    public static final class_1291 ATOM_CHARGING = registerEffect("atom_charging", new SuperpowerStatusEffect(class_4081.field_18271, 0x00FF00));
    public static final class_1291 SONIC_SCREAM = registerEffect("sonic_scream", new SuperpowerStatusEffect(class_4081.field_18271, 0xFFFF00));
    /**
     * One of the two effects created with field_18272 instead of field_18271.
     */
    public static final class_1291 HEAD_POP = registerEffect("head_pop", new SuperpowerStatusEffect(class_4081.field_18272, 0x880000));
    public static final class_1291 BERSERKER = registerEffect("berserker", new SuperpowerStatusEffect(class_4081.field_18271, 0x990000));
    public static final class_1291 STAR_POWER = registerEffect("star_power", new SuperpowerStatusEffect(class_4081.field_18271, 0xFFFF66));
    public static final class_1291 STORMFRONT = registerEffect("stormfront", new SuperpowerStatusEffect(class_4081.field_18271, 0x3366FF));
    public static final class_1291 CHEST_BLAST = registerEffect("chest_blast", new SuperpowerStatusEffect(class_4081.field_18271, 0xFF3366));
    public static final class_1291 SLIME = registerEffect("slime", new SuperpowerStatusEffect(class_4081.field_18271, 0x33FF33));
    public static final class_1291 SPIDER = registerEffect("spider", new SuperpowerStatusEffect(class_4081.field_18271, 0xCC3300));
    public static final class_1291 ENHANCED_REGEN = registerEffect("enhanced_regen", new SuperpowerStatusEffect(class_4081.field_18271, 0xFF66CC));
    /**
     * Registered as "virus" in the effect registry while the VIRUS item uses the same name in the
     * item registry. Because the registries are separate, both become compound_v:virus without
     * clashing.
     */
    public static final class_1291 VIRUS_EFFECT = registerEffect("virus", new SuperpowerStatusEffect(class_4081.field_18272, 0x339933));

    // Регистрация вкладки
    public static final class_5321<class_1761> ITEM_GROUP = class_5321.method_29179(class_7924.field_44688, new class_2960("compound_v", "compound_v_tab"));

    /**
     * Prefixes the name with the fixed namespace, so "v1" becomes compound_v:v1. It returns the
     * object it was given, which lets each field hold the registered instance.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("compound_v", name), item);
    }

    /**
     * Works like registerItem but targets the effect registry, so effect names only have to be
     * unique among effects.
     */
    private static class_1291 registerEffect(String name, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("compound_v", name), effect);
    }

    /**
     * Calling this forces the class to initialize first, so all item and effect fields are already
     * registered before the tab's icon and entry lambdas refer to them.
     */
    public static void registerAll() {
        // Регистрация вкладки на Fabric
        class_2378.method_39197(class_7923.field_44687, ITEM_GROUP, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(COMPOUND_V))
                .method_47321(class_2561.method_43470("Compound V & Supers"))
                .method_47317((displayContext, entries) -> {
                    // Entries show up in the tab in the order they are added here.
                    entries.method_45421(COMPOUND_V);
                    entries.method_45421(TEMP_V);
                    entries.method_45421(V1);
                    entries.method_45421(ANTI_V);
                    entries.method_45421(VIRUS_VIAL);
                    entries.method_45421(VIRUS_ARROW);
                    entries.method_45421(VIRUS);
                }).method_47324());

        // Привязка предметов к существующей вкладке через Fabric API
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(COMPOUND_V);
            entries.method_45421(TEMP_V);
            entries.method_45421(V1);
            entries.method_45421(ANTI_V);
            entries.method_45421(VIRUS_VIAL);
            entries.method_45421(VIRUS_ARROW);
            entries.method_45421(VIRUS);
        });

        // Logged only after the tab is registered and the callback is attached.
        CompoundVMod.LOGGER.info("Registered Compound V items, status effects, and Creative Tab on Fabric!");
    }
}
