/*
 * Selects whether rotateAndFit center-crops to a square or keeps the aspect ratio.
 */
package in.dalvino.hpdd.common.camera;

public enum CropMode {
    CROP, FIT
}
