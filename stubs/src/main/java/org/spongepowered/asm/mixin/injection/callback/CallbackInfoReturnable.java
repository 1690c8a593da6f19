// Stand-in for Mixin 0.8: org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable (plain working replacement, see README).
package org.spongepowered.asm.mixin.injection.callback;

/** CallbackInfo of a method with a result: setting the result cancels the method with that result. */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public R getReturnValue() { return returnValue; }

    public void setReturnValue(R returnValue) {
        cancel();
        this.returnValue = returnValue;
    }
}
