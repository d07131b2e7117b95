// Stand-in for Ars Technica's pressure perk: the perk that the item ars_technica:pressure_perk gives.
package com.zeroregard.ars_technica.item;

public final class PressurePerk {
  public static final PressurePerk INSTANCE = new PressurePerk();

  public final String item = "ars_technica:pressure_perk";

  private PressurePerk() {}
}
