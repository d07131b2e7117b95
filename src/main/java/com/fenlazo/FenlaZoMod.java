/*
 * Adds an operator command that tops up charge-like values on items: bare "/charge" fills the
 * stack in the player's main hand and "/charge all" fills every non-empty inventory slot. Both
 * paths call charge, which runs each filling strategy in turn on the same stack and ORs their
 * compatible and changed flags into one ChargeResult, so one stack can be filled by several
 * strategies at once. The strategies are the item energy capability, a name-based pairing of
 * numeric data components, fixed data components looked up by id, and reflective calls into other
 * mods' classes. Each reflective strategy reports UNSUPPORTED when its classes or members are
 * absent or a call throws. The command handlers turn the merged flags into a chat message and a
 * result count.
 */
package com.fenlazo;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod(FenlaZoMod.MOD_ID)
public final class FenlaZoMod {
  public static final String MOD_ID = "fenlazo";

  /**
   * These ids are resolved against the data component registry on every call, so an id with no
   * registered type makes its strategy report unsupported instead of failing.
   */
  private static final ResourceLocation TOMBSTONE_USE_COUNT = ResourceLocation.fromNamespaceAndPath("tombstone", "tb_use_count");
  private static final ResourceLocation TOMBSTONE_LEGACY_USE_COUNT = ResourceLocation.fromNamespaceAndPath("tombstone", "use_count");
  private static final ResourceLocation TOMBSTONE_ENERGY = ResourceLocation.fromNamespaceAndPath("tombstone", "tb_energy");
  private static final ResourceLocation TOMBSTONE_LEGACY_ENERGY = ResourceLocation.fromNamespaceAndPath("tombstone", "energy");
  private static final ResourceLocation CREATE_BACKTANK_AIR = ResourceLocation.fromNamespaceAndPath("create", "banktank_air");
  private static final ResourceLocation ARS_TECHNICA_AIR = ResourceLocation.fromNamespaceAndPath("ars_technica", "air");
  /**
   * Value written to a tombstone use-count component; stacks already at or above it are left as
   * they are.
   */
  private static final int TOMBSTONE_MAX_USES = 10;
  /**
   * Used both as the fill target and as the full threshold for either tombstone energy component.
   */
  private static final int TOMBSTONE_CARPET_MAX_ENERGY = 1000;
  /**
   * Upper bound on receiveEnergy calls per stack in fillEnergy; a storage accepting only 1 per
   * call, filling from 0 toward 200000, stops after 100000 calls at 100000.
   */
  private static final int MAX_ENERGY_FILL_ATTEMPTS = 100_000;

  /**
   * Subscribed under MOD_ID so the loader calls the static registerCommands when commands are
   * registered; the private constructor keeps this a static holder.
   */
  @EventBusSubscriber(modid = MOD_ID)
  public static final class CommandsHandler {
    private CommandsHandler() {}

    @SubscribeEvent
    public static void registerCommands(final RegisterCommandsEvent event) {
      final CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

      // The requires check sits on the root literal, so it also gates the all branch: both forms
      // need permission level 2 or higher.
      dispatcher.register(
          Commands.literal("charge")
              .requires(source -> source.hasPermission(2))
              .executes(context -> chargeHeld(context.getSource()))
              .then(Commands.literal("all").executes(context -> chargeAll(context.getSource()))));
    }

    /**
     * Returns 1 only when the held stack actually changed, and 0 for an empty hand, an unsupported
     * item or an item already full.
     */
    private static int chargeHeld(final CommandSourceStack source) throws CommandSyntaxException {
      // Throws CommandSyntaxException when the source is not a player, such as the server console,
      // and Brigadier reports that to the sender.
      final ServerPlayer player = source.getPlayerOrException();
      final ItemStack stack = player.getMainHandItem();
      if (stack.isEmpty()) {
        source.sendFailure(Component.literal("You are not holding an item."));
        return 0;
      }

      // Checked in this order so an unsupported item gets a failure message while a supported but
      // full item gets a success message with result 0.
      final ChargeResult result = charge(player, stack);
      if (!result.compatible()) {
        source.sendFailure(Component.literal("The item in your main hand has no supported charge storage."));
        return 0;
      }

      if (!result.changed()) {
        source.sendSuccess(() -> Component.literal("The item in your main hand is already fully charged."), false);
        return 0;
      }

      source.sendSuccess(() -> Component.literal("Fully charged the item in your main hand."), false);
      return 1;
    }

    /**
     * Returns the number of changed stacks; compatible stacks are counted separately only to
     * choose between the already-charged message and the nothing-found failure.
     */
    private static int chargeAll(final CommandSourceStack source) throws CommandSyntaxException {
      final ServerPlayer player = source.getPlayerOrException();
      int changedItems = 0;
      int compatibleItems = 0;

      // Walks every slot index the inventory reports; a stack counts once as changed even if two
      // strategies inside charge both altered it.
      for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
        final ItemStack stack = player.getInventory().getItem(slot);
        if (stack.isEmpty()) {
          continue;
        }

        final ChargeResult result = charge(player, stack);
        if (result.compatible()) {
          compatibleItems++;
        }

        if (result.changed()) {
          changedItems++;
        }
      }

      // Copied into an effectively final local because the message supplier lambda captures it; 3
      // gives "Fully charged 3 items." and 1 the singular form.
      final int count = changedItems;
      if (count > 0) {
        source.sendSuccess(
            () -> Component.literal("Fully charged " + count + (count == 1 ? " item." : " items.")),
            false);
      } else if (compatibleItems > 0) {
        source.sendSuccess(() -> Component.literal("All compatible items are already fully charged."), false);
      } else {
        source.sendFailure(Component.literal("No items with supported charge storage were found."));
      }

      return count;
    }

    // Runs every supported charging strategy on the stack and merges their results.
    private static ChargeResult charge(final ServerPlayer player, final ItemStack stack) {
      // compatible becomes true if any strategy recognized the stack and changed if any strategy
      // altered it; no strategy short-circuits the others, so an item with an energy capability is
      // still passed through every component strategy afterwards.
      boolean compatible = false;
      boolean changed = false;

      // The item energy capability takes no context, hence null; stacks without it yield null and
      // skip fillEnergy.
      final IEnergyStorage energyStorage = Capabilities.EnergyStorage.ITEM.getCapability(stack, null);
      if (energyStorage != null) {
        compatible = true;
        changed |= fillEnergy(energyStorage);
      }

      final ChargeResult automaticResult = fillAutomaticallyPairedComponents(stack);
      compatible |= automaticResult.compatible();
      changed |= automaticResult.changed();

      // Both the current and the legacy use-count ids are tried; each reports unsupported unless
      // its type is registered and present on the stack.
      final TombstoneResult tombstoneModResult = fillTombstoneUses(stack, TOMBSTONE_USE_COUNT);
      compatible |= tombstoneModResult.compatible();
      changed |= tombstoneModResult.changed();

      final TombstoneResult tombstoneLegacyResult = fillTombstoneUses(stack, TOMBSTONE_LEGACY_USE_COUNT);
      compatible |= tombstoneLegacyResult.compatible();
      changed |= tombstoneLegacyResult.changed();

      // These components are filled to the fixed 1000 rather than to a maximum read from the item.
      final ChargeResult tombstoneCarpetResult =
          fillFixedIntegerComponent(stack, TOMBSTONE_ENERGY, TOMBSTONE_CARPET_MAX_ENERGY);
      compatible |= tombstoneCarpetResult.compatible();
      changed |= tombstoneCarpetResult.changed();

      final ChargeResult tombstoneLegacyCarpetResult =
          fillFixedIntegerComponent(stack, TOMBSTONE_LEGACY_ENERGY, TOMBSTONE_CARPET_MAX_ENERGY);
      compatible |= tombstoneLegacyCarpetResult.compatible();
      changed |= tombstoneLegacyCarpetResult.changed();

      final ChargeResult pneumaticResult = fillPneumaticCraftAir(stack);
      compatible |= pneumaticResult.compatible();
      changed |= pneumaticResult.changed();

      final ChargeResult tempadResult = fillTempadChronons(stack);
      compatible |= tempadResult.compatible();
      changed |= tempadResult.changed();

      final ChargeResult createResult = fillCreateBacktank(stack);
      compatible |= createResult.compatible();
      changed |= createResult.changed();

      // These two strategies also take the player, because the charge or capacity they read
      // depends on the holder.
      final ChargeResult relicsResult = fillRelicsChorusStaff(player, stack);
      compatible |= relicsResult.compatible();
      changed |= relicsResult.changed();

      final ChargeResult arsTechnicaResult = fillArsTechnicaAir(player, stack);
      compatible |= arsTechnicaResult.compatible();
      changed |= arsTechnicaResult.changed();

      return new ChargeResult(compatible, changed);
    }

    // Storages may cap the amount received per call, so keep inserting until full or no progress is made.
    private static boolean fillEnergy(final IEnergyStorage energyStorage) {
      // Returns false without inserting when the storage is already full, has no capacity or
      // refuses input; otherwise the result is true only if the stored amount ended above where it
      // started.
      final int originalEnergy = energyStorage.getEnergyStored();
      final int maxEnergy = energyStorage.getMaxEnergyStored();
      if (originalEnergy >= maxEnergy || maxEnergy <= 0 || !energyStorage.canReceive()) {
        return false;
      }

      int attempts = 0;
      int lastEnergy = originalEnergy;
      // Each pass asks for exactly the missing amount; capacity 1000, stored 200 and a per-call
      // limit of 300 give passes to 500, 800 and 1000, then the loop condition ends it. attempts++
      // compares before incrementing, allowing at most MAX_ENERGY_FILL_ATTEMPTS calls.
      while (energyStorage.getEnergyStored() < maxEnergy && attempts++ < MAX_ENERGY_FILL_ATTEMPTS) {
        final int missingEnergy = maxEnergy - energyStorage.getEnergyStored();
        final int energyAdded = energyStorage.receiveEnergy(missingEnergy, false);
        // Stops as soon as the storage accepts nothing or its reported amount does not rise, so a
        // stalled storage does not spin until the attempt limit.
        if (energyAdded <= 0 || energyStorage.getEnergyStored() <= lastEnergy) {
          break;
        }

        lastEnergy = energyStorage.getEnergyStored();
      }

      return energyStorage.getEnergyStored() > originalEnergy;
    }

    /**
     * Sets the integer use count under componentId to TOMBSTONE_MAX_USES; 3 becomes 10 and reports
     * CHARGED, while 10 or 12 report ALREADY_FULL untouched. Unregistered ids and stacks lacking
     * the component report UNSUPPORTED.
     */
    private static TombstoneResult fillTombstoneUses(
        final ItemStack stack, final ResourceLocation componentId) {
      final net.minecraft.core.component.DataComponentType<?> rawComponentType =
          BuiltInRegistries.DATA_COMPONENT_TYPE.get(componentId);
      // The data component registry lookup returns null for an id with no registered type.
      if (rawComponentType == null) {
        return TombstoneResult.UNSUPPORTED;
      }

      // The cast is unchecked; the comparison and set below rely on the component holding an
      // Integer.
      @SuppressWarnings("unchecked")
      final net.minecraft.core.component.DataComponentType<Integer> component =
          (net.minecraft.core.component.DataComponentType<Integer>) rawComponentType;
      final Integer uses = stack.get(component);
      if (uses == null) {
        return TombstoneResult.UNSUPPORTED;
      }

      if (uses >= TOMBSTONE_MAX_USES) {
        return TombstoneResult.ALREADY_FULL;
      }

      stack.set(component, TOMBSTONE_MAX_USES);
      return TombstoneResult.CHARGED;
    }

    /**
     * Same check-and-set as fillTombstoneUses but with the target passed in and a ChargeResult
     * returned; with maximum 1000 a stored 400 becomes 1000, while 1000 or more is reported full
     * and left alone.
     */
    private static ChargeResult fillFixedIntegerComponent(
        final ItemStack stack,
        final ResourceLocation componentId,
        final int maximum) {
      final net.minecraft.core.component.DataComponentType<?> rawType =
          BuiltInRegistries.DATA_COMPONENT_TYPE.get(componentId);
      if (rawType == null) {
        return ChargeResult.UNSUPPORTED;
      }

      @SuppressWarnings("unchecked")
      final net.minecraft.core.component.DataComponentType<Integer> componentType =
          (net.minecraft.core.component.DataComponentType<Integer>) rawType;
      final Integer current = stack.get(componentType);
      if (current == null) {
        return ChargeResult.UNSUPPORTED;
      }

      if (current >= maximum) {
        return ChargeResult.ALREADY_FULL;
      }

      stack.set(componentType, maximum);
      return ChargeResult.CHARGED;
    }

    // Pairs numeric "current charge" components with a matching "maximum" component from the same namespace.
    private static ChargeResult fillAutomaticallyPairedComponents(final ItemStack stack) {
      // Updates are collected first and applied after the loop; a stack is compatible once any
      // current component finds a maximum partner, even if nothing needs filling.
      final java.util.List<NumericUpdate> updates = new java.util.ArrayList<>();
      boolean compatible = false;

      for (final net.minecraft.core.component.TypedDataComponent<?> entry : stack.getComponents()) {
        final Object value = entry.value();
        // Only components whose value is a boxed Number are candidates; the bound current is used
        // for the comparison and the type coercion below.
        if (!(value instanceof Number current)) {
          continue;
        }

        final ResourceLocation currentId = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.type());
        // The path must contain a stored-amount token and no excluded token, so "stored_energy"
        // passes while "max_energy" or "energy_rate" are skipped; this also keeps a maximum
        // component from being treated as a current one.
        if (currentId == null || !isSafeCurrentChargeName(currentId.getPath())) {
          continue;
        }

        // With "mymod:energy" at 50 and "mymod:max_energy" at 200, the latter is found as partner
        // and 50 is later raised to 200.
        final net.minecraft.core.component.TypedDataComponent<?> maximumEntry =
            findReferenceInSameNamespace(stack, currentId);
        if (maximumEntry == null) {
          continue;
        }

        compatible = true;

        final Number maximum = (Number) maximumEntry.value();
        // Written as a negated less-than so NaN on either side also skips the update; equal or
        // higher values are treated as full.
        if (!(current.doubleValue() < maximum.doubleValue())) {
          continue;
        }

        // The maximum is converted to the current value's boxed type first, so an Integer
        // component paired with a Long maximum of 200 receives Integer 200.
        updates.add(new NumericUpdate(entry.type(), coerceNumber(maximum, current)));
      }

      // Applied after iteration so the component map is not modified while being read.
      for (final NumericUpdate update : updates) {
        setNumericComponent(stack, update.type(), update.value());
      }

      // changed is true exactly when at least one update was queued; the components are not
      // re-read after setting.
      return new ChargeResult(compatible, !updates.isEmpty());
    }

    /**
     * Picks the maximum-style component in currentId's namespace sharing the most charge
     * categories with currentId's path; bestScore starts at 0, so a candidate sharing no category
     * is never chosen, and the strict comparison keeps the first of equally scored candidates in
     * iteration order.
     */
    private static net.minecraft.core.component.TypedDataComponent<?> findReferenceInSameNamespace(
        final ItemStack stack, final ResourceLocation currentId) {
      net.minecraft.core.component.TypedDataComponent<?> best = null;
      int bestScore = 0;

      for (final net.minecraft.core.component.TypedDataComponent<?> entry : stack.getComponents()) {
        final Object value = entry.value();
        // Non-positive maxima are skipped, so a zero or negative capacity is never chosen as a
        // fill target.
        if (!(value instanceof Number maximum) || maximum.doubleValue() <= 0.0D) {
          continue;
        }

        final ResourceLocation candidateId = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.type());
        if (candidateId == null
            || !currentId.getNamespace().equals(candidateId.getNamespace())
            || !isMaximumName(candidateId.getPath())) {
          continue;
        }

        final int score = sharedChargeCategoryScore(currentId.getPath(), candidateId.getPath());
        if (score > bestScore) {
          bestScore = score;
          best = entry;
        }
      }

      return best;
    }

    /**
     * Splits the lowercased path on runs of "/", "_", "." and "-"; any excluded token returns
     * false at once even after a stored-amount token was seen, so "energy_cooldown" is rejected,
     * and a path with no stored-amount token, such as "uses", also returns false.
     */
    private static boolean isSafeCurrentChargeName(final String path) {
      boolean hasStoredAmountToken = false;
      final String[] tokens = path.toLowerCase().split("[/_.-]+");
      for (final String token : tokens) {
        if (token.equals("charge")
            || token.equals("charges")
            || token.equals("energy")
            || token.equals("power")
            || token.equals("air")
            || token.equals("chronon")
            || token.equals("mana")) {
          hasStoredAmountToken = true;
        }

        if (token.equals("max")
            || token.equals("maximum")
            || token.equals("capacity")
            || token.equals("limit")
            || token.equals("rate")
            || token.equals("cost")
            || token.equals("usage")
            || token.equals("mode")
            || token.equals("setting")
            || token.equals("timer")
            || token.equals("cooldown")
            || token.equals("progress")) {
          return false;
        }
      }

      return hasStoredAmountToken;
    }

    /**
     * True if any whole token names a capacity; "energy_capacity" and "max_air" match but "maxair"
     * does not.
     */
    private static boolean isMaximumName(final String path) {
      for (final String token : path.toLowerCase().split("[/_.-]+")) {
        if (token.equals("max")
            || token.equals("maximum")
            || token.equals("capacity")
            || token.equals("limit")) {
          return true;
        }
      }

      return false;
    }

    /**
     * Counts categories present in both paths; "air_charge" against "max_air_charge" scores 2,
     * while "energy" against "max_power" scores 0 and so is never paired.
     */
    private static int sharedChargeCategoryScore(final String currentPath, final String maximumPath) {
      int score = 0;
      for (final String category : java.util.List.of(
          "charge", "energy", "power", "air", "chronon", "mana")) {
        if (hasCategory(currentPath, category) && hasCategory(maximumPath, category)) {
          score++;
        }
      }

      return score;
    }

    /**
     * Whole-token match after the same split as the name filters; "charges" also counts as the
     * charge category, so "charges" can pair with "max_charge".
     */
    private static boolean hasCategory(final String path, final String category) {
      for (final String token : path.toLowerCase().split("[/_.-]+")) {
        if (token.equals(category)
            || (category.equals("charge") && token.equals("charges"))) {
          return true;
        }
      }

      return false;
    }

    // Converts the maximum to the boxed type of the current value so the component keeps its type.
    private static Number coerceNumber(final Number maximum, final Number current) {
      // Narrowing uses Java's Number conversions, so a Float maximum of 2.5 becomes Integer 2 for
      // an Integer current; types not listed keep the maximum as given.
      if (current instanceof Integer) {
        return maximum.intValue();
      }

      if (current instanceof Long) {
        return maximum.longValue();
      }

      if (current instanceof Float) {
        return maximum.floatValue();
      }

      if (current instanceof Double) {
        return maximum.doubleValue();
      }

      if (current instanceof Short) {
        return maximum.shortValue();
      }

      if (current instanceof Byte) {
        return maximum.byteValue();
      }

      return maximum;
    }

    /**
     * The raw cast lets a Number be stored under a wildcard-typed component; the value's runtime
     * type has to match what the component holds, which coerceNumber arranges.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void setNumericComponent(
        final ItemStack stack,
        final net.minecraft.core.component.DataComponentType<?> type,
        final Number value) {
      stack.set((net.minecraft.core.component.DataComponentType) type, value);
    }

    /**
     * Looks up the air handler through the reflected static getAirHandler(ItemStack), which
     * returns an Optional; an empty Optional, a missing class or method, or any exception during
     * the calls reports UNSUPPORTED.
     */
    private static ChargeResult fillPneumaticCraftAir(final ItemStack stack) {
      try {
        final Class<?> capabilitiesClass =
            Class.forName("me.desht.pneumaticcraft.api.PNCCapabilities");
        final java.lang.reflect.Method getAirHandler =
            capabilitiesClass.getMethod("getAirHandler", ItemStack.class);
        final java.util.Optional<?> optional =
            (java.util.Optional<?>) getAirHandler.invoke(null, stack);
        if (optional.isEmpty()) {
          return ChargeResult.UNSUPPORTED;
        }

        final Object airHandler = optional.get();
        // Methods are resolved on the handler's runtime class, so only public methods with these
        // exact names and parameter lists are found.
        final java.lang.reflect.Method getAir = airHandler.getClass().getMethod("getAir");
        final java.lang.reflect.Method getVolume = airHandler.getClass().getMethod("getVolume");
        final java.lang.reflect.Method maxPressure = airHandler.getClass().getMethod("maxPressure");
        final java.lang.reflect.Method addAir = airHandler.getClass().getMethod("addAir", int.class);

        // Results are unboxed by cast, so a method returning another type throws
        // ClassCastException, caught below as UNSUPPORTED. A maximum pressure of 10 and a volume
        // of 1000 give 10000 maximum air, and a handler holding 4000 is asked to add 6000.
        final int currentAir = (int) getAir.invoke(airHandler);
        // Maximum air is the maximum pressure multiplied by the volume.
        final int maxAir =
            Math.round(((float) maxPressure.invoke(airHandler)) * (int) getVolume.invoke(airHandler));
        if (maxAir <= 0 || currentAir >= maxAir) {
          return ChargeResult.ALREADY_FULL;
        }

        // Success is judged by re-reading the air after addAir, so a handler that clamps or
        // ignores the addition still reports correctly.
        addAir.invoke(airHandler, maxAir - currentAir);
        final int newAir = (int) getAir.invoke(airHandler);
        return new ChargeResult(true, newAir > currentAir);
      } catch (final ClassNotFoundException ignored) {
        return ChargeResult.UNSUPPORTED;
      } catch (final ReflectiveOperationException | RuntimeException ignored) {
        return ChargeResult.UNSUPPORTED;
      }
    }

    /**
     * Reaches the handler through a static Capabilities field whose getItem result is queried with
     * the stack and a null context; a null handler means the stack carries no chronon storage.
     */
    private static ChargeResult fillTempadChronons(final ItemStack stack) {
      try {
        final Class<?> chrononHandlerClass =
            Class.forName("earth.terrarium.tempad.api.tva_device.ChrononHandler");
        final Object capabilities = chrononHandlerClass.getField("Capabilities").get(null);
        final Object itemCapability = capabilities.getClass().getMethod("getItem").invoke(capabilities);
        final Object handler =
            itemCapability.getClass()
                .getMethod("getCapability", ItemStack.class, Object.class)
                .invoke(itemCapability, stack, null);
        if (handler == null) {
          return ChargeResult.UNSUPPORTED;
        }

        // getPower and getMaxPower are resolved on the handler class named above rather than on
        // the handler's runtime class.
        final int currentPower = (int) chrononHandlerClass.getMethod("getPower").invoke(handler);
        final int maxPower = (int) chrononHandlerClass.getMethod("getMaxPower").invoke(handler);
        if (maxPower <= 0 || currentPower >= maxPower) {
          return ChargeResult.ALREADY_FULL;
        }

        // insert is asked for exactly the missing power with the Execute action; changed comes
        // from comparing getPower before and after.
        final Class<?> actionTypeClass = Class.forName("earth.terrarium.tempad.api.ActionType");
        final Object executeAction = actionTypeClass.getField("Execute").get(null);
        chrononHandlerClass
            .getMethod("insert", int.class, actionTypeClass)
            .invoke(handler, maxPower - currentPower, executeAction);

        final int newPower = (int) chrononHandlerClass.getMethod("getPower").invoke(handler);
        return new ChargeResult(true, newPower > currentPower);
      } catch (final ClassNotFoundException ignored) {
        return ChargeResult.UNSUPPORTED;
      } catch (final ReflectiveOperationException | RuntimeException ignored) {
        return ChargeResult.UNSUPPORTED;
      }
    }

    /**
     * The reflected getAir and maxAir only decide whether and how far to fill; what is written is
     * the backtank air component, and the result comes from comparing that component with
     * maximumAir.
     */
    private static ChargeResult fillCreateBacktank(final ItemStack stack) {
      try {
        // A maximum of 0 never changes the stack; it only checks whether the component is present.
        final ChargeResult componentResult =
            fillFixedIntegerComponent(stack, CREATE_BACKTANK_AIR, 0);
        // Stacks without the component stop here, before any reflection.
        if (!componentResult.compatible()) {
          return ChargeResult.UNSUPPORTED;
        }

        final Class<?> backtankUtilClass =
            Class.forName("com.simibubi.create.content.equipment.armor.BacktankUtil");
        final int currentAir =
            (int) backtankUtilClass.getMethod("getAir", ItemStack.class).invoke(null, stack);
        final int maximumAir =
            (int) backtankUtilClass.getMethod("maxAir", ItemStack.class).invoke(null, stack);
        if (maximumAir <= 0 || currentAir >= maximumAir) {
          return ChargeResult.ALREADY_FULL;
        }

        // maxAir 900 with a stored 300 writes 900 and reports CHARGED.
        return fillFixedIntegerComponent(stack, CREATE_BACKTANK_AIR, maximumAir);
      } catch (final ClassNotFoundException ignored) {
        return ChargeResult.UNSUPPORTED;
      } catch (final ReflectiveOperationException | RuntimeException ignored) {
        return ChargeResult.UNSUPPORTED;
      }
    }

    /**
     * Applies only when the item is an instance of the reflected staff class; charge is read and
     * written through the item's own methods with the player as the entity argument, and changed
     * is confirmed by reading the charge again after setCharge.
     */
    private static ChargeResult fillRelicsChorusStaff(
        final ServerPlayer player, final ItemStack stack) {
      try {
        final Class<?> staffClass =
            Class.forName("it.hurts.sskirillss.relics.items.relics.ChorusStaffItem");
        final Object item = stack.getItem();
        if (!staffClass.isInstance(item)) {
          return ChargeResult.UNSUPPORTED;
        }

        final java.lang.reflect.Method getCharge =
            staffClass.getMethod(
                "getCharge", net.minecraft.world.entity.LivingEntity.class, ItemStack.class);
        final java.lang.reflect.Method getMaxCharge =
            staffClass.getMethod(
                "getMaxCharge", net.minecraft.world.entity.LivingEntity.class, ItemStack.class);
        final java.lang.reflect.Method setCharge =
            staffClass.getMethod(
                "setCharge", net.minecraft.world.entity.LivingEntity.class, ItemStack.class, int.class);

        final int currentCharge = (int) getCharge.invoke(item, player, stack);
        final int maxCharge = (int) getMaxCharge.invoke(item, player, stack);
        if (maxCharge <= 0 || currentCharge >= maxCharge) {
          return ChargeResult.ALREADY_FULL;
        }

        setCharge.invoke(item, player, stack, maxCharge);
        final int newCharge = (int) getCharge.invoke(item, player, stack);
        return new ChargeResult(true, newCharge > currentCharge);
      } catch (final ClassNotFoundException ignored) {
        return ChargeResult.UNSUPPORTED;
      } catch (final ReflectiveOperationException | RuntimeException ignored) {
        return ChargeResult.UNSUPPORTED;
      }
    }

    /**
     * The Float air component must be registered and present before any reflection; the capacity
     * is computed here from the player's perk count rather than read from the item.
     */
    private static ChargeResult fillArsTechnicaAir(
        final ServerPlayer player, final ItemStack stack) {
      final net.minecraft.core.component.DataComponentType<?> rawComponentType =
          BuiltInRegistries.DATA_COMPONENT_TYPE.get(ARS_TECHNICA_AIR);
      if (rawComponentType == null) {
        return ChargeResult.UNSUPPORTED;
      }

      @SuppressWarnings("unchecked")
      final net.minecraft.core.component.DataComponentType<Float> airComponent =
          (net.minecraft.core.component.DataComponentType<Float>) rawComponentType;
      final Float currentAir = stack.get(airComponent);
      if (currentAir == null) {
        return ChargeResult.UNSUPPORTED;
      }

      try {
        final Class<?> pressurePerkClass = Class.forName("com.zeroregard.ars_technica.item.PressurePerk");
        final Object pressurePerk = pressurePerkClass.getField("INSTANCE").get(null);
        final Class<?> perkUtilClass =
            Class.forName("com.hollingsworth.arsnouveau.api.util.PerkUtil");
        // Searches by name and parameter count instead of exact parameter types; if no such method
        // exists the stack is reported unsupported.
        java.lang.reflect.Method countForPerk = null;
        for (final java.lang.reflect.Method method : perkUtilClass.getMethods()) {
          if (method.getName().equals("countForPerk") && method.getParameterCount() == 2) {
            countForPerk = method;
            break;
          }
        }

        if (countForPerk == null) {
          return ChargeResult.UNSUPPORTED;
        }

        final int pressurePerkCount =
            (int) countForPerk.invoke(null, pressurePerk, player);
        // A player with no pressure perks gets UNSUPPORTED even though the stack has the
        // component, so the stack is not counted as compatible.
        if (pressurePerkCount <= 0) {
          return ChargeResult.UNSUPPORTED;
        }

        // Capacity grows with the number of pressure perks the player has equipped.
        final float maximumAir = 600F + (300F * pressurePerkCount);
        // Two perks give 600 + 600 = 1200; a stack at 1200 or more is full, and one at 450 is set
        // to 1200.
        if (currentAir >= maximumAir) {
          return ChargeResult.ALREADY_FULL;
        }

        stack.set(airComponent, maximumAir);
        return ChargeResult.CHARGED;
      } catch (final ClassNotFoundException ignored) {
        return ChargeResult.UNSUPPORTED;
      } catch (final ReflectiveOperationException | RuntimeException ignored) {
        return ChargeResult.UNSUPPORTED;
      }
    }

    /**
     * Same fields and constants as ChargeResult, kept as a separate type for the use-count
     * strategy; charge reads only its two flags.
     */
    private record TombstoneResult(boolean compatible, boolean changed) {
      private static final TombstoneResult UNSUPPORTED = new TombstoneResult(false, false);
      private static final TombstoneResult ALREADY_FULL = new TombstoneResult(true, false);
      private static final TombstoneResult CHARGED = new TombstoneResult(true, true);
    }

    /**
     * compatible means a strategy recognized the stack and changed means it altered it; the three
     * constants cover unsupported, recognized but full, and filled.
     */
    private record ChargeResult(boolean compatible, boolean changed) {
      private static final ChargeResult UNSUPPORTED = new ChargeResult(false, false);
      private static final ChargeResult ALREADY_FULL = new ChargeResult(true, false);
      private static final ChargeResult CHARGED = new ChargeResult(true, true);
    }

    /**
     * A pending write from fillAutomaticallyPairedComponents: the component type and the value,
     * already coerced, to store under it.
     */
    private record NumericUpdate(
        net.minecraft.core.component.DataComponentType<?> type,
        Number value) {}
  }
}
