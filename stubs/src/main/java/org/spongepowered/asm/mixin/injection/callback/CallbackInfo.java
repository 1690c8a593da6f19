// Stand-in for Mixin 0.8: org.spongepowered.asm.mixin.injection.callback.CallbackInfo (plain working replacement, see README).
package org.spongepowered.asm.mixin.injection.callback;

/** What an injector receives: lets a cancellable injection stop the target method. No mixin is woven here, so none is created. */
public class CallbackInfo {
    private boolean cancelled;

    public void cancel() { cancelled = true; }
}
