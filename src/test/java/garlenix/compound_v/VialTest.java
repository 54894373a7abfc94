/*
 * Drives the host through text commands to check what each drinkable vial does. A line in run's
 * output shows how many of the item the player holds, so x15 after one drink means one vial was
 * used. Creative mode keeps the vial, a power lock outlasts anti_v, and a plain item is not drunk.
 */
package garlenix.compound_v;

import static garlenix.compound_v.ModHost.*;
import static org.junit.jupiter.api.Assertions.*;

import garlenix.compound_v.power.PowerType;

import org.junit.jupiter.api.Test;

class VialTest {

    @Test
    void eachVialGivesOrTakesThePowerAndUsesOne() {
        run("join Val");
        for (String vial : new String[]{"compound_v", "temp_v"}) {
            // Clearing first makes each vial start from no power, so the assertions see only the
            // power this vial gave.
            String out = run("/powers player Val clear", "drink Val compound_v:" + vial);
            PowerType power = data("Val").getCurrentPower();
            assertTrue(power.isSuperpower() && !power.isExclusiveOp(), vial + " gave " + power);
            assertTrue(out.contains("[Val] chat: §a[Compound V] Препарат подействовал! Ваша способность: §e" + power.getDisplayName()), out);
            assertTrue(out.contains("Val holds compound_v:" + vial + " x15"), out);
        }

        String v1 = run("drink Val compound_v:v1");
        assertTrue(data("Val").getCurrentPower().isExclusiveOp());
        assertTrue(v1.contains("[Val] chat: §6§l[V1]"), v1);
        assertFalse(player("Val").getStatusEffects().isEmpty());

        // anti_v is drunk twice; the checks hold after the second drink, and x14 shows two vials
        // used.
        String anti = run("drink Val compound_v:anti_v", "drink Val compound_v:anti_v");
        assertEquals(PowerType.NONE, data("Val").getCurrentPower());
        assertTrue(player("Val").getStatusEffects().isEmpty());
        assertFalse(player("Val").method_31549().field_7478);
        assertTrue(anti.contains("[Val] chat: §c[Анти-V] Сыворотка подавила суперсилы! Ваша способность: §eОбычный человек"), anti);
        assertTrue(anti.contains("Val holds compound_v:anti_v x14"), anti);

        String virus = run("drink Val compound_v:virus_vial");
        assertEquals(PowerType.VIRUS, data("Val").getCurrentPower());
        assertTrue(virus.contains("Val holds compound_v:virus_vial x15"), virus);
    }

    @Test
    void creativeKeepsTheVialAndALockWins() {
        run("join Cat", "/powers player Cat lock spider");
        // Creative is set after the lock, so one drink tests both rules: the stack stays at x16
        // and SPIDER survives anti_v.
        player("Cat").setCreative(true);
        String out = run("drink Cat compound_v:anti_v");
        assertEquals(PowerType.SPIDER, data("Cat").getCurrentPower());
        assertFalse(player("Cat").getStatusEffects().isEmpty());
        assertTrue(out.contains("Ваша способность: §eПаучьи способности"), out);
        assertTrue(out.contains("Cat holds compound_v:anti_v x16"), out);
    }

    @Test
    void aPlainItemIsNotDrunk() {
        run("join Ned", "/powers player Ned grant speedster");
        assertTrue(run("drink Ned compound_v:virus_arrow").contains("Ned holds compound_v:virus_arrow x64"));
        assertEquals(PowerType.SPEEDSTER, data("Ned").getCurrentPower());
    }
}
