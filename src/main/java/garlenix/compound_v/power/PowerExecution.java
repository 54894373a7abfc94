/*
 * Runs a player's current superpower on the server, but only after three gates pass: a global
 * config switch, a per-player permanent block, and the player having a power that is not disabled
 * for them. The player's PlayerData, fetched through PowerManager, holds the shared state: the
 * current power, per-power cooldowns in ticks, and the laser heat and overheat counters. The two
 * laser powers go to handleLaserEyes on both press and release calls. Every other power acts only
 * on a press, checks its cooldown, sets a new cooldown and then applies its effect. Beams are
 * drawn through NetworkPackets.broadcastLaserBeam with an integer colour index and a boolean flag.
 */
package garlenix.compound_v.power;

import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.network.NetworkPackets;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1677;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Has only static methods and no fields, so all state it reads or changes comes from the arguments
 * and from the PlayerData kept by PowerManager.
 */
public class PowerExecution {

    // ───────────────────────────────────────────────────────────────────
    // Server-side power activation (ability cooldowns, effects, abilities)
    // ───────────────────────────────────────────────────────────────────
    public static void executePower(class_3222 player, boolean holdingKey, ModConfig config) {

        // The global switch is checked before any player data is fetched, so when it is off every
        // power, the lasers included, only shows the configured message.
        if (!config.globalPowersEnabled) {
            player.method_7353(class_2561.method_43470(config.msgPowersDisabled), true);
            return;
        }

        PlayerData data = PowerManager.get(player);
        // A permanent block is checked before the current power is read, so it overrides any power
        // the player holds.
        if (data.isPermanentlyDisabled()) {
            player.method_7353(class_2561.method_43470("§cВаши суперсилы перманентно заблокированы администратором."), true);
            return;
        }

        PowerType power = data.getCurrentPower();
        // Having no power and having one disabled for this player give the same message, so the
        // player cannot tell the two cases apart.
        if (power == PowerType.NONE || data.isPowerDisabledForPlayer(power.getId())) {
            player.method_7353(class_2561.method_43470("§7У вас нет активной суперсилы!"), true);
            return;
        }

        class_3218 level = player.method_51469();

        // The power id is the key for every cooldown read and write below, so each power keeps its
        // own cooldown.
        String pId = power.getId();

        // Laser powers are handled every tick, both while the key is held and on release
        if (power == PowerType.LASER_EYES || power == PowerType.HOMELANDER) {
            // HOMELANDER uses colour index 2 and LASER_EYES uses 0; handleLaserEyes also uses
            // index 2 to pick the higher beam damage of 10 instead of 6.
            int colorIndex = (power == PowerType.HOMELANDER) ? 2 : 0;
            handleLaserEyes(player, data, level, config, colorIndex, holdingKey);
            return;
        }

        // All other abilities only trigger on key press
        if (!holdingKey) {
            // For every power except the lasers, a release call ends here with no effect and no
            // cooldown change.
            return;
        }

        // ── Ability cooldown check ───────────────────────
        int cdTicks = data.getAbilityCooldown(pId);
        // Remaining ticks are turned into seconds at 20 ticks per second, so 150 ticks shows as
        // 7.5 sec.
        if (cdTicks > 0) {
            float cdSecs = cdTicks / 20.0f;
            player.method_7353(class_2561.method_43470(String.format("§c[Кулдаун] Способность §e%s §cперезаряжается! Осталось: §e%.1f сек.", power.getDisplayName(), cdSecs)), true);
            return;
        }

        switch (power) {
            case CREATIVE_FLIGHT -> {
                // The dimension is matched by its id path "the_end". When the block applies, both
                // flight flags are cleared and the updated abilities are sent to the client, which
                // forces a flying player down.
                if (config.blockFlightInEnd && level.method_27983().method_29177().method_12832().equals("the_end")) {
                    player.method_31549().field_7479 = false;
                    player.method_31549().field_7478 = false;
                    player.method_7355();
                    player.method_7353(class_2561.method_43470(config.msgFlightEndForbidden), true);
                } else {
                    // The allow flag is set to true on every press and the flying flag is flipped,
                    // so each press toggles flight. This case sets no cooldown, so it can be
                    // toggled on every press.
                    player.method_31549().field_7478 = true;
                    player.method_31549().field_7479 = !player.method_31549().field_7479;
                    player.method_7355();
                    player.method_7353(class_2561.method_43470("§a[Полёт] Статус полёта: " + (player.method_31549().field_7479 ? "§eВКЛ" : "§cВЫКЛ")), true);
                }
            }

            case TELEPORT -> {
                // Teleport 14 blocks along the view direction. Cooldown 10 seconds (200 ticks)
                data.setAbilityCooldown(pId, 200);
                class_243 dir = player.method_5720();
                // The target is measured from the feet, not the eyes: 14 times the unit look
                // vector, so looking straight ahead moves the player 14 blocks horizontally.
                class_243 targetPos = player.method_19538().method_1019(dir.method_1021(14.0));

                // Particles are spawned at the old position before the move and at the target
                // after it, so both ends of the jump show an effect.
                level.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318(), player.method_23321(), 35, 0.5, 1.0, 0.5, 0.1);
                player.method_6082(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, true);
                level.method_14199(class_2398.field_23190, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 35, 0.5, 1.0, 0.5, 0.1);
                level.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
            }

            case PYROKINESIS -> {
                // Cooldown 8 seconds (160 ticks)
                data.setAbilityCooldown(pId, 160);
                class_243 dir = player.method_5720();
                // This 25-block endpoint only feeds the client beam drawn with colour 0; the
                // fireball travels on its own along the look direction.
                class_243 hitPos = player.method_33571().method_1019(dir.method_1021(25.0));

                NetworkPackets.broadcastLaserBeam(player, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, 0, false);

                // The fireball takes the look vector as its direction. It is placed one
                // look-vector step ahead horizontally, at eye height.
                class_1677 fireball = new class_1677(level, player, dir.field_1352, dir.field_1351, dir.field_1350);
                fireball.method_5814(player.method_23317() + dir.field_1352, player.method_23320(), player.method_23321() + dir.field_1350);
                level.method_8649(fireball);
                level.method_8396(null, player.method_24515(), class_3417.field_15231, class_3419.field_15248, 1.0f, 1.0f);
            }

            case CRYOKINESIS -> {
                // Cooldown 8 seconds (160 ticks). Slows and damages everything in the line of sight
                data.setAbilityCooldown(pId, 160);
                class_243 eyePos = player.method_33571();
                class_243 dir = player.method_5720();
                class_243 hitPos = eyePos.method_1019(dir.method_1021(25.0));

                NetworkPackets.broadcastLaserBeam(player, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, 1, false);

                // The player's box is stretched 20 blocks along the look and grown by 1 on every
                // side. Because the result is an axis-aligned box, a diagonal look covers a wide
                // volume, and anything in it is hit, not only what the 25-block beam crosses.
                class_238 aoeBox = player.method_5829().method_18804(dir.method_1021(20.0)).method_1014(1.0D);
                List<class_1297> list = level.method_8335(player, aoeBox);

                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 livingEntity) {
                        // Each living entity in the box gets the slowing effect for 100 ticks (5
                        // sec) at amplifier 4, then 10 damage credited to the player.
                        livingEntity.method_6092(new class_1293(class_1294.field_5909, 100, 4));
                        livingEntity.method_5643(level.method_48963().method_48802(player), 10.0f);
                    }
                }
                level.method_8396(null, player.method_24515(), class_3417.field_15081, class_3419.field_15248, 1.0f, 1.0f);
            }

            case SONIC_SCREAM -> {
                // Hits everything within 8 blocks. Cooldown 15 seconds (300 ticks)
                data.setAbilityCooldown(pId, 300);

                level.method_14199(class_2398.field_38908, player.method_23317(), player.method_23320(), player.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                level.method_8396(null, player.method_24515(), class_3417.field_38830, class_3419.field_15248, 1.5f, 1.0f);

                // Growing the box by 8 on each side makes a cube, so targets near its corners can
                // be farther than 8 blocks away and still be hit.
                class_238 scanBox = player.method_5829().method_1014(8.0);
                List<class_1297> list = level.method_8335(player, scanBox);

                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 livingEntity) {
                        livingEntity.method_5643(level.method_48963().method_48802(player), 14.0f);
                        // Knock the target away from the player and upwards
                        class_243 pushDir = entity.method_19538().method_1020(player.method_19538()).method_1029().method_1021(2.0);
                        entity.method_18800(pushDir.field_1352, 0.6, pushDir.field_1350);
                    }
                }
            }

            case SOLDIER_BOY -> {
                // Cooldown 90 seconds (1800 ticks). Strips the powers of players caught in the blast
                data.setAbilityCooldown(pId, 1800);

                class_243 lookVec = player.method_5720();
                class_243 eyePos = player.method_33571();
                class_243 targetPos = eyePos.method_1019(lookVec.method_1021(14.0));

                // Colour index 4 with the flag set to true; the beam ends at the same point 14
                // blocks from the eyes where the explosion is created.
                NetworkPackets.broadcastLaserBeam(player, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 4, true);

                // The explosion has power 5.5, with the player passed as its source entity.
                level.method_8437(player, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 5.5f, class_1937.class_7867.field_40888);
                level.method_8396(null, player.method_24515(), class_3417.field_15152, class_3419.field_15248, 2.0f, 0.7f);

                // A 10-block cube centred on the blast point; it is scanned separately from the
                // explosion's own damage.
                class_238 napalmBox = new class_238(targetPos.method_1023(5.0, 5.0, 5.0), targetPos.method_1031(5.0, 5.0, 5.0));
                List<class_1297> targets = level.method_8335(player, napalmBox);

                for (class_1297 entity : targets) {
                    // Players inside the cube take no damage from this loop; they lose their
                    // current power and effects unless their power is locked. Non-player living
                    // entities take 30 damage instead.
                    if (entity instanceof class_3222 targetPlayer) {
                        PlayerData targetData = PowerManager.get(targetPlayer);
                        if (!targetData.isPowerLocked()) {
                            targetData.setCurrentPower(PowerType.NONE);
                            PowerManager.stripEffects(targetPlayer);
                            targetPlayer.method_7353(class_2561.method_43470("§4§l[Солдатик] Солдатик применил ядовитый ядерный бластер! Ваши суперсилы НАВСЕГДА ИСЧЕЗЛИ!"), true);
                        }
                    } else if (entity instanceof class_1309 livingEntity) {
                        livingEntity.method_5643(level.method_48963().method_48802(player), 30.0f);
                    }
                }
                // This confirmation is sent even when nothing was in range.
                player.method_7353(class_2561.method_43470("§a§l[Солдатик] Ядерная вспышка уничтожила суперсилы всех врагов вокруг! Кулдаун: 90 сек."), true);
            }

            case V1_ULTIMATE -> {
                // 2000 ticks is 100 seconds, the figure the message below shows; the three self
                // effects last 400 ticks (20 sec) at amplifiers 5, 4 and 3.
                data.setAbilityCooldown(pId, 2000);
                level.method_14199(class_2398.field_11221, player.method_23317(), player.method_23320(), player.method_23321(), 3, 0.5, 0.5, 0.5, 0.1);
                player.method_6092(new class_1293(class_1294.field_5910, 400, 5));
                player.method_6092(new class_1293(class_1294.field_5907, 400, 4));
                player.method_6092(new class_1293(class_1294.field_5904, 400, 3));
                level.method_8396(null, player.method_24515(), class_3417.field_15195, class_3419.field_15248, 1.5f, 0.8f);
                player.method_7353(class_2561.method_43470("§e§l[V1 Абсолют] Абсолютная форма активации! Кулдаун: 100 сек."), true);
            }
            case A_TRAIN -> {
                // Forward dash that damages and throws nearby entities. Cooldown 20 seconds (400 ticks)
                data.setAbilityCooldown(pId, 400);
                class_243 lookVec = player.method_5720();
                // The horizontal speed is set to 4 times the look vector with a small lift of 0.1.
                // The vertical part of the look is ignored, so the dash stays level even when
                // looking up or down.
                player.method_18800(lookVec.field_1352 * 4.0, 0.1, lookVec.field_1350 * 4.0);
                // Marks the velocity as changed on the server so the new motion reaches the
                // player's client.
                player.field_6037 = true;

                level.method_14199(class_2398.field_11236, player.method_23317(), player.method_23318(), player.method_23321(), 8, 0.2, 0.2, 0.2, 0.1);
                level.method_8396(null, player.method_24515(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.8f);

                // The hit box is the player's box grown by 3 at the moment of activation, before
                // the dash moves them. Only entities near the start point are hit.
                class_238 dashBox = player.method_5829().method_1014(3.0);
                List<class_1297> list = level.method_8335(player, dashBox);
                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 livingEntity) {
                        livingEntity.method_5643(level.method_48963().method_48802(player), 20.0f);
                        // Targets are thrown along the player's look at 2.5 speed plus 0.6 upward,
                        // not away from the player.
                        entity.method_18800(lookVec.field_1352 * 2.5, 0.6, lookVec.field_1350 * 2.5);
                    }
                }
            }

            case BLACK_NOIR -> {
                // Cooldown 35 seconds (700 ticks).
                // Teleports 1.5 blocks behind the first living target in sight and strikes it
                data.setAbilityCooldown(pId, 700);

                // The self effects are applied before any target is searched for, so they and the
                // cooldown are spent even when no target is found.
                player.method_6092(new class_1293(class_1294.field_5905, 200, 0));
                player.method_6092(new class_1293(class_1294.field_5910, 200, 3));
                player.method_6092(new class_1293(class_1294.field_5904, 200, 2));

                class_243 lookVec = player.method_5720();
                class_238 scanBox = player.method_5829().method_18804(lookVec.method_1021(14.0)).method_1014(1.0D);
                List<class_1297> list = level.method_8335(player, scanBox);

                // The list is not sorted by distance, so the chosen target is the first living
                // entity returned from the 14-block stretched box, not necessarily the nearest.
                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 livingEntity) {
                        class_243 targetLook = entity.method_5720();
                        // The spot is 1.5 blocks opposite the target's own look direction, which
                        // puts the player behind it. The Y is the target's feet height.
                        class_243 backPos = entity.method_19538().method_1020(targetLook.method_1021(1.5));
                        player.method_6082(backPos.field_1352, entity.method_23318(), backPos.field_1350, true);

                        livingEntity.method_5643(level.method_48963().method_48802(player), 25.0f);
                        level.method_8396(null, player.method_24515(), class_3417.field_15016, class_3419.field_15248, 1.0f, 1.0f);
                        player.method_7353(class_2561.method_43470("§0[Чёрный Нуар] Шаг из тени за спину цели! Кулдаун: 35 сек."), true);
                        // Stops after one target, so at most one entity is struck per use.
                        break;
                    }
                }
            }

            case NEUMANN -> {
                // Cooldown 45 seconds (900 ticks). Hits the first living target within 18 blocks in sight
                data.setAbilityCooldown(pId, 900);

                class_243 lookVec = player.method_5720();
                class_238 scanBox = player.method_5829().method_18804(lookVec.method_1021(18.0)).method_1014(1.0D);
                List<class_1297> list = level.method_8335(player, scanBox);

                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 livingEntity) {
                        // 40 damage from a damage source not built from the player, unlike the
                        // player-credited hits in most other cases here. The target is chosen as
                        // in BLACK_NOIR, over 18 blocks.
                        livingEntity.method_5643(level.method_48963().method_48831(), 40.0f);
                        level.method_14199(class_2398.field_22248, livingEntity.method_23317(), livingEntity.method_23320(), livingEntity.method_23321(), 50, 0.3, 0.3, 0.3, 0.1);
                        level.method_8396(null, livingEntity.method_24515(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.5f);
                        // Sent only when a target was hit; the cooldown is spent either way.
                        player.method_7353(class_2561.method_43470("§c[Ньюман] Мозг цели взорван! Кулдаун: 45 сек."), true);
                        break;
                    }
                }
            }
            case TRANSLUCENT -> {
                // 400 ticks is 20 seconds of cooldown, while both effects last 300 ticks (15 sec),
                // so each use leaves a 5-second gap.
                data.setAbilityCooldown(pId, 400);
                player.method_6092(new class_1293(class_1294.field_5905, 300, 0));
                player.method_6092(new class_1293(class_1294.field_5907, 300, 4));
                level.method_8396(null, player.method_24515(), class_3417.field_26980, class_3419.field_15248, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470("§b[Прозрачный] Алмазная невидимость активирована!"), true);
            }
            case STORMFRONT -> {
                // Lightning strike 15 blocks ahead. Cooldown 30 seconds (600 ticks)
                data.setAbilityCooldown(pId, 600);

                class_243 dir = player.method_5720();
                class_243 targetPos = player.method_33571().method_1019(dir.method_1021(15.0));

                // Colour index 5 marks the beam to the strike point; the point can be mid-air,
                // since nothing is traced against blocks.
                NetworkPackets.broadcastLaserBeam(player, targetPos.field_1352, targetPos.field_1351, targetPos.field_1350, 5, false);

                // Entity creation may return null, in which case only the beam is shown and the
                // cooldown is still spent.
                class_1538 bolt = class_1299.field_6112.method_5883(level);
                if (bolt != null) {
                    bolt.method_24203(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                    level.method_8649(bolt);
                }
            }

            case HEAD_POP -> {
                // Cooldown 45 seconds (900 ticks). Hits the first living target within 15 blocks in sight
                data.setAbilityCooldown(pId, 900);

                class_243 lookVec = player.method_5720();
                class_238 scanBox = player.method_5829().method_18804(lookVec.method_1021(15.0)).method_1014(1.0D);
                List<class_1297> list = level.method_8335(player, scanBox);

                for (class_1297 entity : list) {
                    if (entity instanceof class_1309 livingEntity) {
                        // Same targeting as NEUMANN with a 15-block reach and 35 damage; at most
                        // one entity is hit.
                        livingEntity.method_5643(level.method_48963().method_48831(), 35.0f);
                        level.method_14199(class_2398.field_11233, livingEntity.method_23317(), livingEntity.method_23320(), livingEntity.method_23321(), 30, 0.2, 0.2, 0.2, 0.1);
                        level.method_8396(null, livingEntity.method_24515(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.5f);
                        player.method_7353(class_2561.method_43470("§c[Взрыв голов] Цель уничтожена! Кулдаун: 45 сек."), true);
                        break;
                    }
                }
            }
            case CHEST_BLAST -> {
                // Explosion 10 blocks ahead. Cooldown 25 seconds (500 ticks)
                data.setAbilityCooldown(pId, 500);

                class_243 lookVec = player.method_5720();
                class_243 eyePos = player.method_33571();
                class_243 explodePos = eyePos.method_1019(lookVec.method_1021(10.0));

                // Uses colour 0 with the flag set to true, the same flag as SOLDIER_BOY and unlike
                // the other beams.
                NetworkPackets.broadcastLaserBeam(player, explodePos.field_1352, explodePos.field_1351, explodePos.field_1350, 0, true);
                // A power 3.5 explosion 10 blocks from the eyes, with nothing traced against
                // blocks, so it can go off inside walls.
                level.method_8437(player, explodePos.field_1352, explodePos.field_1351, explodePos.field_1350, 3.5f, class_1937.class_7867.field_40888);
            }

            case ATOM_CHARGING -> {
                // Explosion at the player's own position. Cooldown 30 seconds (600 ticks)
                data.setAbilityCooldown(pId, 600);
                // Centred on the player's feet with power 4.5; it uses a different explosion mode
                // constant from the other two explosions.
                level.method_8437(player, player.method_23317(), player.method_23318(), player.method_23321(), 4.5f, class_1937.class_7867.field_40890);
            }

            case STAR_POWER -> {
                // Self buffs. Cooldown 30 seconds (600 ticks)
                data.setAbilityCooldown(pId, 600);
                level.method_14199(class_2398.field_11207, player.method_23317(), player.method_23320(), player.method_23321(), 50, 0.5, 0.5, 0.5, 0.1);

                // All three effects last 200 ticks (10 sec) at amplifier 2, which covers a third
                // of the 600-tick cooldown.
                player.method_6092(new class_1293(class_1294.field_5924, 200, 2));
                player.method_6092(new class_1293(class_1294.field_5907, 200, 2));
                player.method_6092(new class_1293(class_1294.field_5904, 200, 2));

                level.method_8396(null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 1.0f, 1.0f);
            }

            case SPEEDSTER -> {
                // Forward dash. Cooldown 12 seconds (240 ticks)
                data.setAbilityCooldown(pId, 240);

                class_243 dir = player.method_5720();
                // A level dash like A_TRAIN but slower (2.5 against 4.0) and without any damage to
                // nearby entities.
                player.method_18800(dir.field_1352 * 2.5, 0.2, dir.field_1350 * 2.5);
                player.field_6037 = true;

                level.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318(), player.method_23321(), 20, 0.2, 0.2, 0.2, 0.1);
                level.method_8396(null, player.method_24515(), class_3417.field_14865, class_3419.field_15248, 0.5f, 2.0f);
            }

            // Powers without their own case only show this message and set no cooldown.
            default -> player.method_7353(class_2561.method_43470("§e[Compound V] Способность " + power.getDisplayName() + " активирована!"), true);
        }
    }

    /**
     * Runs once per call for LASER_EYES and HOMELANDER. A press adds heat and fires; a release
     * after firing starts a short cooldown. The heat counter counts consecutive pressed calls
     * since the last reset.
     */
    private static void handleLaserEyes(class_3222 player, PlayerData data, class_3218 level, ModConfig config, int colorIndex, boolean holdingKey) {
        // The id is read again from the current power, so the cooldown is shared with the caller's
        // key for the same power.
        String pId = data.getCurrentPower().getId();

        // The overheat message is sent on every call while overheated, pressed or not.
        if (data.isLaserOverheated()) {
            player.method_7353(class_2561.method_43470("§c[ПЕРЕГРЕВ] Лазеры перегреты! Остывание 30 сек."), true);
            return;
        }

        int cdTicks = data.getAbilityCooldown(pId);
        // A release during cooldown returns quietly; only presses show the remaining time.
        if (cdTicks > 0) {
            if (holdingKey) {
                float cdSecs = cdTicks / 20.0f;
                player.method_7353(class_2561.method_43470(String.format("§c[Кулдаун] Лазеры перезаряжаются! Перезарядка: §e%.1f сек.", cdSecs)), true);
            }
            return;
        }

        if (holdingKey) {
            // Heat grows by 1 per pressed call, and the percent is heat over 20: at heat 13 the
            // bar shows 13 / 20 * 100 = 65%.
            float heat = data.getLaserHeatTicks() + 1.0f;
            data.setLaserHeatTicks(heat);
            float maxHeat = 20.0f; // 1.0 second of continuous fire

            int heatPercent = (int) (heat / maxHeat * 100);
            // On the 20th consecutive pressed call, heat is reset and both the overheat counter
            // and the cooldown are set to 600 ticks (30 sec). Two 40-tick effects with their
            // particles hidden are applied. Returning here means no beam is fired on that call.
            if (heat >= maxHeat) {
                data.setLaserHeatTicks(0.0f);
                data.setLaserOverheatTicks(600);
                data.setAbilityCooldown(pId, 600);
                player.method_6092(new class_1293(class_1294.field_5919, 40, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5916, 40, 0, false, false));
                player.method_7353(class_2561.method_43470("§c[ПЕРЕГРЕВ] Лазеры перегреты! Остывание 30 сек."), true);
                return;
            }

            // Charge indicator
            player.method_7353(class_2561.method_43470("§e[Лазер] Заряд: " + heatPercent + "% (макс. 1.0 сек)"), true);

            // Beam reaches 30 blocks from the eyes
            class_243 eyePos = player.method_33571();
            class_243 viewVec = player.method_5720();
            class_243 hitPos = eyePos.method_1019(viewVec.method_1021(30.0));

            // The beam is broadcast on every pressed call so the client redraws it while the key
            // is held.
            NetworkPackets.broadcastLaserBeam(player, hitPos.field_1352, hitPos.field_1351, hitPos.field_1350, colorIndex, false);

            // The sound plays only when the player's tick counter divides by 3, so a held key
            // gives one sound every third tick.
            if (player.field_6012 % 3 == 0) {
                level.method_8396(null, player.method_24515(), class_3417.field_14970, class_3419.field_15248, 0.8f, 1.8f);
            }

            // The stretched box is only a coarse filter; the precise test is made against each
            // entity below.
            class_238 box = player.method_5829().method_18804(viewVec.method_1021(30)).method_1014(1.0D);
            List<class_1297> entities = level.method_8335(player, box);
            for (class_1297 entity : entities) {
                if (entity instanceof class_1309 living) {
                    // Only entities actually crossed by the beam
                    if (entity.method_5829().method_1014(0.5).method_992(eyePos, hitPos).isPresent()) {
                        float dmg = (colorIndex == 2) ? 10.0f : 6.0f;
                        living.method_5643(level.method_48963().method_48802(player), dmg);
                        // Each hit also sets the target on fire for 6 seconds, renewed on every
                        // pressed call it is crossed.
                        living.method_5639(6);
                    }
                }
            }

            // Breaks soft blocks it hits, otherwise sets fire in front of them
            class_3965 blockHit = level.method_17742(new class_3959(eyePos, hitPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
            // A miss does nothing to blocks; only a block hit is handled.
            if (blockHit.method_17783() == class_239.class_240.field_1332) {
                class_2338 targetPos = blockHit.method_17777();
                class_2680 state = level.method_8320(targetPos);
                // Blocks with hardness from 0 to 2.5 inclusive are broken with drops. Air, harder
                // blocks and those with negative hardness, which cannot be broken, get fire on
                // their hit face instead.
                if (!state.method_26215() && state.method_26214(level, targetPos) >= 0.0f && state.method_26214(level, targetPos) <= 2.5f) {
                    level.method_8651(targetPos, true, player);
                } else {
                    // Fire is placed in the neighbour on the face that was hit, and only when that
                    // spot is air, so no existing block is replaced.
                    class_2338 placePos = targetPos.method_10093(blockHit.method_17780());
                    if (level.method_8320(placePos).method_26215()) {
                        level.method_8501(placePos, class_2246.field_10036.method_9564());
                    }
                }
            }
        } else {
            // Releasing the key after firing starts a short recharge
            if (data.getLaserHeatTicks() > 0.0f) {
                // Heat above zero means the laser fired since the last reset. Releasing clears it
                // and sets a 60-tick (3 sec) cooldown, so a release without firing sets no
                // cooldown.
                data.setLaserHeatTicks(0.0f);
                data.setAbilityCooldown(pId, 60);
                player.method_7353(class_2561.method_43470("§e[Лазер] Перезарядка лазера: 3.0 сек."), true);
            }
        }
    }
}
