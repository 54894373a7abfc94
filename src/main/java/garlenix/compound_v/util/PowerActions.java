/*
 * Passes a player's power inputs to each active CompoundVEffect, with onPush calling activate and
 * onHeldPower calling holdActivate, each given the effect's amplifier and the server level. Both
 * walk a copy of the player's active effects and skip any effect that is not a CompoundVEffect.
 * While Mimic has a copied effect, the Mimic effect itself is also skipped.
 */
package garlenix.compound_v.util;

import garlenix.compound_v.effect.CompoundVEffect;
import garlenix.compound_v.effect.MimicEffect;
import garlenix.compound_v.registry.EffectReg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PowerActions {

    /**
     * Returns early for a null player, for a player whose persistent data has compound_v_petrified
     * set, or when powers are suppressed.
     */
    public static void onPush(class_3222 player, boolean client) {
        if (player == null) return;
        if (PersistentData.of(player).method_10577("compound_v_petrified")) return;
        if (CompoundVEffect.arePowersSuppressed(player)) return;

        class_3218 level = (class_3218) player.method_37908();

        // Iterating a copy keeps the loop valid if an activation adds or removes effects on the
        // player.
        List<class_1293> list = new ArrayList<>(player.method_6026());
        boolean hasMimic = player.method_6059(EffectReg.MIMIC);
        class_1293 mimicking = hasMimic ? MimicEffect.getCopiedEffect(player) : null;

        for (class_1293 instance : list) {
            if (!(instance.method_5579() instanceof CompoundVEffect effect))
                continue;

            // Mimic is skipped only while it has a copied effect; with nothing copied, its own
            // activate still runs.
            if (hasMimic && mimicking != null && effect instanceof MimicEffect) {
                continue;
            }

            effect.activate(player, instance.method_5578(), level);
        }
    }

    /**
     * Filters the same way as onPush but has no petrified check, so held powers still fire for a
     * petrified player.
     */
    public static void onHeldPower(class_3222 player, boolean client) {
        if (player == null) return;

        if (CompoundVEffect.arePowersSuppressed(player)) return;

        class_3218 level = (class_3218) player.method_37908();

        List<class_1293> list = new ArrayList<>(player.method_6026());
        boolean hasMimic = player.method_6059(EffectReg.MIMIC);
        class_1293 mimicking = hasMimic ? MimicEffect.getCopiedEffect(player) : null;

        for (class_1293 instance : list) {
            if (!(instance.method_5579() instanceof CompoundVEffect effect)) continue;

            if (hasMimic && mimicking != null && effect instanceof MimicEffect) {
                continue;
            }

            effect.holdActivate(player, instance.method_5578(), level);
        }
    }

    private PowerActions() {
    }
}
