package com.lf.tempcore.tempModule.previewComponments.model;

import java.io.Serializable;

/**
 * One picture handed to the image preview: its address and its shown size.
 */
public class ImageInfo implements Serializable {
    public String url;
    public float width;
    public float height;
}
