/*
 * Static hooks for living entities, run when an effect is removed, on each tick, on a jump, when
 * damage is taken, when knockback is applied and when a projectile hits. The damage hook runs
 * fixed stages in order: instakill against invincible, forcefield, mob teleport, star power,
 * defensive effects, attacker multipliers, then absorption and regeneration bookkeeping. Several
 * stages return 0 early, and the later stages are then skipped. Three effects grant a player
 * flight, and suppression checked through CompoundVEffect turns most of these hooks off.
 */
package garlenix.compound_v.util;

import garlenix.compound_v.Config;
import garlenix.compound_v.effect.BerserkerEffect;
import garlenix.compound_v.effect.CompoundVEffect;
import garlenix.compound_v.effect.DensityEffect;
import garlenix.compound_v.effect.EnhancedRegenEffect;
import garlenix.compound_v.effect.EnlargeEffect;
import garlenix.compound_v.effect.ForcefieldEffect;
import garlenix.compound_v.effect.PowerAbsorptionEffect;
import garlenix.compound_v.effect.StarPowerEffect;
import garlenix.compound_v.registry.EffectReg;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1668;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_8103;
import net.minecraft.class_8111;

/**
 * Handles server tick, status-effect removal, jump boost,
 * damage and knockback modification, and projectile impact logic for all living entities.
 */
public final class LivingHooks {

    // ─── Removal ─────────────────────────────────────────────────────────────

    public static void onStatusEffectRemoved(class_1309 entity, class_1293 removed) {
        // Only server players have their flight ability managed here.
        if (!(entity instanceof class_3222 player)) return;
        class_1291 type = removed.method_5579();
        // Only these three effects grant flight. Removing any other effect leaves the abilities
        // unchanged.
        boolean wasFlightGranting = type == EffectReg.CREATIVE_FLIGHT
                || type == EffectReg.LASER_EYES_ADVANCED
                || type == EffectReg.STORMFRONT;
        if (!wasFlightGranting) return;
        boolean stillHasFlight = player.method_6059(EffectReg.CREATIVE_FLIGHT)
                || player.method_6059(EffectReg.LASER_EYES_ADVANCED)
                || player.method_6059(EffectReg.STORMFRONT);
        if (stillHasFlight) return;
        // Creative and spectator players keep their own flight. For everyone else both ability
        // flags are cleared, and method_7355 is called so the change takes effect.
        if (!player.method_7337() && !player.method_7325()) {
            player.method_31549().field_7478 = false;
            player.method_31549().field_7479 = false;
            player.method_7355();
        }
    }

    // ─── Tick ────────────────────────────────────────────────────────────────

    public static void onTick(class_1309 entity) {
        // Mob power logic runs only for class_1308 entities in a server world.
        if (entity instanceof class_1308 mob
                && mob.method_37908() instanceof class_3218) {
            MobPowerManager.tick(entity);
        }

        if (entity instanceof class_3222 player) {
            boolean hasFlightPower = player.method_6059(EffectReg.CREATIVE_FLIGHT)
                    || player.method_6059(EffectReg.LASER_EYES_ADVANCED)
                    || player.method_6059(EffectReg.STORMFRONT);
            // Flight is granted on any tick where it is missing. If suppression ends while a
            // flight effect is still active, flight returns on the next tick. Creative and
            // spectator players are left alone.
            if (hasFlightPower
                    && !CompoundVEffect.arePowersSuppressed(player)
                    && !player.method_31549().field_7478
                    && !player.method_7337()
                    && !player.method_7325()) {
                player.method_31549().field_7478 = true;
                player.method_7355();
            }
            // Suppression revokes flight even while a flight effect is active. This block and the
            // one above never both fire in one tick, because the first one requires the player not
            // to be suppressed.
            if (CompoundVEffect.arePowersSuppressed(player)
                    && player.method_31549().field_7478
                    && !player.method_7337()
                    && !player.method_7325()) {
                player.method_31549().field_7478 = false;
                player.method_31549().field_7479 = false;
                player.method_7355();
            }
        }
    }

    // ─── Jump ────────────────────────────────────────────────────────────────

    public static void onJump(class_1309 entity) {
        // The boost needs all of these: Shrink, no suppression, the Pehkui mod loaded and a target
        // scale below 0.9.
        if (!entity.method_6059(EffectReg.SHRINK)) return;
        if (CompoundVEffect.arePowersSuppressed(entity)) return;
        if (!FabricLoader.getInstance().isModLoaded("pehkui")) return;
        if (PehkuiHelper.getTargetScale(entity) >= 0.9f) return;
        class_243 vel = entity.method_18798();
        // Only the vertical speed is multiplied by 2.4, so an upward 0.42 becomes 1.008 and the
        // horizontal speed stays the same.
        entity.method_18800(vel.field_1352, vel.field_1351 * 2.4, vel.field_1350);
    }

    // ─── Damage ──────────────────────────────────────────────────────────────

    /** Returns the modified damage amount (0 = cancel). */
    public static float modifyDamage(class_1309 entity, class_1282 source, float amount) {
        // The victim's suppression is computed once and reused. The attacker's suppression is
        // checked separately.
        boolean suppressed = CompoundVEffect.arePowersSuppressed(entity);

        // Instakill attacker against an invincible target: both are knocked apart
        if (source.method_5529() instanceof class_1309 instaAttacker) {
            // Both sides must be unsuppressed, with the attacker holding Instakill and the target
            // holding Invincible.
            if (instaAttacker.method_6059(EffectReg.INSTAKILL)
                    && !CompoundVEffect.arePowersSuppressed(instaAttacker)
                    && entity.method_6059(EffectReg.INVINCIBLE)
                    && !suppressed) {
                // Only the horizontal parts of this direction are used, each scaled by 3.0. Both
                // entities get a vertical velocity of 0.8, and they are pushed in opposite
                // directions.
                class_243 knockDir = entity.method_19538()
                        .method_1020(instaAttacker.method_19538())
                        .method_1029();
                double knockStrength = 3.0, knockUpward = 0.8;
                entity.method_18800(knockDir.field_1352 * knockStrength, knockUpward,
                        knockDir.field_1350 * knockStrength);
                entity.field_6037 = true;
                instaAttacker.method_18800(-knockDir.field_1352 * knockStrength, knockUpward,
                        -knockDir.field_1350 * knockStrength);
                instaAttacker.field_6037 = true;
                if (entity.method_37908() instanceof class_3218 sw) {
                    // The particles and sound are centred between the two entities, one block
                    // above the midpoint of their heights.
                    double mx = (instaAttacker.method_23317() + entity.method_23317()) / 2.0;
                    double my = (instaAttacker.method_23318() + entity.method_23318()) / 2.0 + 1.0;
                    double mz = (instaAttacker.method_23321() + entity.method_23321()) / 2.0;
                    sw.method_14199(class_2398.field_29644, mx, my, mz, 30, 0.8, 0.5, 0.8, 0.2);
                    sw.method_43128(null, mx, my, mz, class_3417.field_14865, class_3419.field_15248, 1.0f, 0.5f);
                }
                // The hit is cancelled, so neither side takes damage.
                return 0.0f;
            }
        }

        // Forcefield absorption
        if (!suppressed && entity instanceof class_1657 shieldPlayer) {
            if (shieldPlayer.method_6059(EffectReg.FORCEFIELD)
                    && ForcefieldEffect.isActive(shieldPlayer.method_5667())) {
                // The forcefield absorbs part of the hit and returns the remainder. A result of
                // zero or less cancels the hit. Otherwise only the remainder goes on through the
                // later stages.
                float remaining = ForcefieldEffect.absorbDamage(shieldPlayer, amount);
                if (entity.method_37908() instanceof class_3218 sw) {
                    sw.method_14199(class_2398.field_29644,
                            shieldPlayer.method_23317(), shieldPlayer.method_23318() + 1.0,
                            shieldPlayer.method_23321(), 5, 0.5, 0.5, 0.5, 0.05);
                    sw.method_43128(null, shieldPlayer.method_23317(), shieldPlayer.method_23318(),
                            shieldPlayer.method_23321(), class_3417.field_15150,
                            class_3419.field_15248, 0.5f, 1.2f);
                }
                if (remaining <= 0.0f) return 0.0f;
                amount = remaining;
            }
        }

        // Mob defensive teleport
        if (!suppressed && entity instanceof class_1308 hurtMob) {
            // class_1569 mobs never use this teleport. For other mobs it runs only when
            // method_5968 returns null.
            if (!(entity instanceof class_1569)
                    && hurtMob.method_6059(EffectReg.TELEPORT)
                    && hurtMob.method_5968() == null) {
                // A living attacker and a server world are both needed. Other damage sources cause
                // no teleport.
                if (source.method_5529() instanceof class_1309 dmgSrc
                        && entity.method_37908() instanceof class_3218 dsw) {
                    MobPowerManager.defensiveTeleport(hurtMob, dmgSrc, dsw);
                }
            }
        }

        // Star Power: invincible
        if (entity instanceof class_3222 sp
                && sp.method_6059(EffectReg.STAR_POWER)
                && StarPowerEffect.isStarActive(sp.method_5667())
                && !suppressed
                && !source.method_49708(class_8111.field_42347)) {
            // Star Power cancels every source except those of type class_8111.field_42347, which
            // the Invincible check below also lets through.
            return 0.0f;
        }

        // Status effect damage interactions
        List<class_1293> activeEffects = new ArrayList<>(entity.method_6026());
        for (class_1293 instance : activeEffects) {
            if (!suppressed && !source.method_49708(class_8111.field_42347)
                    && instance.method_5579() == EffectReg.INVINCIBLE) {
                return 0.0f;
            }
            if (!suppressed) {
                // Any of these five effects cancels damage of type field_42345. Shrink does the
                // same when Pehkui is loaded and the scale is below 0.9.
                if (source.method_49708(class_8111.field_42345)
                        && (instance.method_5579() == EffectReg.CREATIVE_FLIGHT
                        || instance.method_5579() == EffectReg.LASER_EYES_ADVANCED
                        || instance.method_5579() == EffectReg.SPIDER
                        || instance.method_5579() == EffectReg.LEAP
                        || instance.method_5579() == EffectReg.STORMFRONT)) return 0.0f;
                if (source.method_49708(class_8111.field_42345)
                        && instance.method_5579() == EffectReg.SHRINK
                        && FabricLoader.getInstance().isModLoaded("pehkui")
                        && PehkuiHelper.getTargetScale(entity) < 0.9f) return 0.0f;

                // A dense player takes no field_42345 damage. Other damage is multiplied by
                // Config.densityDamageMultiplier and returned at once, so no later effect or
                // attacker multiplier applies. For example, 10 damage with a multiplier of 0.5
                // gives 5.
                if (instance.method_5579() == EffectReg.DENSITY
                        && entity instanceof class_1657 p
                        && DensityEffect.isDense(p.method_5667())) {
                    if (source.method_49708(class_8111.field_42345)) return 0.0f;
                    return (float) (amount * Config.densityDamageMultiplier);
                }
                // Projectile Immunity cancels any source in the class_8103.field_42247 tag.
                if (instance.method_5579() == EffectReg.PROJECTILE_IMMUNITY
                        && source.method_48789(class_8103.field_42247)) return 0.0f;
                // Enlarge cuts damage to 60%, so 10 becomes 6. The continue skips the generic
                // CompoundVEffect reduction for this effect only.
                if (instance.method_5579() == EffectReg.ENLARGE
                        && !source.method_49708(class_8111.field_42347)
                        && FabricLoader.getInstance().isModLoaded("pehkui")
                        && EnlargeEffect.isEnlarged(entity)) {
                    amount *= 0.6f;
                    continue;
                }
                // Every other CompoundVEffect multiplies the amount. Players use the effect's
                // amplifier-based reduction, class_1569 entities use Config.mobDamageReduction,
                // and all others use the friendly-mob value. Two effects at 0.8 each turn 10 into
                // 6.4.
                if (instance.method_5579() instanceof CompoundVEffect cv) {
                    if (entity instanceof class_1657) {
                        amount = (float) (amount * cv.getDamageReduction(instance.method_5578()));
                    } else if (entity instanceof class_1569) {
                        amount = (float) (amount * Config.mobDamageReduction);
                    } else {
                        amount = (float) (amount * Config.friendlyMobDamageReduction);
                    }
                }
            }
        }

        // Outgoing damage from strength effects
        if (source.method_5529() instanceof class_1309 atk) {
            // Attacker multipliers still apply when the victim is suppressed. Only the attacker's
            // own suppression turns them off.
            if (!CompoundVEffect.arePowersSuppressed(atk)) {
                if (source.method_49708(class_8111.field_42320)
                        && atk instanceof class_1657) {
                    // A player attacker uses only the highest strength multiplier among their
                    // CompoundVEffects, and never less than 1.0. Effects giving 1.5 and 2.0 double
                    // the damage; they do not stack to 3.0.
                    double bestSTR = 1.0;
                    for (class_1293 inst : new ArrayList<>(atk.method_6026())) {
                        if (inst.method_5579() instanceof CompoundVEffect cv)
                            bestSTR = Math.max(bestSTR, cv.getStrengthMultiplier(inst.method_5578()));
                    }
                    if (bestSTR > 1.0) amount = (float) (amount * bestSTR);
                    // Instakill overrides the strength result and sets the damage to
                    // Float.MAX_VALUE.
                    if (atk.method_6059(EffectReg.INSTAKILL)) amount = Float.MAX_VALUE;
                } else if (source.method_49708(class_8111.field_42360)
                        && !(atk instanceof class_1657)) {
                    // A non-player attacker on a field_42360 source gets a single config
                    // multiplier if it holds any CompoundVEffect. The break keeps that multiplier
                    // from applying once per effect.
                    for (class_1293 inst : new ArrayList<>(atk.method_6026())) {
                        if (inst.method_5579() instanceof CompoundVEffect) {
                            amount = (float) (amount * (atk instanceof class_1569
                                    ? Config.mobStrengthMultiplier
                                    : Config.friendlyMobStrengthMultiplier));
                            break;
                        }
                    }
                }

                // Berserker damage amplification
                if ((source.method_49708(class_8111.field_42320)
                        || source.method_49708(class_8111.field_42360))
                        && atk.method_6059(EffectReg.BERSERKER)) {
                    // Applied after the strength multipliers, on both damage types. A 2.0 strength
                    // and a 1.5 berserker multiplier turn 4 into 12.
                    float mult = BerserkerEffect.getDamageMultiplier(atk);
                    amount *= mult;
                    // Only player attackers see the multiplier, and only above 1.05. It is
                    // formatted to one decimal, as in "1.5x damage".
                    if (atk instanceof class_3222 bsp && mult > 1.05f) {
                        bsp.method_7353(class_2561.method_43470(
                                String.format("\u00a7c%.1fx damage", mult)), true);
                    }
                }
            }
        }

        // Player power interactions
        if (amount > 0 && entity instanceof class_3222 victim) {
            // This runs only while damage remains after the stages above. Power Absorption first
            // banks the full amount as charge, then cancels field_42345 damage, while other damage
            // still lands.
            if (victim.method_6059(EffectReg.POWER_ABSORPTION)) {
                PowerAbsorptionEffect.addCharge(victim.method_5667(), amount);
                if (source.method_49708(class_8111.field_42345)) amount = 0;
            }
            if (victim.method_6059(EffectReg.ENHANCED_REGEN)) {
                // Enhanced Regen gets the player's UUID and the world's method_8510 value whenever
                // damage remains.
                EnhancedRegenEffect.onPlayerDamaged(victim.method_5667(),
                        victim.method_37908().method_8510());
            }
        }

        // Mob-specific power interactions
        if (Config.enableMobPowers
                && amount > 0
                && entity instanceof class_1308 mob
                && mob.method_6059(EffectReg.ENHANCED_REGEN)
                && mob.method_37908() instanceof class_3218 msw) {
            // Runs only with mob powers enabled, damage remaining, and an Enhanced Regen mob in a
            // server world.
            MobPowerManager.onMobDamaged(mob.method_5667(), msw.method_8510());
        }

        return amount;
    }

    // ─── Knockback ───────────────────────────────────────────────────────────

    public static double modifyKnockback(class_1309 entity, double strength) {
        // A suppressed entity keeps its full knockback.
        if (CompoundVEffect.arePowersSuppressed(entity)) return strength;
        // The first matching effect decides the result: Invincible or a dense Density gives 0, and
        // the first CompoundVEffect returns a scaled strength, so effects never stack. For
        // example, strength 0.4 with a reduction of 0.5 gives 0.2.
        for (class_1293 instance : new ArrayList<>(entity.method_6026())) {
            if (instance.method_5579() == EffectReg.INVINCIBLE) return 0.0;
            if (instance.method_5579() == EffectReg.DENSITY
                    && entity instanceof class_1657 p
                    && DensityEffect.isDense(p.method_5667())) return 0.0;
            if (instance.method_5579() instanceof CompoundVEffect cv) {
                if (entity instanceof class_1657) return strength * cv.getKnockbackReduction(instance.method_5578());
                else if (entity instanceof class_1569) return strength * Config.mobKnockbackReduction;
                else return strength * Config.friendlyMobKnockbackReduction;
            }
        }
        return strength;
    }

    // ─── Projectile impact ───────────────────────────────────────────────────

    /** Returns true if the projectile was reflected by projectile immunity. */
    public static boolean onProjectileImpact(class_1676 projectile, class_239 hitResult) {
        // The Charging explosion happens on every impact by a charged owner's projectile, whether
        // or not that projectile is reflected afterwards.
        if (projectile.method_24921() instanceof class_1309 chargeOwner
                && chargeOwner.method_6059(EffectReg.CHARGING)
                && !CompoundVEffect.arePowersSuppressed(chargeOwner)) {
            if (projectile.method_37908() instanceof class_3218 csw) {
                // Explosion power is the amplifier × 1.5, so amplifier 0 gives power 0 and
                // amplifier 2 gives 3.0.
                int amp = chargeOwner.method_6112(EffectReg.CHARGING).method_5578();
                csw.method_8437(chargeOwner, projectile.method_23317(), projectile.method_23318(),
                        projectile.method_23321(), (float)(amp * 1.5),
                        class_1937.class_7867.field_40890);
            }
        }

        // Reflection needs a hit on a living entity that holds unsuppressed Projectile Immunity.
        // In every other case the method returns false and the impact goes ahead.
        if (!(hitResult instanceof class_3966 ehr)) return false;
        if (!(ehr.method_17782() instanceof class_1309 hit)) return false;
        if (!hit.method_6059(EffectReg.PROJECTILE_IMMUNITY)) return false;
        if (CompoundVEffect.arePowersSuppressed(hit)) return false;

        double speed = projectile.method_18798().method_1033();
        // A nearly stationary projectile is sent back at speed 1.0 instead of almost zero.
        if (speed < 0.01) speed = 1.0;

        class_243 reflectDir;
        // With a living owner, the new direction points from the projectile toward the owner's
        // method_33571 point. Otherwise it comes from method_22882 applied to the normalised
        // velocity.
        if (projectile.method_24921() != null && projectile.method_24921().method_5805()) {
            reflectDir = projectile.method_24921().method_33571()
                    .method_1020(projectile.method_19538()).method_1029();
        } else {
            reflectDir = projectile.method_18798().method_1029().method_22882();
        }

        // The original speed is kept and only the direction changes. For example, a speed of 2.5
        // stays 2.5 along the new direction.
        projectile.method_18799(reflectDir.method_1021(speed));

        // class_1668 projectiles also get three fields set to 0.1 × each direction component, so a
        // direction of (0, 0, -1) gives (0, 0, -0.1). method_7432 is then called with the struck
        // entity.
        if (projectile instanceof class_1668 fireball) {
            fireball.field_7601 = reflectDir.field_1352 * 0.1;
            fireball.field_7600 = reflectDir.field_1351 * 0.1;
            fireball.field_7599 = reflectDir.field_1350 * 0.1;
            fireball.method_7432(hit);
        }

        projectile.field_6037 = true;

        if (hit.method_37908() instanceof class_3218 sw) {
            sw.method_14199(class_2398.field_11205,
                    projectile.method_23317(), projectile.method_23318(), projectile.method_23321(),
                    8, 0.2, 0.2, 0.2, 0.1);
            sw.method_14199(class_2398.field_29644,
                    projectile.method_23317(), projectile.method_23318(), projectile.method_23321(),
                    5, 0.15, 0.15, 0.15, 0.05);
            sw.method_43128(null,
                    projectile.method_23317(), projectile.method_23318(), projectile.method_23321(),
                    class_3417.field_15150, class_3419.field_15248, 0.8f, 1.5f);
        }
        // The caller gets true only after the projectile's direction and speed have been replaced.
        return true;
    }

    private LivingHooks() {}
}
