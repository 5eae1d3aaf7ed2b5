/*
 * Checks and requests READ_PHONE_STATE for SecurityAccountActivity and routes the outcome back
 * into it. If the permission is held or granted, enableAccountProtect runs. If it is denied and no
 * rationale may be shown, showPermissionDeniedDialog runs.
 */
package com.elrirel.luxury.market.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SecurityAccountActivityPermissionsDispatcher {
  private static final String[] requiredPermissions = new String[]{"android.permission.READ_PHONE_STATE"};

  static void requestPhonePermission(SecurityAccountActivity securityAccountActivity) {
    if (PermissionUtils.hasSelfPermissions((Context) securityAccountActivity, requiredPermissions)) {
      securityAccountActivity.enableAccountProtect();
    } else {
      // Request code 0 is the only one handlePermissionResult acts on. The answer returns through
      // the activity's onRequestPermissionsResult.
      ActivityCompat.requestPermissions(securityAccountActivity, requiredPermissions, 0);
    }
  }

  static void handlePermissionResult(SecurityAccountActivity securityAccountActivity, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 0:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          securityAccountActivity.enableAccountProtect();
        } else {
          // If a rationale could still be shown, the denial is dropped and the toggle stays
          // unselected.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(securityAccountActivity, requiredPermissions)) {
            securityAccountActivity.showPermissionDeniedDialog();
          }

        }
        break;
    }
  }
}
