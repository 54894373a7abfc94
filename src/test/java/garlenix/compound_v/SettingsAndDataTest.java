/*
 * Checks three kinds of persistence and rule logic. The JSON config file is recreated with
 * defaults when it is missing, empty or malformed, and edited values survive a save and load.
 * Player power data survives a write to and read from an NBT compound, and a stored lock overrides
 * the stored current power. The four listed damage type keys count as bypass types and GENERIC
 * does not. The config test works on the real file config/compound_v_fabric.json in the working
 * directory, so each step depends on the file state left by the one before.
 */
package garlenix.compound_v;

import static org.junit.jupiter.api.Assertions.*;

import garlenix.compound_v.config.ModConfig;
import garlenix.compound_v.event.ModEvents;
import garlenix.compound_v.power.PlayerData;
import garlenix.compound_v.power.PowerType;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.class_1282;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;

class SettingsAndDataTest {

    @Test
    void configIsWrittenWithDefaultsAndReadBack() throws Exception {
        // Touching ModHost.HOST runs ModHost's static initialization first; the delete below must
        // succeed, so the config file has to exist by this point.
        ModHost.HOST.toString();
        File file = new File("config/compound_v_fabric.json");
        assertTrue(file.delete());
        // With the file gone, load has to write a new one with the defaults, with a space after
        // each colon as the check expects.
        ModConfig defaults = ModConfig.load();
        assertTrue(Files.readString(file.toPath()).contains("\"deathCooldownMinutes\": 30"));
        assertTrue(defaults.globalPowersEnabled);

        defaults.deathCooldownMinutes = 5;
        // Non-ASCII text with a section sign checks that save and load keep the characters intact.
        defaults.msgNormalHuman = "§7Просто человек";
        defaults.save();
        ModConfig loaded = ModConfig.load();
        assertEquals(5, loaded.deathCooldownMinutes);
        assertEquals("§7Просто человек", loaded.msgNormalHuman);

        // An empty file yields the defaults and is rewritten with them, as the next assertion
        // shows; the truncated JSON case below checks only the returned defaults, not the file.
        Files.writeString(file.toPath(), "");
        assertEquals(30, ModConfig.load().deathCooldownMinutes, "an empty file is replaced by the defaults");
        assertTrue(Files.readString(file.toPath()).contains("\"deathCooldownMinutes\": 30"));

        Files.writeString(file.toPath(), "{ \"deathCooldownMinutes\": 5,\n");
        assertEquals(30, ModConfig.load().deathCooldownMinutes, "malformed JSON falls back to the defaults");
    }

    @Test
    void playerDataRoundTripsThroughNbtAndAStoredLockWins() {
        PlayerData data = new PlayerData();
        data.setCurrentPower(PowerType.TELEPORT);
        data.setPermanentlyDisabled(true);
        data.setFirstJoin(false);
        // Disabling "Slime" and later asking about "slime" shows that the disabled check ignores
        // this difference in case.
        data.disablePower("Slime");
        class_2487 nbt = new class_2487();
        data.writeNbt(nbt);

        PlayerData read = new PlayerData();
        read.readNbt(nbt);
        assertEquals(PowerType.TELEPORT, read.getCurrentPower());
        assertEquals(data.getLastPowerChangeTime(), read.getLastPowerChangeTime());
        assertTrue(read.isPermanentlyDisabled());
        assertFalse(read.isFirstJoin());
        assertTrue(read.isPowerDisabledForPlayer("slime"));

        // The test writes a LockedPower key and a new DisabledPowers list into the same compound
        // and reads it into the same object. The lock then overrides the stored TELEPORT power,
        // and the disabled set is replaced rather than merged, since "slime" is gone.
        nbt.method_10582("LockedPower", "homelander");
        class_2499 disabled = new class_2499();
        disabled.add(class_2519.method_23256("neumann"));
        nbt.method_10566("DisabledPowers", disabled);
        read.readNbt(nbt);
        assertEquals(PowerType.HOMELANDER, read.getCurrentPower());
        assertTrue(read.isPowerLocked());
        assertEquals(java.util.Set.of("neumann"), read.getDisabledPowers());
    }

    @Test
    void bypassDamageTypesAreTheFourListed() {
        // The key is the assertion message, so a failure names the type that was not reported as a
        // bypass.
        for (var type : java.util.List.of(class_8111.field_42349, class_8111.field_42329, class_8111.field_42350, class_8111.field_42342)) {
            assertTrue(ModEvents.isBypassDamageType(new class_1282(type, null)), type.toString());
        }
        assertFalse(ModEvents.isBypassDamageType(new class_1282(class_8111.GENERIC, null)));
    }
}
