package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Static helper over KeyguardManager; it keeps no state.
 */
public class LockScreenDetector {

    /**
     * True when the phone is protected by a PIN, pattern or password (or a locked SIM).
     * isKeyguardSecure rather than isDeviceSecure, which needs API 23, above minSdkVersion 21.
     */
    public static boolean doesDeviceHaveSecuritySetup(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardSecure();
    }
}
