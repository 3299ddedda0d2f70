package com.lf.tempcore.tempModule.previewComponments.model;

import java.io.Serializable;

/**
 * Where the tapped thumbnail sits on screen (its left and top, in px); the preview zooms the
 * picture out of that place.
 */
public class ImageBDInfo implements Serializable {
    public float x;
    public float y;
}
