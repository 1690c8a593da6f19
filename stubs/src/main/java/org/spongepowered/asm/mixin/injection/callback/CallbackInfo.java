// Stand-in for Mixin 0.8: org.spongepowered.asm.mixin.injection.callback.CallbackInfo (plain working replacement, see README).
package org.spongepowered.asm.mixin.injection.callback;

/** What an injector receives: lets a cancellable injection stop the target method. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    /** Driver constructor: {@code name} of the target method, whether the injection is cancellable. */
    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public void cancel() {
        if (!cancellable) throw new IllegalStateException(name + " is not cancellable");
        cancelled = true;
    }
}
