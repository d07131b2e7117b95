/*
 * Registers a "charge" command that fills charge-like storage on the stack in the sender's hand,
 * and a "charge all" form that does so for every inventory slot. Each stack goes through charge(),
 * which runs every handler in turn and ORs their results. The handlers cover Team Reborn energy
 * through a Fabric transaction, numeric components paired by name, fixed-id components, and other
 * mods' APIs reached by reflection. Reflective handlers report unsupported instead of throwing
 * when their classes or methods are absent. The command sends a message per outcome and returns
 * how many stacks changed.
 */
package com.fenlazo;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.PlayerInventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.minecraft.class_9336;

import team.reborn.energy.api.EnergyStorage;

public final class FenlaZoFabric implements ModInitializer {
    public static final String MOD_ID = "fenlazo";

    /**
     * The tombstone use-count and energy ids each have a current and a legacy form, and charge()
     * tries both forms on every stack.
     */
    private static final class_2960 TOMBSTONE_USE_COUNT = class_2960.method_60655("tombstone", "tb_use_count");
    private static final class_2960 TOMBSTONE_LEGACY_USE_COUNT = class_2960.method_60655("tombstone", "use_count");
    private static final class_2960 TOMBSTONE_ENERGY = class_2960.method_60655("tombstone", "tb_energy");
    private static final class_2960 TOMBSTONE_LEGACY_ENERGY = class_2960.method_60655("tombstone", "energy");
    /**
     * Used as it stands both to probe for the backtank component and to write the new air value.
     */
    private static final class_2960 CREATE_BACKTANK_AIR = class_2960.method_60655("create", "banktank_air");
    private static final class_2960 ARS_TECHNICA_AIR = class_2960.method_60655("ars_technica", "air");
    /**
     * Target written into a tombstone use-count component whenever its stored value is lower than
     * this.
     */
    private static final int TOMBSTONE_MAX_USES = 10;
    /**
     * Target written into a tombstone energy component whenever its stored value is lower than
     * this.
     */
    private static final int TOMBSTONE_CARPET_MAX_ENERGY = 1_000;
    private static final int MAX_ENERGY_FILL_ATTEMPTS = 100_000;

    @Override
    public void onInitialize() {
        // Only sources that pass method_9259(2) can run either form. Bare "charge" calls
        // chargeHeld and "charge all" calls chargeAll.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("charge")
                .requires(source -> source.method_9259(2))
                .executes(context -> chargeHeld(context.getSource()))
                .then(class_2170.method_9247("all").executes(context -> chargeAll(context.getSource())))));
    }

    /**
     * Returns 1 only when something on the stack actually changed and 0 in every other case, so
     * callers of the command can tell success from no-op.
     */
    private static int chargeHeld(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_1799 heldItem = player.method_6047();

        if (heldItem.method_7960()) {
            source.method_9213(class_2561.method_43470("You are not holding an item."));
            return 0;
        }

        // The hand context lets an EnergyStorage found for the stack write its updated stack back
        // into that hand slot.
        ChargeResult result = charge(player, heldItem, ContainerItemContext.ofPlayerHand(player, class_1268.field_5808));
        if (!result.compatible()) {
            source.method_9213(class_2561.method_43470("The item in your main hand has no supported charge storage."));
            return 0;
        }
        // A compatible stack that nothing changed means every recognised storage was already at
        // its maximum.
        if (!result.changed()) {
            source.method_9226(() -> class_2561.method_43470("The item in your main hand is already fully charged."), false);
            return 0;
        }

        source.method_9226(() -> class_2561.method_43470("Fully charged the item in your main hand."), false);
        return 1;
    }

    private static int chargeAll(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        int charged = 0;
        int compatible = 0;
        // Walks every slot index up to method_5439(), so empty slots are skipped one by one rather
        // than excluded up front.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }

            // A slot-specific context is built so energy insertion writes back into this exact
            // slot and not into the held item.
            ChargeResult result = charge(player, stack, ContainerItemContext.ofPlayerSlot(player, PlayerInventoryStorage.of(player).getSlot(slot)));
            // A full but recognised stack still counts as compatible; this counter only picks
            // between the two messages used when nothing was charged.
            if (result.compatible()) {
                compatible++;
            }
            if (result.changed()) {
                charged++;
            }
        }

        // This copy is needed because the lambda below may only capture effectively final
        // locals, and the counter changes inside the loop.
        int count = charged;
        if (count > 0) {
            // With count 1 this reads "Fully charged 1 item.", with 3 "Fully charged 3 items.".
            source.method_9226(() -> class_2561.method_43470("Fully charged " + count + (count == 1 ? " item." : " items.")), false);
        } else if (compatible > 0) {
            source.method_9226(() -> class_2561.method_43470("All compatible items are already fully charged."), false);
        } else {
            source.method_9213(class_2561.method_43470("No items with supported charge storage were found."));
        }
        // The return value is the number of stacks changed, so a run where every item was already
        // full returns 0.
        return count;
    }

    /**
     * Every handler runs regardless of earlier results, so a stack exposing several storages gets
     * all of them filled. compatible is true if any handler recognised the stack, and changed is
     * true if any one wrote a higher value.
     */
    private static ChargeResult charge(class_3222 player, class_1799 stack, ContainerItemContext context) {
        boolean compatible = false;
        boolean changed = false;

        // find returns null when the stack offers no energy storage in this context, and that
        // branch is then skipped.
        EnergyStorage energy = EnergyStorage.ITEM.find(stack, context);
        if (energy != null) {
            compatible = true;
            changed |= fillEnergy(energy);
        }

        ChargeResult automaticPairs = fillAutomaticallyPairedComponents(stack);
        compatible |= automaticPairs.compatible();
        changed |= automaticPairs.changed();

        TombstoneResult tombstone = fillTombstoneUses(stack, TOMBSTONE_USE_COUNT);
        compatible |= tombstone.compatible();
        changed |= tombstone.changed();

        TombstoneResult legacyTombstone = fillTombstoneUses(stack, TOMBSTONE_LEGACY_USE_COUNT);
        compatible |= legacyTombstone.compatible();
        changed |= legacyTombstone.changed();

        ChargeResult tombstoneCarpet = fillFixedIntegerComponent(stack, TOMBSTONE_ENERGY, TOMBSTONE_CARPET_MAX_ENERGY);
        compatible |= tombstoneCarpet.compatible();
        changed |= tombstoneCarpet.changed();

        ChargeResult legacyTombstoneCarpet = fillFixedIntegerComponent(stack, TOMBSTONE_LEGACY_ENERGY, TOMBSTONE_CARPET_MAX_ENERGY);
        compatible |= legacyTombstoneCarpet.compatible();
        changed |= legacyTombstoneCarpet.changed();

        ChargeResult pneumatic = fillPneumaticCraftAir(stack);
        compatible |= pneumatic.compatible();
        changed |= pneumatic.changed();

        ChargeResult chronons = fillTempadChronons(stack);
        compatible |= chronons.compatible();
        changed |= chronons.changed();

        ChargeResult backtank = fillCreateBacktank(stack);
        compatible |= backtank.compatible();
        changed |= backtank.changed();

        ChargeResult chorusStaff = fillRelicsChorusStaff(player, stack);
        compatible |= chorusStaff.compatible();
        changed |= chorusStaff.changed();

        ChargeResult technicaAir = fillArsTechnicaAir(player, stack);
        compatible |= technicaAir.compatible();
        changed |= technicaAir.changed();

        return new ChargeResult(compatible, changed);
    }

    /**
     * Inserts exactly the missing amount, for example 700 when the amount is 300 and the capacity
     * is 1000. Storages that are full, have no capacity or refuse insertion are left alone.
     */
    private static boolean fillEnergy(EnergyStorage energy) {
        long before = energy.getAmount();
        long maximum = energy.getCapacity();
        if (before >= maximum || maximum <= 0 || !energy.supportsInsertion()) {
            return false;
        }

        // Closing the transaction without commit aborts it, so an insertion of zero or less leaves
        // the storage untouched.
        try (Transaction transaction = Transaction.openOuter()) {
            long inserted = energy.insert(maximum - before, transaction);
            if (inserted <= 0) {
                return false;
            }

            transaction.commit();
        }

        // Success is judged by re-reading the amount, not by the inserted count, so a storage
        // whose amount does not rise counts as unchanged.
        return energy.getAmount() > before;
    }

    /**
     * A stack counts only if the component type resolves and the stack carries a value. A value
     * below the maximum, for example 3, is overwritten with 10, and a value of 10 or more is left
     * as it is.
     */
    private static TombstoneResult fillTombstoneUses(class_1799 stack, class_2960 componentId) {
        @SuppressWarnings("unchecked")
        class_9331<Integer> useCountType = (class_9331<Integer>) class_7923.field_49658.method_10223(componentId);
        if (useCountType == null) {
            return TombstoneResult.UNSUPPORTED;
        }

        Integer uses = stack.method_57824(useCountType);
        if (uses == null) {
            return TombstoneResult.UNSUPPORTED;
        }
        if (uses >= TOMBSTONE_MAX_USES) {
            return TombstoneResult.ALREADY_FULL;
        }

        stack.method_57379(useCountType, TOMBSTONE_MAX_USES);
        return TombstoneResult.CHARGED;
    }

    /**
     * Same logic as the tombstone use count but with a caller-chosen maximum. fillCreateBacktank
     * passes 0 to probe for the component: any stored value of 0 or more then reports ALREADY_FULL
     * without a write.
     */
    private static ChargeResult fillFixedIntegerComponent(class_1799 stack, class_2960 componentId, int maximum) {
        @SuppressWarnings("unchecked")
        class_9331<Integer> type = (class_9331<Integer>) class_7923.field_49658.method_10223(componentId);
        if (type == null) {
            return ChargeResult.UNSUPPORTED;
        }

        Integer current = stack.method_57824(type);
        if (current == null) {
            return ChargeResult.UNSUPPORTED;
        }
        if (current >= maximum) {
            return ChargeResult.ALREADY_FULL;
        }

        stack.method_57379(type, maximum);
        return ChargeResult.CHARGED;
    }

    /**
     * Finds charge/maximum pairs such as energy + max_energy, charges +
     * max_charges, or air + max_air without naming any mod's components.
     */
    private static ChargeResult fillAutomaticallyPairedComponents(class_1799 stack) {
        // Writes are queued here and applied only after both scans over the stack's components
        // finish, so the collection being iterated is not changed mid-loop.
        List<NumericUpdate> updates = new ArrayList<>();
        boolean compatible = false;

        for (class_9336<?> currentComponent : stack.method_57353()) {
            // Only components whose value is a boxed Number take part; every other value type is
            // skipped.
            if (!(currentComponent.comp_2444() instanceof Number current)) {
                continue;
            }

            // method_10221 maps the component type back to its id, and the id's path decides
            // whether the component names a current charge.
            class_2960 currentId = class_7923.field_49658.method_10221(currentComponent.comp_2443());
            if (currentId == null || !isSafeCurrentChargeName(currentId.method_12832())) {
                continue;
            }

            class_9336<?> bestMaximum = null;
            // bestScore starts at 0 and must be beaten strictly, so a maximum sharing no category
            // word is never chosen. Among ties the first one found wins.
            int bestScore = 0;

            for (class_9336<?> maximumComponent : stack.method_57353()) {
                if (!(maximumComponent.comp_2444() instanceof Number maximum) || maximum.doubleValue() <= 0) {
                    continue;
                }

                class_2960 maximumId = class_7923.field_49658.method_10221(maximumComponent.comp_2443());
                // The maximum must share the current component's namespace, so limits from another
                // mod are never paired.
                if (maximumId == null
                    || !currentId.method_12836().equals(maximumId.method_12836())
                    || !isMaximumName(maximumId.method_12832())) {
                    continue;
                }

                // For example "energy" against "max_energy" scores 1, and "air_charge" against
                // "max_air_charge" scores 2.
                int score = sharedChargeCategoryScore(currentId.method_12832(), maximumId.method_12832());
                if (score > bestScore) {
                    bestScore = score;
                    bestMaximum = maximumComponent;
                }
            }

            if (bestMaximum != null) {
                // A pairing that is already full still marks the stack compatible, which lets the
                // caller say "already fully charged".
                compatible = true;
                Number maximum = (Number) bestMaximum.comp_2444();
                if (current.doubleValue() < maximum.doubleValue()) {
                    // The queued value takes the current value's boxed type, so "energy" = 200
                    // (Integer) paired with "max_energy" = 1000L is written as Integer 1000.
                    updates.add(new NumericUpdate(currentComponent.comp_2443(), coerceNumber(maximum, current)));
                }
            }
        }

        for (NumericUpdate update : updates) {
            setNumericComponent(stack, update.type(), update.value());
        }
        // changed reflects queued writes, and an update is queued only when current was strictly
        // below the maximum.
        return new ChargeResult(compatible, !updates.isEmpty());
    }

    /**
     * Splits the lowercase path on '/', '_', '.' and '-'. The result is true only if some token is
     * a category word and no token is a limit or cost word. "stored_energy" passes, while
     * "energy_cost" and "max_energy" fail whatever the token order.
     */
    private static boolean isSafeCurrentChargeName(String path) {
        String[] tokens = path.toLowerCase().split("[/_.-]+");
        boolean category = false;
        for (String token : tokens) {
            if (token.equals("charge") || token.equals("charges") || token.equals("energy")
                || token.equals("power") || token.equals("air") || token.equals("chronon")
                || token.equals("mana")) {
                category = true;
            }

            // These words describe limits, costs, progress, and configurable
            // modes, not a stored resource, so such components are never
            // treated as the current charge.
            if (token.equals("max") || token.equals("maximum") || token.equals("capacity")
                || token.equals("limit") || token.equals("rate") || token.equals("cost")
                || token.equals("usage") || token.equals("mode") || token.equals("setting")
                || token.equals("timer") || token.equals("cooldown") || token.equals("progress")) {
                return false;
            }
        }
        return category;
    }

    /**
     * True when any token is max, maximum, capacity or limit, so both "energy_capacity" and
     * "max_energy" qualify.
     */
    private static boolean isMaximumName(String path) {
        for (String token : path.toLowerCase().split("[/_.-]+")) {
            if (token.equals("max") || token.equals("maximum") || token.equals("capacity") || token.equals("limit")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the category words that appear as tokens in both paths; a score of 0 means the two
     * components are unrelated.
     */
    private static int sharedChargeCategoryScore(String currentPath, String maximumPath) {
        int score = 0;
        for (String category : List.of("charge", "energy", "power", "air", "chronon", "mana")) {
            if (hasCategory(currentPath, category) && hasCategory(maximumPath, category)) {
                score++;
            }
        }
        return score;
    }

    private static boolean hasCategory(String path, String category) {
        for (String token : path.toLowerCase().split("[/_.-]+")) {
            // "charges" is treated as "charge" so that "charges" pairs with "max_charges".
            if (token.equals(category) || (category.equals("charge") && token.equals("charges"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the maximum to the current value's boxed type through Number's narrowing methods,
     * which truncate: a Double maximum of 2.7 becomes Integer 2. Number types not listed get the
     * maximum unchanged.
     */
    private static Number coerceNumber(Number maximum, Number current) {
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
     * The unchecked cast lets a wildcard component type accept the value; it depends on
     * coerceNumber having matched the type already stored.
     */
    @SuppressWarnings("unchecked")
    private static void setNumericComponent(class_1799 stack, class_9331<?> type, Number value) {
        stack.method_57379((class_9331<Number>) type, value);
    }

    /**
     * Fetches an optional air handler by reflection and targets round(maxPressure * volume), for
     * example 10.0 * 1000 = 10000. It adds the difference and reports a change only if the air
     * reading rose.
     */
    private static ChargeResult fillPneumaticCraftAir(class_1799 stack) {
        try {
            Class<?> capabilities = Class.forName("me.desht.pneumaticcraft.api.PNCCapabilities");
            Optional<?> optional = (Optional<?>) capabilities
                .getMethod("getAirHandler", class_1799.class)
                .invoke(null, stack);
            if (optional.isEmpty()) {
                return ChargeResult.UNSUPPORTED;
            }

            Object handler = optional.get();
            // Methods are looked up on the handler's runtime class, so only its public methods are
            // found.
            Method getAir = handler.getClass().getMethod("getAir");
            Method getVolume = handler.getClass().getMethod("getVolume");
            Method maxPressure = handler.getClass().getMethod("maxPressure");
            Method addAir = handler.getClass().getMethod("addAir", int.class);

            int current = (int) getAir.invoke(handler);
            int maximum = Math.round((float) maxPressure.invoke(handler) * (int) getVolume.invoke(handler));
            // A non-positive maximum is reported as already full, so such a handler still counts
            // as compatible.
            if (maximum <= 0 || current >= maximum) {
                return ChargeResult.ALREADY_FULL;
            }

            addAir.invoke(handler, maximum - current);
            return new ChargeResult(true, (int) getAir.invoke(handler) > current);
        } catch (ClassNotFoundException ignored) {
            return ChargeResult.UNSUPPORTED;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return ChargeResult.UNSUPPORTED;
        }
    }

    /**
     * Reaches the item capability through the interface's static Capabilities field and asks it
     * for a handler with a null second argument. It then inserts the missing power using the
     * Execute action and compares power before and after.
     */
    private static ChargeResult fillTempadChronons(class_1799 stack) {
        try {
            Class<?> handlerInterface = Class.forName("earth.terrarium.tempad.api.tva_device.ChrononHandler");
            Object capabilities = handlerInterface.getField("Capabilities").get(null);
            Object itemCapability = capabilities.getClass().getMethod("getItem").invoke(capabilities);
            Object handler = itemCapability.getClass()
                .getMethod("getCapability", class_1799.class, Object.class)
                .invoke(itemCapability, stack, null);
            if (handler == null) {
                return ChargeResult.UNSUPPORTED;
            }

            int current = (int) handlerInterface.getMethod("getPower").invoke(handler);
            int maximum = (int) handlerInterface.getMethod("getMaxPower").invoke(handler);
            if (maximum <= 0 || current >= maximum) {
                return ChargeResult.ALREADY_FULL;
            }

            Class<?> actionType = Class.forName("earth.terrarium.tempad.api.ActionType");
            Object execute = actionType.getField("Execute").get(null);
            handlerInterface.getMethod("insert", int.class, actionType)
                .invoke(handler, maximum - current, execute);
            int after = (int) handlerInterface.getMethod("getPower").invoke(handler);
            return new ChargeResult(true, after > current);
        } catch (ClassNotFoundException ignored) {
            return ChargeResult.UNSUPPORTED;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return ChargeResult.UNSUPPORTED;
        }
    }

    /**
     * The component probe comes first so stacks without the backtank component never touch
     * BacktankUtil. The final write goes through fillFixedIntegerComponent, which re-reads the
     * component, so the result reflects the component value and not getAir.
     */
    private static ChargeResult fillCreateBacktank(class_1799 stack) {
        try {
            ChargeResult component = fillFixedIntegerComponent(stack, CREATE_BACKTANK_AIR, 0);
            if (!component.compatible()) {
                return ChargeResult.UNSUPPORTED;
            }

            Class<?> backtankUtil = Class.forName("com.simibubi.create.content.equipment.armor.BacktankUtil");
            int current = (int) backtankUtil.getMethod("getAir", class_1799.class).invoke(null, stack);
            int maximum = (int) backtankUtil.getMethod("maxAir", class_1799.class).invoke(null, stack);
            if (maximum <= 0 || current >= maximum) {
                return ChargeResult.ALREADY_FULL;
            }

            return fillFixedIntegerComponent(stack, CREATE_BACKTANK_AIR, maximum);
        } catch (ClassNotFoundException ignored) {
            return ChargeResult.UNSUPPORTED;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return ChargeResult.UNSUPPORTED;
        }
    }

    /**
     * Acts only when the stack's item is an instance of the staff class. It reads and sets the
     * charge through the item's own methods with the player as the entity argument, then confirms
     * the change by reading the charge again.
     */
    private static ChargeResult fillRelicsChorusStaff(class_3222 player, class_1799 stack) {
        try {
            Class<?> staffClass = Class.forName("it.hurts.sskirillss.relics.items.relics.ChorusStaffItem");
            Object item = stack.method_7909();
            if (!staffClass.isInstance(item)) {
                return ChargeResult.UNSUPPORTED;
            }

            Method getCharge = staffClass.getMethod("getCharge", class_1309.class, class_1799.class);
            Method getMaximum = staffClass.getMethod("getMaxCharge", class_1309.class, class_1799.class);
            Method setCharge = staffClass.getMethod("setCharge", class_1309.class, class_1799.class, int.class);

            int current = (int) getCharge.invoke(item, player, stack);
            int maximum = (int) getMaximum.invoke(item, player, stack);
            if (maximum <= 0 || current >= maximum) {
                return ChargeResult.ALREADY_FULL;
            }

            setCharge.invoke(item, player, stack, maximum);
            return new ChargeResult(true, ((int) getCharge.invoke(item, player, stack)) > current);
        } catch (ClassNotFoundException ignored) {
            return ChargeResult.UNSUPPORTED;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return ChargeResult.UNSUPPORTED;
        }
    }

    /**
     * The air component is checked before any reflection, so stacks without it never load the perk
     * classes.
     */
    private static ChargeResult fillArsTechnicaAir(class_3222 player, class_1799 stack) {
        @SuppressWarnings("unchecked")
        class_9331<Float> airType = (class_9331<Float>) class_7923.field_49658.method_10223(ARS_TECHNICA_AIR);
        if (airType == null) {
            return ChargeResult.UNSUPPORTED;
        }

        Float current = stack.method_57824(airType);
        if (current == null) {
            return ChargeResult.UNSUPPORTED;
        }

        try {
            Class<?> pressurePerk = Class.forName("com.zeroregard.ars_technica.item.PressurePerk");
            Object perk = pressurePerk.getField("INSTANCE").get(null);
            Class<?> perkUtil = Class.forName("com.hollingsworth.arsnouveau.api.util.PerkUtil");
            Method countMethod = null;
            // Takes the first public two-parameter countForPerk returned by getMethods, whose
            // order Java does not specify.
            for (Method method : perkUtil.getMethods()) {
                if (method.getName().equals("countForPerk") && method.getParameterCount() == 2) {
                    countMethod = method;
                    break;
                }
            }
            if (countMethod == null) {
                return ChargeResult.UNSUPPORTED;
            }

            int perkCount = (int) countMethod.invoke(null, perk, player);
            // Without the perk the float component alone does not make the stack compatible.
            if (perkCount <= 0) {
                return ChargeResult.UNSUPPORTED;
            }

            // Each perk adds 300 to a base of 600, so a count of 2 gives 1200.
            float maximum = 600F + (perkCount * 300F);
            if (current >= maximum) {
                return ChargeResult.ALREADY_FULL;
            }

            stack.method_57379(airType, maximum);
            return ChargeResult.CHARGED;
        } catch (ClassNotFoundException ignored) {
            return ChargeResult.UNSUPPORTED;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return ChargeResult.UNSUPPORTED;
        }
    }

    /**
     * compatible means some storage was recognised on the stack, and changed means a higher value
     * was written. The three constants cover the only combinations the handlers produce.
     */
    private record ChargeResult(boolean compatible, boolean changed) {
        private static final ChargeResult UNSUPPORTED = new ChargeResult(false, false);
        private static final ChargeResult ALREADY_FULL = new ChargeResult(true, false);
        private static final ChargeResult CHARGED = new ChargeResult(true, true);
    }

    /**
     * A queued write of a coerced maximum into one component type, applied after the pairing scan.
     */
    private record NumericUpdate(class_9331<?> type, Number value) {
    }

    /**
     * Same two flags as ChargeResult, and charge() reads them the same way.
     */
    private record TombstoneResult(boolean compatible, boolean changed) {
        private static final TombstoneResult UNSUPPORTED = new TombstoneResult(false, false);
        private static final TombstoneResult ALREADY_FULL = new TombstoneResult(true, false);
        private static final TombstoneResult CHARGED = new TombstoneResult(true, true);
    }
}
