/*
 * Asks for the camera permission on behalf of MeFragment and opens the capture scanner once the
 * permission is held. requestCameraPermission opens the scanner at once if the permission is
 * already granted; otherwise it requests it with code 5, and handleRequestPermissionsResult acts
 * only when it receives that same code.
 */
package com.elrirel.luxury.market.ui.mine;

import permissions.dispatcher.PermissionUtils;

final class MeFragmentPermissionsDispatcher {
    private static final String[] CAMERA_PERMISSIONS = new String[]{"android.permission.CAMERA"};

    static void requestCameraPermission(MeFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), CAMERA_PERMISSIONS)) {
            target.openCaptureScanner();
        } else {
            target.requestPermissions(CAMERA_PERMISSIONS, 5);
        }
    }

    static void handleRequestPermissionsResult(MeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCaptureScanner();
                } else {
                    // On denial the dialog is shown only when no rationale may be shown, such as
                    // after the user chose not to be asked again; otherwise nothing happens.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS)) {
                        target.showPermissionDeniedDialog();
                    }
                }
                break;
            default:
                break;
        }
    }
}
