package app.ui;

public abstract class SwitchMapHolder {
    // Maps ContentKind ordinals to the case labels of a switch over ContentKind.
    public static final int[] $SwitchMap$app$ui$ContentKind;

    static {
        int[] ordinals = new int[ContentKind.values().length];
        // The catch keeps class initialization from failing if POST no longer exists in
        // ContentKind.
        try {
            ordinals[ContentKind.POST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$ContentKind = ordinals;
    }
}
