// Stand-in for the Android Image Cropper library, which no registry here serves: only what the app calls.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * When the crop window's guidelines show. The stand-in shows none.
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
