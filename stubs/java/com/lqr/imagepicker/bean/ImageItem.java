// Stand-in for the image picker's ImageItem: one picked image, by its file path.
package com.lqr.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
