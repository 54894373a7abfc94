/*
 * Decides what powers each server player has. One PlayerData per UUID sits in a static map and is
 * created on first lookup. On join and respawn the code either strips effects, when powers are off
 * globally or for that player, or applies the stored power. A respawn past the death cooldown
 * instead picks a target power and starts a 60-tick roulette. tickPlayer counts the roulette down,
 * flashes random names, then stores and applies the target, and also handles flight rules and
 * hunger cost for flying powers. applyPower calls stripEffects first, so a new power replaces the
 * old one's effects.
 */
package garlenix.compound_v.power;

import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.util.InstructionBook;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5894;
import net.minecraft.class_5903;
import net.minecraft.class_5904;

public class PowerManager {
    /**
     * Entries are never removed in this class. Data outlives a session only if callers use
     * PlayerData's writeNbt and readNbt.
     */
    private static final Map<UUID, PlayerData> PLAYER_DATA = new HashMap<>();
    private static final Random RANDOM = new Random();

    // Roulette selection progress tracker
    private static final Map<UUID, Integer> ROULETTE_TICKS = new HashMap<>();
    /**
     * Fixed when the spin starts, so the names flashed during the spin have no effect on it.
     */
    private static final Map<UUID, PowerType> ROULETTE_TARGET = new HashMap<>();

    public static PlayerData get(class_3222 player) {
        return PLAYER_DATA.computeIfAbsent(player.method_5667(), uuid -> new PlayerData());
    }

    public static PlayerData get(UUID uuid) {
        return PLAYER_DATA.computeIfAbsent(uuid, id -> new PlayerData());
    }

    public static void onPlayerJoin(class_3222 player, ModConfig config) {
        PlayerData data = get(player);
        // Disabled players return here before the first-join branch, so firstJoin stays true and
        // the book is handed out only once powers are allowed.
        if (!config.globalPowersEnabled || data.isPermanentlyDisabled()) {
            stripEffects(player);
            return;
        }

        if (data.isFirstJoin()) {
            data.setFirstJoin(false);
            // A locked player keeps the locked power instead of a random one. The book and message
            // below are given either way.
            if (!data.isPowerLocked()) {
                PowerType initialPower = PowerType.getRandomStandardSuperpower(RANDOM);
                data.setCurrentPower(initialPower);
            }
            
            // Give book
            player.method_31548().method_7394(InstructionBook.createGuideBook());
            player.method_7353(class_2561.method_43470("§a[Compound V] Вам выдана книга-инструкция и начальная способность: §e" + data.getCurrentPower().getDisplayName()), false);
        }

        // Apply the current power
        applyPower(player, data.getCurrentPower());
    }

    public static void onPlayerRespawn(class_3222 player, ModConfig config) {
        PlayerData data = get(player);
        if (!config.globalPowersEnabled || data.isPermanentlyDisabled()) {
            stripEffects(player);
            return;
        }

        // Locked players skip both the cooldown and the roulette; their power is simply applied
        // again.
        if (data.isPowerLocked()) {
            applyPower(player, data.getCurrentPower());
            player.method_7353(class_2561.method_43470("§a[Замок силы] Ваша способность §e" + data.getCurrentPower().getDisplayName() + " §aзаблокирована администратором и не изменилась."), false);
            return;
        }

        long now = System.currentTimeMillis();
        // The long literals force 64-bit arithmetic, so 5 minutes gives 300000 ms. A change time
        // still at its default of 0 makes the cooldown count as expired.
        long cooldownMs = config.deathCooldownMinutes * 60L * 1000L;
        long elapsedMs = now - data.getLastPowerChangeTime();

        if (elapsedMs < cooldownMs) {
            // On cooldown: keep existing power
            String msg = config.msgDeathCooldownActive;
            // The same text goes out as a class_5894 packet and as a chat message.
            player.field_13987.method_14364(new class_5894(class_2561.method_43470(msg)));
            player.method_7353(class_2561.method_43470(msg), false);
            applyPower(player, data.getCurrentPower());
        } else {
            // Cooldown expired: Roll randomly
            int roll = RANDOM.nextInt(100);
            PowerType newPower;
            if (roll < config.noPowerChancePercent) {
                // Roll default human
                newPower = PowerType.NONE;
            } else {
                newPower = PowerType.getRandomStandardSuperpower(RANDOM);
            }

            // Set up the wheel spin counter (60 ticks = 3 seconds)
            ROULETTE_TICKS.put(player.method_5667(), 60);
            // Nothing is applied on this path. tickPlayer applies the target once the counter runs
            // out.
            ROULETTE_TARGET.put(player.method_5667(), newPower);
            
            // Wait to apply the new power until the spin hits 0
        }
    }

    public static void applyPower(class_3222 player, PowerType power) {
        // Clears everything first so nothing from the previous power remains; NONE therefore
        // leaves the player stripped.
        stripEffects(player);
        if (power == PowerType.NONE) {
            return;
        }

        // Each case grants effects lasting 999999 ticks at the listed amplifier. The three flying
        // cases also set field_7478 and call method_7355. Powers with no case, such as LASER_EYES
        // or TELEPORT, fall to default and get one effect.
        switch (power) {
            case CREATIVE_FLIGHT:
                player.method_31549().field_7478 = true;
                player.method_7355();
                break;
            case HOMELANDER:
                player.method_31549().field_7478 = true;
                player.method_7355();
                player.method_6092(new class_1293(class_1294.field_5910, 999999, 4, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 999999, 4, false, false));
                player.method_6092(new class_1293(class_1294.field_5924, 999999, 2, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 999999, 2, false, false));
                break;
            case INVINCIBLE:
                player.method_6092(new class_1293(class_1294.field_5907, 999999, 4, false, false));
                player.method_6092(new class_1293(class_1294.field_5910, 999999, 2, false, false));
                break;
            case SPEEDSTER:
                player.method_6092(new class_1293(class_1294.field_5904, 999999, 3, false, false));
                player.method_6092(new class_1293(class_1294.field_5917, 999999, 2, false, false));
                break;
            case INVISIBILITY:
                player.method_6092(new class_1293(class_1294.field_5905, 999999, 0, false, false));
                break;
            case BERSERKER:
                player.method_6092(new class_1293(class_1294.field_5910, 999999, 4, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 999999, 2, false, false));
                break;
            case ENHANCED_REGEN:
                player.method_6092(new class_1293(class_1294.field_5924, 999999, 2, false, false));
                break;
            case TRANSLUCENT:
                player.method_6092(new class_1293(class_1294.field_5905, 999999, 0, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 999999, 2, false, false));
                break;
            case V1_ULTIMATE:
                player.method_31549().field_7478 = true;
                player.method_7355();
                player.method_6092(new class_1293(class_1294.field_5910, 999999, 5, false, false));
                player.method_6092(new class_1293(class_1294.field_5907, 999999, 4, false, false));
                player.method_6092(new class_1293(class_1294.field_5904, 999999, 3, false, false));
                break;
            default:
                player.method_6092(new class_1293(class_1294.field_5922, 999999, 0, false, false));
                break;
        }
    }

    public static void stripEffects(class_3222 player) {
        // Both ability fields are reset only when method_7337 and method_7325 are both false, so
        // players for whom either is true keep them.
        player.method_6012();
        if (!player.method_7337() && !player.method_7325()) {
            player.method_31549().field_7478 = false;
            player.method_31549().field_7479 = false;
            player.method_7355();
        }
    }

    /**
     * Called once per player per tick. Cooldowns tick even while powers are disabled, but the
     * roulette and flight handling below do not run then.
     */
    public static void tickPlayer(class_3222 player, ModConfig config) {
        PlayerData data = get(player);
        
        // Tick powers cooldowns
        data.tickCooldowns();

        // If disabled, strip flight and leave
        if (!config.globalPowersEnabled || data.isPermanentlyDisabled()) {
            // Strips only while field_7479 is set, so an already stripped player is not reset
            // every tick.
            if (player.method_31549().field_7479 && !player.method_7337() && !player.method_7325()) {
                stripEffects(player);
            }
            return;
        }

        UUID uuid = player.method_5667();
        // Deliver spin animation
        if (ROULETTE_TICKS.containsKey(uuid)) {
            // For example, a spin set to 60 is decremented on 60 calls. A name is shown when the
            // value read is 60, 57 and so on down to 3, twenty times in all, and the 61st call
            // reads 0 and finishes.
            int ticksLeft = ROULETTE_TICKS.get(uuid);
            if (ticksLeft > 0) {
                ROULETTE_TICKS.put(uuid, ticksLeft - 1);
                
                // Show flicking power names every 3 ticks
                if (ticksLeft % 3 == 0) {
                    // Picked at random on each flash, with no link to the stored target.
                    PowerType tempDisplay = PowerType.getRandomStandardSuperpower(RANDOM);
                    
                    player.field_13987.method_14364(new class_5904(class_2561.method_43470("§eВыбор способности...")));
                    player.field_13987.method_14364(new class_5903(class_2561.method_43470("§6[ " + tempDisplay.getDisplayName() + " ]")));
                    
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15204.comp_349(), class_3419.field_15248, 0.8f, 1.5f);
                }
            } else {
                ROULETTE_TICKS.remove(uuid);
                PowerType finalPower = ROULETTE_TARGET.remove(uuid);
                // A counter with no matching target lands on NONE.
                if (finalPower == null) finalPower = PowerType.NONE;

                // With no lock set, setCurrentPower stamps the change time, so the next death
                // cooldown starts when the spin ends.
                data.setCurrentPower(finalPower);

                String titleText = "§aСпособность выбрана!";
                String subtitleText = (finalPower == PowerType.NONE) ? config.msgNormalHuman : config.msgPowerReceivedPrefix + finalPower.getDisplayName();

                player.field_13987.method_14364(new class_5904(class_2561.method_43470(titleText)));
                player.field_13987.method_14364(new class_5903(class_2561.method_43470(subtitleText)));
                player.field_13987.method_14364(new class_5894(class_2561.method_43470(subtitleText))); // Action bar alternative display

                player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14709, class_3419.field_15248, 1.0f, 1.0f);
                applyPower(player, finalPower);
            }
        }

        // Maintain flight custom logic for creative flight type powers
        if ((data.getCurrentPower() == PowerType.CREATIVE_FLIGHT || data.getCurrentPower() == PowerType.HOMELANDER || data.getCurrentPower() == PowerType.V1_ULTIMATE) && player.method_31549().field_7479) {
            // Block flight in the end if configured
            if (config.blockFlightInEnd && player.method_37908().method_27983().method_29177().method_12832().equals("the_end")) {
                // Clearing field_7479 makes the outer condition fail on later ticks, so the
                // message goes out once per attempt to fly.
                player.method_31549().field_7479 = false;
                player.method_31549().field_7478 = false;
                player.method_7355();
                player.field_13987.method_14364(new class_5894(class_2561.method_43470(config.msgFlightEndForbidden)));
            } else {
                // Hunger cost for flight powers
                player.method_7344().method_7583(0.015f * config.flightHungerMultiplier);
            }
        }
    }
}
