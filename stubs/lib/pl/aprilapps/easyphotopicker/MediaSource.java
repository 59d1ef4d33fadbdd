/*
 * Stand-in for EasyImage 3 (not served here): where a picked file came from.
 */
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    GALLERY,
    DOCUMENTS,
    CAMERA_IMAGE,
    CHOOSER
}
