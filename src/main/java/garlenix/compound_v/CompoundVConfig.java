/*
 * Loads and saves the mod's settings in config/compound_v.toml, a small TOML-like text file in
 * Fabric's config directory, and uses the static fields of Config as the shared state. load()
 * either writes a new file straight from those fields, or reads the file into a flat map keyed
 * "key" or "section.key", copies each recognized entry that parses onto its Config field, and then
 * regenerates the whole file from the fields. The fields are both the fallbacks for missing or
 * malformed entries and the only source for writing, so every key string read in apply and
 * applyTiers must match the one emitted by write and writeTiers. Otherwise the user's value is
 * ignored and replaced on the next launch. Top-level keys are always written before the [tierOf]
 * and [tierX] sections, so the section-aware parser reads them back without a prefix.
 */
package garlenix.compound_v;

import garlenix.compound_v.effect.CompoundVEffect;

import com.mojang.logging.LogUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;

/**
 * Fabric config stored in config/compound_v.toml.
 *
 * The current values in {@link Config} act as the defaults; {@link #load()} applies any
 * keys found on disk and then rewrites the file with every known key.
 */
public final class CompoundVConfig {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Resolved once, when the class is initialized, from Fabric's config directory, so
     * initializing this class calls into the Fabric loader. The existence check, the read, the
     * directory creation and the write all use this one path.
     */
    private static final Path PATH =
            FabricLoader.getInstance().getConfigDir().resolve("compound_v.toml");

    /** Apply values from config/compound_v.toml, creating it with defaults if absent. */
    public static void load() {
        // Any exception from reading, parsing, applying or writing ends up in the catch below.
        // Config keeps whatever values it held at that point, so a failure inside write() after
        // apply() has run still leaves the values read from the file in effect.
        try {
            // First-launch path: with no file, the values Config holds right now are written and
            // nothing is parsed. Files.notExists returns false when existence cannot be
            // determined; the read path below is then taken and any exception it raises is logged.
            if (Files.notExists(PATH)) {
                write();
                LOGGER.info("Compound V: generated default config at {}", PATH);
                // Returning here skips the parse, because the file just written contains only what
                // Config already holds.
                return;
            }
            // Files.readAllLines decodes as UTF-8 and throws on malformed bytes, in which case
            // nothing is applied and the file is not rewritten. apply only assigns fields whose
            // keys are present, so keys absent from the file keep their current values.
            apply(parse(Files.readAllLines(PATH)));
            // Besides adding new keys, the rewrite normalizes the file. User comments,
            // unrecognized keys and custom formatting are dropped, and an entry that failed to
            // parse is replaced by the value Config kept. For example, "tempVDuration = abc" makes
            // readInt return the current value, and that value is written back in place of "abc".
            write(); // rewrite in place so newly added keys get documented
            LOGGER.info("Compound V: loaded config from {}", PATH);
        } catch (Exception e) {
            // The same handler covers write failures on the first-launch path, so an unwritable
            // config directory only loses the file and load() still returns normally.
            LOGGER.error("Compound V: failed to read config, using defaults", e);
        }
    }

    /** Generic parse of flat + one-level [section] key = value lines. */
    private static Map<String, String> parse(List<String> lines) {
        // Builds a flat map: keys inside a [section] are prefixed "section.", and top-level keys
        // are stored bare. With HashMap.put, a key repeated in the file keeps its last value. Keys
        // are case-sensitive, so "TempVDuration" does not match "tempVDuration".
        Map<String, String> m = new HashMap<>();
        // Starts empty so lines before the first header are stored without a prefix. A section
        // then stays in force for every following line until the next header.
        String section = "";
        for (String raw : lines) {
            // Trimming first lets the four-space indented lines written by writeTiers, including
            // their "#Range" comment lines, be handled like any other line.
            String line = raw.trim();
            // Only whole-line comments are recognized, and a trailing comment stays part of the
            // value. For example, "enableMobPowers = true # on" yields the text "true # on", which
            // readBoolean turns into false.
            if (line.isEmpty() || line.startsWith("#")) continue;
            // Any line beginning with "[" is taken as a header, even if it also contains '='.
            if (line.startsWith("[")) {
                int end = line.indexOf(']');
                // The section name is the text between "[" and the first "]", trimmed: "[tierOf]"
                // gives end = 7 and section "tierOf". "[]" gives end = 1, and a line with no "]"
                // gives -1. Both reset to the top level, so the keys that follow are stored
                // unprefixed.
                section = (end > 1) ? line.substring(1, end).trim() : "";
                continue;
            }
            // Splits at the first '=', so a value may itself contain '=': "a = b=c" gives key "a"
            // and value "b=c". Lines with no '=' are skipped without any message.
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String k = line.substring(0, eq).trim();
            String v = line.substring(eq + 1).trim();
            // Strips exactly one pair of surrounding double quotes and nothing else, so "BEAM" in
            // quotes becomes BEAM. A lone quote character is kept because the length check needs
            // at least two characters, and no escape sequences are interpreted.
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            // For example, a line "x = 2" after the header "[tierA]" is stored as "tierA.x" with
            // value "2", while the same line before any header is stored as "x".
            m.put(section.isEmpty() ? k : section + "." + k, v);
        }
        return m;
    }

    /**
     * Returns def when the key is missing or the text is not a plain base-10 int. "12.5", "1e3"
     * and numbers beyond the int range all throw NumberFormatException and fall back. No range is
     * enforced, so "-5" is accepted as is.
     */
    private static int readInt(Map<String, String> m, String k, int def) {
        try {
            return m.containsKey(k) ? Integer.parseInt(m.get(k).trim()) : def;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Works like readInt but with Double.parseDouble, which also accepts forms such as "1e-3",
     * "NaN" and "Infinity". Only text it rejects falls back to def, and the "Range:" notes written
     * to the file are not checked here.
     */
    private static double readDouble(Map<String, String> m, String k, double def) {
        try {
            return m.containsKey(k) ? Double.parseDouble(m.get(k).trim()) : def;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * No try is needed because Boolean.parseBoolean never throws. That also means a key that is
     * present never falls back to def: only "true" in any letter case gives true, and "yes", "1"
     * or "on" all give false.
     */
    private static boolean readBoolean(Map<String, String> m, String k, boolean def) {
        return m.containsKey(k) ? Boolean.parseBoolean(m.get(k).trim()) : def;
    }

    /**
     * Copies each recognized entry onto its Config field, passing the field's current value as the
     * fallback so missing or malformed entries change nothing. Each key literal here must equal
     * the one written in write(). Several keys differ from their field names, and the file mixes
     * snake_case and camelCase, so the literals cannot be derived from the field names.
     */
    private static void apply(Map<String, String> m) {
        // Booleans
        Config.addToBuriedTreasure = readBoolean(m, "add_to_buried_treasure", Config.addToBuriedTreasure);
        Config.addVToAncientCities = readBoolean(m, "add_v_to_ancient_cities", Config.addVToAncientCities);
        Config.addTempVToAncientCities = readBoolean(m, "add_temp_v_to_ancient_cities", Config.addTempVToAncientCities);
        Config.addToBastions = readBoolean(m, "add_to_bastions", Config.addToBastions);
        Config.addToEndCities = readBoolean(m, "add_to_end_cities", Config.addToEndCities);
        Config.tempVFromTrader = readBoolean(m, "temp_v_from_trader", Config.tempVFromTrader);
        Config.addV1ToAncientCities = readBoolean(m, "add_v1_to_ancient_cities", Config.addV1ToAncientCities);
        Config.addV1ToEndCities = readBoolean(m, "add_v1_to_end_cities", Config.addV1ToEndCities);

        // Core tunables
        Config.tempVDuration = readInt(m, "tempVDuration", Config.tempVDuration);
        // The file key is "badReactionChance" but the field is badOutcomeChance. The Temp V chance
        // on the next line follows the same pattern, and write() uses the same file keys.
        Config.badOutcomeChance = readDouble(m, "badReactionChance", Config.badOutcomeChance);
        Config.tempVBadOutcomeChance = readDouble(m, "tempVBadReactionChance", Config.tempVBadOutcomeChance);
        Config.damageReduction = readDouble(m, "damageReduction", Config.damageReduction);
        Config.strengthMultiplier = readDouble(m, "strengthMultiplier", Config.strengthMultiplier);
        Config.knockbackReduction = readDouble(m, "knockbackReduction", Config.knockbackReduction);
        Config.enableMultiPowers = readBoolean(m, "enableMultiPowers", Config.enableMultiPowers);
        // The maximum power counts are plain ints read without clamping. The "Range: 1 ~ 3"
        // written beside them in the file is documentation only.
        Config.multiPowerMaxCount = readInt(m, "multiPowerMaxCount", Config.multiPowerMaxCount);
        Config.tempVEnableMultiPowers = readBoolean(m, "tempVEnableMultiPowers", Config.tempVEnableMultiPowers);
        Config.tempVMultiPowerMaxCount = readInt(m, "tempVMultiPowerMaxCount", Config.tempVMultiPowerMaxCount);
        Config.mobEnableMultiPowers = readBoolean(m, "mobEnableMultiPowers", Config.mobEnableMultiPowers);
        Config.mobMultiPowerMaxCount = readInt(m, "mobMultiPowerMaxCount", Config.mobMultiPowerMaxCount);

        // Default power tier (S/A/B/C/D). Parsed by valueOf so a typo keeps the
        // current value rather than crashing the loader.
        String dpt = m.get("defaultPowerTier");
        // The text is trimmed and upper-cased before Enum.valueOf, so "a" selects A. A name that
        // matches no constant throws IllegalArgumentException, which is swallowed here and leaves
        // the current tier in place.
        if (dpt != null) {
            try { Config.defaultPowerTier = CompoundVEffect.PowerTier.valueOf(dpt.trim().toUpperCase()); }
            catch (IllegalArgumentException ignored) {}
        }

        // Weights
        Config.weightGeneric = readInt(m, "weight_generic", Config.weightGeneric);
        Config.weightSpeedster = readInt(m, "weight_speedster", Config.weightSpeedster);
        // Sits among the weights but is a boolean toggle: the key "speedster_speed_attack" is read
        // into speedsterMobAttack. Likewise, teleport_range and teleportCooldown a few lines below
        // are settings rather than weights.
        Config.speedsterMobAttack = readBoolean(m, "speedster_speed_attack", Config.speedsterMobAttack);
        Config.weightWater = readInt(m, "weight_water_power", Config.weightWater);
        Config.weightTeleport = readInt(m, "weight_teleportation", Config.weightTeleport);
        Config.teleportRange = readInt(m, "teleport_range", Config.teleportRange);
        Config.teleportCooldown = readInt(m, "teleportCooldown", Config.teleportCooldown);
        Config.weightAtomCharging = readInt(m, "weight_atom_charging", Config.weightAtomCharging);
        Config.weightInvisibility = readInt(m, "weight_invisibility", Config.weightInvisibility);
        Config.weightNightVision = readInt(m, "weight_night_vision", Config.weightNightVision);
        Config.weightLevitation = readInt(m, "weight_levitation", Config.weightLevitation);
        Config.weightInvincible = readInt(m, "weight_invincible", Config.weightInvincible);
        Config.weightCreativeFlight = readInt(m, "weight_creative_flight", Config.weightCreativeFlight);
        Config.weightLaserEyesBasic = readInt(m, "weight_laser_eyes_basic", Config.weightLaserEyesBasic);
        Config.weightLaserEyesAdvanced = readInt(m, "weight_laser_eyes_advanced", Config.weightLaserEyesAdvanced);
        Config.weightShrink = readInt(m, "weight_shrink", Config.weightShrink);
        Config.weightEnlarge = readInt(m, "weight_enlarge", Config.weightEnlarge);
        Config.weightPowerAbsorption = readInt(m, "weight_power_absorption", Config.weightPowerAbsorption);
        Config.weightSonicScream = readInt(m, "weight_sonic_scream", Config.weightSonicScream);
        Config.weightHeadPop = readInt(m, "weight_head_pop", Config.weightHeadPop);
        Config.weightEnhancedRegen = readInt(m, "weight_enhanced_regen", Config.weightEnhancedRegen);
        Config.weightDensity = readInt(m, "weight_density", Config.weightDensity);
        Config.weightInstakill = readInt(m, "weight_instakill", Config.weightInstakill);
        Config.weightMindControl = readInt(m, "weight_mind_control", Config.weightMindControl);
        Config.weightBerserker = readInt(m, "weight_berserker", Config.weightBerserker);
        Config.weightProjectileImmunity = readInt(m, "weight_projectile_immunity", Config.weightProjectileImmunity);
        Config.weightStarPower = readInt(m, "weight_star_power", Config.weightStarPower);
        Config.weightLeap = readInt(m, "weight_leap", Config.weightLeap);
        Config.weightExplosive = readInt(m, "weight_explosive", Config.weightExplosive);
        Config.weightHealing = readInt(m, "weight_healing", Config.weightHealing);
        Config.weightMimic = readInt(m, "weight_mimic", Config.weightMimic);
        Config.weightPetrifyingGaze = readInt(m, "weight_petrifying_gaze", Config.weightPetrifyingGaze);
        Config.weightStormfront = readInt(m, "weight_stormfront", Config.weightStormfront);
        Config.weightLuck = readInt(m, "weight_luck", Config.weightLuck);
        Config.weightChestBlast = readInt(m, "weight_chest_blast", Config.weightChestBlast);

        // Laser / discharge tuning
        Config.laserBasicDamage = readDouble(m, "laserBasicDamage", Config.laserBasicDamage);
        Config.laserAdvancedDamage = readDouble(m, "laserAdvancedDamage", Config.laserAdvancedDamage);
        // Laser ranges are whole blocks read as ints, so "32.5" falls back to the current value
        // instead of being truncated.
        Config.laserBasicRange = readInt(m, "laserBasicRange", Config.laserBasicRange);
        Config.laserAdvancedRange = readInt(m, "laserAdvancedRange", Config.laserAdvancedRange);
        Config.laserBasicFireChance = readDouble(m, "laserBasicFireChance", Config.laserBasicFireChance);
        Config.laserAdvancedFireChance = readDouble(m, "laserAdvancedFireChance", Config.laserAdvancedFireChance);
        Config.laserBasicPushEnabled = readBoolean(m, "laserBasicPushEnabled", Config.laserBasicPushEnabled);
        Config.laserBasicPushStrength = readDouble(m, "laserBasicPushStrength", Config.laserBasicPushStrength);
        Config.laserBasicShieldPushMultiplier = readDouble(m, "laserBasicShieldPushMultiplier", Config.laserBasicShieldPushMultiplier);
        Config.laserAdvancedPushEnabled = readBoolean(m, "laserAdvancedPushEnabled", Config.laserAdvancedPushEnabled);
        Config.laserAdvancedPushStrength = readDouble(m, "laserAdvancedPushStrength", Config.laserAdvancedPushStrength);
        Config.laserAdvancedShieldPushMultiplier = readDouble(m, "laserAdvancedShieldPushMultiplier", Config.laserAdvancedShieldPushMultiplier);
        Config.mobLaserDamage = readDouble(m, "mobLaserDamage", Config.mobLaserDamage);
        Config.mobAdvancedLaserDamage = readDouble(m, "mobAdvancedLaserDamage", Config.mobAdvancedLaserDamage);
        Config.powerplexDischargeDamage = readDouble(m, "powerplexDischargeDamage", Config.powerplexDischargeDamage);
        Config.powerplexDischargeRadius = readDouble(m, "powerplexDischargeRadius", Config.powerplexDischargeRadius);
        // Tick rates are ints as well, so a fractional value such as "4.5" keeps the current rate.
        Config.powerplexDischargeTickRate = readInt(m, "powerplexDischargeTickRate", Config.powerplexDischargeTickRate);
        Config.stormfrontDischargeDamage = readDouble(m, "stormfrontDischargeDamage", Config.stormfrontDischargeDamage);
        Config.stormfrontDischargeRadius = readDouble(m, "stormfrontDischargeRadius", Config.stormfrontDischargeRadius);
        Config.stormfrontDischargeTickRate = readInt(m, "stormfrontDischargeTickRate", Config.stormfrontDischargeTickRate);

        String lvm = m.get("laserVisualMode");
        if (lvm != null) {
            // Same pattern as the power tier: the text is trimmed, upper-cased and resolved with
            // valueOf, so "beam" selects BEAM and an unknown name keeps the current mode.
            try { Config.laserVisualMode = Config.LaserVisualMode.valueOf(lvm.trim().toUpperCase()); }
            catch (IllegalArgumentException ignored) {}
        }

        // shrinkScale is a float field. Its value is widened to double as the fallback, and the
        // parsed double is narrowed back by the cast, which rounds to the nearest float.
        Config.shrinkScale = (float) readDouble(m, "shrinkScale", Config.shrinkScale);

        // Chest Blast
        Config.chestBlastBeamDamage = readDouble(m, "chestBlastBeamDamage", Config.chestBlastBeamDamage);
        Config.chestBlastBurstDamage = readDouble(m, "chestBlastBurstDamage", Config.chestBlastBurstDamage);
        Config.chestBlastDuration = readInt(m, "chestBlastDuration", Config.chestBlastDuration);
        Config.chestBlastInRegularPool = readBoolean(m, "chestBlastInRegularPool", Config.chestBlastInRegularPool);
        Config.chestBlastRange = readInt(m, "chestBlastRange", Config.chestBlastRange);
        Config.chestBlastBlockBreakChance = readDouble(m, "chestBlastBlockBreakChance", Config.chestBlastBlockBreakChance);
        Config.chestBlastChargeTime = readInt(m, "chestBlastChargeTime", Config.chestBlastChargeTime);
        Config.chestBlastCooldown = readInt(m, "chestBlastCooldown", Config.chestBlastCooldown);
        Config.chestBlastBlockedByWalls = readBoolean(m, "chestBlastBlockedByWalls", Config.chestBlastBlockedByWalls);
        Config.chestBlastStripsInvincible = readBoolean(m, "chestBlastStripsInvincible", Config.chestBlastStripsInvincible);
        Config.chestBlastStripsPowers = readBoolean(m, "chestBlastStripsPowers", Config.chestBlastStripsPowers);
        Config.mobChestBlastStripsPowers = readBoolean(m, "mobChestBlastStripsPowers", Config.mobChestBlastStripsPowers);
        Config.chestBlastShieldBlocksStrip = readBoolean(m, "chestBlastShieldBlocksStrip", Config.chestBlastShieldBlocksStrip);
        Config.mobChestBlastInaccuracy = readDouble(m, "mobChestBlastInaccuracy", Config.mobChestBlastInaccuracy);
        // mobChestBlastWeight sits in the Chest Blast group and is read as an int, like the other
        // weights.
        Config.mobChestBlastWeight = readInt(m, "mobChestBlastWeight", Config.mobChestBlastWeight);

        // Other power settings
        Config.starPowerUnlimited = readBoolean(m, "starPowerUnlimited", Config.starPowerUnlimited);
        Config.explosivePlayerBlockDamage = readBoolean(m, "explosivePlayerBlockDamage", Config.explosivePlayerBlockDamage);
        Config.explosiveMobBlockDamage = readBoolean(m, "explosiveMobBlockDamage", Config.explosiveMobBlockDamage);
        Config.explosiveBlastRadius = readDouble(m, "explosiveBlastRadius", Config.explosiveBlastRadius);
        Config.explosiveCooldown = readInt(m, "explosiveCooldown", Config.explosiveCooldown);
        Config.mimicDuration = readInt(m, "mimicDuration", Config.mimicDuration);
        Config.petrifyingGazeRange = readDouble(m, "petrifyingGazeRange", Config.petrifyingGazeRange);
        Config.petrifyingGazeAffectsPlayers = readBoolean(m, "petrifyingGazeAffectsPlayers", Config.petrifyingGazeAffectsPlayers);
        Config.stormfrontLightningCooldown = readInt(m, "stormfrontLightningCooldown", Config.stormfrontLightningCooldown);
        Config.stormfrontInRegularPool = readBoolean(m, "stormfrontInRegularPool", Config.stormfrontInRegularPool);

        // Virus / mob powers
        Config.virusDisablesPlayerPowers = readBoolean(m, "virusDisablesPlayerPowers", Config.virusDisablesPlayerPowers);
        Config.virusDisablesMobPowers = readBoolean(m, "virusDisablesMobPowers", Config.virusDisablesMobPowers);
        Config.enableMobPowers = readBoolean(m, "enableMobPowers", Config.enableMobPowers);
        Config.mobPowerSpawnChance = readDouble(m, "mobPowerSpawnChance", Config.mobPowerSpawnChance);
        Config.persistPowersOnDeath = readBoolean(m, "persistPowersOnDeath", Config.persistPowersOnDeath);
        Config.virusRemovesPowerOnDeath = readBoolean(m, "virusRemovesPowerOnDeath", Config.virusRemovesPowerOnDeath);
        // Drop chances are doubles read without clamping, so a value outside 0.0 to 1.0 is stored
        // as written.
        Config.mobCompoundVDropChance = readDouble(m, "mobCompoundVDropChance", Config.mobCompoundVDropChance);
        Config.mobTempVDropChance = readDouble(m, "mobTempVDropChance", Config.mobTempVDropChance);
        Config.mobV1DropChance = readDouble(m, "mobV1DropChance", Config.mobV1DropChance);
        Config.mobDamageReduction = readDouble(m, "mobDamageReduction", Config.mobDamageReduction);
        Config.mobStrengthMultiplier = readDouble(m, "mobStrengthMultiplier", Config.mobStrengthMultiplier);
        Config.mobKnockbackReduction = readDouble(m, "mobKnockbackReduction", Config.mobKnockbackReduction);
        Config.friendlyMobDamageReduction = readDouble(m, "friendlyMobDamageReduction", Config.friendlyMobDamageReduction);
        Config.friendlyMobStrengthMultiplier = readDouble(m, "friendlyMobStrengthMultiplier", Config.friendlyMobStrengthMultiplier);
        Config.friendlyMobKnockbackReduction = readDouble(m, "friendlyMobKnockbackReduction", Config.friendlyMobKnockbackReduction);

        // Mob power toggles
        Config.mobPowerSpeedster = readBoolean(m, "mobPowerSpeedster", Config.mobPowerSpeedster);
        // Each mob power toggle goes through readBoolean, so writing any present value other than
        // "true" turns that power off for mobs.
        Config.mobPowerDeep = readBoolean(m, "mobPowerDeep", Config.mobPowerDeep);
        Config.mobPowerTeleport = readBoolean(m, "mobPowerTeleport", Config.mobPowerTeleport);
        Config.mobPowerAtomCharging = readBoolean(m, "mobPowerAtomCharging", Config.mobPowerAtomCharging);
        Config.mobPowerInvisibility = readBoolean(m, "mobPowerInvisibility", Config.mobPowerInvisibility);
        Config.mobPowerInvincible = readBoolean(m, "mobPowerInvincible", Config.mobPowerInvincible);
        Config.mobPowerLaserBasic = readBoolean(m, "mobPowerLaserBasic", Config.mobPowerLaserBasic);
        Config.mobPowerLaserAdvanced = readBoolean(m, "mobPowerLaserAdvanced", Config.mobPowerLaserAdvanced);
        Config.mobPowerEnhancedRegen = readBoolean(m, "mobPowerEnhancedRegen", Config.mobPowerEnhancedRegen);
        Config.mobPowerBerserker = readBoolean(m, "mobPowerBerserker", Config.mobPowerBerserker);
        Config.mobPowerProjectileImmunity = readBoolean(m, "mobPowerProjectileImmunity", Config.mobPowerProjectileImmunity);
        Config.mobPowerMagnetism = readBoolean(m, "mobPowerMagnetism", Config.mobPowerMagnetism);
        Config.mobPowerShrink = readBoolean(m, "mobPowerShrink", Config.mobPowerShrink);
        Config.mobPowerEnlarge = readBoolean(m, "mobPowerEnlarge", Config.mobPowerEnlarge);
        Config.mobPowerCreativeFlight = readBoolean(m, "mobPowerCreativeFlight", Config.mobPowerCreativeFlight);
        Config.mobPowerChestBlast = readBoolean(m, "mobPowerChestBlast", Config.mobPowerChestBlast);
        Config.mobPowerLeap = readBoolean(m, "mobPowerLeap", Config.mobPowerLeap);
        Config.mobPowerExplosive = readBoolean(m, "mobPowerExplosive", Config.mobPowerExplosive);
        Config.mobPowerHealing = readBoolean(m, "mobPowerHealing", Config.mobPowerHealing);

        // Tier data is applied last, after every scalar field. It reads only keys with the
        // "tierOf." and "tierX." prefixes, so it does not depend on the assignments above.
        applyTiers(m);
    }

    // ---- Power Tier editing -------------------------------------------------

    /** Refresh the in-memory power→tier map from [tierOf] and the per-tier stats from the [tierX] sections. */
    private static void applyTiers(Map<String, String> m) {
        // Only power names already present in TIER_OF are looked up. "tierOf.x" entries for names
        // not in the map are ignored and never added. The keys are copied into an array first, so
        // the put calls below never run while the map's own key set is being iterated.
        for (String key : Config.TIER_OF.keySet().toArray(new String[0])) {
            String v = m.get("tierOf." + key);
            // A blank or missing value keeps the current assignment. Any other text is stored
            // trimmed and is not checked against the tier letters, so a typo such as "Q" is kept
            // as a string.
            if (v != null && !v.isBlank()) {
                Config.TIER_OF.put(key, v.trim());
            }
        }
        // Each row maps to the section "tier" + row name and each column to a stat name, so cell
        // [i][j] is read from "tier<ROW>.<STAT>". The loops assume tierStats has at least
        // TIER_ROW_NAMES.length rows, each with at least TIER_STAT_NAMES.length entries.
        for (int row = 0; row < Config.TIER_ROW_NAMES.length; row++) {
            String section = "tier" + Config.TIER_ROW_NAMES[row];
            for (int col = 0; col < Config.TIER_STAT_NAMES.length; col++) {
                // Uses the cell's current value as the fallback, so a missing or unparsable stat
                // leaves that cell unchanged.
                Config.tierStats[row][col] = readDouble(m, section + "." + Config.TIER_STAT_NAMES[col], Config.tierStats[row][col]);
            }
        }
    }

    /**
     * Builds the whole file in memory from the current Config values and writes it in one call.
     * Nothing from the old file survives except through the fields that apply() filled. The layout
     * is "#" comment lines, then "key = value" and a blank line, with the top-level entries first
     * and the tier sections last.
     */
    private static void write() throws Exception {
        StringBuilder s = new StringBuilder();
        // These header lines, like every line starting with "#", are skipped by parse when the
        // file is read back.
        s.append("# Compound V configuration (Fabric port). Edit values and restart the game.\n");
        s.append("# Rewritten on launch, preserving your values and adding any new keys.\n\n");

        writeComment(s, "Whether to add Temp V to Buried Treasure Chests");
        kv(s, "add_to_buried_treasure", Config.addToBuriedTreasure);
        writeComment(s, "Whether to add Compound V to Ancient City Chests");
        kv(s, "add_v_to_ancient_cities", Config.addVToAncientCities);
        writeComment(s, "Whether to add Temp V to Ancient City Chests");
        kv(s, "add_temp_v_to_ancient_cities", Config.addTempVToAncientCities);
        writeComment(s, "Whether to add Temp V to Piglin Bastion Chests");
        kv(s, "add_to_bastions", Config.addToBastions);
        writeComment(s, "Whether to add Compound V and Temp V to End Cities");
        kv(s, "add_to_end_cities", Config.addToEndCities);
        writeComment(s, "Whether the Wandering Trader can rarely sell Temp V");
        kv(s, "temp_v_from_trader", Config.tempVFromTrader);
        writeComment(s, "Whether to add V1 (original formula) to Ancient City Chests");
        kv(s, "add_v1_to_ancient_cities", Config.addV1ToAncientCities);
        writeComment(s, "Whether to add V1 (original formula) to End City Chests");
        kv(s, "add_v1_to_end_cities", Config.addV1ToEndCities);

        // The two-argument writeComment adds a second "#" line stating the allowed range. The
        // range is text for the reader only and is not enforced when the value is read back.
        writeComment(s, "Duration (in ticks) of Temp V's effects", "Range: > 0");
        kv(s, "tempVDuration", Config.tempVDuration);
        writeComment(s, "Chance of getting a bad outcome when taking Compound V (Setting this to 0 will disable it)", "Range: 0.0 ~ 1.0");
        kv(s, "badReactionChance", Config.badOutcomeChance);
        writeComment(s, "Chance of getting a bad outcome when taking Temp V (0 = disabled, 0.1 = 10%)", "Range: 0.0 ~ 1.0");
        kv(s, "tempVBadReactionChance", Config.tempVBadOutcomeChance);
        writeComment(s, "Damage multiplier of damage taken while on Compound V", "Range: 0.0 ~ 1.0");
        kv(s, "damageReduction", Config.damageReduction);
        // 1.7976931348623157E308 is Double.MAX_VALUE as Java prints it, meaning there is no
        // practical upper bound.
        writeComment(s, "Damage multiplier of damage dealt while on Compound V", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "strengthMultiplier", Config.strengthMultiplier);
        writeComment(s, "Knockback multiplier of knockback taken while on Compound V", "Range: 0.0 ~ 1.0");
        kv(s, "knockbackReduction", Config.knockbackReduction);
        writeComment(s, "Allow Compound V to grant multiple powers at once (1 to multiPowerMaxCount)");
        kv(s, "enableMultiPowers", Config.enableMultiPowers);
        writeComment(s, "Maximum number of powers rolled when taking Compound V (randomly 1 to this value)", "Range: 1 ~ 3");
        kv(s, "multiPowerMaxCount", Config.multiPowerMaxCount);
        writeComment(s, "Allow Temp V to grant multiple powers at once (separate from permanent Compound V)");
        kv(s, "tempVEnableMultiPowers", Config.tempVEnableMultiPowers);
        writeComment(s, "Maximum number of powers rolled when taking Temp V (randomly 1 to this value)", "Range: 1 ~ 3");
        kv(s, "tempVMultiPowerMaxCount", Config.tempVMultiPowerMaxCount);
        writeComment(s, "Allow mobs to spawn with multiple powers at once");
        kv(s, "mobEnableMultiPowers", Config.mobEnableMultiPowers);
        writeComment(s, "Maximum number of powers a mob can spawn with (randomly 1 to this value)", "Range: 1 ~ 3");
        kv(s, "mobMultiPowerMaxCount", Config.mobMultiPowerMaxCount);

        writeComment(s, "Default tier for powers that don't have a specific config. Valid: S, A, B, C, D");
        // Written in quotes through kvStr. On reload, parse strips the quotes and apply
        // upper-cases and resolves the name, so the same constant comes back.
        kvStr(s, "defaultPowerTier", Config.defaultPowerTier.name());

        writeComment(s, "Weight of obtaining Generic effect (No extra abilities) when taking Compound V", "Range: > 0");
        kv(s, "weight_generic", Config.weightGeneric);
        writeComment(s, "Weight of obtaining Speedster powers when taking Compound V", "Range: > 0");
        kv(s, "weight_speedster", Config.weightSpeedster);
        writeComment(s, "Whether Speedster powers allow you to damage mobs while sprinting");
        kv(s, "speedster_speed_attack", Config.speedsterMobAttack);
        writeComment(s, "Weight of obtaining Water Powers when taking Compound V", "Range: > 0");
        kv(s, "weight_water_power", Config.weightWater);
        writeComment(s, "Weight of obtaining Teleportation power when taking Compound V", "Range: > 0");
        kv(s, "weight_teleportation", Config.weightTeleport);
        writeComment(s, "Range of the teleportation power", "Range: > 0");
        kv(s, "teleport_range", Config.teleportRange);
        writeComment(s, "Cooldown in ticks after teleporting (0 = no cooldown, 20 = 1 second)", "Range: > 0");
        kv(s, "teleportCooldown", Config.teleportCooldown);
        writeComment(s, "Weight of obtaining Atom Charging power when taking Compound V", "Range: > 0");
        kv(s, "weight_atom_charging", Config.weightAtomCharging);
        writeComment(s, "Weight of obtaining Invisibility when taking Compound V", "Range: > 0");
        kv(s, "weight_invisibility", Config.weightInvisibility);
        writeComment(s, "Weight of obtaining Night Vision when taking Compound V", "Range: > 0");
        kv(s, "weight_night_vision", Config.weightNightVision);
        writeComment(s, "Weight of obtaining Levitation-based flight when taking Compound V", "Range: > 0");
        kv(s, "weight_levitation", Config.weightLevitation);
        writeComment(s, "Weight of obtaining Invincibility when taking Compound V", "Range: > 0");
        kv(s, "weight_invincible", Config.weightInvincible);
        writeComment(s, "Weight of obtaining Creative Flight when taking Compound V", "Range: > 0");
        kv(s, "weight_creative_flight", Config.weightCreativeFlight);
        writeComment(s, "Weight of obtaining Basic Laser Eyes when taking Compound V", "Range: > 0");
        kv(s, "weight_laser_eyes_basic", Config.weightLaserEyesBasic);
        writeComment(s, "Weight of obtaining Advanced (Homelander) Laser Eyes when taking Compound V", "Range: > 0");
        kv(s, "weight_laser_eyes_advanced", Config.weightLaserEyesAdvanced);
        writeComment(s, "Weight of obtaining Shrink powers when taking Compound V (requires Pehkui)", "Range: > 0");
        kv(s, "weight_shrink", Config.weightShrink);
        writeComment(s, "Weight of obtaining Enlarge powers when taking Compound V (requires Pehkui)", "Range: > 0");
        kv(s, "weight_enlarge", Config.weightEnlarge);
        writeComment(s, "Weight of obtaining Power Absorption (Powerplex) when taking Compound V", "Range: > 0");
        kv(s, "weight_power_absorption", Config.weightPowerAbsorption);
        writeComment(s, "Weight of obtaining Sonic Scream when taking Compound V", "Range: > 0");
        kv(s, "weight_sonic_scream", Config.weightSonicScream);
        writeComment(s, "Weight of obtaining Head Pop (Blood Manipulation) when taking Compound V", "Range: > 0");
        kv(s, "weight_head_pop", Config.weightHeadPop);
        writeComment(s, "Weight of obtaining Enhanced Regeneration when taking Compound V", "Range: > 0");
        kv(s, "weight_enhanced_regen", Config.weightEnhancedRegen);
        writeComment(s, "Weight of obtaining Density Manipulation when taking Compound V", "Range: > 0");
        kv(s, "weight_density", Config.weightDensity);
        writeComment(s, "Weight of obtaining Instakill power when taking Compound V", "Range: > 0");
        kv(s, "weight_instakill", Config.weightInstakill);
        writeComment(s, "Weight of obtaining Mind Control power when taking Compound V (experimental, currently disabled)", "Range: > 0");
        kv(s, "weight_mind_control", Config.weightMindControl);
        writeComment(s, "Weight of obtaining Berserker power when taking Compound V", "Range: > 0");
        kv(s, "weight_berserker", Config.weightBerserker);
        writeComment(s, "Weight of obtaining Projectile Immunity (Rubber Body) when taking Compound V", "Range: > 0");
        kv(s, "weight_projectile_immunity", Config.weightProjectileImmunity);
        writeComment(s, "Weight of obtaining Star Power when taking Compound V (experimental)", "Range: > 0");
        kv(s, "weight_star_power", Config.weightStarPower);
        writeComment(s, "Weight of obtaining Leap (Queen Maeve) when taking Compound V", "Range: > 0");
        kv(s, "weight_leap", Config.weightLeap);
        writeComment(s, "Weight of obtaining Explosive power when taking Compound V", "Range: > 0");
        kv(s, "weight_explosive", Config.weightExplosive);
        writeComment(s, "Weight of obtaining Healing power when taking Compound V", "Range: > 0");
        kv(s, "weight_healing", Config.weightHealing);
        writeComment(s, "Weight of obtaining Mimic (power copying) when taking Compound V", "Range: > 0");
        kv(s, "weight_mimic", Config.weightMimic);
        writeComment(s, "Weight of obtaining Petrifying Gaze when taking Compound V", "Range: > 0");
        kv(s, "weight_petrifying_gaze", Config.weightPetrifyingGaze);
        writeComment(s, "Weight of obtaining Stormfront (lightning flight) from V1", "Range: > 0");
        kv(s, "weight_stormfront", Config.weightStormfront);
        writeComment(s, "Weight of obtaining Luck when taking Compound V (comes in 3 levels)", "Range: > 0");
        kv(s, "weight_luck", Config.weightLuck);
        writeComment(s, "Weight of obtaining Chest Blast (Soldier Boy) power from V1", "Range: > 0");
        kv(s, "weight_chest_blast", Config.weightChestBlast);

        writeComment(s, "Damage per tick for Basic Laser Eyes (fires 20x/sec, so 0.15 = 3 dps before armor)", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "laserBasicDamage", Config.laserBasicDamage);
        writeComment(s, "Damage per tick for Advanced Laser Eyes (fires 20x/sec, so 0.35 = 7 dps before armor)", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "laserAdvancedDamage", Config.laserAdvancedDamage);
        writeComment(s, "Range (in blocks) for Basic Laser Eyes", "Range: 1 ~ 256");
        kv(s, "laserBasicRange", Config.laserBasicRange);
        writeComment(s, "Range (in blocks) for Advanced Laser Eyes", "Range: 1 ~ 256");
        kv(s, "laserAdvancedRange", Config.laserAdvancedRange);
        writeComment(s, "Chance per tick of basic laser setting fire to blocks (divided by 4 internally)", "Range: 0.0 ~ 1.0");
        kv(s, "laserBasicFireChance", Config.laserBasicFireChance);
        writeComment(s, "Chance per tick of advanced laser setting fire to blocks (divided by 4 internally)", "Range: 0.0 ~ 1.0");
        kv(s, "laserAdvancedFireChance", Config.laserAdvancedFireChance);

        writeComment(s, "Whether basic laser eyes push targets back");
        kv(s, "laserBasicPushEnabled", Config.laserBasicPushEnabled);
        writeComment(s, "Push strength per tick for basic laser eyes (higher = stronger push)", "Range: 0.0 ~ 1.0");
        kv(s, "laserBasicPushStrength", Config.laserBasicPushStrength);
        writeComment(s, "Push multiplier when target is shielding (basic laser). Stacks with base push.", "Range: 0.0 ~ 20.0");
        kv(s, "laserBasicShieldPushMultiplier", Config.laserBasicShieldPushMultiplier);
        writeComment(s, "Whether advanced laser eyes push targets back");
        kv(s, "laserAdvancedPushEnabled", Config.laserAdvancedPushEnabled);
        writeComment(s, "Push strength per tick for advanced laser eyes", "Range: 0.0 ~ 1.0");
        kv(s, "laserAdvancedPushStrength", Config.laserAdvancedPushStrength);
        writeComment(s, "Push multiplier when target is shielding (advanced laser)", "Range: 0.0 ~ 20.0");
        kv(s, "laserAdvancedShieldPushMultiplier", Config.laserAdvancedShieldPushMultiplier);

        writeComment(s, "Damage per tick for mob basic laser eyes (~20 ticks = 1 second)", "Range: 0.0 ~ 10.0");
        kv(s, "mobLaserDamage", Config.mobLaserDamage);
        writeComment(s, "Damage per tick for mob advanced laser eyes", "Range: 0.0 ~ 10.0");
        kv(s, "mobAdvancedLaserDamage", Config.mobAdvancedLaserDamage);
        writeComment(s, "Damage per tick from PowerPlex electric discharge (hold V), scaled by charge level", "Range: 0.0 ~ 50.0");
        kv(s, "powerplexDischargeDamage", Config.powerplexDischargeDamage);
        writeComment(s, "Radius of the PowerPlex discharge field in blocks", "Range: 1.0 ~ 32.0");
        kv(s, "powerplexDischargeRadius", Config.powerplexDischargeRadius);
        writeComment(s, "Damage applied every N ticks during discharge (lower = faster, 4 = 5 times/sec)", "Range: 1 ~ 40");
        kv(s, "powerplexDischargeTickRate", Config.powerplexDischargeTickRate);
        writeComment(s, "Damage per tick from Stormfront electric discharge (sneak + hold V)", "Range: 0.0 ~ 50.0");
        kv(s, "stormfrontDischargeDamage", Config.stormfrontDischargeDamage);
        writeComment(s, "Radius of the Stormfront discharge field in blocks", "Range: 1.0 ~ 32.0");
        kv(s, "stormfrontDischargeRadius", Config.stormfrontDischargeRadius);
        writeComment(s, "Damage applied every N ticks during discharge (lower = faster)", "Range: 1 ~ 40");
        kv(s, "stormfrontDischargeTickRate", Config.stormfrontDischargeTickRate);

        writeComment(s, "Visual mode for laser eyes: BEAM (rendered glowing beams) or PARTICLE (particle trail)", "Allowed Values: BEAM, PARTICLE");
        // Enum.name() gives the constant exactly as declared, which valueOf accepts unchanged on
        // reload.
        kvStr(s, "laserVisualMode", Config.laserVisualMode.name());

        writeComment(s, "Scale factor when using Shrink power (0.25 = 25% of normal size)", "Range: 0.01 ~ 1.0");
        // kv receives the float boxed as a Float, so it is printed with Float.toString. readDouble
        // parses that text and the cast in apply restores the same float, e.g. "0.25" back to
        // 0.25f.
        kv(s, "shrinkScale", Config.shrinkScale);

        writeComment(s, "Damage per tick of the Chest Blast beam (fires 20x/sec, so 2.0 = 40 dps before armor)", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "chestBlastBeamDamage", Config.chestBlastBeamDamage);
        writeComment(s, "Maximum damage of the initial Chest Blast explosion at point blank (falls off with distance)", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "chestBlastBurstDamage", Config.chestBlastBurstDamage);
        writeComment(s, "Duration (in ticks) of the Chest Blast beam (80 = 4 seconds)", "Range: > 20");
        kv(s, "chestBlastDuration", Config.chestBlastDuration);
        writeComment(s, "Whether Chest Blast can be obtained from regular Compound V (not just V1)");
        kv(s, "chestBlastInRegularPool", Config.chestBlastInRegularPool);
        writeComment(s, "Range (in blocks) of the Chest Blast beam", "Range: 8 ~ 256");
        kv(s, "chestBlastRange", Config.chestBlastRange);
        writeComment(s, "Chance per tick per block of the Chest Blast beam destroying blocks in its path (0 = disabled). WARNING: Values above 0 cause significant lag due to per-tick block iteration across the beam cone.", "Range: 0.0 ~ 1.0");
        kv(s, "chestBlastBlockBreakChance", Config.chestBlastBlockBreakChance);
        writeComment(s, "Charge-up time (in ticks) before the Chest Blast fires (200 = 10 seconds)", "Range: > 20");
        kv(s, "chestBlastChargeTime", Config.chestBlastChargeTime);
        writeComment(s, "Cooldown (in ticks) after the Chest Blast ends before it can be used again (1200 = 60 seconds)", "Range: > 0");
        kv(s, "chestBlastCooldown", Config.chestBlastCooldown);
        writeComment(s, "Whether the player's Chest Blast beam is blocked by solid blocks (beam stops at walls)");
        kv(s, "chestBlastBlockedByWalls", Config.chestBlastBlockedByWalls);
        writeComment(s, "Whether the Chest Blast beam can strip Invincibility (if false, Invincible blocks the strip)");
        kv(s, "chestBlastStripsInvincible", Config.chestBlastStripsInvincible);
        writeComment(s, "Whether the player's Chest Blast strips Compound V powers from targets (like Anti-V)");
        kv(s, "chestBlastStripsPowers", Config.chestBlastStripsPowers);
        writeComment(s, "Whether mob Chest Blast strips Compound V powers from targets (like the player version)");
        kv(s, "mobChestBlastStripsPowers", Config.mobChestBlastStripsPowers);
        writeComment(s, "Whether holding a shield blocks Chest Blast's power-stripping effect (damage is still dealt)");
        kv(s, "chestBlastShieldBlocksStrip", Config.chestBlastShieldBlocksStrip);
        writeComment(s, "Maximum aim deviation in degrees for mob Chest Blast (0 = perfect aim, 5 = dodgeable)", "Range: 0.0 ~ 45.0");
        kv(s, "mobChestBlastInaccuracy", Config.mobChestBlastInaccuracy);
        writeComment(s, "Weight of Chest Blast in the mob power pool", "Range: > 1");
        kv(s, "mobChestBlastWeight", Config.mobChestBlastWeight);

        writeComment(s, "If true, Star Power has no cooldown and can be toggled on/off at will");
        kv(s, "starPowerUnlimited", Config.starPowerUnlimited);
        writeComment(s, "Whether player Explosive power destroys blocks");
        kv(s, "explosivePlayerBlockDamage", Config.explosivePlayerBlockDamage);
        writeComment(s, "Whether mob Explosive power destroys blocks (disabled by default to prevent grief)");
        kv(s, "explosiveMobBlockDamage", Config.explosiveMobBlockDamage);
        writeComment(s, "Blast radius of the Explosive power (creeper is 3.0)", "Range: 1.0 ~ 20.0");
        kv(s, "explosiveBlastRadius", Config.explosiveBlastRadius);
        writeComment(s, "Cooldown (in ticks) for Explosive power (600 = 30 seconds)", "Range: > 0");
        kv(s, "explosiveCooldown", Config.explosiveCooldown);
        writeComment(s, "Duration (in ticks) of copied power from Mimic (600 = 30 seconds)", "Range: > 20");
        kv(s, "mimicDuration", Config.mimicDuration);
        writeComment(s, "Range in blocks for Petrifying Gaze to freeze targets", "Range: 5.0 ~ 128.0");
        kv(s, "petrifyingGazeRange", Config.petrifyingGazeRange);
        writeComment(s, "Whether Petrifying Gaze can freeze other players");
        kv(s, "petrifyingGazeAffectsPlayers", Config.petrifyingGazeAffectsPlayers);
        writeComment(s, "Cooldown (in ticks) between Stormfront lightning strikes (60 = 3 seconds)", "Range: > 0");
        kv(s, "stormfrontLightningCooldown", Config.stormfrontLightningCooldown);
        writeComment(s, "Whether Stormfront can be obtained from regular Compound V (not just V1)");
        kv(s, "stormfrontInRegularPool", Config.stormfrontInRegularPool);

        writeComment(s, "If Compound V: Gone Viral is installed, the virus effect disables all Compound V powers for players");
        kv(s, "virusDisablesPlayerPowers", Config.virusDisablesPlayerPowers);
        writeComment(s, "If Compound V: Gone Viral is installed, the virus effect disables all Compound V powers for mobs");
        kv(s, "virusDisablesMobPowers", Config.virusDisablesMobPowers);
        writeComment(s, "Whether hostile mobs can spawn with Compound V powers");
        kv(s, "enableMobPowers", Config.enableMobPowers);
        writeComment(s, "Chance (0.0 to 1.0) that a hostile mob spawns with a power when mob powers are enabled", "Range: 0.0 ~ 1.0");
        kv(s, "mobPowerSpawnChance", Config.mobPowerSpawnChance);
        writeComment(s, "Whether Compound V powers persist through death (disabled by default)");
        kv(s, "persistPowersOnDeath", Config.persistPowersOnDeath);
        writeComment(s, "If persistPowersOnDeath is enabled and the player has the virus (Compound V: Gone Viral), dying removes one random Compound V power permanently");
        kv(s, "virusRemovesPowerOnDeath", Config.virusRemovesPowerOnDeath);
        writeComment(s, "Chance for a powered mob to drop Compound V on death (0 = disabled, for challenge modes)", "Range: 0.0 ~ 1.0");
        kv(s, "mobCompoundVDropChance", Config.mobCompoundVDropChance);
        writeComment(s, "Chance for a powered mob to drop Temp V on death (0 = disabled, only drops if Compound V didn't)", "Range: 0.0 ~ 1.0");
        kv(s, "mobTempVDropChance", Config.mobTempVDropChance);
        writeComment(s, "Chance for a powered mob to drop V1 on death (0 = disabled, takes priority over Compound V and Temp V)", "Range: 0.0 ~ 1.0");
        kv(s, "mobV1DropChance", Config.mobV1DropChance);

        writeComment(s, "Damage multiplier of damage taken by hostile mobs with Compound V (1.0 = normal, 0.5 = half)", "Range: 0.0 ~ 1.0");
        kv(s, "mobDamageReduction", Config.mobDamageReduction);
        writeComment(s, "Damage multiplier of damage dealt by hostile mobs with Compound V (1.0 = normal, 2.0 = double)", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "mobStrengthMultiplier", Config.mobStrengthMultiplier);
        writeComment(s, "Knockback multiplier for hostile mobs with Compound V (1.0 = normal, 0.25 = quarter)", "Range: 0.0 ~ 1.0");
        kv(s, "mobKnockbackReduction", Config.mobKnockbackReduction);
        writeComment(s, "Damage multiplier of damage taken by friendly mobs with Compound V (golems, wolves, animals)", "Range: 0.0 ~ 1.0");
        kv(s, "friendlyMobDamageReduction", Config.friendlyMobDamageReduction);
        writeComment(s, "Damage multiplier of damage dealt by friendly mobs with Compound V", "Range: 0.0 ~ 1.7976931348623157E308");
        kv(s, "friendlyMobStrengthMultiplier", Config.friendlyMobStrengthMultiplier);
        writeComment(s, "Knockback multiplier for friendly mobs with Compound V", "Range: 0.0 ~ 1.0");
        kv(s, "friendlyMobKnockbackReduction", Config.friendlyMobKnockbackReduction);

        writeComment(s, "Allow mobs to spawn with Speedster");
        kv(s, "mobPowerSpeedster", Config.mobPowerSpeedster);
        writeComment(s, "Allow mobs to spawn with Deep (water powers)");
        kv(s, "mobPowerDeep", Config.mobPowerDeep);
        writeComment(s, "Allow mobs to spawn with Teleportation");
        kv(s, "mobPowerTeleport", Config.mobPowerTeleport);
        writeComment(s, "Allow mobs to spawn with Atom Charging");
        kv(s, "mobPowerAtomCharging", Config.mobPowerAtomCharging);
        writeComment(s, "Allow mobs to spawn with Invisibility");
        kv(s, "mobPowerInvisibility", Config.mobPowerInvisibility);
        writeComment(s, "Allow mobs to spawn with Invincibility");
        kv(s, "mobPowerInvincible", Config.mobPowerInvincible);
        writeComment(s, "Allow mobs to spawn with Basic Laser Eyes");
        kv(s, "mobPowerLaserBasic", Config.mobPowerLaserBasic);
        writeComment(s, "Allow mobs to spawn with Advanced Laser Eyes");
        kv(s, "mobPowerLaserAdvanced", Config.mobPowerLaserAdvanced);
        writeComment(s, "Allow mobs to spawn with Enhanced Regeneration");
        kv(s, "mobPowerEnhancedRegen", Config.mobPowerEnhancedRegen);
        writeComment(s, "Allow mobs to spawn with Berserker");
        kv(s, "mobPowerBerserker", Config.mobPowerBerserker);
        writeComment(s, "Allow mobs to spawn with Projectile Immunity");
        kv(s, "mobPowerProjectileImmunity", Config.mobPowerProjectileImmunity);
        writeComment(s, "Allow mobs to spawn with Magnetism");
        kv(s, "mobPowerMagnetism", Config.mobPowerMagnetism);
        writeComment(s, "Allow mobs to spawn with Shrink (requires Pehkui)");
        kv(s, "mobPowerShrink", Config.mobPowerShrink);
        writeComment(s, "Allow mobs to spawn with Enlarge (requires Pehkui)");
        kv(s, "mobPowerEnlarge", Config.mobPowerEnlarge);
        writeComment(s, "Allow mobs to spawn with Creative Flight (fly toward target, floating turret with lasers)");
        kv(s, "mobPowerCreativeFlight", Config.mobPowerCreativeFlight);
        writeComment(s, "Allow mobs to spawn with Chest Blast (Soldier Boy). Disabled by default.");
        kv(s, "mobPowerChestBlast", Config.mobPowerChestBlast);
        writeComment(s, "Allow mobs to spawn with Leap (Queen Maeve)");
        kv(s, "mobPowerLeap", Config.mobPowerLeap);
        writeComment(s, "Allow mobs to spawn with Explosive. Disabled by default.");
        kv(s, "mobPowerExplosive", Config.mobPowerExplosive);
        writeComment(s, "Allow mobs to spawn with Healing aura");
        kv(s, "mobPowerHealing", Config.mobPowerHealing);

        // The tier sections must come last. Once parse sees a "[section]" header, every following
        // key is prefixed, so a top-level key written after them would come back with that
        // section's prefix and no longer match its key in apply().
        writeTiers(s);

        // createDirectories does nothing when the directory already exists, so this call matters
        // only when the config directory is missing.
        Files.createDirectories(PATH.getParent());
        // Files.writeString encodes as UTF-8 and, with no options given, creates or truncates the
        // file, replacing its previous contents entirely.
        Files.writeString(PATH, s.toString());
    }

    /**
     * Emits the [tierOf] section from TIER_OF, then one [tier<ROW>] section for each entry of
     * TIER_ROW_NAMES holding every stat from tierStats. This is the same key layout that
     * applyTiers reads.
     */
    private static void writeTiers(StringBuilder s) {
        s.append("[tierOf]\n");
        for (Map.Entry<String, String> e : Config.TIER_OF.entrySet()) {
            // The value is quoted and the line is indented by four spaces. parse trims the line
            // and removes the outer quotes, so each entry comes back as "tierOf.<name>" with the
            // stored string.
            s.append("    ").append(e.getKey()).append(" = \"").append(e.getValue()).append("\"\n");
        }
        // The range labels are matched to stat columns by position, so this array needs at least
        // TIER_STAT_NAMES.length entries. With more stats than labels, the loop below throws, and
        // load() catches and logs the exception without writing the file.
        String[] ranges = {"0.0 ~ 5.0", "-5.0 ~ 5.0", "0.0 ~ 50.0", "-10.0 ~ 10.0", "0.0 ~ 5.0", "-5.0 ~ 5.0"};
        for (int row = 0; row < Config.TIER_ROW_NAMES.length; row++) {
            // The header uses the same "tier" + row name that applyTiers builds as its section.
            // The leading "\n" leaves a blank line between sections.
            s.append("\n[tier").append(Config.TIER_ROW_NAMES[row]).append("]\n");
            for (int col = 0; col < Config.TIER_STAT_NAMES.length; col++) {
                s.append("    #Range: ").append(ranges[col]).append("\n");
                // Doubles are printed with Double.toString, e.g. 1.5 or 1.0E-4, and
                // Double.parseDouble reads both back to the same value.
                s.append("    ").append(Config.TIER_STAT_NAMES[col]).append(" = ").append(Config.tierStats[row][col]).append("\n");
            }
        }
    }

    /**
     * Writes "#" with no following space; parse skips such lines after trimming.
     */
    private static void writeComment(StringBuilder s, String comment) {
        s.append("#").append(comment).append("\n");
    }

    /**
     * Writes the description and the range as two separate comment lines, so each one is skipped
     * individually by parse.
     */
    private static void writeComment(StringBuilder s, String comment, String range) {
        s.append("#").append(comment).append("\n").append("#").append(range).append("\n");
    }

    /**
     * StringBuilder.append(Object) uses String.valueOf on the boxed value: booleans become "true"
     * or "false", ints plain digits and doubles Double.toString text. The second newline leaves a
     * blank line after each entry.
     */
    private static void kv(StringBuilder s, String key, Object value) {
        s.append(key).append(" = ").append(value).append("\n\n");
    }

    /**
     * Quoted form, used in write() only for the two enum names. The value is placed between the
     * quotes without any escaping.
     */
    private static void kvStr(StringBuilder s, String key, String value) {
        s.append(key).append(" = \"").append(value).append("\"\n\n");
    }

    /**
     * All members are static, and this private constructor keeps the class from being
     * instantiated.
     */
    private CompoundVConfig() {}
}
