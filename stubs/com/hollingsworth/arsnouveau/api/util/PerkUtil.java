// Stand-in for Ars Nouveau's perk helper, for both stand-in worlds: a player has a perk once for
// each stack of its item in the inventory.
package com.hollingsworth.arsnouveau.api.util;

import com.zeroregard.ars_technica.item.PressurePerk;
import standin.Entity;

public final class PerkUtil {
  private PerkUtil() {}

  public static int countForPerk(final PressurePerk perk, final Entity entity) {
    return entity.count(perk.item);
  }
}
