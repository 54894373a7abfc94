/*
 * Holds one player's power state: the active power, when it last changed, an admin lock, disable
 * flags, a first-join flag, laser heat counters and named ability cooldowns. Setters clamp or
 * normalize their input, and one tickCooldowns call per tick counts every timer down. writeNbt and
 * readNbt copy only the identity fields under fixed keys. The laser and ability timers live in
 * memory only and start at zero on a new instance.
 */
package garlenix.compound_v.power;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public class PlayerData {
    private PowerType currentPower = PowerType.NONE;
    private long lastPowerChangeTime = 0;
    private boolean permanentlyDisabled = false;
    private String lockedPower = ""; // If not empty, locks the player to this power
    /**
     * Holds power ids lower-cased by disablePower, so checks ignore case. readNbt adds entries
     * exactly as they were stored.
     */
    private final Set<String> disabledPowers = new HashSet<>();
    /**
     * True on a new instance. Clearing it after the first-join work keeps that work from running
     * twice, and readNbt restores the saved value.
     */
    private boolean firstJoin = true;

    // Power specific state
    private float laserHeatTicks = 0.0f;
    /**
     * Counts down while the laser is overheated. isLaserOverheated is true while it is above zero,
     * and the tick that reaches zero clears the heat.
     */
    private int laserOverheatTicks = 0;
    private int laserCooldownTicks = 0;

    // Generic per-ability cooldowns
    private final Map<String, Integer> abilityCooldowns = new HashMap<>();

    public PowerType getCurrentPower() {
        return currentPower;
    }

    public void setCurrentPower(PowerType currentPower) {
        // While a lock is set, the argument is ignored and the locked id is resolved again. The
        // change time is not touched, so the death cooldown keeps its old start.
        if (isPowerLocked() && !lockedPower.isEmpty()) {
            // Locked power can only be set to the locked power
            this.currentPower = PowerType.fromId(lockedPower);
            return;
        }
        this.currentPower = currentPower;
        // Stored as wall-clock milliseconds, which onPlayerRespawn compares with the configured
        // death cooldown.
        this.lastPowerChangeTime = System.currentTimeMillis();
    }

    public long getLastPowerChangeTime() {
        return lastPowerChangeTime;
    }

    public void setLastPowerChangeTime(long lastPowerChangeTime) {
        this.lastPowerChangeTime = lastPowerChangeTime;
    }

    public boolean isPermanentlyDisabled() {
        return permanentlyDisabled;
    }

    public void setPermanentlyDisabled(boolean permanentlyDisabled) {
        this.permanentlyDisabled = permanentlyDisabled;
    }

    public String getLockedPower() {
        return lockedPower;
    }

    public void setLockedPower(String lockedPower) {
        // Null is stored as empty, which means unlocked. A non-empty id replaces the current power
        // at once, and an unknown id resolves to NONE.
        this.lockedPower = lockedPower != null ? lockedPower : "";
        if (!this.lockedPower.isEmpty()) {
            this.currentPower = PowerType.fromId(this.lockedPower);
        }
    }

    public boolean isPowerLocked() {
        return lockedPower != null && !lockedPower.isEmpty();
    }

    public boolean isPowerDisabledForPlayer(String powerId) {
        // The permanent flag overrides the set. The id is lower-cased to match how disablePower
        // stored it.
        return permanentlyDisabled || disabledPowers.contains(powerId.toLowerCase());
    }

    public void disablePower(String powerId) {
        disabledPowers.add(powerId.toLowerCase());
    }

    public void enablePower(String powerId) {
        disabledPowers.remove(powerId.toLowerCase());
    }

    public Set<String> getDisabledPowers() {
        // Returns the live set, so changes the caller makes apply to this player directly.
        return disabledPowers;
    }

    public boolean isFirstJoin() {
        return firstJoin;
    }

    public void setFirstJoin(boolean firstJoin) {
        this.firstJoin = firstJoin;
    }

    public float getLaserHeatTicks() {
        return laserHeatTicks;
    }

    public void setLaserHeatTicks(float laserHeatTicks) {
        // Negative input clamps to zero; the two int setters below do the same.
        this.laserHeatTicks = Math.max(0.0f, laserHeatTicks);
    }

    public int getLaserOverheatTicks() {
        return laserOverheatTicks;
    }

    public void setLaserOverheatTicks(int laserOverheatTicks) {
        this.laserOverheatTicks = Math.max(0, laserOverheatTicks);
    }

    public boolean isLaserOverheated() {
        return laserOverheatTicks > 0;
    }

    public int getLaserCooldownTicks() {
        return laserCooldownTicks;
    }

    public void setLaserCooldownTicks(int laserCooldownTicks) {
        this.laserCooldownTicks = Math.max(0, laserCooldownTicks);
    }

    public int getAbilityCooldown(String abilityId) {
        return abilityCooldowns.getOrDefault(abilityId.toLowerCase(), 0);
    }

    public void setAbilityCooldown(String abilityId, int ticks) {
        // Zero or less removes the entry, so the map holds only running cooldowns and
        // getAbilityCooldown falls back to 0.
        if (ticks <= 0) {
            abilityCooldowns.remove(abilityId.toLowerCase());
        } else {
            abilityCooldowns.put(abilityId.toLowerCase(), ticks);
        }
    }

    // Tick down cooldowns and laser state
    public void tickCooldowns() {
        if (laserCooldownTicks > 0) {
            laserCooldownTicks--;
        }

        // While overheated, heat is frozen rather than dissipated. Only the tick that brings the
        // counter to zero wipes it.
        if (laserOverheatTicks > 0) {
            laserOverheatTicks--;
            if (laserOverheatTicks == 0) {
                laserHeatTicks = 0.0f; // Reset heating once cooldown is complete
            }
        } else {
            // Passive laser heat dissipation
            if (laserHeatTicks > 0.0f) {
                // Heat falls by 0.5 per tick. For example, 3.2 reads 2.7 after one tick, 0.2 after
                // six, and clamps to 0 on the seventh.
                laserHeatTicks = Math.max(0.0f, laserHeatTicks - 0.5f);
            }
        }

        // Tick down ability cooldowns
        abilityCooldowns.entrySet().removeIf(entry -> {
            // Entries are removed instead of stored at zero. A cooldown set to 3 reads 2, then 1,
            // and is gone after the third tick.
            int val = entry.getValue() - 1;
            if (val <= 0) {
                return true; // Remove from map
            }
            entry.setValue(val);
            return false;
        });
    }

    // NBT Serialization
    public void writeNbt(class_2487 nbt) {
        nbt.method_10582("Power", currentPower.getId());
        nbt.method_10544("LastChangeTime", lastPowerChangeTime);
        nbt.method_10556("PermanentlyDisabled", permanentlyDisabled);
        nbt.method_10582("LockedPower", lockedPower != null ? lockedPower : "");
        nbt.method_10556("FirstJoin", firstJoin);

        // Each disabled id becomes one string entry in the list written under DisabledPowers.
        class_2499 disabledTag = new class_2499();
        for (String p : disabledPowers) {
            disabledTag.add(class_2519.method_23256(p));
        }
        nbt.method_10566("DisabledPowers", disabledTag);
    }

    public void readNbt(class_2487 nbt) {
        // Each key is applied only if present, so a missing key leaves its field unchanged.
        if (nbt.method_10545("Power")) {
            currentPower = PowerType.fromId(nbt.method_10558("Power"));
        }
        if (nbt.method_10545("LastChangeTime")) {
            lastPowerChangeTime = nbt.method_10537("LastChangeTime");
        }
        if (nbt.method_10545("PermanentlyDisabled")) {
            permanentlyDisabled = nbt.method_10577("PermanentlyDisabled");
        }
        if (nbt.method_10545("LockedPower")) {
            // Read after Power, so a non-empty lock overrides the stored power on load.
            this.lockedPower = nbt.method_10558("LockedPower");
            if (!this.lockedPower.isEmpty()) {
                currentPower = PowerType.fromId(this.lockedPower);
            }
        }
        if (nbt.method_10545("FirstJoin")) {
            firstJoin = nbt.method_10577("FirstJoin");
        }

        // Cleared even when the key is absent, so a load replaces the set instead of merging into
        // it. Entries are added without lower-casing.
        disabledPowers.clear();
        // 9 = list tag, 8 = string tag
        if (nbt.method_10573("DisabledPowers", 9)) {
            class_2499 list = nbt.method_10554("DisabledPowers", 8);
            for (int i = 0; i < list.size(); i++) {
                disabledPowers.add(list.method_10608(i));
            }
        }
    }
}
