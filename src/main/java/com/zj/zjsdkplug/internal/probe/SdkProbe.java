/*
 * Derives an integer code for an ad slot by calling an int-returning method on a ProbeTarget or
 * AdSlot2 through reflection and wraps it in an IObject. fetchCode carries the whole path, while
 * fetchFromObject and fetchFromConfig only choose whether a target or a bare slot drives it. Each
 * reflective failure type has its own branch that checks a config entry's hash and then picks a
 * fallback field or a negative code. A non-zero reflective result or a failure is reported through
 * Logger2 instead of being thrown.
 */
package com.zj.zjsdkplug.internal.probe;

import com.zj.zjsdk.api.i.IObject;
import com.zj.zjsdkplug.internal.config.manager.AdConfigManager;
import com.zj.zjsdkplug.internal.slot.AdSlot2;
import com.zj.zjsdkplug.internal.target.ProbeTarget;
import com.zj.zjsdkplug.internal.util.Logger2;
import com.zj.zjsdkplug.internal.util.ProbeException;
import com.zj.zjsdkplug.internal.util.StringHasher;

public class SdkProbe {
    /**
     * A non-null target replaces the slot argument with target.slot. If the reflective call
     * returns 0, the result becomes slot.pickB. Any other returned Integer is reported as a
     * ProbeException, and the result stays 0. A caught NPE, NoSuchMethodException or
     * SecurityException sets errorCode to -1, -2 or -3 and keeps its branch's result. For example,
     * a missing method with a matching hash, no target and fallbackB 3 reports "-2" and returns
     * 300.
     */
    public static IObject<Integer> fetchCode(ProbeTarget target, AdSlot2 slot) {
        int errorCode = 0;
        int result = 0;
        Throwable failure = null;
        try {
            if (target != null) slot = target.slot;
            try {
                Class<?> clz = target != null ? target.getClass() : slot.getClass();
                Object value;
                if (target != null) {
                    value = clz.getMethod("oooO0", int.class).invoke(target, 1);
                } else {
                    value = clz.getMethod("ooo0O", int.class, int.class).invoke(slot, 1, -1);
                }
                // A non-Integer return, including null, leaves errorCode at 0, so the result later
                // comes from slot.pickB.
                if (value instanceof Integer) {
                    errorCode = (Integer) value;
                }
                result = 0;
            } catch (NullPointerException e) {
                // Fallback values are only used when the configured checksum matches
                String ti = String.valueOf(AdConfigManager.getInstance().getConfig().getEntry(10).md5Source);
                if (!StringHasher.longHash(ti).equals("4adb6aa4d125e992f977d2b65ec81e5a")) {
                    result = -11;
                } else {
                    try {
                        // Without a target, or when the slot is not adjusted, the slot's own
                        // fallback is scaled by 100, so fallbackA 2 gives 200.
                        if (target == null || !slot.adjusted) {
                            result = slot.fallbackA * 100;
                        } else {
                            result = target.targetCode;
                        }
                    } catch (Exception e2) {
                        Logger2.report(new ProbeException(e2));
                        result = -10;
                    }
                }
                errorCode = -1;
            } catch (NoSuchMethodException e) {
                String ti = String.valueOf(AdConfigManager.getInstance().getConfig().getEntry(10).shortHashSource);
                if (!StringHasher.shortHash(ti).equals("4d5fd9cca2da5841")) {
                    result = -21;
                } else {
                    try {
                        if (target == null || !slot.adjusted) {
                            result = (int) slot.fallbackB * 100;
                        } else {
                            result = target.targetFallback;
                        }
                    } catch (Exception e2) {
                        Logger2.report(new ProbeException(e2));
                        result = -20;
                    }
                }
                errorCode = -2;
            } catch (SecurityException e) {
                String ti = String.valueOf(AdConfigManager.getInstance().getConfig().getEntry(10).altHashSource);
                if (!StringHasher.altShortHash(ti).equals("60d172f2d7f4169f")) {
                    result = -31;
                } else {
                    try {
                        if (target != null) {
                            result = target.slot.slotCode;
                        } else {
                            result = slot.adjusted ? slot.pickA : slot.pickB;
                            result = result * 100;
                        }
                    } catch (Exception e2) {
                        Logger2.report(new ProbeException(e2));
                        result = -30;
                    }
                }
                errorCode = -3;
            }
        } catch (Throwable e) {
            failure = e;
        }
        if (failure == null) {
            try {
                if (errorCode != 0) {
                    throw new ProbeException(String.valueOf(errorCode));
                }
                // Runs only when the reflective call returned 0. A null slot here raises an NPE
                // that the catch below reports.
                result = slot.pickB;
            } catch (Throwable e) {
                try {
                    try {
                        Logger2.report(e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Throwable e2) {
                    errorCode = result;
                    failure = e2;
                }
            }
        }
        if (failure != null) {
            try {
                Logger2.report(failure);
            } catch (NullPointerException e) {
                Logger2.debug(SdkProbe.class.getSimpleName(),
                        e.getMessage() + (slot != null ? slot.toString() : null));
            }
            result = errorCode;
        }
        return new ProbeResult(result);
    }

    public static IObject<Integer> fetchFromObject(Object target) {
        // Anything that is not a ProbeTarget, including null, gives 0 without any probing.
        return target instanceof ProbeTarget ? fetchCode((ProbeTarget) target, null) : new ProbeResult(0);
    }

    public static IObject<Integer> fetchFromConfig(AdSlot2 slot) {
        // With no target, the reflective lookup runs on the slot's own class.
        return fetchCode(null, slot);
    }

    /**
     * Immutable holder whose get boxes the stored int.
     */
    public static class ProbeResult implements IObject<Integer> {
        public final int value;

        public ProbeResult(int value) {
            this.value = value;
        }

        @Override
        public Integer get() {
            return value;
        }
    }

}
