package com.fenlazo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import standin.Console;
import standin.FabricServer;
import standin.NeoForgeServer;

/** Runs console lines on each loader's stand-in server, which loads the mod as its loader does. */
class ChargeCommandTest {
  private static String run(final String server, final String lines) throws Exception {
    final Console console = server.equals("neoforge") ? new NeoForgeServer(FenlaZoMod.class) : new FabricServer();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Input and output are both UTF-8, so the captured text compares exactly with the text blocks,
    // and the auto-flushing stream leaves nothing buffered when out is read.
    console.run(new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, StandardCharsets.UTF_8));
    return out.toString(StandardCharsets.UTF_8);
  }

  /**
   * Every test runs once per loader against the same expected text, except where
   * fillsEnergyWithinTheAttemptCapOrOneTransaction formats in a loader-specific amount.
   */
  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void chargeFillsTheHeldBattery(final String server) throws Exception {
    // An empty battery of capacity 1000 goes from stored=0 to 1000, and the command returns 1, the
    // number of stacks it charged.
    assertEquals("""
        Fully charged the item in your main hand.
        result: 1
        slot 0 stand_in:battery stand_in:stored=1000 stand_in:capacity=1000
        """, run(server, """
        give stand_in:battery stand_in:stored=0 stand_in:capacity=1000
        /charge
        """));
  }

  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void chargeReportsAnEmptyHandAnUnknownStackAndAFullBattery(final String server) throws Exception {
    // With nothing given the hand is empty, so the command fails with 0 and no slot lines follow.
    assertEquals("error: You are not holding an item.\nresult: 0\n", run(server, "/charge"));
    // Stone carries no charge data, which is a failure with result 0, and the stack is left as it
    // was.
    assertEquals("""
        error: The item in your main hand has no supported charge storage.
        result: 0
        slot 0 minecraft:stone
        """, run(server, "give minecraft:stone\n/charge"));
    // A battery at 5 of 5 gets a plain message with no error prefix, yet the command still returns
    // 0 because nothing was charged.
    assertEquals("""
        The item in your main hand is already fully charged.
        result: 0
        slot 0 stand_in:battery stand_in:stored=5 stand_in:capacity=5
        """, run(server, "give stand_in:battery stand_in:stored=5 stand_in:capacity=5\n/charge"));
  }

  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void chargeAllFillsEveryCompatibleStack(final String server) throws Exception {
    // The battery goes from 0 to 1000 and x:cell from 40 to 100 through its stored_energy and
    // max_energy pair; stone is skipped, so 2 of the 3 stacks count.
    assertEquals("""
        Fully charged 2 items.
        result: 2
        slot 0 stand_in:battery stand_in:stored=1000 stand_in:capacity=1000
        slot 1 x:cell x:stored_energy=100 x:max_energy=100
        slot 2 minecraft:stone
        """, run(server, """
        give stand_in:battery stand_in:stored=0 stand_in:capacity=1000
        give x:cell x:stored_energy=40 x:max_energy=100
        give minecraft:stone
        /charge all
        """));
  }

  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void chargeAllReportsNothingCompatibleAndEverythingFull(final String server) throws Exception {
    // When no stack has charge storage, charge all fails with 0.
    assertEquals("""
        error: No items with supported charge storage were found.
        result: 0
        slot 0 minecraft:stone
        """, run(server, "give minecraft:stone\n/charge all"));
    // When every compatible stack is already full, the message has no error prefix and the result
    // is 0.
    assertEquals("""
        All compatible items are already fully charged.
        result: 0
        slot 0 x:cell x:stored_energy=100 x:max_energy=100
        """, run(server, "give x:cell x:stored_energy=100 x:max_energy=100\n/charge all"));
  }

  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void chargeIsForOperatorPlayersOnly(final String server) throws Exception {
    // After op 0 the player lacks the permission, so the dispatcher treats the command as unknown;
    // run from the console, where there is no player, it fails for want of one.
    assertEquals("""
        error: Unknown or incomplete command
        result: 0
        error: A player is required to run this command here
        result: 0
        """, run(server, "op 0\n/charge\nconsole /charge"));
  }

  /**
   * Worked numbers: a goes from 40 to 100, and g's air_charge goes from 1 to 9, the value of
   * max_air_charge rather than the 5 of max_charge; c, d, e, f and h print unchanged and add
   * nothing to the count of 2.
   */
  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void pairsACurrentChargeWithItsBestMaximum(final String server) throws Exception {
    // Written: a (keeping the current value's int type) and g (the maximum sharing two categories).
    // Left: a limit word in the current name (c), no limit word in the maximum (d), another
    // namespace (e), a maximum that is not positive (f), no shared category (h).
    assertEquals("""
        Fully charged 2 items.
        result: 2
        slot 0 x:a x:stored_energy=100 x:max_energy=100L
        slot 1 x:c x:energy_cost=1 x:max_energy=10
        slot 2 x:d x:energy=1 x:total_energy=10
        slot 3 x:e x:energy=1 y:max_energy=10
        slot 4 x:f x:energy=-5 x:max_energy=0
        slot 5 x:g x:air_charge=9 x:max_charge=5 x:max_air_charge=9
        slot 6 x:h x:energy=1 x:max_charges=10
        """, run(server, """
        give x:a x:stored_energy=40 x:max_energy=100L
        give x:c x:energy_cost=1 x:max_energy=10
        give x:d x:energy=1 x:total_energy=10
        give x:e x:energy=1 y:max_energy=10
        give x:f x:energy=-5 x:max_energy=0
        give x:g x:air_charge=1 x:max_charge=5 x:max_air_charge=9
        give x:h x:energy=1 x:max_charges=10
        /charge all
        """));
  }

  /**
   * Use counts of 3 go to 10 and energies of 250 go to 1000; the stack already at 12 uses stays at
   * 12 and is not counted, which leaves 4.
   */
  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void fillsTombstoneUsesAndCarpetEnergy(final String server) throws Exception {
    assertEquals("""
        Fully charged 4 items.
        result: 4
        slot 0 x:a tombstone:tb_use_count=10
        slot 1 x:b tombstone:use_count=10
        slot 2 x:c tombstone:tb_use_count=12
        slot 3 x:d tombstone:tb_energy=1000
        slot 4 x:e tombstone:energy=1000
        """, run(server, """
        give x:a tombstone:tb_use_count=3
        give x:b tombstone:use_count=3
        give x:c tombstone:tb_use_count=12
        give x:d tombstone:tb_energy=250
        give x:e tombstone:energy=250
        /charge all
        """));
  }

  /**
   * The first battery takes nothing per call, so plain /charge on slot 0 reports it full at 0 of
   * 10; charge all then fills only the second battery, which gives result 1.
   */
  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void fillsEnergyWithinTheAttemptCapOrOneTransaction(final String server) throws Exception {
    // NeoForge receives 1 per call until its cap of 100000 calls; Fabric inserts once.
    final String filled = server.equals("neoforge") ? "100000" : "1";
    // Only the second battery's stored value differs by loader, so it alone is formatted in.
    assertEquals("""
        The item in your main hand is already fully charged.
        result: 0
        slot 0 stand_in:battery stand_in:stored=0 stand_in:capacity=10 stand_in:max_receive=0
        slot 1 stand_in:battery stand_in:stored=0 stand_in:capacity=1000000 stand_in:max_receive=1
        Fully charged 1 item.
        result: 1
        slot 0 stand_in:battery stand_in:stored=0 stand_in:capacity=10 stand_in:max_receive=0
        slot 1 stand_in:battery stand_in:stored=%s stand_in:capacity=1000000 stand_in:max_receive=1
        """.formatted(filled), run(server, """
        give stand_in:battery stand_in:stored=0 stand_in:capacity=10 stand_in:max_receive=0
        give stand_in:battery stand_in:stored=0 stand_in:capacity=1000000 stand_in:max_receive=1
        /charge
        /charge all
        """));
  }

  @ParameterizedTest
  @ValueSource(strings = {"neoforge", "fabric"})
  void fillsTheItemsOfOtherMods(final String server) throws Exception {
    // PneumaticCraft air goes from 100 to 10000, the stub's maxPressure of 10 times its volume of
    // 1000; chronons (5 to 1000), backtank air (10 to 900) and chorus charge (2 to 10) reach their
    // stub limits; Ars Technica air goes from 10.0f to 1200.0f with two pressure perk stacks held,
    // and the perk stacks themselves are not charged.
    assertEquals("""
        Fully charged 5 items.
        result: 5
        slot 0 x:tank pneumaticcraft:air=10000
        slot 1 x:tempad tempad:chronons=1000
        slot 2 create:backtank create:banktank_air=900
        slot 3 relics:chorus_staff relics:charge=10
        slot 4 x:tool ars_technica:air=1200.0f
        slot 5 ars_technica:pressure_perk
        slot 6 ars_technica:pressure_perk
        """, run(server, """
        give x:tank pneumaticcraft:air=100
        give x:tempad tempad:chronons=5
        give create:backtank create:banktank_air=10
        give relics:chorus_staff relics:charge=2
        give x:tool ars_technica:air=10.0f
        give ars_technica:pressure_perk
        give ars_technica:pressure_perk
        /charge all
        """));
    // Full air is compatible; Ars Technica air with no pressure perk is not.
    assertEquals("""
        All compatible items are already fully charged.
        result: 0
        slot 0 x:tank pneumaticcraft:air=10000
        slot 1 x:tool ars_technica:air=10.0f
        """, run(server, "give x:tank pneumaticcraft:air=10000\ngive x:tool ars_technica:air=10.0f\n/charge all"));
  }
}
