package androidx.compose.animation.core;

/**
 * The shared helper of the adapters' unboxed ViewType enums: a constant is its ordinal plus one.
 */
public abstract class AnimationEndReason$EnumUnboxingSharedUtility {
    // The constants of an enum with count values, in declaration order.
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
