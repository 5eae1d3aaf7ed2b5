/*
 * Runs callPhone and openMap only after a runtime permission check, and routes the permission
 * result back to the activity. Each check method calls the target at once if the permission is
 * held, otherwise it requests the permission with its own code: 1 for CALL_PHONE, 2 for
 * ACCESS_FINE_LOCATION. The activity must forward onRequestPermissionsResult here, where the
 * request code selects which action to run or which denial dialog to show.
 */
package com.elrirel.luxury.market.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class Shop16sDetailActivityPermissionsDispatcher {
  private static final String[] CALL_PHONE_PERMISSIONS= new String[]{"android.permission.CALL_PHONE"};

  static void callPhoneWithPermissionCheck(com.elrirel.luxury.market.activity.Shop16sDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context)target, CALL_PHONE_PERMISSIONS)) {
      target.callPhone();
    } else {
      // Request code 1 must match the first case in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, CALL_PHONE_PERMISSIONS, 1);
    }
  }

  private static final String[] LOCATION_PERMISSIONS= new String[]{"android.permission.ACCESS_FINE_LOCATION"};

  static void openMapWithPermissionCheck(com.elrirel.luxury.market.activity.Shop16sDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context)target, LOCATION_PERMISSIONS)) {
      target.openMap();
    } else {
      // Request code 2 must match the second case in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, LOCATION_PERMISSIONS, 2);
    }
  }

  /**
   * On a grant the action runs. On a denial the settings dialog appears only when no rationale
   * should be shown; otherwise nothing happens. Unknown request codes are ignored.
   */
  static void onRequestPermissionsResult(com.elrirel.luxury.market.activity.Shop16sDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case 1:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.callPhone();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CALL_PHONE_PERMISSIONS)) {
          target.showCallPermissionDeniedDialog();
        }
      }
      break;
      case 2:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openMap();
      } else {
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, LOCATION_PERMISSIONS)) {
          target.showLocationPermissionDeniedDialog();
        }
      }
      break;
      default:
      break;
    }
  }
}
