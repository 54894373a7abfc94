/*
 * Exercises the laser-type powers end to end: server-side charge, heat, damage and block breaking
 * from a held key, and the recharge and overheat limits. It also covers the client stores and
 * renderer that keep, draw and expire beam packets. Each test puts the hero at its own x, so mobs,
 * blocks and fire left by other tests stay off its beam.
 */
package garlenix.compound_v;

import static garlenix.compound_v.ModHost.*;
import static org.junit.jupiter.api.Assertions.*;

import garlenix.compound_v.client.LaserClientData;
import garlenix.compound_v.client.StormfrontClientData;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class LaserTest {

    @Test
    void heldLaserHeatsDamagesTheMobOnTheBeamAndBreaksASoftBlock() {
        hero(7000.5, "laser_eyes");
        // This mob stands on the beam line ten blocks ahead; the second mob stands two blocks to
        // the side.
        class_1309 onBeam = HOST.spawnMob(7000.5, 65, 10.5);
        class_1309 offBeam = HOST.spawnMob(7002.5, 65, 10.5);
        class_2338 soft = new class_2338(7000, 65, 20);
        class_2338 hard = new class_2338(7000, 65, 25);
        // Only the block set with 1.5 is expected to break; the one with 50 must stand and stop
        // the beam.
        HOST.setBlock(soft, 1.5F);
        HOST.setBlock(hard, 50.0F);

        String out = run("key down", "tick");
        // One held tick is 5% of the charge: 1 of the 20 ticks in the one-second maximum.
        assertTrue(out.contains("[Hero] action bar: §e[Лазер] Заряд: 5% (макс. 1.0 сек)"), out);
        // 20 health minus 6 from the single beam tick.
        assertEquals(14.0F, onBeam.getHealth());
        assertTrue(onBeam.getFireTicks() > 0);
        assertEquals(20.0F, offBeam.getHealth());
        assertTrue(world().method_8320(soft).method_26215());
        assertFalse(world().method_8320(hard).method_26215());

        // With the soft block gone the beam reaches the hard one and sets fire on its near face.
        run("tick");
        // The fire is in the air block at z 24, just before the hard block at z 25.
        assertEquals("minecraft:fire", world().method_8320(new class_2338(7000, 65, 24)).toString());
        run("key up", "tick");
    }

    @Test
    void releaseStartsTheRechargeAndHoldingOverheats() {
        hero(8000.5, "laser_eyes");
        run("key down", "tick", "key up", "tick");
        // Releasing after one held tick puts 60 ticks, three seconds, on the laser cooldown.
        assertEquals(60, data(CLIENT).getAbilityCooldown("laser_eyes"));
        String recharge = run("key down", "tick");
        assertTrue(recharge.contains("[Hero] action bar: §c[Кулдаун] Лазеры перезаряжаются!"), recharge);
        run("key up", "tick 60");

        // Heat grows 1 a held tick and falls 0.5 every tick, so the 39th held tick reaches 20.
        String held = run("key down", "tick 38");
        // Thirty-eight held ticks leave the heat below the limit.
        assertFalse(held.contains("ПЕРЕГРЕВ"), held);
        String overheat = run("tick");
        assertTrue(overheat.contains("[Hero] action bar: §c[ПЕРЕГРЕВ] Лазеры перегреты! Остывание 30 сек."), overheat);
        // 600 ticks is the 30 seconds of the message at 20 ticks a second.
        assertEquals(600, data(CLIENT).getLaserOverheatTicks());
        // Still held while overheated, the key is answered again on the next tick.
        assertTrue(run("tick").contains("[ПЕРЕГРЕВ]"));
        // While overheated a release is answered too, so exactly one release goes out.
        assertEquals(1, count(run("key up", "tick 3"), "[ПЕРЕГРЕВ]"));
        run("tick 598");
        // More than 600 ticks have now passed since overheating, so the counter is spent and the
        // heat has cooled to zero.
        assertFalse(data(CLIENT).isLaserOverheated());
        assertEquals(0.0F, data(CLIENT).getLaserHeatTicks());
    }

    @Test
    void beamPacketIsHeldDrawnFromTheEyesAndExpires() {
        class_3222 hero = hero(9000.5, "laser_eyes");
        // No tick follows the release, so the beam from the last held tick is still in the client
        // store.
        run("key down", "tick 2", "key up");
        LaserClientData.LaserBeam beam = LaserClientData.get().get(hero.method_5628());
        assertNotNull(beam);
        // The beam runs unobstructed from z 0.5 to a hit at z 30.5.
        assertEquals(30.5, beam.hitPos.field_1350, 1e-6);
        String drawn = run("render");
        // The start height 65.62 is feet at 64 plus eye height, and colour index 0 is red.
        assertTrue(drawn.contains("line (9000.50, 65.62, 0.50) -> (9000.50, 65.62, 30.50) colour 255,30,30"), drawn);

        // The packet sent in the last held tick arrives in the next one and restarts the count.
        run("tick 3");
        assertNotNull(LaserClientData.get().get(hero.method_5628()));
        run("tick");
        // Three ticks with no fresh packet bring the count to zero, and the beam is removed.
        assertNull(LaserClientData.get().get(hero.method_5628()));
        assertFalse(run("render").contains("(9000.50, 65.62, 30.50)"));
    }

    @Test
    void stormfrontBeamIsDrawnJagged() {
        class_3222 hero = hero(10000.5, "stormfront");
        run("key down", "tick 2", "key up");
        // A Stormfront packet carries one ground point and lands in the Stormfront store, not the
        // laser store.
        assertEquals(1, StormfrontClientData.get().get(hero.method_5628()).groundPoints.size());
        assertNull(LaserClientData.get().get(hero.method_5628()));
        String drawn = run("render");
        // One bolt is drawn as exactly SEGMENTS lines, all in colour index 5.
        assertEquals(StormfrontClientData.SEGMENTS, count(drawn, "colour 90,150,255"), drawn);
        assertTrue(drawn.contains("line (10000.50, 65.62, 0.50) -> "), drawn);
        assertTrue(drawn.contains(" -> (10000.50, 65.62, 15.50) colour 90,150,255"), drawn);
        // Fewer than SEGMENTS lines start at x 10000.50, because jitter pushes the inner points
        // off that x.
        assertTrue(count(drawn, "line (10000.50,") < StormfrontClientData.SEGMENTS, "the middle points are moved aside");
        // After four ticks with no packet the bolt has expired.
        run("tick 4");
        assertNull(StormfrontClientData.get().get(hero.method_5628()));
    }

    @Test
    void chestBeamStartsBelowTheEyesAndAGoneShooterIsSkipped() {
        hero(11000.5, "chest_blast");
        run("key down", "tick 2", "key up");
        // The chest beam starts 0.5 below the eyes, at 65.12, while its hit point stays at eye
        // height.
        assertTrue(run("render").contains("line (11000.50, 65.12, 0.50) -> (11000.50, 65.62, 10.50) colour 255,30,30"));
        // Respawning gives the hero a new entity id, so the renderer finds no entity for the
        // stored id and skips that beam.
        run("respawn Hero");
        assertFalse(run("render").contains("(11000.50, 65.62, 10.50)"), "the old shooter's id is gone");
        // These ticks let the stale beam expire before the next test.
        run("tick 4");
    }

    /**
     * The world of the client's player, where the tests read back blocks.
     */
    private static net.minecraft.class_1937 world() { return player(CLIENT).method_37908(); }
}
