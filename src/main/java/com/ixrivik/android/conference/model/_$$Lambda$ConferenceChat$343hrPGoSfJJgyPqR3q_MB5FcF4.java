/*
 * A stateless singleton Comparator that orders ConferenceMessage objects by handing both to a
 * static method on ConferenceChat. The other methods supply Comparator's combinators (reversed,
 * thenComparing and its Int, Long and Double forms) by forwarding this comparator to
 * Comparator$_CC helpers. Each overload that takes a java.util.function type converts its argument
 * with the matching wrapper's convert and calls the j$.util.function overload, so both argument
 * types end in the same helper.
 */
package com.ixrivik.android.conference.model;

import j$.$r8$wrapper$java$util$function$Function$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import j$.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;
import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

public final class _$$Lambda$ConferenceChat$343hrPGoSfJJgyPqR3q_MB5FcF4 implements Comparator {
    /**
     * Shared single instance. The class has no fields, so one object can serve every caller, and
     * the private constructor below keeps this the only instance.
     */
    public static final _$$Lambda$ConferenceChat$343hrPGoSfJJgyPqR3q_MB5FcF4 INSTANCE = new _$$Lambda$ConferenceChat$343hrPGoSfJJgyPqR3q_MB5FcF4();

    @Override // java.util.Comparator
    public Comparator reversed() {
        // Builds the reverse ordering by passing this comparator to the Comparator$_CC helper
        // rather than computing anything here.
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(java.util.function.Function function) {
        // Converts the java.util.function.Function with the wrapper's convert and re-dispatches to
        // the j$ Function overload above, so both argument types reach the same Comparator$_CC
        // call.
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override // java.util.Comparator
    public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        // Same conversion route as the Function overloads, applied here to a double key extractor.
        // The Int and Long variants below follow the same pattern.
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(toDoubleFunction));
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(toIntFunction));
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override // java.util.Comparator
    public Comparator thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(toLongFunction));
    }

    /**
     * Private so that INSTANCE stays the sole object of this type.
     */
    private _$$Lambda$ConferenceChat$343hrPGoSfJJgyPqR3q_MB5FcF4() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ConferenceChat._lambda$343hrPGoSfJJgyPqR3q_MB5FcF4((ConferenceMessage) obj, (ConferenceMessage) obj2);
    }
}
